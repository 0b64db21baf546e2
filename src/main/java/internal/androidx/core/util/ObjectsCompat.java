package internal.androidx.core.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Helper for accessing features in {@link Objects} in a backwards compatible
 * fashion.
 */
public class ObjectsCompat {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private ObjectsCompat() { }

    /**
     * Returns true if the arguments are equal to each other and false otherwise. Consequently, if
     * both arguments are null, true is returned and if exactly one argument is null, false is
     * returned. Otherwise, equality is determined by using the equals method of the first argument.
     *
     * <pre class="prettyprint">ObjectsCompat.equals(null, "str")=false
     * ObjectsCompat.equals("str", null)=false
     * ObjectsCompat.equals("str1", "str2")=false
     * ObjectsCompat.equals("str1", "str1")=true
     * ObjectsCompat.equals(null, null)=true</pre>
     */
    public static boolean equals(final Object a, final Object b) {
        // Null-safe equality: two nulls are equal, exactly one null is unequal, otherwise
        // a.equals(b) decides.
        return Objects.equals(a, b);
    }

    /**
     * Generates a hash code for a sequence of input values. The hash code is generated as if all the
     * input values were placed into an array, and that array were hashed by calling
     * {@link Arrays#hashCode(Object[])}.
     *
     * <p>This method is useful for implementing {@link Object#hashCode()} on objects containing
     * multiple fields. For example, if an object that has three fields, {@code x}, {@code y}, and
     * {@code z}, one could write:
     *
     * <pre class="prettyprint">
     * // &#64;Override
     * public int hashCode() {
     *     return ObjectsCompat.hash(x, y, z);
     * }
     * </pre>
     *
     * <b>Warning: When a single object reference is supplied, the returned value does not equal the
     * hash code of that object reference.</b> This value can be computed by calling
     * {@link #hashCode(Object)}.
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     */
    public static int hash(Object... values) {
        // Hashes the varargs array itself, so hash(x) gives 31 + x.hashCode() rather than
        // x.hashCode(). A null array hashes to 0.
        return Arrays.hashCode(values);
    }

    /**
     * Returns the result of calling {@link Object#toString()} for a non-{@code null} {@code o} and
     * {@code nullDefault} for {@code null}.
     */
    public static String toString(Object o, String nullDefault) {
        // nullDefault may itself be null, in which case null is returned for a null o.
        return (o != null) ? o.toString() : nullDefault;
    }

    /**
     * Returns the hash code of a non-{@code null} argument and 0 for a {@code null} argument.
     *
     * @param o an object
     * @return the hash code of a non-{@code null} argument and 0 for a {@code null} argument
     * @see Object#hashCode
     */
    public static int hashCode(Object o) {
        // Returns 0 for null, matching the slot value Arrays.hashCode uses for null elements.
        return (o != null) ? o.hashCode() : 0;
    }

    /**
     * Checks that the specified object reference is not {@code null}.
     *
     * @param obj the object reference to check for nullity
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNull(T obj) {
        // Fails at the call site instead of later, where the null would first be dereferenced.
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Checks that the specified object reference is not {@code null} and throws a customized {@link NullPointerException} if it is.
     *
     * @param obj the object reference to check for nullity
     * @param message detail message to be used in the event that a {@link NullPointerException} is thrown
     * @param <T> the type of the reference
     * @return {@code obj} if not {@code null}
     * @throws NullPointerException if {@code obj} is {@code null}
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            // The message is passed through as given and may be null.
            throw new NullPointerException(message);
        }
        return obj;
    }
}
