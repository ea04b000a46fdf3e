package app.chain;

/**
 * Row views of a titled row: a chain to pick, or a money category with its count and amount.
 */
public final class ChainItemHolder {
    public Object title, date, amount, background, selectedIcon, deleteIcon;
}
