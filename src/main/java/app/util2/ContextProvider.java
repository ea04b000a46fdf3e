package app.util2;

import android.content.Context;

import updatecore.Checks;

import updateipc.ValueProvider;

public final class ContextProvider implements ValueProvider {
    public final EmojiCompatLoader loader;

    public ContextProvider(EmojiCompatLoader emojiCompatLoader) {
        this.loader = emojiCompatLoader;
    }

    @Override
    public final Object get() {
        // Returns the loader's context and checks it is non-null on every call.
        Context context = this.loader.context;
        Checks.checkNotNull(context);
        return context;
    }
}
