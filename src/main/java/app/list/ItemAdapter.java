package app.list;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovio.mychainhabittracker.R;

import adapter.CheckClickListener;
import adapter.CheckViewHolder;
import app.db.TrackerDatabase;
import app.util.Pair;
import app.todo.TodoSwipeClickListener;
import app.todo.TodoViewHolder;

import java.util.ArrayList;

import com.woxthebox.draglistview.DragItemAdapter;

public final class ItemAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {

    /**
     * Null until the first onCreateViewHolder call, and replaced by a new TrackerDatabase on each
     * call after that.
     */
    public TrackerDatabase database;

    /**
     * Handed to each holder's DragItemAdapter.ViewHolder constructor along with imageId.
     */
    public final boolean clickable;
    public final int imageId;
    public final int layoutId;
    /**
     * Chosen once at construction. Both onCreateViewHolder and onBindViewHolder switch on this
     * field and ignore the per-position type, so all rows of one adapter are the same kind.
     */
    public final int viewType;
    /**
     * The drag library's item list (mItemList) under the name the row listeners use; a drag moves
     * entries inside this same list.
     */
    public ArrayList items;

    /**
     * Both fields point at the same list, so changes made through items are what the drag library
     * sees.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        setItemList(items);
    }

    /**
     * Gives the row branches access to the drag library's own binding, which this class overrides,
     * before they fill their views.
     */
    public final void bindSwipeHolder(DragItemAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Rebinds every visible row, which runs each row's database query again.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Each row's Pair carries its list index as first, which stays with the row while it is dragged.
     */
    @Override
    public final long getUniqueItemId(int position) {
        // The boxed value must be a Long; an Integer here would throw ClassCastException.
        return (Long) ((Pair) items.get(position)).first;
    }

    /**
     * Every branch assigns the same three values and calls setItems, so viewType is the only
     * argument that changes the adapter's behaviour.
     */
    public ItemAdapter(ArrayList items, int layoutId, int viewType) {

        this.viewType = viewType;

        switch (viewType) {
            case 1:
                this.layoutId = layoutId;
                this.imageId = R.id.image;
                this.clickable = true;

                setItems(items);

                break;
            case 2:
                this.layoutId = layoutId;
                this.imageId = R.id.image;
                this.clickable = true;

                setItems(items);

                break;
            case 3:
                this.layoutId = layoutId;
                this.imageId = R.id.image;
                this.clickable = true;

                setItems(items);

                break;
            default:
                this.layoutId = layoutId;
                this.imageId = R.id.image;
                this.clickable = true;

                setItems(items);
        }
    }

    @Override
    public final void onBindViewHolder(DragItemAdapter.ViewHolder holder, int position) {

        switch (viewType) {
            // Affirmation row: column 1 of the lookup is the title, and with several rows the last
            // one wins.
            case 0: {

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                bindSwipeHolder(itemViewHolder, position);

                Cursor affirmationCursor = database.queryAffirmation(Integer.parseInt((String) ((Pair) items.get(position)).second));
                while (affirmationCursor.moveToNext()) {
                    itemViewHolder.title.setText(affirmationCursor.getString(1));
                }
                affirmationCursor.close();

                // The swipe icon gets kind 0, and the edit button gets kind 1, which opens the
                // edit screen for this row's id.
                ItemActionListener swipeDeleteClickListener = new ItemActionListener(this, position, 0);
                itemViewHolder.swipeDeleteIcon.setOnClickListener(swipeDeleteClickListener);

                ItemActionListener editClickListener = new ItemActionListener(this, position, 1);
                itemViewHolder.editButton.setOnClickListener(editClickListener);

                ItemActionListener deleteClickListener = new ItemActionListener(this, position, 1);
                itemViewHolder.deleteButton.setOnClickListener(deleteClickListener);

                break;
            }
            // Exercise row: the id string is shown until a matching row overwrites the title with
            // column 3.
            case 1: {

                ExerciseSwipeHolder exerciseSwipeHolder = (ExerciseSwipeHolder) holder;
                bindSwipeHolder(exerciseSwipeHolder, position);

                String title = (String) ((Pair) items.get(position)).second;
                exerciseSwipeHolder.title.setText(title);
                // The tag carries the row's Pair so that code holding only the view can find the
                // item.
                exerciseSwipeHolder.itemView.setTag(items.get(position));

                Cursor cursor = database.queryExerciseById(Integer.parseInt((String) ((Pair) items.get(position)).second));
                while (cursor.moveToNext()) {

                    cursor.getString(1).split("-");
                    // An empty column 8 hides the subtitle; otherwise "15" becomes "15 Minutes".
                    // The columns must hold strings, with empty meaning absent.
                    if (cursor.getString(8).equals("")) {
                        exerciseSwipeHolder.title.setText(cursor.getString(3));
                        exerciseSwipeHolder.subtitle.setVisibility(View.GONE);
                    } else {
                        exerciseSwipeHolder.title.setText(cursor.getString(3));
                        exerciseSwipeHolder.subtitle.setVisibility(View.VISIBLE);
                        exerciseSwipeHolder.subtitle.setText(cursor.getString(8) + " Minutes");
                    }

                    // An empty column 4 hides reps; "12" shows as "12" and "Reps" on two lines,
                    // and column 5 works the same way for sets.
                    if (cursor.getString(4).equals("")) {
                        exerciseSwipeHolder.reps.setVisibility(View.GONE);
                    } else {
                        exerciseSwipeHolder.reps.setVisibility(View.VISIBLE);
                        exerciseSwipeHolder.reps.setText(cursor.getString(4) + "\n Reps");
                    }

                    if (cursor.getString(5).equals("")) {
                        exerciseSwipeHolder.sets.setVisibility(View.GONE);
                    } else {
                        exerciseSwipeHolder.sets.setVisibility(View.VISIBLE);
                        exerciseSwipeHolder.sets.setText(cursor.getString(5) + "\n Sets");
                    }
                }
                cursor.close();

                // Each control gets its own listener instance with a different kind number, all
                // sharing this adapter and position.
                ItemClickListener swipeClickListener = new ItemClickListener(this, position, 0);
                exerciseSwipeHolder.swipeIcon.setOnClickListener(swipeClickListener);

                ItemClickListener editClickListener = new ItemClickListener(this, position, 1);
                exerciseSwipeHolder.editLayout.setOnClickListener(editClickListener);

                ItemClickListener deleteClickListener = new ItemClickListener(this, position, 2);
                exerciseSwipeHolder.deleteLayout.setOnClickListener(deleteClickListener);

                break;
            }
            // Question row: column 1 is the text and column 2 is an int flag, where 0 picks the
            // unchecked icon and any other value the checked one.
            case 2: {

                CheckViewHolder checkViewHolder = (CheckViewHolder) holder;
                bindSwipeHolder(checkViewHolder, position);

                Cursor cursor = database.queryQnaP(Integer.parseInt((String) ((Pair) items.get(position)).second));

                while (cursor.moveToNext()) {

                    checkViewHolder.titleView.setText(cursor.getString(1));

                    // Clears the earlier image and background so that a recycled holder shows only
                    // the icon chosen below.
                    checkViewHolder.checkIcon.setImageResource(0);
                    checkViewHolder.checkIcon.setBackgroundResource(0);
                    checkViewHolder.checkIcon.setImageResource(cursor.getInt(2) == 0
                            ? R.mipmap.iv_s_uncheck :
                            R.mipmap.iv_s_check);
                }
                cursor.close();

                CheckClickListener swipeClickListener = new CheckClickListener(this, position, 0);
                checkViewHolder.swipeDeleteIcon.setOnClickListener(swipeClickListener);

                CheckClickListener editClickListener = new CheckClickListener(this, position, 1);
                checkViewHolder.editLayout.setOnClickListener(editClickListener);

                CheckClickListener deleteClickListener = new CheckClickListener(this, position, 2);
                checkViewHolder.deleteLayout.setOnClickListener(deleteClickListener);

                break;
            }
            default: {

                TodoViewHolder todoViewHolder = (TodoViewHolder) holder;
                bindSwipeHolder(todoViewHolder, position);

                Cursor cursor = database.queryTodo(Integer.parseInt((String) ((Pair) items.get(position)).second));
                while (cursor.moveToNext()) {
                    todoViewHolder.titleView.setText(cursor.getString(1));
                }
                cursor.close();

                TodoSwipeClickListener swipeClickListener = new TodoSwipeClickListener(this, position, 0);
                todoViewHolder.swipeDeleteIcon.setOnClickListener(swipeClickListener);

                TodoSwipeClickListener deleteClickListener = new TodoSwipeClickListener(this, position, 1);
                todoViewHolder.deleteLayout.setOnClickListener(deleteClickListener);
            }
        }
    }

    @Override
    public final DragItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        // Each branch inflates the same layoutId and differs only in the holder class and the
        // TrackerDatabase's second argument.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);

                database = new TrackerDatabase(view.getContext(), 1);

                // The holder takes the adapter to read imageId and clickable.
                return new ItemViewHolder(this, view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);

                database = new TrackerDatabase(view.getContext(), 2);

                return new ExerciseSwipeHolder(this, view);
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);

                database = new TrackerDatabase(view.getContext(), 6);

                return new CheckViewHolder(this, view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);

                database = new TrackerDatabase(view.getContext(), 9);

                return new TodoViewHolder(this, view);
            }
        }
    }
}
