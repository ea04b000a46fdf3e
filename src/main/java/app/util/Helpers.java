package app.util;

import android.database.Cursor;
import android.widget.TextView;

import java.util.ArrayList;

/** Small shared steps the screens call in several places. */
public abstract class Helpers {
    /** Linear interpolation: offset + (to - from) * fraction. */
    public static float lerp(float to, float from, float fraction, float offset) {
        return ((to - from) * fraction) + offset;
    }

    /** Adds the int of column idColumn to ids and the string of column nameColumn to names. */
    public static void addIdAndName(Cursor cursor, int idColumn, ArrayList ids, int nameColumn, ArrayList names) {
        ids.add(Integer.valueOf(cursor.getInt(idColumn)));
        names.add(cursor.getString(nameColumn));
    }

    public static void showCount(String prefix, int count, TextView textView) {
        textView.setText(prefix + count);
    }

    public static void appendAndShow(StringBuilder sb, float value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }

    public static void appendAndShow(StringBuilder sb, String text, TextView textView) {
        sb.append(text);
        textView.setText(sb.toString());
    }

    /** Appends two strings to the builder and returns the text. */
    public static String append(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
