package mimedex.sa.ir.apk;

/**
 * Code module of the B4X collections library; nothing of it is called, it is only a field type.
 */
public class b4xcollections {
}
