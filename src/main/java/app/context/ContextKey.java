package app.context;

import androidx.lifecycle.e0_2;

import functions.UnaryFunction;

import support.Checks;

/**
 * baseKey is never a ContextKey, because a nested key copies its parent's baseKey. Chains of
 * derived keys therefore stay one level deep.
 */
public abstract class ContextKey implements Key {
    public final UnaryFunction safeCast;
    public final Key baseKey;

    public ContextKey(Key key, e0_2 safeCast) {
        Checks.checkNotNull(key, "baseKey");
        this.safeCast = safeCast;
        // Nested keys share the topmost base key
        this.baseKey = key instanceof ContextKey ? ((ContextKey) key).baseKey : key;
    }
}
