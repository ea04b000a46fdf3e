package app.util;

import android.database.Cursor;
import android.widget.TextView;

import java.util.ArrayList;

/** Small shared steps the screens call in several places. */
public abstract class Helpers {
    /** Linear interpolation: e + (a - b) * c. */
    public static float lerp(float a, float b, float c, float e) {
        return ((a - b) * c) + e;
    }

    /** Adds the int of column col1 to ids and the string of column col2 to names. */
    public static void addIdAndName(Cursor cursor, int col1, ArrayList ids, int col2, ArrayList names) {
        ids.add(Integer.valueOf(cursor.getInt(col1)));
        names.add(cursor.getString(col2));
    }

    public static void showCount(String prefix, int n, TextView textView) {
        textView.setText(prefix + n);
    }

    public static void appendAndShow(StringBuilder sb, float v, TextView textView) {
        sb.append(v);
        textView.setText(sb.toString());
    }

    public static void appendAndShow(StringBuilder sb, String s, TextView textView) {
        sb.append(s);
        textView.setText(sb.toString());
    }

    /** Appends two strings to the builder and returns the text. */
    public static String append(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
