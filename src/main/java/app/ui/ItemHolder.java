package app.ui;

/**
 * Row views of a weekday row.
 */
public final class ItemHolder {
    public final int kind;

    public Object titleView;

    public ItemHolder(int kind) {
        this.kind = kind;
    }
}
