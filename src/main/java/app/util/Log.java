/*
 * Static helpers that print to standard error: a level with the source's class name, a warning
 * with a prefix, a plain message, or an exception's stack trace.
 */
package app.util;

/**
 * Writes the library's messages to standard error.
 */
public class Log {
    public static void log(Object source, int level, String message) {
        System.err.println("[" + level + "] " + source.getClass().getName() + ": " + message);
    }

    public static void logException(Throwable t) {
        t.printStackTrace();
    }

    public static void warn(String message) {
        System.err.println("WARNING: " + message);
    }

    public static void logMessage(String message) {
        System.err.println(message);
    }
}
