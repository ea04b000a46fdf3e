/*
 * Runs the tracker's home screen. On creation it opens two TrackerDatabase handles and writes
 * today's date strings into AppUtils statics. Four SharedPreferences flags make each default-data
 * block run only on the first launch. It then copies the current weekday's saved exercise list
 * into today's rows when today has none, builds a 30-entry sample habit chain once, and wires a
 * ViewPager plus tab and button click listeners that all receive this activity. Static fields
 * (instance, transactionType, listAdapter) let other classes reach the live screen and money list,
 * and onActivityResult uses them to refresh the pager or money totals. Pressing back opens an exit
 * dialog instead of closing.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.custom.MovableFloatingActionButton;

import app.dialog.DeleteConfirmListener;
import app.dialog.DeleteCancelListener;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TrackerDatabase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.AppUtils;

import app.home.HomeTabSelectListener;

import app.adapters.ExpenseAdapter;

import app.habit.ReportPagerAdapter;

import app.home.MyHomeClickListener;

import home.MoneyFragment;

/**
 * Most fields are public and several are static, so listeners, fragments and dialogs built around
 * this screen can read and change them directly. The static ones hold only the values of the most
 * recently created instance.
 */
public class MyHomeActivity extends AppCompatActivity {

    /**
     * Backed by the private "Chain Habit Tracker" preferences file, which holds the first-run
     * flags read in onCreate.
     */
    public SharedPreferences prefs;
    /**
     * One editor is reused for every flag, and each block calls commit, which writes synchronously
     * before that block's inserts begin.
     */
    public SharedPreferences.Editor prefsEditor;

    /**
     * Both handles are opened in onCreate and kept for the activity's life. The integer given to
     * each constructor is the only thing that tells the two apart here.
     */
    public TrackerDatabase exerciseDb, habitDb;

    /**
     * Assigned in onCreate to the newest activity so other classes can reach the current screen.
     * This class never resets it.
     */
    public static MyHomeActivity instance;

    /**
     * Tab and action containers. Each one gets a MyHomeClickListener with its own integer code in
     * onCreate.
     */
    public RelativeLayout habitLayout, workLayout, moneyLayout, exerciseLayout, goalsLayout, addLayout;
    public LinearLayout settingsLayout, shareLayout, goalsLinearLayout;

    /**
     * Shows ReportPagerAdapter pages. Page 0 is selected first, and the adapter is refreshed when
     * request 101 returns RESULT_OK.
     */
    public ViewPager pager;

    /**
     * titleText and dateText form the header. The five tab labels switch between the white and
     * white_dull colours to mark the selected tab.
     */
    public TextView titleText, dateText, habitTabLabel, workTabLabel,
            moneyTabLabel, exerciseTabLabel, goalsTabLabel;

    /**
     * Chooses which MoneyFragment total onActivityResult recomputes after request 102: "expense",
     * "wants" or "saving". Any other value skips the refresh, including the combined updateTotals
     * call.
     */
    public static String transactionType = "expense";

    /**
     * Starts at 0, the page the pager opens on.
     */
    public int curTab = 0;

    /**
     * Only the selected tab's icon is VISIBLE; the others are GONE.
     */
    public ImageView habitTabIcon, workTabIcon, moneyTabIcon, exerciseTabIcon;
    /**
     * Must be set elsewhere before request 102 returns. If it is still null, the
     * NullPointerException is swallowed in onActivityResult and no totals are refreshed.
     */
    public static ExpenseAdapter listAdapter;

    /**
     * Draggable add button. It is hidden at the end of onCreate but still gets a click listener.
     */
    public MovableFloatingActionButton addButton;
    /**
     * lastDate carries the previous chain date from one loop step to the next in initHabitChain.
     * todayText keeps the header sentence built in onCreate.
     */
    public String lastDate = "", todayText = "";
    public ImageView goalsTabIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_home);

        instance = this;

        // exerciseDb receives the weekly routine, exercise positions and diets. habitDb receives
        // the seeded names, places, rewards and habit chains.
        exerciseDb = new TrackerDatabase(getApplicationContext(), 2);
        habitDb = new TrackerDatabase(getApplicationContext(), 3);

        // Caches today's date string in AppUtils for other classes. onCreate itself still calls
        // getTodayDate again each time it needs the date.
        AppUtils.todayDate = AppUtils.getTodayDate();

        // A missing key reads as true in the checks below, which is how a fresh install is
        // recognised.
        prefs = getSharedPreferences("Chain Habit Tracker", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        titleText = findViewById(R.id.tv_title1);
        dateText = findViewById(R.id.tv_title2);

        // Expected to hold exactly three dash-separated parts. Fewer parts would make splitDate[1]
        // or splitDate[2] throw ArrayIndexOutOfBoundsException.
        String date = AppUtils.getTodayDate();

        // The date is split as day, month and year
        String splitDate[] = date.split("-");

        // Converts the 1-based month to a 0-based index into AppUtils.monthNames, so "03" becomes
        // 2. A month part of "00" would give -1 and throw on the array access.
        int month = Integer.parseInt(splitDate[1]) - 1;

        String currentDay = AppUtils.getDayName(AppUtils.getTodayDate());

        // Example: with parts "07", "11" and the year, and weekday Friday, this builds "Today is
        // Friday 07 " + monthNames[10] + " " + year.
        todayText = "Today is " + currentDay + " " + splitDate[0] + " " + AppUtils.monthNames[month] + " " + splitDate[2];
        dateText.setText(todayText);

        // Uses the same pieces in day, month, year order, followed by the weekday in square
        // brackets, and stores the result for other screens.
        AppUtils.fullDateText = splitDate[0] + " " + AppUtils.monthNames[month] + " " + splitDate[2] + " [ " + AppUtils.getDayName(AppUtils.getTodayDate()) + " ] ";
        // This weekday name is used below to find today's exercise rows and the position rows to
        // copy.
        AppUtils.currentDay = AppUtils.getDayName(AppUtils.getTodayDate());

        // Seed the default habits, places, rewards and exercises on first launch
        if (prefs.getBoolean("habit_name_first", true)) {

            // The flag is committed before any insert. If an insert throws, seeding is not retried
            // on a later launch and the tables keep whatever was already written.
            prefsEditor.putBoolean("habit_name_first", false);
            prefsEditor.commit();

            // Inserts do not check for existing rows, so only the flag keeps these defaults from
            // being added again on later launches.
            habitDb.insertHabitName("wake up");
            habitDb.insertHabitName("have breakfast");
            habitDb.insertHabitName("brush your teeth");
            habitDb.insertHabitName("take a shower");
            habitDb.insertHabitName("take a bath");
            habitDb.insertHabitName("get dressed");
            habitDb.insertHabitName("go to school");
            habitDb.insertHabitName("study English");
            habitDb.insertHabitName("have lunch");
            habitDb.insertHabitName("wash the dishes");
            habitDb.insertHabitName("read a book");
            habitDb.insertHabitName("do your homework");
            habitDb.insertHabitName("cook dinner");
            habitDb.insertHabitName("go to bed");
            habitDb.insertHabitName("practice the guitar");
            habitDb.insertHabitName("play with friends");
            habitDb.insertHabitName("exercise");
            habitDb.insertHabitName("brush your hair");
            habitDb.insertHabitName("go shopping");
            habitDb.insertHabitName("go for a walk");
            habitDb.insertHabitName("take out the trash");
            habitDb.insertHabitName("clean the house");
            habitDb.insertHabitName("read the newspaper");
            habitDb.insertHabitName("surf the internet");
            habitDb.insertHabitName("water the plants");
            habitDb.insertHabitName("watch TV");
            habitDb.insertHabitName("relax");
            habitDb.insertHabitName("listen to music");
            habitDb.insertHabitName("do the laundry");
            habitDb.insertHabitName("iron the clothes");
            habitDb.insertHabitName("feed the dog");
            habitDb.insertHabitName("walk the dog");
            habitDb.insertHabitName("take a taxi");
            habitDb.insertHabitName("Walk");
            habitDb.insertHabitName("Speaking");
            habitDb.insertHabitName("Gym");
            habitDb.insertHabitName("Read Book");
            habitDb.insertHabitName("Playing");
            habitDb.insertHabitName("Brushing twice a day");
            habitDb.insertHabitName("Bathing every day");
            habitDb.insertHabitName("Eat breakfast");
            habitDb.insertHabitName("Hand wash");
            habitDb.insertHabitName("Drink water, not soda");
            habitDb.insertHabitName("Regular physical activities");
            habitDb.insertHabitName("Read everyday");
            habitDb.insertHabitName("Family time");
            habitDb.insertHabitName("Spend time with friends");
            habitDb.insertHabitName("Stay positive");
            habitDb.insertHabitName("Playing outdoors");
            habitDb.insertHabitName("Saving money");
            habitDb.insertHabitName("Limiting screen time");
            habitDb.insertHabitName("Being organized");
            habitDb.insertHabitName("Abandon Tea");
            habitDb.insertHabitName("Abandon Drinks");
            habitDb.insertHabitName("Study");
            habitDb.insertHabitName("Make your bed each morning");

            // Places and then rewards go into their own tables as plain strings, with no ids
            // chosen here.
            habitDb.insertPlace("Home");
            habitDb.insertPlace("Gym");
            habitDb.insertPlace("Market");
            habitDb.insertPlace("Bazar");
            habitDb.insertPlace("School");
            habitDb.insertPlace("College");
            habitDb.insertPlace("Office");
            habitDb.insertPlace("Outdoor");
            habitDb.insertPlace("Indoor");
            habitDb.insertPlace("Library");
            habitDb.insertPlace("Book Store");
            habitDb.insertPlace("Hospital");
            habitDb.insertPlace("Hotel");
            habitDb.insertPlace("Temple");
            habitDb.insertPlace("Church");
            habitDb.insertPlace("Mosque");
            habitDb.insertPlace("Petrol Station");
            habitDb.insertPlace("Garage");
            habitDb.insertPlace("Bank");
            habitDb.insertPlace("Post Office");
            habitDb.insertPlace("Airport");
            habitDb.insertPlace("Train Station");
            habitDb.insertPlace("University");

            habitDb.insertReward("Party");
            habitDb.insertReward("Dinner Party");
            habitDb.insertReward("Buy T-Shirt");
            habitDb.insertReward("Buy Jeans");
            habitDb.insertReward("Tour");
            habitDb.insertReward("Chicken Dinner");
            habitDb.insertReward("Travel");
            habitDb.insertReward("Buy 1 Pair clothes");
            habitDb.insertReward("Buy Shoes");
            habitDb.insertReward("Party with friends");
            habitDb.insertReward("Party with families");
            habitDb.insertReward("Buy Something");

            // The first twelve entries are group names, and six of them reappear in the weekly
            // routine seeded below. Each later run of entries lists exercises for one group, in
            // the same order as these twelve names.
            habitDb.insertEHabit("Chest");
            habitDb.insertEHabit("Shoulder");
            habitDb.insertEHabit("Biceps");
            habitDb.insertEHabit("Triceps");
            habitDb.insertEHabit("Legs");
            habitDb.insertEHabit("Back");
            habitDb.insertEHabit("Glute");
            habitDb.insertEHabit("Abs");
            habitDb.insertEHabit("Calves");
            habitDb.insertEHabit("Forearm Flexors");
            habitDb.insertEHabit("Forearm Extensors");
            habitDb.insertEHabit("Cardio Training");

            habitDb.insertEHabit("Bar Dip");
            habitDb.insertEHabit("Bench Press");
            habitDb.insertEHabit("Cable Chest Press");
            habitDb.insertEHabit("Close-Grip Bench Press");
            habitDb.insertEHabit("Close-Grip Feet-Up Bench Press");
            habitDb.insertEHabit("Decline Bench Press");
            habitDb.insertEHabit("Dumbbell Chest Fly");
            habitDb.insertEHabit("Dumbbell Chest Press");
            habitDb.insertEHabit("Dumbbell Decline Chest Press");
            habitDb.insertEHabit("Dumbbell Floor Press");
            habitDb.insertEHabit("Dumbbell Pullover");
            habitDb.insertEHabit("Feet-Up Bench Press");
            habitDb.insertEHabit("Floor Press");
            habitDb.insertEHabit("Incline Bench Press");
            habitDb.insertEHabit("Incline Dumbbell Press");
            habitDb.insertEHabit("Incline Push-Up");
            habitDb.insertEHabit("Kneeling Incline Push-Up");
            habitDb.insertEHabit("Kneeling Push-Up");
            habitDb.insertEHabit("Machine Chest Fly");
            habitDb.insertEHabit("Machine Chest Press");
            habitDb.insertEHabit("Pec Deck");
            habitDb.insertEHabit("Push-Up");
            habitDb.insertEHabit("Push-Up Against Wall");
            habitDb.insertEHabit("Push-Ups With Feet in Rings");
            habitDb.insertEHabit("Resistance Band Chest Fly");
            habitDb.insertEHabit("Smith Machine Bench Press");
            habitDb.insertEHabit("Smith Machine Incline Bench Press");
            habitDb.insertEHabit("Standing Cable Chest Fly");
            habitDb.insertEHabit("Standing Resistance Band Chest Fly");

            habitDb.insertEHabit("Band External Shoulder Rotation");
            habitDb.insertEHabit("Band Internal Shoulder Rotation");
            habitDb.insertEHabit("Band Pull-Apart");
            habitDb.insertEHabit("Barbell Front Raise");
            habitDb.insertEHabit("Barbell Rear Delt Row");
            habitDb.insertEHabit("Barbell Upright Row");
            habitDb.insertEHabit("Behind the Neck Press");
            habitDb.insertEHabit("Cable Lateral Raise");
            habitDb.insertEHabit("Cable Rear Delt Row");
            habitDb.insertEHabit("Dumbbell Front Raise");
            habitDb.insertEHabit("Dumbbell Horizontal Internal Shoulder Rotation");
            habitDb.insertEHabit("Dumbbell Horizontal External Shoulder Rotation");
            habitDb.insertEHabit("Dumbbell Lateral Raise");
            habitDb.insertEHabit("Dumbbell Rear Delt Row");
            habitDb.insertEHabit("Dumbbell Shoulder Press");
            habitDb.insertEHabit("Face Pull");
            habitDb.insertEHabit("Lying Dumbbell External Shoulder Rotation");
            habitDb.insertEHabit("Lying Dumbbell Internal Shoulder Rotation");
            habitDb.insertEHabit("Machine Lateral Raise");
            habitDb.insertEHabit("Machine Shoulder Press");
            habitDb.insertEHabit("Monkey Row");
            habitDb.insertEHabit("Overhead Press");
            habitDb.insertEHabit("Plate Front Raise");
            habitDb.insertEHabit("Power Jerk");
            habitDb.insertEHabit("Push Press");
            habitDb.insertEHabit("Reverse Dumbbell Flyes");
            habitDb.insertEHabit("Reverse Machine Fly");
            habitDb.insertEHabit("Seated Dumbbell Shoulder Press");
            habitDb.insertEHabit("Seated Barbell Overhead Press");
            habitDb.insertEHabit("Seated Smith Machine Shoulder Press");
            habitDb.insertEHabit("Snatch Grip Behind the Neck Press");
            habitDb.insertEHabit("Squat Jerk");
            habitDb.insertEHabit("Split Jerk");

            habitDb.insertEHabit("Barbell Curl");
            habitDb.insertEHabit("Barbell Preacher Curl");
            habitDb.insertEHabit("Bodyweight Curl");
            habitDb.insertEHabit("Cable Curl With Bar");
            habitDb.insertEHabit("Cable Curl With Rope");
            habitDb.insertEHabit("Concentration Curl");
            habitDb.insertEHabit("Dumbbell Curl");
            habitDb.insertEHabit("Dumbbell Preacher Curl");
            habitDb.insertEHabit("Hammer Curl");
            habitDb.insertEHabit("Incline Dumbbell Curl");
            habitDb.insertEHabit("Machine Bicep Curl");
            habitDb.insertEHabit("Spider Curl");

            habitDb.insertEHabit("Barbell Standing Triceps Extension");
            habitDb.insertEHabit("Barbell Lying Triceps Extension");
            habitDb.insertEHabit("Bench Dip");
            habitDb.insertEHabit("Close-Grip Push-Up");
            habitDb.insertEHabit("Dumbbell Lying Triceps Extension");
            habitDb.insertEHabit("Dumbbell Standing Triceps Extension");
            habitDb.insertEHabit("Overhead Cable Triceps Extension");
            habitDb.insertEHabit("Tricep Bodyweight Extension");
            habitDb.insertEHabit("Tricep Pushdown With Bar");
            habitDb.insertEHabit("Tricep Pushdown With Rope");

            habitDb.insertEHabit("Air Squat");
            habitDb.insertEHabit("Barbell Hack Squat");
            habitDb.insertEHabit("Barbell Lunge");
            habitDb.insertEHabit("Barbell Walking Lunge");
            habitDb.insertEHabit("Belt Squat");
            habitDb.insertEHabit("Body Weight Lunge");
            habitDb.insertEHabit("Box Squat");
            habitDb.insertEHabit("Bulgarian Split Squat");
            habitDb.insertEHabit("Chair Squat");
            habitDb.insertEHabit("Dumbbell Lunge");
            habitDb.insertEHabit("Dumbbell Squat");
            habitDb.insertEHabit("Front Squat");
            habitDb.insertEHabit("Goblet Squat");
            habitDb.insertEHabit("Hack Squat Machine");
            habitDb.insertEHabit("Half Air Squat");
            habitDb.insertEHabit("Hip Adduction Machine");
            habitDb.insertEHabit("Landmine Hack Squat");
            habitDb.insertEHabit("Landmine Squat");
            habitDb.insertEHabit("Leg Extension");
            habitDb.insertEHabit("Leg Press");
            habitDb.insertEHabit("Lying Leg Curl");
            habitDb.insertEHabit("Pause Squat");
            habitDb.insertEHabit("Romanian Deadlift");
            habitDb.insertEHabit("Safety Bar Squat");
            habitDb.insertEHabit("Seated Leg Curl");
            habitDb.insertEHabit("Shallow Body Weight Lunge");
            habitDb.insertEHabit("Side Lunges (Bodyweight)");
            habitDb.insertEHabit("Smith Machine Squat");
            habitDb.insertEHabit("Squat");
            habitDb.insertEHabit("Step Up");

            habitDb.insertEHabit("Back Extension");
            habitDb.insertEHabit("Barbell Row");
            habitDb.insertEHabit("Barbell Shrug");
            habitDb.insertEHabit("Block Snatch");
            habitDb.insertEHabit("Cable Close Grip Seated Row");
            habitDb.insertEHabit("Cable Wide Grip Seated Row");
            habitDb.insertEHabit("Chin-Up");
            habitDb.insertEHabit("Clean");
            habitDb.insertEHabit("Clean and Jerk");
            habitDb.insertEHabit("Deadlift");
            habitDb.insertEHabit("Deficit Deadlift");
            habitDb.insertEHabit("Dumbbell Deadlift");
            habitDb.insertEHabit("Dumbbell Row");
            habitDb.insertEHabit("Dumbbell Shrug");
            habitDb.insertEHabit(" Floor Back Extension");
            habitDb.insertEHabit("Good Morning");
            habitDb.insertEHabit("Hang Clean");
            habitDb.insertEHabit("Hang Power Clean");
            habitDb.insertEHabit("Hang Power Snatch");
            habitDb.insertEHabit("Hang Snatch");
            habitDb.insertEHabit("Inverted Row");
            habitDb.insertEHabit("Inverted Row with Underhand Grip");
            habitDb.insertEHabit("Kettlebell Swing");
            habitDb.insertEHabit("Lat Pulldown With Pronated Grip");
            habitDb.insertEHabit("Lat Pulldown With Supinated Grip");
            habitDb.insertEHabit("One-Handed Cable Row");
            habitDb.insertEHabit("One-Handed Lat Pulldown");
            habitDb.insertEHabit("Pause Deadlift");
            habitDb.insertEHabit("Pendlay Row");
            habitDb.insertEHabit("Power Clean");
            habitDb.insertEHabit("Power Snatch");
            habitDb.insertEHabit("Pull-Up");
            habitDb.insertEHabit("Rack Pull");
            habitDb.insertEHabit("Seal Row");
            habitDb.insertEHabit("Seated Machine Row");
            habitDb.insertEHabit("Snatch");
            habitDb.insertEHabit("Snatch Grip Deadlift");
            habitDb.insertEHabit("Stiff-Legged Deadlift");
            habitDb.insertEHabit("Straight Arm Lat Pulldown");
            habitDb.insertEHabit("Sumo Deadlift");
            habitDb.insertEHabit("T-Bar Row");
            habitDb.insertEHabit("Trap Bar Deadlift With High Handles");
            habitDb.insertEHabit("Trap Bar Deadlift With Low Handles");

            habitDb.insertEHabit("Banded Side Kicks");
            habitDb.insertEHabit("Cable Pull Through");
            habitDb.insertEHabit("Clamshells");
            habitDb.insertEHabit("Dumbbell Romanian Deadlift");
            habitDb.insertEHabit("Dumbbell Frog Pumps");
            habitDb.insertEHabit("Fire Hydrants");
            habitDb.insertEHabit("Frog Pumps");
            habitDb.insertEHabit("Glute Bridge");
            habitDb.insertEHabit("Hip Abduction Against Band");
            habitDb.insertEHabit("Hip Abduction Machine");
            habitDb.insertEHabit("Hip Thrust");
            habitDb.insertEHabit("Hip Thrust Machine");
            habitDb.insertEHabit("Hip Thrust With Band Around Knees");
            habitDb.insertEHabit("Lateral Walk With Band");
            habitDb.insertEHabit("Machine Glute Kickbacks");
            habitDb.insertEHabit("One-Legged Glute Bridge");
            habitDb.insertEHabit("One-Legged Hip Thrust");
            habitDb.insertEHabit("Romanian Deadlift");
            habitDb.insertEHabit("Single Leg Romanian Deadlift");
            habitDb.insertEHabit("Standing Glute Kickback in Machine");
            habitDb.insertEHabit("Step Up");

            // From here on, each run opens with a heading-like entry such as "Ab Exercises" before
            // its exercises.
            habitDb.insertEHabit("Ab Exercises");
            habitDb.insertEHabit("Cable Crunch");
            habitDb.insertEHabit("Crunch");
            habitDb.insertEHabit("Dead Bug");
            habitDb.insertEHabit("Hanging Leg Raise");
            habitDb.insertEHabit("Hanging Knee Raise");
            habitDb.insertEHabit("Hanging Sit-Up");
            habitDb.insertEHabit("High to Low Wood Chop with Band");
            habitDb.insertEHabit("Horizontal Wood Chop with Band");
            habitDb.insertEHabit("Kneeling Ab Wheel Roll-Out");
            habitDb.insertEHabit("Kneeling Plank");
            habitDb.insertEHabit("Kneeling Side Plank");
            habitDb.insertEHabit("Lying Leg Raise");
            habitDb.insertEHabit("Lying Windshield Wiper");
            habitDb.insertEHabit("Lying Windshield Wiper with Bent Knees");
            habitDb.insertEHabit("Machine Crunch");
            habitDb.insertEHabit("Mountain Climbers");
            habitDb.insertEHabit("Oblique Crunch");
            habitDb.insertEHabit("Oblique Sit-Up");
            habitDb.insertEHabit("Plank");
            habitDb.insertEHabit("Side Plank");
            habitDb.insertEHabit("Sit-Up");

            habitDb.insertEHabit("Calves Exercises");
            habitDb.insertEHabit("Eccentric Heel Drop");
            habitDb.insertEHabit("Heel Raise");
            habitDb.insertEHabit("Seated Calf Raise");
            habitDb.insertEHabit("Standing Calf Raise");

            habitDb.insertEHabit("Forearm Flexors & Grip Exercises");
            habitDb.insertEHabit("Barbell Wrist Curl");
            habitDb.insertEHabit("Barbell Wrist Curl Behind the Back");
            habitDb.insertEHabit("Bar Hang");
            habitDb.insertEHabit("Dumbbell Wrist Curl");
            habitDb.insertEHabit("Farmers Walk");
            habitDb.insertEHabit("Fat Bar Deadlift");
            habitDb.insertEHabit("Gripper");
            habitDb.insertEHabit("One-Handed Bar Hang");
            habitDb.insertEHabit("Plate Pinch");
            habitDb.insertEHabit("Plate Wrist Curl");
            habitDb.insertEHabit("Towel Pull-Up");

            habitDb.insertEHabit("Forearm Extensor Exercises");
            habitDb.insertEHabit("Barbell Wrist Extension");
            habitDb.insertEHabit("Dumbbell Wrist Extension");

            habitDb.insertEHabit("Cardio Exercises & Equipment");
            habitDb.insertEHabit("Rowing Machine");
            habitDb.insertHabitName("Stationary Bike");
        }

        // Seeds a seven-day routine and today's first exercise rows.
        if (prefs.getBoolean("first_exercise", true)) {
            prefsEditor.putBoolean("first_exercise", false);
            prefsEditor.commit();

            // Each call pairs a three-letter weekday key with one group name. "Sun" gets "Rest",
            // which is not one of the seeded group names.
            exerciseDb.insertExerciseD("Mon", "Chest");
            exerciseDb.insertExerciseD("Tue", "Shoulder");
            exerciseDb.insertExerciseD("Wed", "Triceps");
            exerciseDb.insertExerciseD("Thu", "Back");
            exerciseDb.insertExerciseD("Fri", "Biceps");
            exerciseDb.insertExerciseD("Sat", "Legs");
            exerciseDb.insertExerciseD("Sun", "Rest");

            // Used both to select today's routine rows and to key the position row written below.
            String dayName = AppUtils.getDayName(AppUtils.getTodayDate());

            // Adds one row for today per routine row of today's weekday. It stores the group name
            // from column 2, with "3" and "12" saved as strings.
            Cursor dayTitles = exerciseDb.queryExerciseDTitlesByDay(dayName);
            while (dayTitles.moveToNext()) {
                exerciseDb.insertExercise(AppUtils.getTodayDate(), dayName, "Exercise", "3",
                        "12", dayTitles.getString(2), "", "", "");
            }

            // Writes a position row for today holding 1. The copy step further down reads column 2
            // of each position row as the id of an exercise row to clone.
            exerciseDb.insertExercisePos(dayName, 1);
        }

        if (prefs.getBoolean("first_diet", true)) {

            prefsEditor.putBoolean("first_diet", false);
            prefsEditor.commit();

            // Every weekday gets the same three-meal template text, with blank lines between the
            // meals.
            exerciseDb.insertDiet("Mon", "Breakfast\n\nLunch \n\nDinnner");
            exerciseDb.insertDiet("Tue", "Breakfast\n\nLunch \n\nDinnner");
            exerciseDb.insertDiet("Wed", "Breakfast\n\nLunch \n\nDinnner");
            exerciseDb.insertDiet("Thu", "Breakfast\n\nLunch \n\nDinnner");
            exerciseDb.insertDiet("Fri", "Breakfast\n\nLunch \n\nDinnner");
            exerciseDb.insertDiet("Sat", "Breakfast\n\nLunch \n\nDinnner");
            exerciseDb.insertDiet("Sun", "Breakfast\n\nLunch \n\nDinnner");
        }

        // Copy the saved exercises of this weekday to today when today has none yet
        Cursor todayExercises = exerciseDb.queryExerciseByDayAndDate(AppUtils.currentDay, AppUtils.getTodayDate());
        // Runs only when today has no rows for this weekday, so reopening the app on the same day
        // does not clone again. On a first launch whose routine rows matched today, the inserts
        // above make the count nonzero and this step is skipped.
        if (todayExercises.getCount() == 0) {
            Cursor dayPositions = exerciseDb.queryExercisePosByDay(AppUtils.currentDay);
            // With no position rows for the weekday there is nothing to copy, and today stays
            // empty.
            if (dayPositions.getCount() != 0) {
                while (dayPositions.moveToNext()) {

                    // Column 2 of the position row is read as an exercise id. Every row this query
                    // returns is cloned.
                    Cursor savedExercise = exerciseDb.queryExerciseById(dayPositions.getInt(2));

                    while (savedExercise.moveToNext()) {

                        // Today's date replaces column 1 of the saved row, and columns 2 to 9 are
                        // copied unchanged, so each clone keeps the original's other eight values.
                        exerciseDb.insertExercise(AppUtils.getTodayDate(), savedExercise.getString(2),
                                savedExercise.getString(3), savedExercise.getString(4),
                                savedExercise.getString(5), savedExercise.getString(6),
                                savedExercise.getString(7), savedExercise.getString(8),
                                savedExercise.getString(9));
                    }
                }

                // The old positions are dropped only after every clone is written, because the
                // loop above still reads them.
                exerciseDb.deleteExercisePosByDay(AppUtils.currentDay);

                // Rebuilds the weekday's positions from column 0 of the new rows, so the next copy
                // on this weekday clones today's rows. Example: positions pointing at ids 4 and 5
                // produce clones with new ids, say 9 and 10, and the positions then hold 9 and 10.
                Cursor copiedExercises = exerciseDb.queryExerciseByDayAndDate(AppUtils.currentDay, AppUtils.getTodayDate());
                while (copiedExercises.moveToNext()) {
                    exerciseDb.insertExercisePos(AppUtils.currentDay, copiedExercises.getInt(0));
                }
            }
        }

        // Builds the sample chain once. initHabitChain swallows its own errors, so the flag stays
        // false even if no chain is written.
        if (prefs.getBoolean("first_habit", true)) {
            prefsEditor.putBoolean("first_habit", false);
            prefsEditor.commit();

            initHabitChain();
        }

        habitLayout = findViewById(R.id.rel_habit);
        workLayout = findViewById(R.id.rel_work);
        moneyLayout = findViewById(R.id.rel_money);
        exerciseLayout = findViewById(R.id.rel_exercise);
        goalsLayout = findViewById(R.id.rel_goals);
        settingsLayout = findViewById(R.id.ll_settings);
        goalsLinearLayout = findViewById(R.id.ll_goals);
        shareLayout = findViewById(R.id.ll_share);
        pager = findViewById(R.id.pager);
        addLayout = findViewById(R.id.rel_add);

        addButton = findViewById(R.id.fab_add);
        // The cast requires the button's parent in activity_my_home to be a RelativeLayout; any
        // other parent type throws ClassCastException here. The params are handed to the button
        // before any drag happens.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
        addButton.setCoordinatorLayout(params);

        habitTabLabel = findViewById(R.id.t1);
        workTabLabel = findViewById(R.id.tv2);
        moneyTabLabel = findViewById(R.id.tv3);
        exerciseTabLabel = findViewById(R.id.tv4);
        goalsTabLabel = findViewById(R.id.tv6);

        habitTabIcon = findViewById(R.id.iv1);
        workTabIcon = findViewById(R.id.iv2);
        moneyTabIcon = findViewById(R.id.iv3);
        exerciseTabIcon = findViewById(R.id.iv4);
        goalsTabIcon = findViewById(R.id.iv6);

        ReportPagerAdapter pagerAdapter = new ReportPagerAdapter
                (getSupportFragmentManager(), 4, 1);

        pager.setAdapter(pagerAdapter);

        // The colour, icon and title setup below must describe page 0 by hand. The page-change
        // listener is attached only afterwards, so it never sees this initial selection.
        pager.setCurrentItem(0);

        habitTabLabel.setTextColor(getResources().getColor(R.color.white));
        workTabLabel.setTextColor(getResources().getColor(R.color.white_dull));
        moneyTabLabel.setTextColor(getResources().getColor(R.color.white_dull));
        exerciseTabLabel.setTextColor(getResources().getColor(R.color.white_dull));
        goalsTabLabel.setTextColor(getResources().getColor(R.color.white_dull));

        habitTabIcon.setVisibility(View.VISIBLE);
        workTabIcon.setVisibility(View.GONE);
        moneyTabIcon.setVisibility(View.GONE);
        exerciseTabIcon.setVisibility(View.GONE);
        goalsTabIcon.setVisibility(View.GONE);

        titleText.setText("My Habit");

        // setOnPageChangeListener replaces any earlier listener rather than adding one. The
        // listener gets this activity plus the month index and date parts computed above.
        pager.setOnPageChangeListener(new HomeTabSelectListener(this, month, splitDate));

        // Each view gets a MyHomeClickListener with its own code from 0 to 9. All of them receive
        // the same activity, so the code is what separates their behaviour.
        habitLayout.setOnClickListener(new MyHomeClickListener(this, 2));
        workLayout.setOnClickListener(new MyHomeClickListener(this, 3));
        moneyLayout.setOnClickListener(new MyHomeClickListener(this, 4));
        exerciseLayout.setOnClickListener(new MyHomeClickListener(this, 5));
        goalsLayout.setOnClickListener(new MyHomeClickListener(this, 6));
        goalsLinearLayout.setOnClickListener(new MyHomeClickListener(this, 7));
        settingsLayout.setOnClickListener(new MyHomeClickListener(this, 8));
        shareLayout.setOnClickListener(new MyHomeClickListener(this, 9));

        // The add button starts hidden. Its listener is still attached below, so the button
        // responds whenever it is made visible.
        addButton.setVisibility(View.GONE);

        addButton.setOnClickListener(new MyHomeClickListener(this, 0));

        addLayout.setOnClickListener(new MyHomeClickListener(this, 1));
    }

    // Creates a 30 day sample habit chain starting today
    public final void initHabitChain() {
        try {
            // println goes to standard output, which Android routes to logcat.
            Date currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);

            // Formatting and then parsing with the same pattern drops the time of day, so
            // finalDate becomes today at midnight in the default time zone.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy",
                    Locale.getDefault());
            String formattedDate = dateFormat.format(currentTime);

            Date chainDate = null;
            Date finalDate = null;
            try {
                finalDate = dateFormat.parse(formattedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The end date is 30 days after today. Calendar rolls the day, month and year over
            // when today is near the end of a month or year.
            String finalFormattedDate = addDaysFormatted(finalDate, 30);

            // Writes the chain header with the start date, a length of 30, the end date and five
            // fixed sample strings.
            habitDb.insertHpChain("Exercise", formattedDate, 30,
                    finalFormattedDate, "30 Minute", "07:00", "Gym",
                    "Chiken Dinner");

            Cursor lastChain = null;
            try {
                // Takes the highest hp_chain_id as the row inserted just above. If the database is
                // locked, lastChain stays null, the loop below throws, and the outer catch returns
                // with no chain entries.
                lastChain = habitDb.getReadableDatabase().rawQuery("select hp_chain_id from hp_chain_table " +
                        "order by hp_chain_id desc limit 1", null);
            } catch (SQLiteDatabaseLockedException e) {
            }

            // Stays 0 if the query returns no rows. With limit 1 the loop reads at most one row.
            int hpId = 0;

            while (lastChain.moveToNext()) {
                hpId = lastChain.getInt(0);
            }

            // lastDate is a field, so the running date is kept on this activity between loop
            // steps.
            lastDate = formattedDate;

            // Produces 30 entries numbered 1 to 30. Step 1 adds 0 days, giving today, and each
            // later step adds one day to the previous date, so entry 30 falls on today plus 29
            // days. Example: starting on day 30 of a 30-day month, entry 2 lands on the 1st of the
            // next month.
            for (int i = 1; i <= 30; i++) {
                String date = "";
                if (i == 1) {
                    try {
                        // Each step parses the previous formatted date back to a Date. If parsing
                        // fails, chainDate keeps the prior step's value, or stays null on step 1,
                        // which makes addDaysFormatted return an empty string.
                        chainDate = dateFormat.parse(lastDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    date = addDaysFormatted(chainDate, 0);
                    lastDate = date;
                } else {
                    try {
                        chainDate = dateFormat.parse(lastDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    date = addDaysFormatted(chainDate, 1);
                    lastDate = date;
                }

                // Each entry links to the header through hpId and uses the same fixed time string.
                habitDb.insertHcChain(i, hpId, date, "07:00");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shifts a date by daysCount days, with negative counts moving back, and formats it as
     * dd-MM-yyyy. It returns "" when date is null or anything throws. Day 31 of a month plus 1
     * gives day 01 of the next month, and the last day of December rolls into the next year.
     */
    public final String addDaysFormatted(Date date, int daysCount) {
        String newDate = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, daysCount);

            // Uses the same pattern as initHabitChain, so the returned strings parse back with
            // that method's formatter.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            newDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
        }

        return newDate;
    }

    /**
     * Static, so it is called with both the activity and the dialog. It cancels the dialog first,
     * then moveTaskToBack(true) sends the whole task to the background without finishing the
     * activity.
     */
    public static void sendToBackground(MyHomeActivity activity, DialogInterface dialog) {
        dialog.cancel();

        try{
            activity.moveTaskToBack(true);
        }
        catch (Exception e) {
            // Fallback for when moving the task throws: default back handling through the private
            // helper, then finish closes the activity.
            activity.callSuperOnBackPressed();
            activity.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder
                (MyHomeActivity.this);

        builder.setMessage("Before exit app please check out your habit and routines are completed or not.");

        builder.setTitle("Exit App !");

        builder.setCancelable(true);

        // "Yes" passes this activity and code 8 to DeleteConfirmListener. "No" passes only code
        // 10, so that listener gets no reference to this activity.
        builder.setPositiveButton("Yes", new DeleteConfirmListener(this,8));
        builder.setNegativeButton("No", new DeleteCancelListener(10));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                // Tells the pager adapter its data changed after the child screen reports success.
                pager.getAdapter().notifyDataSetChanged();
            }

            if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                // listAdapter is static. A null value here throws, and the catch below swallows
                // it, skipping every total update.
                listAdapter.notifyDataSetChanged();

                // Updates only the total that matches the current transaction type, then the
                // combined totals. An unrecognised type returns before updateTotals runs.
                if (transactionType.equals("expense")) {
                    MoneyFragment.updateExpenseTotal();
                } else if (transactionType.equals("wants")) {
                    MoneyFragment.updateWantsTotal();
                } else if (transactionType.equals("saving")) {
                    MoneyFragment.updateInvestmentTotal();
                } else {
                    return;
                }

                MoneyFragment.updateTotals();
            }

        } catch (NullPointerException ignore) {
        }
    }

    // Runs the default back handling without showing the exit dialog
    private void callSuperOnBackPressed() {
        // Private, yet callable from the static sendToBackground because both belong to this
        // class. It is needed because this class's own onBackPressed shows the dialog instead of
        // running the default handling.
        super.onBackPressed();
    }
}
