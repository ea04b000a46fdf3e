package appupdate;

import androidx.appcompat.widget.l4_2;

/**
 * Holds the process's one update component, built on first use by the splash (e_2 case 9).
 */
public final class UpdateManagerHolder {
    public static l4_2 instance;
}
