package app.util;

public class Log {
    public static void log(Object source, int level, String message) {}
    public static void logException(Throwable t) {}
    public static void warn(String message) {}
    public static void logMessage(String message) {}
}
