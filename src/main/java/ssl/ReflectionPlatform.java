/*
 * SocketClassPlatform built from a socket class, adding a constant of zero.
 */
package ssl;

public final class ReflectionPlatform extends SocketClassPlatform {
    public static final int DEFAULT_LEVEL = 0;

    public ReflectionPlatform(Class sslSocketClass) {
        super(sslSocketClass);
    }
}
