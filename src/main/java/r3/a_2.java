package r3;

/**
 * Install-state listener registered with the update manager (app.listener2.ActivityHolder).
 */
public interface a_2 {
}
