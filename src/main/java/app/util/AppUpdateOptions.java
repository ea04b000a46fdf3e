package app.util;


/**
 * Update options: updateType 0 is a flexible update, 1 an immediate one; allowDeletion lets
 * AppUpdateInfo fall back to its fallback intents.
 */
public final class AppUpdateOptions {
    public final int updateType;
    public final boolean allowDeletion;

    public AppUpdateOptions(int updateType, boolean allowDeletion) {
        this.updateType = updateType;
        this.allowDeletion = allowDeletion;
    }

    /**
     * The splash's update options: flexible, the flow its install-state listener and completeUpdate
     * serve.
     */
    public static AppUpdateOptions flexible() {
        return new AppUpdateOptions(0, false);
    }
}
