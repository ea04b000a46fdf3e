/*
 * Dismisses the dialog it was built with. Both switch branches dismiss it, so the action value
 * does not change what a click does.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public DialogDismissClickListener(Dialog dialog, int action) {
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
