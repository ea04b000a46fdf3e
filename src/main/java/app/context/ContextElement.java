package app.context;

import functions.BinaryFunction;

import support.Checks;

/**
 * A single element acts as a one-entry context. Fold, get and minusKey only ever see this element.
 */
public abstract class ContextElement implements Element {
    private final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, BinaryFunction operation) {
        Checks.checkNotNull(operation, "operation");
        return (R) operation.invoke(initial, this);
    }

    @Override
    public <E extends Element> E get(Key key) {
        Checks.checkNotNull(key, "key");
        if (Checks.areEqual(getKey(), key)) {
            return (E) this;
        }
        return null;
    }

    @Override
    public Key getKey() {
        return this.key;
    }

    @Override
    public CoroutineContextChain minusKey(Key key) {
        Checks.checkNotNull(key, "key");
        // Removing its own key yields the shared empty context rather than null.
        return Checks.areEqual(getKey(), key) ? EmptyContext.INSTANCE : this;
    }

    public CoroutineContextChain plus(CoroutineContextChain coroutineContextChain) {
        Checks.checkNotNull(coroutineContextChain, "context");
        // Adding the empty context returns this unchanged. Otherwise each element of the argument
        // is merged in, starting from this as the accumulator.
        return coroutineContextChain == EmptyContext.INSTANCE ? this : (CoroutineContextChain) coroutineContextChain.fold(this, ContextFolder.MERGE_CONTEXTS);
    }
}
