package app.layout;

public class DataProviders {
    public static Object forIncluded(java.util.Collection c) { return null; }
    public static Object forExcluded(java.util.Collection c) { return null; }
}
