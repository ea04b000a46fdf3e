package appupdate;

/**
 * Holds the process's one update component, built on first use by the splash (DeferredAction case 9).
 */
public final class UpdateManagerHolder {
    public static UpdateComponent instance;
}
