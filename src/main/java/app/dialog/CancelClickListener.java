package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

/**
 * Click listener told apart by kind. Kind 4 (settings row) opens its spinner; every other kind is
 * the "Cancel" button of a dialog and closes it.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final Object owner;

    public final int kind;

    public final Object target;

    public CancelClickListener(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 4:
                ((Spinner) target).performClick();
                break;
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
