package app.list;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.affirmation.activites.AddAffirmationActivity;
import com.zenvovio.mychainhabittracker.affirmation.activites.EditAffirmationActivity;

import app.util.Pair;
import app.util.AppUtils;

// kind == 0: swipe action
public final class ItemActionListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final int kind;
    public final int position;

    /**
     * position is fixed at bind time, so a listener is only valid for the row it was built for.
     */
    public ItemActionListener(ItemAdapter adapter, int position, int kind) {
        this.kind = kind;

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                try {
                    Toast.makeText(view.getContext(), "Swipe Delete " + position, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                break;
            }
            // Any kind other than 0 opens the edit screen. The row's id must parse as an int and
            // goes to AppUtils.selectedAffirmationId. AddAffirmationActivity.instance must be set,
            // since it builds the intent and receives the result under request code 101.
            default: {
                AppUtils.selectedAffirmationId = Integer.parseInt(String.valueOf(((Pair) adapter.items.get(position)).second));
                Intent intent = new Intent(AddAffirmationActivity.instance, EditAffirmationActivity.class);
                AddAffirmationActivity.instance.startActivityForResult(intent, 101);
            }
        }
    }
}
