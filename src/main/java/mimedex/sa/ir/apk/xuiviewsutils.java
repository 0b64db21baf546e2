package mimedex.sa.ir.apk;

/**
 * Code module of the XUI views library; nothing of it is called, it is only a field type.
 */
public class xuiviewsutils {
}
