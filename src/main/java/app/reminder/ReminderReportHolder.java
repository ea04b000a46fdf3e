package app.reminder;

/**
 * Row views of a reminder report row.
 */
public final class ReminderReportHolder {
    public Object title, date, amount, rowBackground, checkLayout, iconView, deleteLayout, repeatLayout;
}
