/*
 * Serves as the "No" button of confirmation dialogs and simply cancels the dialog. Every branch,
 * including default for values outside 0..19, calls dialog.cancel(), so the kind passed in changes
 * nothing that happens here.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    /**
     * Stored only to pick a switch branch; since all branches do the same thing, any int value
     * works.
     */
    public final int kind;

    public DeleteCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Callers pass the same number they give DeleteConfirmListener, e.g. 0 for the achievement
        // delete dialog.
        switch (kind) {
            case 0: {
                dialog.cancel();
            }
            break;

            case 1: {
                dialog.cancel();
            }
            break;

            case 2: {
                dialog.cancel();
            }
            break;

            case 3: {
                dialog.cancel();
            }
            break;

            case 4: {
                dialog.cancel();
            }
            break;

            case 5: {
                dialog.cancel();
            }
            break;

            case 6: {
                dialog.cancel();
            }
            break;

            case 7: {
                dialog.cancel();
            }
            break;

            case 8: {
                dialog.cancel();
            }
            break;

            case 9: {
                dialog.cancel();
            }
            break;

            case 10: {
                dialog.cancel();
            }
            break;

            case 11: {
                dialog.cancel();
            }
            break;

            case 12: {
                dialog.cancel();
            }
            break;

            case 13: {
                dialog.cancel();
            }
            break;

            case 14: {
                dialog.cancel();
            }
            break;

            case 15: {
                dialog.cancel();
            }
            break;

            case 16: {
                dialog.cancel();
            }
            break;

            case 17: {
                dialog.cancel();
            }
            break;

            case 18: {
                dialog.cancel();
            }
            break;

            case 19: {
                dialog.cancel();
            }
            break;

            default: {
                dialog.cancel();
            }
            break;
        }
    }
}
