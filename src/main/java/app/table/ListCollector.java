package app.table;

public class ListCollector {
    public ListCollector(app.table.ChildIterators owner, java.util.ArrayList list) {
    }
}
