package app.table;

/**
 * The handlers registered under one configuration name, one field per handler type.
 */
public class RealizerConfiguration {
    final String name;

    public RealizerConfiguration(String name) {
        this.name = name;
    }

    public app.table.dI dIImpl;
    public app.table.co coImpl;
    public app.table.g_ g_Impl;
    public app.table.cX cXImpl;
    public app.table.hS hSImpl;
    public app.table.cQ cQImpl;
    public app.table.eC eCImpl;
    public app.table.kv kvImpl;
    public app.table.hd hdImpl;
    public app.table.aW aWImpl;
    public app.table.bk bkImpl;
    public b.c.a.u uImpl;
    public app.table.gx gxImpl;
    public app.table.hY hYImpl;
    public app.table.cE cEImpl;
    public app.table.dp dpImpl;
    public app.table.k3 k3Impl;
}
