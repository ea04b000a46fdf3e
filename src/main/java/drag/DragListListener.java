package drag;

import com.woxthebox.draglistview.DragListView;
import com.zenvovio.mychainhabittracker.todo.activites.AddTodoActivity;

import app.util.Pair;

/**
 * Drag callbacks of the to-do list (kind 3, the ItemAdapter view type it serves). After a drop
 * that moved a row, the position table is rewritten in the list's new order: each id is deleted
 * and inserted again, so the rows come back from queryPosTable in that order.
 */
public final class DragListListener implements DragListView.DragListListener {
    public final AddTodoActivity activity;
    public final int kind;

    public DragListListener(AddTodoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragging(int itemPosition, float x, float y) {
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // The adapter has already moved the item in its list, so the list holds the new order.
        for (Object item : activity.dragList.getAdapter().getItemList()) {
            int todoId = Integer.parseInt((String) ((Pair) item).second);
            activity.dbHelper.deletePosNo(todoId);
            activity.dbHelper.insertPosNo(todoId);
        }
    }
}
