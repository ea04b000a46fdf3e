package app.context;

/**
 * A callback that takes one value through accept and exposes the context it belongs to.
 */
public interface ContextSink {

    public void accept(Object provider);

    public CoroutineContextChain getContext();
}
