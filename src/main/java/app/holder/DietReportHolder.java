package app.holder;

/**
 * Row views of a diet report row.
 */
public final class DietReportHolder {
    public Object title, date;
}
