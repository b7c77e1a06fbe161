package app.table;

public class NodeRenderer {

}
