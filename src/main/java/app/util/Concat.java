/*
 * Static helpers that join a string with an int, or three strings, using StringBuilder.
 */
package app.util;

public abstract class Concat {
    public static String of(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending before calling
     * toString.
     */
    public static StringBuilder builder(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }
}
