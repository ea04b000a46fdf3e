package app.holder;

/**
 * Row views of a goal row.
 */
public final class GoalHolder {
    public Object title, date, actionPlan, start, finish, background, checkLayout, checkIcon, deleteLayout;
}
