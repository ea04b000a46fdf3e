package app.holder;

/**
 * Row views of an affirmation row.
 */
public final class AffirmationHolder {
    public Object title, background, check;
}
