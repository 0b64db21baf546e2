// Stand-in for the dateutils library, which no registry serves: only used as a field type.
package b4a.example;

/**
 * Has no members in this stub, unlike the real dateutils, which provides date functions.
 */
public class dateutils {
}
