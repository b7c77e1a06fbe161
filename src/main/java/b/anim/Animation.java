package b.anim;

/**
 * An animation played over its time: begin, a series of progress steps from 0 to 1, finish.
 */
public interface Animation {
    void begin();

    void setProgress(double progress);

    void finish();

    /** The time the animation takes, in milliseconds. */
    long getTime();
}
