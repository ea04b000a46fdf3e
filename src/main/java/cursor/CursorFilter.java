package cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

/**
 * Runs suggestion queries in performFiltering, off the UI thread, and hands the cursor to
 * swapCursor in publishResults.
 */
public final class CursorFilter extends Filter {
    public final CursorFilterClient client;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        return ((SuggestionsAdapter) this.client).convertToString(cursor);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.client;
        String query;
        // A null constraint is queried as an empty string.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }
        View ownerView = adapter.k;
        Cursor cursor;
        // Only query while the owning view is actually shown.
        if (ownerView.getVisibility() == View.VISIBLE && ownerView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.g(adapter.l, query);
                if (cursor != null) {
                    // Forces the query to run on this background thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated like no result.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor current = ((CursorAdapter) this.client).cursor;
        Object values = results.values;
        // Null results leave the shown cursor in place, and the current cursor is never swapped in
        // again, since swapCursor closes the cursor it replaces.
        if (values != null && values != current) {
            ((SuggestionsAdapter) this.client).swapCursor((Cursor) values);
        }

    }

    public CursorFilter(CursorFilterClient client) {
        this.client = client;
    }
}
