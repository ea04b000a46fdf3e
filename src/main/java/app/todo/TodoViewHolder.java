package app.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.list.ItemAdapter;

import com.woxthebox.draglistview.DragItemAdapter;

public final class TodoViewHolder extends DragItemAdapter.ViewHolder {
    public final ImageView swipeDeleteIcon;
    public final LinearLayout deleteLayout;
    public final TextView titleView;

    public TodoViewHolder(ItemAdapter itemAdapter, View view) {
        super(view, itemAdapter.imageId, itemAdapter.clickable);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.swipeDeleteIcon = (ImageView) view.findViewById(R.id.iv_swipe_delete);
        this.deleteLayout = (LinearLayout) view.findViewById(R.id.ll_delete);
        // The edit and item layouts are looked up but kept only in locals, so no code can reach
        // them through the holder.
        LinearLayout editLayout = (LinearLayout) view.findViewById(R.id.ll_edit);
        RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
    }

    /**
     * Both item hooks do nothing; the long-click one returns false, so it reports the press as not
     * handled.
     */
    @Override
    public final void onItemClicked(View view) {
    }

    @Override
    public final boolean onItemLongClicked(View view) {
        return false;
    }
}
