package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import updatecore.Checks;
import updatecore.ContextSource;
import updatecore.CoreState;
import updatecore.StateObserver;
import updatecore.StateWatcher;

import updateipc.ValueProvider;

import updatelocal.ContextHelper;

/**
 * Several bindings share this class, selected by providerId. Each id expects a particular delegate
 * type, and a mismatch throws ClassCastException.
 */
public final class SwitchingProvider implements ValueProvider {
    public final ValueProvider delegate;
    public final int providerId;

    public SwitchingProvider(ValueProvider valueProvider, int i) {
        this.providerId = i;
        this.delegate = valueProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // Reads the context straight from the loader instead of calling the delegate's
                // get().
                Context context = ((ContextProvider) this.delegate).loader.context;
                Checks.checkNotNull(context);
                return new ListenerRegistry(context);
            case 1:
                PlayUpdateManager playUpdateManager = (PlayUpdateManager) this.delegate.get();
                Checks.checkNotNull(playUpdateManager);
                return playUpdateManager;
            case 2:
                Object obj = this.delegate.get();
                return new StateWatcher((CoreState) obj);
            case 3:
                Object obj2 = this.delegate.get();
                return new StateObserver((CoreState) obj2);
            case 4:
                // Returns the manifest's local testing directory, or null.
                Context packageManager = ((ContextSource) this.delegate).getContext();
                String string = null;
                try {
                    // 128 is PackageManager.GET_META_DATA; without that flag metaData is not
                    // filled in.
                    Bundle bundle = packageManager.getPackageManager().getApplicationInfo(packageManager.getPackageName(), 128).metaData;
                    if (bundle != null) {
                        string = bundle.getString("local_testing_dir");
                    }
                    return string;
                } catch (PackageManager.NameNotFoundException unused) {
                    return string;
                }
            // Any id above 4 builds a ContextHelper from the delegate's context.
            default:
                Context context2 = (Context) this.delegate.get();
                return new ContextHelper(context2);
        }
    }
}
