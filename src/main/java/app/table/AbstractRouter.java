package app.table;

/**
 * A router of the edges its mapper hands it.
 */
public class AbstractRouter {
    final EdgeMapper mapper;
    final boolean flag;

    public AbstractRouter(EdgeMapper mapper, boolean flag) {
        this.mapper = mapper;
        this.flag = flag;
    }
}
