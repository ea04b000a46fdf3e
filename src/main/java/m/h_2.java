package m;

/** Shared string step: appends two strings to the builder and returns the text. */
public abstract class h_2 {
    public static String a(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
