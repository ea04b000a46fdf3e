package androidx.appcompat.widget;

/**
 * Row views (a to c) of a diet report row; kind tells the row family.
 */
public final class a0_2 {
    public final int kind;

    public Object a, b, c;

    public a0_2(int kind) {
        this.kind = kind;
    }
}
