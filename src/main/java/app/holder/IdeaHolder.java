package app.holder;

/**
 * Row views of an idea row.
 */
public final class IdeaHolder {
    public Object title, date, details, firstLetter, background, editLayout, check;
}
