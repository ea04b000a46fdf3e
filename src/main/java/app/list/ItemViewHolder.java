/*
 * Holds the title, swipe icon, edit and delete controls of an affirmation row, looked up by id in
 * the inflated view, for ItemAdapter's viewType 0 binding. It answers the drag library's click and
 * long-click callbacks with a toast showing the holder's adapter position.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.R;

import com.woxthebox.draglistview.DragItemAdapter;

/**
 * Row holder for viewType 0. The adapter's imageId and clickable are passed on to DragItemAdapter.ViewHolder.
 */
public final class ItemViewHolder extends DragItemAdapter.ViewHolder {

    /**
     * Filled once in the constructor and given text and listeners by the adapter on each bind.
     */
    public final LinearLayout deleteButton;
    public final LinearLayout editButton;
    public final TextView title;
    public final ImageView swipeDeleteIcon;

    public ItemViewHolder(ItemAdapter itemAdapter, View itemView) {
        super(itemView, itemAdapter.imageId, itemAdapter.clickable);

        title = itemView.findViewById(R.id.tv_title);
        swipeDeleteIcon = itemView.findViewById(R.id.iv_swipe_delete);

        deleteButton = itemView.findViewById(R.id.ll_delete);
        editButton = itemView.findViewById(R.id.ll_edit);
    }

    @Override
    public final void onItemClicked(View view) {
        try {
            // Any exception from building or showing the toast is swallowed, so the click never
            // fails.
            Toast.makeText(view.getContext(), "Item clicked " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final boolean onItemLongClicked(View view) {
        try {
            Toast.makeText(view.getContext(), "Item long clicked " + getAdapterPosition(), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
        // Returning true marks the long click as consumed.
        return true;
    }
}
