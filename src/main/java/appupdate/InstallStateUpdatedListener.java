package appupdate;

/**
 * Install-state listener registered with the update manager (appupdate.SplashInstallListener).
 */
public interface InstallStateUpdatedListener {
}
