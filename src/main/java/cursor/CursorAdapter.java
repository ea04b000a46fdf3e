package cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.activity.f_2;
import androidx.appcompat.widget.SuggestionsAdapter;
import androidx.appcompat.widget.n2_2;

/**
 * Every read moves the one shared cursor, so a row is only current until the next getItem,
 * getItemId or view call.
 */
public abstract class CursorAdapter extends BaseAdapter implements Filterable, CursorFilterClient {
    public boolean autoRequery = true;
    public ChangeObserver changeObserver = new ChangeObserver(this);
    public Cursor cursor = null;
    public boolean dataValid = false;
    public n2_2 dataSetObserver = new n2_2(1, this);
    public CursorFilter filter;
    /**
     * -1 while no cursor is set; otherwise the index of the "_id" column of the current cursor.
     */
    public int rowIdColumn = -1;

    public CursorAdapter(Context context) {
    }

    public abstract String convertToString(Cursor cursor);

    @Override
    public final int getCount() {
        Cursor current;
        // Reports no rows until swapCursor has installed a non-null cursor, and again after it
        // installs null.
        if (!this.dataValid || (current = this.cursor) == null) {
            return 0;
        }
        return current.getCount();
    }

    @Override
    public final Object getItem(int position) {
        Cursor current;
        if (!this.dataValid || (current = this.cursor) == null) {
            return null;
        }
        current.moveToPosition(position);
        // Returns the same shared cursor for every position; it stays on this row only until it is
        // next moved.
        return this.cursor;
    }

    @Override
    public final long getItemId(int position) {
        Cursor current;
        // A position the cursor cannot reach gives id 0 instead of throwing.
        if (!this.dataValid || (current = this.cursor) == null || !current.moveToPosition(position)) {
            return 0;
        }
        return this.cursor.getLong(this.rowIdColumn);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getCount, this throws when there is no cursor, so it must only be reached while
        // getCount is above 0.
        if (!this.dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        } else if (this.cursor.moveToPosition(position)) {
            View v = convertView;
            if (convertView == null) {
                v = newView(parent);
            }
            bindView(v, this.cursor);
            return v;
        } else {
            throw new IllegalStateException(f_2.a("couldn't move cursor to position ", position));
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (!this.dataValid) {
            return null;
        }
        this.cursor.moveToPosition(position);
        View v = convertView;
        if (convertView == null) {
            // A missing convertView is inflated through SuggestionsAdapter fields, so this cast
            // fails for any other subclass.
            SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this;
            v = suggestionsAdapter.j.inflate(suggestionsAdapter.i, parent, false);
        }
        bindView(v, this.cursor);
        return v;
    }

    public abstract void bindView(View view, Cursor cursor);

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new CursorFilter(this);
        }
        return this.filter;
    }

    public abstract View newView(ViewGroup viewGroup);

    // Replaces the current cursor and closes the previous one.
    public void swapCursor(Cursor newCursor) {
        // oldCursor briefly holds the new cursor for the identity check; passing the current
        // cursor again changes and closes nothing.
        Cursor oldCursor = newCursor;
        if (oldCursor == this.cursor) {
            oldCursor = null;
        } else {
            oldCursor = this.cursor;
            if (oldCursor != null) {
                // Observers are moved from the old cursor to the new one before listeners are
                // notified.
                ChangeObserver oldChangeObserver = this.changeObserver;
                if (oldChangeObserver != null) {
                    oldCursor.unregisterContentObserver(oldChangeObserver);
                }
                n2_2 oldDataSetObserver = this.dataSetObserver;
                if (oldDataSetObserver != null) {
                    oldCursor.unregisterDataSetObserver(oldDataSetObserver);
                }
            }
            this.cursor = newCursor;
            if (newCursor != null) {
                ChangeObserver newChangeObserver = this.changeObserver;
                if (newChangeObserver != null) {
                    newCursor.registerContentObserver(newChangeObserver);
                }
                n2_2 newDataSetObserver = this.dataSetObserver;
                if (newDataSetObserver != null) {
                    newCursor.registerDataSetObserver(newDataSetObserver);
                }
                // Every non-null cursor must have an "_id" column; otherwise this throws after the
                // cursor and observers are already switched.
                this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;
                notifyDataSetInvalidated();
            }
        }
        // The previous cursor is closed only after listeners were told about the new data.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }
}
