package app.table;

public class PathSegment {

}
