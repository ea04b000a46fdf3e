package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import updatelisteners.StateUpdateListener;

/**
 * Holds the update service client, listener registry and context for update requests.
 */
public final class PlayUpdateManager {
    public final UpdateServiceClient appUpdateService;
    public final ListenerRegistry listenerRegistry;
    public final Context context;

    public PlayUpdateManager(UpdateServiceClient updateServiceClient, ListenerRegistry registry, Context context) {
        new Handler(Looper.getMainLooper());
        this.appUpdateService = updateServiceClient;
        this.listenerRegistry = registry;
        this.context = context;
    }

    /**
     * Synchronized so that concurrent registrations on this manager are serialized.
     */
    public final synchronized void notifyUpdate(StateUpdateListener listener) {
        this.listenerRegistry.register(listener);
    }
}
