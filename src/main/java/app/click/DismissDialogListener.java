/*
 * Dismisses its dialog on click. Action 0 and every other value take the same dismiss path, so the
 * action has no effect.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public DismissDialogListener(Dialog dialog, int action) {
        this.action=action;
        this.dialog=dialog;
    }
    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
