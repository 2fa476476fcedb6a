/*
 * Logger subclass named fileLogger, built with a null resource bundle name.
 */
package app.exec;

import java.util.logging.Logger;

public final class FileLogger extends Logger {
    public FileLogger() {
        super("fileLogger", null);
    }
}
