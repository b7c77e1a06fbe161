package app.graphml.labels;

public class ParserContext {
    public java.util.Map edges;
    public java.util.Map nodeEndpoints;
    public java.util.Map nodeParsers;
}
