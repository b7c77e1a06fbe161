package app.table;

/**
 * The options of a drag: the feedback session, whether it is used, and its configuration.
 */
public class Options {
    public Object sessionConfig;
    private final Session session;
    private final boolean sessionEnabled;

    public Options(Session session, boolean sessionEnabled) {
        this.session = session;
        this.sessionEnabled = sessionEnabled;
    }

    public boolean isSessionEnabled() { return sessionEnabled; }
    public Session getSession() { return session; }
}
