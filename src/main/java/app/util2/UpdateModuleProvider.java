package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import updatecore.Checks;
import updatecore.ContextSource;
import updatecore.CoreState;
import updatecore.SessionController;
import updatecore.SessionHelper;
import updatecore.SessionLoader;
import updatecore.SessionManager;
import updatecore.UpdateBackend;

import updateipc.CachedProvider;
import updateipc.ValueProvider;

import updatestorage.StorageHelper;

/**
 * Several bindings share this class, selected by providerId. The three delegates fill different
 * roles per id. In case 1 and the default case serviceProvider must be a ContextSource, and in
 * case 0 contextProvider must be a ContextProvider.
 */
public final class UpdateModuleProvider implements ValueProvider {
    public final ValueProvider contextProvider;
    public final ValueProvider fallbackProvider;
    public final int providerId;
    public final ValueProvider serviceProvider;

    public UpdateModuleProvider(ValueProvider valueProvider, ValueProvider valueProvider2, ValueProvider valueProvider3, int i) {
        this.providerId = i;
        this.serviceProvider = valueProvider;
        this.fallbackProvider = valueProvider2;
        this.contextProvider = valueProvider3;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                Object obj = this.serviceProvider.get();
                // The registry comes from fallbackProvider and the context from contextProvider's
                // loader, regardless of what the field names suggest.
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.fallbackProvider.get();
                Context context = ((ContextProvider) this.contextProvider).loader.context;
                Checks.checkNotNull(context);
                return new PlayUpdateManager((UpdateServiceClient) obj, listenerRegistry, context);
            case 1:
                Context packageManager = ((ContextSource) this.serviceProvider).getContext();
                Object obj3 = this.fallbackProvider.get();
                Object obj4 = this.contextProvider.get();
                return new SessionController(packageManager, (SessionLoader) obj3, (SessionManager) obj4);
            case 2:
                Object obj5 = this.serviceProvider.get();
                Object obj6 = this.fallbackProvider.get();
                StorageHelper storageHelper = (StorageHelper) this.contextProvider.get();
                return new SessionManager((CoreState) obj5, (SessionHelper) obj6, storageHelper);
            default:
                Context packageManager2 = ((ContextSource) this.serviceProvider).getContext();
                // Both candidates are wrapped before the choice is made, but get() is called only
                // on the selected one.
                CachedProvider cachedProvider = (CachedProvider) CachedProvider.lazy(this.fallbackProvider);
                CachedProvider cachedProvider2 = (CachedProvider) CachedProvider.lazy(this.contextProvider);
                String string = null;
                try {
                    // 128 is GET_META_DATA. A missing package or missing key leaves string null,
                    // which selects the first provider.
                    Bundle bundle = packageManager2.getPackageManager().getApplicationInfo(packageManager2.getPackageName(), 128).metaData;
                    if (bundle != null) {
                        string = bundle.getString("local_testing_dir");
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // A configured local testing directory selects the second provider.
                Object obj8 = string == null ? cachedProvider.get() : cachedProvider2.get();
                Checks.checkNotNull(obj8);
                return (UpdateBackend) obj8;
        }
    }
}
