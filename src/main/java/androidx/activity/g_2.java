package androidx.activity;

import android.database.Cursor;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

/** Small shared steps the screens call in several places. */
public abstract class g_2 {
    /** Linear interpolation: e + (a - b) * c. */
    public static float d(float a, float b, float c, float e) {
        return ((a - b) * c) + e;
    }

    /** Adds the int of column col1 to ids and the string of column col2 to names. */
    public static void f(Cursor cursor, int col1, ArrayList ids, int col2, ArrayList names) {
        ids.add(Integer.valueOf(cursor.getInt(col1)));
        names.add(cursor.getString(col2));
    }

    /** Null check. */
    public static Object i(Object obj) {
        return Objects.requireNonNull(obj);
    }

    public static void k(String prefix, int n, TextView textView) {
        textView.setText(prefix + n);
    }

    public static void l(StringBuilder sb, float v, TextView textView) {
        sb.append(v);
        textView.setText(sb.toString());
    }

    public static void m(StringBuilder sb, String s, TextView textView) {
        sb.append(s);
        textView.setText(sb.toString());
    }
}
