package app.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * State handed between screens, the shared constant lists and the date/toast/launch helpers.
 * Static only.
 */
public final class AppUtils {

    // ids and positions
    public static int selectedAchievementId;
    public static int selectedAffirmationId;
    public static int selectedExerciseId;
    public static int selectedHabitId;
    public static int selectedIdeaId;
    public static int selectedProjectId;
    public static int selectedWorkId;
    public static int selectedTodoId;
    public static int selectedGoalId;
    public static int selectedQnaId;
    public static int selectedReminderId;
    public static int routineId;
    public static int routineFollowId;
    /** Row id of the money entry being edited. */
    public static int selectedId;
    public static int selectedPosition;
    public static int selectedHabitTarget;
    /** 0 = affirmation, 1 = motivation. */
    public static int affirmationMode;
    /** 1 = open the add-reminder screen pre-filled from selectedReminderId. */
    public static int editMode;
    /** 0 = today tab, 1 = tomorrow tab of the work screen. */
    public static int selectedTab;

    // labels and flags
    public static String lastAction = "";
    public static String updatedName = "";
    public static String mode = "";
    public static String habitStatus = "";
    public static String reminderStatus = "";
    public static String reminderMode = "";
    public static String sourceScreen = "";
    public static String routineName = "";
    public static String selectedHabitName = "";
    public static String exerciseTitle = "";
    public static String currentDay = "";
    public static String todayDate = "";
    public static String tomorrowDate = "";
    public static String fullDateText = "";
    /** LIKE filter of the money reports: "MM-yyyy" or "-yyyy". */
    public static String selectedDate = "";
    public static String reportType = "expense";
    public static String selectedYear = "";

    public static final String[] years = {"2020", "2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028",
            "2029", "2030", "2031", "2032", "2033", "2034", "2035", "2036", "2037", "2038", "2039", "2040"};
    public static final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
            "Nov", "Dec"};
    public static final String[] monthDays = {"31", "28", "31", "30", "31", "30", "31", "31", "30", "31", "30", "31"};
    public static final String[] dayNames = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    /** What an amount field must hold to be parsed: digits with an optional point and exponent, as Float prints them. */
    public static final String numberPattern = "(\\d+\\.?\\d*|\\.\\d+)(E-?\\d+)?";
    public static final String[] habitNames = {"Meditate", "Write a journal", "Sleep early", "Floss daily", "Stretch"};
    public static final String[] placeNames = {"Park", "Cafe", "Beach", "Stadium", "Restaurant"};
    public static final String[] rewardNames = {"Movie Night", "Buy a Book", "Spa Day", "Ice Cream", "Concert"};
    public static final String[] weightUnits = {"Kg", "Lbs"};

    private AppUtils() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Today as dd-MM-yyyy. */
    public static String getTodayDate() {
        return format("dd-MM-yyyy", new Date());
    }

    /** Today as yyyy-MM-dd. */
    public static String todaySql() {
        return format("yyyy-MM-dd", new Date());
    }

    /** Current month as MM. */
    public static String getCurrentMonth() {
        return format("MM", new Date());
    }

    /** Current year as yyyy. */
    public static String getCurrentYear() {
        return format("yyyy", new Date());
    }

    /** The day after the given one, as dd-MM-yyyy. */
    public static String getNextDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);
        return format("dd-MM-yyyy", calendar.getTime());
    }

    /** "Mon".."Sun" for a dd-MM-yyyy date, "" if it does not parse. */
    public static String getDayName(String date) {
        try {
            return format("EEE", new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * "Today", "1 day" or "N days" plus the suffix, counting whole days from today to a dd-MM-yyyy
     * date times the sign; "" if the date does not parse.
     */
    private static String wholeDays(String date, int sign, String suffix) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            long days = sign * Math.round((dayFormat.parse(date).getTime() - dayFormat.parse(getTodayDate()).getTime()) / 86400000.0);
            return days == 0 ? "Today" : days + (days == 1 ? " day" : " days") + suffix;
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** How long ago a dd-MM-yyyy date is: "Today", "1 day ago" or "N days ago". */
    public static String getTimeAgo(String date) {
        return wholeDays(date, -1, " ago");
    }

    /** How many days lie between today and a dd-MM-yyyy date: "Today", "1 day" or "N days". */
    public static String daysBetween(String date) {
        return wholeDays(date, 1, "");
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Starts an activity from any context (callers pass the application context). */
    public static void openActivity(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
