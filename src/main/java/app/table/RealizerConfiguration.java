package app.table;

/**
 * The handlers registered under one configuration name, one field per handler type.
 */
public class RealizerConfiguration {
    final String name;

    public RealizerConfiguration(String name) {
        this.name = name;
    }

    public dI dIImpl;
    public co coImpl;
    public g_ g_Impl;
    public cX cXImpl;
    public hS hSImpl;
    public cQ cQImpl;
    public eC eCImpl;
    public kv kvImpl;
    public hd hdImpl;
    public aW aWImpl;
    public bk bkImpl;
    public b.c.a.u uImpl;
    public gx gxImpl;
    public RealizerConfigurator configurator;
    public cE cEImpl;
    public dp dpImpl;
    public k3 k3Impl;
}
