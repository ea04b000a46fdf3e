package app.holder;

/**
 * Row views of a to-do row.
 */
public final class TodoHolder {
    public Object title, date, background, checkLayout, check, deleteLayout;
}
