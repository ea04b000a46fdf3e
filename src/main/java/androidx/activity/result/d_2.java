package androidx.activity.result;

/**
 * Row views (a to d) of the habit report and achievement rows; kind tells the row family.
 */
public final class d_2 {
    public final int kind;

    public Object a, b, c, d;

    public d_2(int kind) {
        this.kind = kind;
    }
}
