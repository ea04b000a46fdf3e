package app.lifecycle;

/** Owner whose wasStart a StartStopObserver keeps: true from ON_START until ON_STOP. */
public class ActivityHost {
    public boolean wasStart;
}
