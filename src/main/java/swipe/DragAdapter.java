package swipe;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import app.util.Pair;

/**
 * The drag library's DragItemAdapter under the names the drag lists use: setItems hands the list
 * to setItemList, items is that same list (the library reorders it on a drop), bindSwipeHolder is
 * the library's own binding (drag handle and item id) and refresh redraws every row. Items are
 * app.util.Pair values whose first member, a Long, is the row's stable id. Extended raw, so the
 * subclass binds and creates its holders as plain RecyclerView holders.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class DragAdapter extends DragItemAdapter {
    public ArrayList items;

    public final void setItems(ArrayList list) {
        items = list;
        setItemList(list);
    }

    public final void bindSwipeHolder(DragItemAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public long getUniqueItemId(int position) {
        return (Long) ((Pair) items.get(position)).first;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent);
}
