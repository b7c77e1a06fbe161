package app.table;

public class LabelNode {

}
