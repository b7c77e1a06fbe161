package app.graphml.labels;

public class ClassNameMapper {
    public static String map(String className) { return null; }
    public static String mapClassName(String mapped) { return null; }
}
