package app.util;


/**
 * Update options: updateType 0 is a flexible update, 1 an immediate one; allowDeletion lets
 * AppUpdateInfo fall back to its fallback intents.
 */
public final class RequestKeys {
    public final int updateType;
    public final boolean allowDeletion;

    public RequestKeys(int updateType, boolean allowDeletion) {
        this.updateType = updateType;
        this.allowDeletion = allowDeletion;
    }

    /**
     * The splash's update type: flexible, the flow its install-state listener and completeUpdate
     * serve.
     */
    public static RequestKeys updateType() {
        return new RequestKeys(0, false);
    }
}
