package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;
import com.zenvovio.mychainhabittracker.R;

import app.list.ItemAdapter;

/**
 * Row holder of the Q&A drag list (ItemAdapter viewType 2): the question, its active/inactive
 * check icon and the row's three click areas. The adapter's imageId is the drag handle.
 */
public final class CheckViewHolder extends DragItemAdapter.ViewHolder {
    public final TextView titleView;
    public final ImageView checkIcon;
    public final View swipeDeleteIcon;
    public final View editLayout;
    public final View deleteLayout;

    public CheckViewHolder(ItemAdapter adapter, View itemView) {
        super(itemView, adapter.imageId, adapter.clickable);
        titleView = itemView.findViewById(R.id.tv_title);
        checkIcon = itemView.findViewById(R.id.iv_check);
        swipeDeleteIcon = itemView.findViewById(R.id.iv_swipe_delete);
        editLayout = itemView.findViewById(R.id.ll_edit);
        deleteLayout = itemView.findViewById(R.id.ll_delete);
    }
}
