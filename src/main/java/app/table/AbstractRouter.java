package app.table;

public class AbstractRouter {
    public AbstractRouter(app.table.EdgeMapper mapper, boolean flag) {
    }
}
