package app.context;

import functions.BinaryFunction;

import java.io.Serializable;

import support.Checks;

/**
 * This is the single empty chain. The merge code compares against INSTANCE by reference.
 */
public final class EmptyContext implements CoroutineContextChain, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    public int hashCode() {
        return 0;
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        // There are no elements, so folding returns the initial value untouched.
        return initial;
    }

    @Override
    public Element get(Key key) {
        Checks.checkNotNull(key, "key");
        return null;
    }

    @Override
    public CoroutineContextChain minusKey(Key key) {
        Checks.checkNotNull(key, "key");
        return this;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
