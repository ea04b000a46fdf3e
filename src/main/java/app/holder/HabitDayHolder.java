package app.holder;

/**
 * Views of one day cell of the habit report: the day number, the month name and the cross shown
 * on a done day.
 */
public final class HabitDayHolder {
    public Object day, month, cross;
}
