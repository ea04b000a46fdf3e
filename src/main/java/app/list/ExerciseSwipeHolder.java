/*
 * Holds the views of one draggable exercise row, looking each up by id in the row view when the
 * holder is built. The ItemAdapter passed in supplies the arguments for the library's view holder.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import com.woxthebox.draglistview.DragItemAdapter;

public final class ExerciseSwipeHolder extends DragItemAdapter.ViewHolder {
    public final TextView title;
    public final TextView subtitle, sets,
            reps;
    public final ImageView swipeIcon;

    public final LinearLayout deleteLayout;
    public final LinearLayout editLayout;

    public ExerciseSwipeHolder(final ItemAdapter adapter, final View view) {

        // DragItemAdapter.ViewHolder takes the drag handle's view id and a drag-on-long-press
        // flag; here they come from the adapter's imageId and clickable.
        super(view, adapter.imageId, adapter.clickable);
        title = view.findViewById(R.id.tv_title);
        subtitle = view.findViewById(R.id.tv_title2);
        sets = view.findViewById(R.id.tv_sets);
        reps = view.findViewById(R.id.tv_reps);


        // The swipe icon and the delete and edit layouts are exposed so the adapter can attach
        // actions to them.
        swipeIcon = view.findViewById(R.id.iv_swipe_delete);
        deleteLayout = view.findViewById(R.id.ll_delete);
        editLayout = view.findViewById(R.id.ll_edit);
    }

    /**
     * Both click callbacks return at once, so a click or long click changes nothing in this
     * holder.
     */
    @Override
    public final void onItemClicked(final View view) {
        return;
    }

    @Override
    public final boolean onItemLongClicked(final View view) {
        // Returning false reports the long click as not consumed.
        return false;
    }
}
