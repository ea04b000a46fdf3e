package appupdate;

/**
 * Keeps the action it was built with; the reference never changes.
 */
public final class SplashInstallListener implements InstallStateUpdatedListener {
    public final DeferredAction startAction;

    public SplashInstallListener(DeferredAction startAction) {
        this.startAction = startAction;
    }
}
