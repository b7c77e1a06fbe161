package app.graphml.labels;

/**
 * Maps a class name as it is written in GML to the name the class loads under: the types named
 * in the packages app.base and app.model are those of app.graph, and b.geom's are app.geom's.
 */
public class ClassNameMapper {
    private static final String[][] PACKAGES = {
        {"app.base.", "app.graph."}, {"app.model.", "app.graph."}, {"b.geom.", "app.geom."}};

    public static String mapClassName(String className) {
        for (String[] p : PACKAGES) {
            if (className.startsWith(p[0])) {
                return p[1] + className.substring(p[0].length());
            }
        }
        return className;
    }
}
