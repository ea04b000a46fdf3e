package app.holder;

/**
 * Row views of an upcoming habit row.
 */
public final class UpcomingHabitHolder {
    public Object title, details, date, background, reportLayout, checkLayout, check;
}
