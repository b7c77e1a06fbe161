package app.layout;

/**
 * A layouter that may run a core layouter first.
 */
public abstract class LayoutBase implements Layouter {
    private Layouter coreLayouter;

    public Layouter getCoreLayouter() {
        return coreLayouter;
    }

    public void setCoreLayouter(Layouter coreLayouter) {
        this.coreLayouter = coreLayouter;
    }
}
