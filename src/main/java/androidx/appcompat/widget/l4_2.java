package androidx.appcompat.widget;

/**
 * Row views (a to g) of the routine and question/answer rows.
 */
public final class l4_2 {
    public Object a, b, c, d, e, f, g;
}
