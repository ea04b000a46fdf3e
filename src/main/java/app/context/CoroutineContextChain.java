package app.context;

import functions.BinaryFunction;

/**
 * A keyed chain of elements. get yields null for a missing key, and minusKey yields the remainder.
 */
public interface CoroutineContextChain {
    <R> R fold(R initial, BinaryFunction operation);

    <E extends Element> E get(Key key);

    CoroutineContextChain minusKey(Key key);
}
