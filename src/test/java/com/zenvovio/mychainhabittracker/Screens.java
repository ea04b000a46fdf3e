package com.zenvovio.mychainhabittracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;
import com.zenvovio.mychainhabittracker.homes.activites.HomeActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The steps the job tests share: open a screen from a home tile, follow the screens it starts,
 * hand results back, answer dialogs and read views and tables.
 */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the screen started for a result, checking the request code. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Activity from, int requestCode) throws Exception {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(requestCode, next.requestCode);
        Class<T> type = (Class<T>) Class.forName(next.intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next.intent).setup();
        idle();
        return screen;
    }

    /** Follows the activity the screen started for a result, checking the request code. */
    public static <T extends Activity> T follow(Activity from, int requestCode) throws Exception {
        return Screens.<T>start(from, requestCode).get();
    }

    /** Starts the activity the given intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** Starts the home screen, clicks the tile and follows the screen it opens under the request code. */
    public static <T extends Activity> T openFromHome(int tile, int requestCode) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(tile).performClick();
        return follow(home, requestCode);
    }

    /** Taps the "My Home" launcher icon: the launcher entry the package manager resolves to MyHomeActivity. */
    public static MyHomeActivity myHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (app.getString(R.string.my_home).equals(entry.loadLabel(app.getPackageManager()).toString())) {
                return started(new Intent(launcher).setClassName(app, entry.activityInfo.name));
            }
        }
        throw new AssertionError("no My Home launcher entry");
    }

    public static void returnOk(Activity screen, Activity child) {
        shadowOf(screen).receiveResult(new Intent(screen, child.getClass()), Activity.RESULT_OK, null);
    }

    public static void returnOkAndIdle(Activity screen, Activity child) {
        returnOk(screen, child);
        idle();
    }

    /** Clicks the button of the latest alert dialog. */
    public static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Selects a spinner item and tells its listener, as a touch would. */
    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        idle();
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static String title(ListView list, int position) {
        return text(row(list, position), R.id.tv_title);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** The first entry of a money list's first day row, read after the rows of both days were drawn. */
    public static String firstEntryOfFirstDay(ListView days) {
        View first = row(days, 0);
        row(days, 1);
        return title((ListView) first.findViewById(R.id.lv_expense), 0);
    }

    /** The first fragment of the type the activity holds. */
    public static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The holder of a drag list row, after laying the list out on a phone-sized screen. */
    public static RecyclerView.ViewHolder dragRow(DragListView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    /** The listener the drag list tells about a drop. */
    public static DragListView.DragListListener dropListener(DragListView list) throws Exception {
        Field field = DragListView.class.getDeclaredField("mDragListListener");
        field.setAccessible(true);
        return (DragListView.DragListListener) field.get(list);
    }

    /** One column of every row the query returns. */
    public static List<String> column(SQLiteOpenHelper db, String sql, int column) {
        ArrayList<String> values = new ArrayList<>();
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(column));
        }
        return values;
    }

    /** Every row the query returns, its columns joined by '|'. */
    public static List<String> rows(SQLiteOpenHelper db, String sql) {
        ArrayList<String> rows = new ArrayList<>();
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        while (c.moveToNext()) {
            StringBuilder row = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++) row.append('|').append(c.getString(i));
            rows.add(row.toString());
        }
        return rows;
    }
}
