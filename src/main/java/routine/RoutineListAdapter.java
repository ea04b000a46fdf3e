/*
 * Binds six parallel lists that share one index per row: ids gives the count and the item, names,
 * times, places and durations the text, and status 1 the checked icon. Tapping a row flips its
 * status in the database through updateRFollowStatus and in status, then calls
 * ViewRoutineActivity.instance.updateVisibility and redraws. Tapping the text area stores the
 * row's id in AppUtils.routineFollowId and starts DeleteRoutineActivity with request code 101, so
 * ViewRoutineActivity.instance must be set before any row is tapped.
 */
package routine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.routine.activities.DeleteRoutineActivity;
import com.zenvovio.mychainhabittracker.routine.activities.ViewRoutineActivity;

import app.db.TrackerDatabase;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Today's routine follow rows of ViewRoutineActivity: name, then time, place and duration, and a
 * check for the follow status. Tapping the row marks it followed or not; tapping its text opens
 * the routine in DeleteRoutineActivity.
 */
public final class RoutineListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Every list must be at least as long as ids, since getView indexes all of them by the same
     * position.
     */
    public final ArrayList<String> ids, names, times, durations, places;
    public final ArrayList<Integer> status;
    public final TrackerDatabase dbHelper;

    public RoutineListAdapter(Context context, ArrayList<String> ids, ArrayList<String> names, ArrayList<Integer> status,
                              ArrayList<String> times, ArrayList<String> durations, ArrayList<String> places) {
        this.context = context;
        this.ids = ids;
        this.names = names;
        this.status = status;
        this.times = times;
        this.durations = durations;
        this.places = places;
        this.dbHelper = new TrackerDatabase(context, 8);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and not the stored routine ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; every text, icon and both listeners are set again
        // below, so it keeps nothing from its earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.raw_habit_not_complet, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(names.get(position));
        ((TextView) convertView.findViewById(R.id.tv_details)).setText(times.get(position) + " At " + places.get(position) + " for " + durations.get(position));
        ((ImageView) convertView.findViewById(R.id.iv_check)).setImageResource(status.get(position) == 1 ? R.mipmap.iv_s_check : R.mipmap.iv_s_uncheck);
        // Listeners capture the final position, so each click acts on the row bound last to this
        // view.
        convertView.findViewById(R.id.ll_view_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are held as strings and must parse as integers.
                AppUtils.routineFollowId = Integer.parseInt(ids.get(position));
                // Starting from ViewRoutineActivity.instance sends the result with code 101 back
                // to that activity.
                ViewRoutineActivity.instance.startActivityForResult(new Intent(ViewRoutineActivity.instance, DeleteRoutineActivity.class), 101);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a status of 1 becomes 0; any other value, such as 0 or 2, becomes 1.
                int followed = status.get(position) == 1 ? 0 : 1;
                dbHelper.updateRFollowStatus(Integer.parseInt(ids.get(position)), followed);
                // The database is written first, then the list copy, so notifyDataSetChanged
                // redraws the check from the new value.
                status.set(position, followed);
                ViewRoutineActivity.instance.updateVisibility();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
