package androidx.appcompat.widget;

/**
 * Row views (a to f) of a to-do report row; kind tells the row family.
 */
public final class w_2 {
    public final int kind;

    public Object a, b, c, d, e, f;

    public w_2(int kind) {
        this.kind = kind;
    }
}
