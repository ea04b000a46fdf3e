package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.R;

import swipe.SwipeBaseHolder;

/**
 * Row holder for viewType 0. The adapter's imageId and clickable are passed on to SwipeBaseHolder.
 */
public final class ItemViewHolder extends SwipeBaseHolder {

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
    public final void onItemClick(View view) {
        // Toast failures are swallowed so a click or long click here never throws.
        try {
            Toast.makeText(view.getContext(), "Item clicked " + getItemPosition(), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onItemLongClick(View view) {
        try {
            Toast.makeText(view.getContext(), "Item long clicked " + getItemPosition(), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
