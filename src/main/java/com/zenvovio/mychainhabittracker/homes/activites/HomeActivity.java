/*
 * Runs the home dashboard: it binds the tiles and header, shows a random quote and today's date,
 * seeds the tracker databases, and sets each tile's badge from today's rows or from dates saved in
 * preferences. First-run defaults are guarded by SharedPreferences flags. Routines, exercises and
 * question positions are copied forward whenever the current day has none. State is shared through
 * those preferences, the static QuoteRepository list and AppUtils fields such as currentDay and
 * fullDateText. Returning screens report back through onActivityResult, which refreshes only the
 * tile matching the request code, and the back key asks before sending the task to the background.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovio.mychainhabittracker.R;

import app.db.TrackerDatabase;

import app.listeners.ExerciseDialogClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.goaldb.GoalDatabase;

import app.home.HomeClickListener;
import app.home.PasswordWatcher;

import quotes.QuoteRepository;

import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class HomeActivity extends AppCompatActivity {

	public TextView titleView,subtitleView,quoteView,monthNameView,todayDateView,currentMonthView,currentYearView,dayNameView,yearNameView;
	public TextView routineCountView,habitCountView,workCountView,moneyCountView,exerciseCountView,qnaCountView,goalCountView,achieveCountView,ideasCountView,reminderCountView,todoCountView,affirmationCountView;
	public RelativeLayout routineLayout,habitLayout,exerciseLayout,moneyLayout,workLayout,goalsLayout,qnaLayout,ideasLayout,achievementLayout,affirmationLayout,reminderLayout,todoLayout;
	public LinearLayout settingsLayout,shareLayout;

	/**
	 * A single SharedPreferences file holds every first-run flag, the user name, the password
	 * switch and the per-day dates that the R/N tiles compare against today. prefsEditor is the
	 * one editor reused for all flag writes, and each write is followed by commit, which stores it
	 * synchronously before the next step runs.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public TrackerDatabase exerciseDb,workDb,moneyDb,routineDb,todoDb,reminderDb;
	public TrackerDatabase habitDb,qnaDb;
	public GoalDatabase goalDb;
	public TextView datesView;
	/**
	 * Running day string for the 30-day chain loop in onCreate. Each pass parses it, shifts it and
	 * writes it back, so after the loop it holds the last chain day.
	 */
	public String lastDate="";
	/**
	 * Lower bound of the random quote index. With 0, showRandomQuote picks from index 0 to 48.
	 */
	public final static int defaultIndex=0;
	protected static final DecimalFormat decim = new DecimalFormat("0.0");

	/**
	 * Order inside onCreate matters. Views are bound first, the quote list is filled before
	 * showRandomQuote, AppUtils.currentDay is set before seedDefaultData, seeding runs before the
	 * badge updates, and the password dialog is opened last so it sits over a filled screen.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

		// MODE_PRIVATE keeps this preferences file readable only by this app. Every flag and
		// status key used below lives in this one file.
		prefs = getSharedPreferences("Chain Habit Tracker", Context.MODE_PRIVATE);
		prefsEditor=prefs.edit();
		
		// Each TrackerDatabase is built with a different integer argument and kept in its own
		// field. All seed and update methods below go through these fields, so a tile reads from
		// whichever instance its field holds.
		routineDb = new TrackerDatabase(getApplicationContext(), 8);
		habitDb = new TrackerDatabase(getApplicationContext(), 3);
		workDb = new TrackerDatabase(getApplicationContext(), 10);
	    moneyDb = new TrackerDatabase(getApplicationContext(), 5);
	    exerciseDb = new TrackerDatabase(getApplicationContext(), 2);
	    qnaDb = new TrackerDatabase(getApplicationContext(), 6);
	    goalDb = new GoalDatabase(getApplicationContext());
	    new TrackerDatabase(getApplicationContext(), 0);
		new TrackerDatabase(getApplicationContext(), 4);
	    todoDb = new TrackerDatabase(getApplicationContext(), 9);
	    reminderDb = new TrackerDatabase(getApplicationContext(), 7);

        // Views are looked up once here and reused by every update method. Any update method
        // called before this block would touch null fields.
        routineLayout=(RelativeLayout)findViewById(R.id.ll_routine);
        habitLayout=(RelativeLayout)findViewById(R.id.ll_habit);
		exerciseLayout=(RelativeLayout)findViewById(R.id.ll_exercise);
		moneyLayout=(RelativeLayout)findViewById(R.id.ll_money);
        workLayout=(RelativeLayout)findViewById(R.id.ll_work);
        goalsLayout=(RelativeLayout)findViewById(R.id.ll_goals);
		qnaLayout=(RelativeLayout)findViewById(R.id.ll_qna);
		ideasLayout=(RelativeLayout)findViewById(R.id.ll_ideas);
		achievementLayout=(RelativeLayout)findViewById(R.id.ll_achievement);
		affirmationLayout=(RelativeLayout)findViewById(R.id.ll_affirmation);
		reminderLayout=(RelativeLayout)findViewById(R.id.ll_reminder);
		todoLayout=(RelativeLayout)findViewById(R.id.ll_todo);
		settingsLayout=(LinearLayout)findViewById(R.id.ll_settings);
        shareLayout=(LinearLayout)findViewById(R.id.ll_share);

		datesView=(TextView)findViewById(R.id.tv_dates);
		titleView=(TextView)findViewById(R.id.tv_title);
		subtitleView=(TextView)findViewById(R.id.tv_title2);
		quoteView=(TextView)findViewById(R.id.tv_random_quotes);
		monthNameView=(TextView)findViewById(R.id.tv_month_name);
		todayDateView=(TextView)findViewById(R.id.tv_today_date);
		currentMonthView=(TextView)findViewById(R.id.tv_cur_month);
		currentYearView=(TextView)findViewById(R.id.tv_cur_year);
		dayNameView=(TextView)findViewById(R.id.tv_day_name);
		yearNameView=(TextView)findViewById(R.id.tv_year_name);

		routineCountView=(TextView)findViewById(R.id.tv_n_routine);
		habitCountView=(TextView)findViewById(R.id.tv_n_habit);
		workCountView=(TextView)findViewById(R.id.tv_n_work);
		moneyCountView=(TextView)findViewById(R.id.tv_n_money);
		exerciseCountView=(TextView)findViewById(R.id.tv_n_exercise);
		qnaCountView=(TextView)findViewById(R.id.tv_n_qna);
		goalCountView=(TextView)findViewById(R.id.tv_n_goal);
		achieveCountView=(TextView)findViewById(R.id.tv_n_achieve);
		ideasCountView=(TextView)findViewById(R.id.tv_n_ideas);
		reminderCountView=(TextView)findViewById(R.id.tv_n_reminder);
		todoCountView=(TextView)findViewById(R.id.tv_n_todo);
		affirmationCountView=(TextView)findViewById(R.id.tv_n_affirmation);

		// Without a stored user_name the greeting falls back to "Winner".
		titleView.setText("Hey "+prefs.getString("user_name", "Winner"));
		subtitleView.setText("UPGRADE MY SELF IS EASY");

		// QuoteRepository.quotes is a static list that outlives this activity, so it is cleared
		// before refilling. Without the clear, each re-creation of the screen would append another
		// 49 entries and the random pick would only ever reach the first 49.
		QuoteRepository.quotes.clear();
		QuoteRepository.quotes.add("Work gives you meaning and purpose and life is empty without it.");//1
		QuoteRepository.quotes.add("Time and Knowledge give you everything.");//2
		QuoteRepository.quotes.add("Ideas without action are useless.");//3
		QuoteRepository.quotes.add("Future is created by what you do today not Tomorrow");//4
		QuoteRepository.quotes.add("Hard Work Beats Talent");//5
		QuoteRepository.quotes.add("You are stronger than you think");//6
		QuoteRepository.quotes.add("Push yourself because no one else is going to do it for you");//7
		QuoteRepository.quotes.add("Mistakes are proof that you are trying.");//8
		QuoteRepository.quotes.add("If you never try you will never know");//9
		QuoteRepository.quotes.add("Always Remember why you started");//10
		QuoteRepository.quotes.add("Pay yourself first.");//11
		QuoteRepository.quotes.add("work on yourself.");//12
		QuoteRepository.quotes.add("Live for yourself.");//13
		QuoteRepository.quotes.add("Believe in yourself.");//14
		QuoteRepository.quotes.add("Strong Mind Strong Life.");//15
		QuoteRepository.quotes.add("I am BEST.");//16
		QuoteRepository.quotes.add("Save more, spend less.");//17
		QuoteRepository.quotes.add("Spend within your means.");//18
		QuoteRepository.quotes.add("Invest your extra money.");//19
		QuoteRepository.quotes.add("Avoid risky investments.");//20
		QuoteRepository.quotes.add("Plan for retirement by targeting long-term growth.");//21
		QuoteRepository.quotes.add("Invest your extra money.");//22
		QuoteRepository.quotes.add("Upgrade your skills to earn more money.");//23
		QuoteRepository.quotes.add("Never expect anything.");//24
		QuoteRepository.quotes.add("Find your purpose.");//25
		QuoteRepository.quotes.add("Fill your life with love.");//26
		QuoteRepository.quotes.add("I am BEST.");//27
		QuoteRepository.quotes.add("If you can dream it, you can do it..");//28
		QuoteRepository.quotes.add("Just Do It.");//29
		QuoteRepository.quotes.add("Read Daily.");//30
		QuoteRepository.quotes.add("Stop Caring About the Things That Don't Matter.");//31
		QuoteRepository.quotes.add("Reward yourself for the little wins as well as the big ones.");//32
		QuoteRepository.quotes.add("Track your progress.");//33
		QuoteRepository.quotes.add("A goal without a plan is just a wish.");//34
		QuoteRepository.quotes.add("Plan your work and work your plan.");//35
		QuoteRepository.quotes.add("The truth will set you free..");//36
		QuoteRepository.quotes.add("Write down your goal.");//37
		QuoteRepository.quotes.add("I am BEST.");//38
		QuoteRepository.quotes.add("Create a plan by dividing your goal into chunks.");//39
		QuoteRepository.quotes.add("Review your plan daily.");//40
		QuoteRepository.quotes.add("Stay on target.");//41
		QuoteRepository.quotes.add("Work for your honor.");//42
		QuoteRepository.quotes.add("Enjoy everything whatever you have.");//43
		QuoteRepository.quotes.add("I am BEST.");//44
		QuoteRepository.quotes.add("Today is a new LIFE.");//45
		QuoteRepository.quotes.add("Think and Thank");//46
		QuoteRepository.quotes.add("Find your one thing.");//47
		QuoteRepository.quotes.add("Work on your skill.");//48
		QuoteRepository.quotes.add("1% better everyday can lead to big changes.");//49

	    // Runs only after the list holds its 49 entries, because showRandomQuote indexes up to 48.
	    showRandomQuote();
	    // getTodayDate is split on '-' and read as day, month and four-digit year. For a month
	    // part of "03", monthNames[2] is shown, and substring(2, 4) keeps only the last two digits
	    // of the year for currentYearView.
	    String[] todayDates = AppUtils.getTodayDate().split("-");
		monthNameView.setText(AppUtils.monthNames[Integer.parseInt(todayDates[1])-1]);
		todayDateView.setText(todayDates[0]);
		dayNameView.setText(AppUtils.getDayName(AppUtils.getTodayDate()));
		yearNameView.setText("Year");
		currentMonthView.setText(todayDates[1]);
		currentYearView.setText(todayDates[2].substring(2, 4));
		// fullDateText is a shared static in AppUtils, built as day, month name, year and the
		// bracketed day name, and shown here upper-cased.
		AppUtils.fullDateText = todayDates[0]+" "+
				AppUtils.monthNames[Integer.parseInt(todayDates[1])-1]+" "+todayDates[2]
				+" [ "+AppUtils.getDayName(AppUtils.getTodayDate())+" ] ";
		datesView.setText(AppUtils.fullDateText.toUpperCase());
		// currentDay must be assigned before seedDefaultData runs, because its daily exercise copy
		// selects rows by AppUtils.currentDay. The rerun after result 105 reuses the value set
		// here.
		AppUtils.currentDay=AppUtils.getDayName(AppUtils.getTodayDate());//set current day

		// Fourteen listeners are attached, one per tile plus settings and share. Each holds this
		// activity and a distinct code from 0 to 13, so two views never share a listener instance.
		routineLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 5));
		habitLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 6));
		workLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 7));
		exerciseLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 8));
		moneyLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 9));
		qnaLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 10));
		goalsLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 11));
		achievementLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 12));
		ideasLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 13));
		reminderLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 0));
		todoLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 1));
		affirmationLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 2));
		settingsLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 3));
		shareLayout.setOnClickListener(new HomeClickListener(HomeActivity.this, 4));

	    // Seeding runs before the badge updates, so a first launch already counts the default rows
	    // and the routines and exercises copied into today.
	    seedHabitData();
	    seedDefaultData();
	    seedQnaData();
        
        // The flag is cleared and committed before any insert. If the chain seeding below throws,
        // it is swallowed by the outer catch and the block still never repeats on a later launch.
        if(prefs.getBoolean("first_habit", true)){
			prefsEditor.putBoolean("first_habit", false);
			prefsEditor.commit();

			try
	        {
	            // Formatting today and parsing it back drops the time of day, which leaves cDate
	            // at the start of today for the day arithmetic below.
	            Date today = Calendar.getInstance().getTime(); 
	            System.out.println("Current time => " + today);
	            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
	            
	            String formattedDate = df.format(today);
	            Date cDate = null;
	            try {
	            	cDate = df.parse(formattedDate);
	            } catch (ParseException e) {
	            	e.printStackTrace();
	            }
	            
	            // Seeds one 30-day "Exercise" chain starting today. Its end date is today plus 30
	            // days from addDaysFormatted, and the remaining arguments are fixed strings.
	            habitDb.insertHpChain("Exercise", formattedDate, 30, addDaysFormatted(cDate, 30), "30 Minute", "07:00", "Gym", "Chiken Dinner");
	            
	            // id of the chain just inserted
	            Cursor lastChain = null;
	            try {
	            	// The highest hp_chain_id is taken to be the chain inserted just above. With
	            	// no rows, chainId stays 0.
	            	lastChain = habitDb.getReadableDatabase().rawQuery("select hp_chain_id from hp_chain_table order by hp_chain_id desc limit 1", null);
	            } catch (SQLiteDatabaseLockedException e) {
	            }
	            // Stays 0 when the cursor returns no row. With limit 1 the loop body runs at most
	            // once.
	            int chainId = 0;
	            while (lastChain.moveToNext()) {
	            	chainId = lastChain.getInt(0);
				}
	            
	            // Dates the 30 chain day rows. Pass 1 keeps the start day through offset 0, and
	            // each later pass adds one day to the previous string, so rows 1 to 30 cover today
	            // through today plus 29. Started on the 20th of a 31-day month, row 12 falls on
	            // the 31st and Calendar rolls row 13 to the 1st of the next month.
	            lastDate=formattedDate;
	            for (int i = 1; i <= 30; i++) {
	                if (i == 1) {
	                    try {
	                    	// Parsing and reformatting on each pass keeps lastDate a dd-MM-yyyy
	                    	// string, which is the form passed to insertHcChain.
	                    	cDate = df.parse(lastDate);
	                    } catch (ParseException e) {
	                        e.printStackTrace();
	                    }
	                    lastDate = addDaysFormatted(cDate, 0);
	                } else {
	                    try {
	                    	cDate = df.parse(lastDate);
	                    } catch (ParseException e) {
	                        e.printStackTrace();
	                    }
	                    lastDate = addDaysFormatted(cDate, 1);
	                }
	                // Each day row gets its position i, the chain id found above and the fixed
	                // time 07:00.
	                habitDb.insertHcChain(i, chainId, lastDate, "07:00");
	            }
	        }
	        catch (Exception e)
	        {
	        }

	        // These loops read the first five entries of AppUtils.habitNames, placeNames and
	        // rewardNames, so each array must hold at least five. They sit outside the try, so an
	        // error here is not swallowed, and they run only under the first_habit flag.
	        for (int i = 0; i < 5; i++) {
                habitDb.insertHabitName(AppUtils.habitNames[i]);
            }

            for (int i = 0; i < 5; i++) {
            	habitDb.insertPlace(AppUtils.placeNames[i]);
            }
            for (int i = 0; i < 5; i++) {
            	habitDb.insertReward(AppUtils.rewardNames[i]);
            }
        }

		// Each refresh reads only its own store or preference key. Their order among themselves
		// does not matter, but all need the views bound above and the seeding done first.
		updateRoutineCount();
		updateHabitCount();
		updateWorkCount();
		updateMoneyCount();
		updateExerciseCount();
		updateQnaCount();
		updateGoalCount();
		updateAchieveStatus();
		updateIdeasStatus();
		updateReminderCount();
		updateTodoCount();
		updateAffirmationStatus();

		if(prefs.getBoolean("load_first1", false)){
			prefsEditor.putBoolean("load_first1", true);
			prefsEditor.commit();
		}

	    // When show_password_screen is set, a non-cancelable dialog opens over the home screen at
	    // startup, so neither the back key nor an outside tap closes it. The button listener and
	    // the text watcher both receive the dialog and the input field.
	    if(prefs.getBoolean("show_password_screen", false)){
	    	final Dialog dialog=new Dialog(HomeActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.dialog_enter_password);
		    dialog.setCancelable(false);
            Button passwordButton=(Button)dialog.findViewById(R.id.tv_d_update);
            final EditText passwordInput=(EditText)dialog.findViewById(R.id.edt_d_name);
            
            passwordButton.setOnClickListener(new ExerciseDialogClickListener(HomeActivity.this, passwordInput, dialog,2));
            passwordInput.addTextChangedListener(new PasswordWatcher(HomeActivity.this,passwordInput,dialog));
		    dialog.show();
	    }
	}

	/**
	 * Positive-button handler for the exit prompt. It hands the outer activity and the dialog to
	 * exitToBackground.
	 */
	class ExitConfirmListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int whichButton) {
			exitToBackground(HomeActivity.this,dialog);
		}
	}

	/**
	 * Negative-button handler with an empty body. Pressing "No" just closes the prompt through the
	 * dialog's own button handling, and the app stays on the home screen.
	 */
	class ExitCancelListener implements DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	@Override
	public final void onBackPressed() {
		// Back never leaves directly. It always shows a cancelable prompt, and only "Yes" goes on
		// to exitToBackground.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Before exit app please check out your habit and routines are completed or not.");
	    builder.setTitle("Exit App !");
	    builder.setCancelable(true);
	    builder.setPositiveButton("Yes", new ExitConfirmListener());
	    builder.setNegativeButton("No", new ExitCancelListener());
	    AlertDialog exitAlert = builder.create();
	    exitAlert.show();
	}

	/**
	 * The prompt is cancelled first, then the whole task is moved to the back while the activity
	 * stays alive, so returning to the app normally resumes this screen without a new onCreate. If
	 * moveTaskToBack throws, the default back handling runs and the activity is finished instead.
	 */
	public static void exitToBackground(HomeActivity activity,DialogInterface dialog) {	
		dialog.cancel();
	    try {
	        activity.moveTaskToBack(true);
	    } catch (Exception ex) {
	        // fall back to the default back handling
	    	activity.superOnBackPressed();
	    	activity.finish();
	    }
	}

	/**
	 * Bridge to the superclass back handling. It is needed because the static exitToBackground
	 * cannot call super on the activity it is given.
	 */
	private void superOnBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == RESULT_OK) {
				showRandomQuote();
			}
			if (requestCode == 101 && resultCode == RESULT_OK) {
				// Code 101 reruns seedHabitData before counting, so that if today still has no
				// follow rows the current routines are copied in first. Its first-run part is
				// already flagged off by then.
				seedHabitData();
				updateRoutineCount();
			}
	
			if (requestCode == 102 && resultCode == RESULT_OK) {
				updateHabitCount();
			}
	
			if (requestCode == 103 && resultCode == RESULT_OK) {
				updateWorkCount();
			}
			if (requestCode == 104 && resultCode == RESULT_OK) {
				updateMoneyCount();
			}
			if (requestCode == 105 && resultCode == RESULT_OK) {
			    // Codes 105 and 106 likewise rerun their per-day copies before counting, for the
			    // same reason as 101.
			    seedDefaultData();
				updateExerciseCount();
			}
			if (requestCode == 106 && resultCode == RESULT_OK) {
				seedQnaData();
				updateQnaCount();
			}
			if (requestCode == 107 && resultCode == RESULT_OK) {
				updateGoalCount();
			}
			if (requestCode == 108 && resultCode == RESULT_OK) {
				updateAchieveStatus();
			}
			if (requestCode == 109 && resultCode == RESULT_OK) {
				updateIdeasStatus();
			}
			if (requestCode == 110 && resultCode == RESULT_OK) {
				updateReminderCount();
			}
			if (requestCode == 111 && resultCode == RESULT_OK) {
				updateTodoCount();
			}
			if (requestCode == 112 && resultCode == RESULT_OK) {
				updateAffirmationStatus();
			}
		} catch (NullPointerException e) {
			
		}
	}

	/**
	 * Computes nextInt(49 - defaultIndex) + defaultIndex, which with defaultIndex 0 is nextInt(49)
	 * and gives 0 to 48, the exact index range of the 49 quotes added in onCreate. A shorter list
	 * would make get fail for the higher indexes, so the list must be filled first.
	 */
	public final void showRandomQuote() {
		Random r = new Random();
		int randomNumber = r.nextInt(49 - defaultIndex) + defaultIndex;
		quoteView.setText(QuoteRepository.quotes.get(randomNumber));
	}

	/**
	 * Adds day days to cDate through Calendar, which rolls months and years over, and returns the
	 * result as dd-MM-yyyy. An offset of 0 just reformats the date. Any exception, such as one
	 * from a null cDate, is caught and newDate is returned with its initial value.
	 */
	public final String addDaysFormatted(Date cDate, int day) {
		String newDate="";
		try
	    {
	        Calendar c = Calendar.getInstance();
	        c.setTime(cDate);
	        c.add(Calendar.DATE, day);
	        newDate = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	    } catch (Exception e) {
	        
	    }
	    return newDate;
	}

	/**
	 * Badge rule shared by the count tiles. nRoutine is today's follow-row count and sRoutine the
	 * completed sum, and with no rows the badge is hidden. Otherwise it shows the remaining
	 * nRoutine - sRoutine on the plain background, and when nothing remains it turns green and
	 * shows the completed count. For 5 rows with 2 done it reads "3"; with all 5 done it reads "5"
	 * in green.
	 */
	public final void updateRoutineCount() {
		int nRoutine = 0,sRoutine=0;
		Cursor routine = routineDb.countRFollowByDate(AppUtils.getTodayDate());
	    // Keeps the value from the last row read, and stays 0 when the cursor has no row.
	    while (routine.moveToNext()) {
	    	nRoutine=routine.getInt(0);
		}

	    if(nRoutine==0){
	    	routineCountView.setVisibility(View.GONE);
	    	routineCountView.setText(""+nRoutine);
	    }else{
	    	routineCountView.setVisibility(View.VISIBLE);
	    	Cursor completedRoutines = routineDb.sumRFollowStatusByDate(AppUtils.getTodayDate());
		    while (completedRoutines.moveToNext()) {
		    	sRoutine=completedRoutines.getInt(0);
		    }
		    nRoutine=nRoutine-sRoutine;
		    routineCountView.setText(""+nRoutine);
	    	// Zero remaining means every routine for today is done, so the completed total
	    	// replaces the zero on the green badge.
	    	if(nRoutine==0){
	    		routineCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		routineCountView.setText(""+sRoutine);
	    	}else{
	    		routineCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}

	/**
	 * Same badge rule as routines, over today's habit rows from countTypeByDate and today's
	 * completed sum from sumHcChainCompleted.
	 */
	public final void updateHabitCount() {
		int nHabit = 0,sHabit=0;
		Cursor habit = habitDb.countTypeByDate(AppUtils.getTodayDate());
	    while (habit.moveToNext()) {
	    	nHabit=habit.getInt(0);
		}
	    if(nHabit==0){
	    	habitCountView.setVisibility(View.GONE);
	    	habitCountView.setText(""+nHabit);
	    }else{
	    	habitCountView.setVisibility(View.VISIBLE);
	    	Cursor completedHabits = habitDb.sumHcChainCompleted(AppUtils.getTodayDate());
		    while (completedHabits.moveToNext()) {
		    	sHabit=completedHabits.getInt(0);
		    }
		    nHabit=nHabit-sHabit;
		    habitCountView.setText(""+nHabit);
	    	if(nHabit==0){
	    		habitCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		habitCountView.setText(""+sHabit);
	    	}else{
	    		habitCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}

	/**
	 * Same badge rule as routines, over today's work tasks and the sum of their status values for
	 * today.
	 */
	public final void updateWorkCount() {
		int nTask = 0,sTask=0;
		Cursor work = workDb.countTypeByDate(AppUtils.getTodayDate());
	    while (work.moveToNext()) {
	    	nTask=work.getInt(0);
		}
	    if(nTask==0){
	    	workCountView.setVisibility(View.GONE);
	    	workCountView.setText(""+nTask);
	    }else{
	    	workCountView.setVisibility(View.VISIBLE);
	    	Cursor completedTasks = workDb.sumTaskStatusByDate(AppUtils.getTodayDate());
		    while (completedTasks.moveToNext()) {
		    	sTask=completedTasks.getInt(0);
		    }
		    nTask=nTask-sTask;
		    workCountView.setText(""+nTask);
	    	if(nTask==0){
	    		workCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		workCountView.setText(""+sTask);
	    	}else{
	    		workCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}

	/**
	 * Money has no done/remaining split. The first column of every row from the expense, need and
	 * investment cursors is added into one total. A total below 1 hides the badge; otherwise it is
	 * shown in green. For rows of 200, 50 and 0 the badge reads "250". The text is set in both
	 * branches, so a hidden badge still holds the latest total.
	 */
	public final void updateMoneyCount() {
		int nMoney = 0,expenseCost,needCost,investmentCost;
		Cursor expense = moneyDb.countExpenseByDate(AppUtils.getTodayDate());
	    while (expense.moveToNext()) {
	    	expenseCost=expense.getInt(0);
	    	nMoney=expenseCost+nMoney;
		}

	    Cursor need = moneyDb.countNeedsByDate(AppUtils.getTodayDate());
	    while (need.moveToNext()) {
	    	needCost=need.getInt(0);
	    	nMoney=needCost+nMoney;
	    }

	    Cursor investment = moneyDb.countInvestmentByDate(AppUtils.getTodayDate());
	    while (investment.moveToNext()) {
	    	investmentCost=investment.getInt(0);
	    	nMoney=investmentCost+nMoney;
	    }

	    if(nMoney<1){
	    	moneyCountView.setVisibility(View.GONE);
	    	moneyCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    }else{
	    	moneyCountView.setVisibility(View.VISIBLE);
	    	moneyCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    }
	    moneyCountView.setText(""+nMoney);
	}

	/**
	 * One cursor supplies both numbers, the total in column 0 and the done count in column 1,
	 * filtered by today's date and day name. The badge then follows the routine rule; for 4
	 * exercises with 4 done it reads "4" in green.
	 */
	public final void updateExerciseCount() {
		int nEx = 0,sEx=0;
	    Cursor exercise = exerciseDb.queryExerciseSummary(AppUtils.getTodayDate(),AppUtils.getDayName(AppUtils.getTodayDate()));
	    while (exercise.moveToNext()) {
	    	nEx=exercise.getInt(0);
	    	sEx=exercise.getInt(1);
		}
	    if(nEx==0){
	    	exerciseCountView.setVisibility(View.GONE);
	    	exerciseCountView.setText(""+nEx);
	    }else{
	    	exerciseCountView.setVisibility(View.VISIBLE);
	    	nEx=nEx-sEx;
		    exerciseCountView.setText(""+nEx);
	    	if(nEx==0){
	    		exerciseCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		exerciseCountView.setText(""+sEx);
	    	}else{
	    		exerciseCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}

	/**
	 * nQna counts active questions across every date, while sQna counts answers dated today. The
	 * badge therefore shows how many active questions are still unanswered today: for 4 active and
	 * 1 answered it reads "3", and it climbs back to the full count when the date changes.
	 */
	public final void updateQnaCount() {
		int nQna = 0,sQna=0;
		Cursor qna = null;
		try {
			// The active questions (status 1), across the whole table and not just today.
			qna = qnaDb.getReadableDatabase().rawQuery("select count(qna_p_status) from qna_p_table where qna_p_status=1", null);
		} catch (SQLiteDatabaseLockedException e) {
		}
		while (qna.moveToNext()) {
			nQna=qna.getInt(0);
		}
		if(nQna==0){
			qnaCountView.setVisibility(View.GONE);
			qnaCountView.setText(""+nQna);
		}else{
			qnaCountView.setVisibility(View.VISIBLE);
			Cursor answeredToday = qnaDb.countQnaByDate(AppUtils.getTodayDate());
			while (answeredToday.moveToNext()) {
				sQna=answeredToday.getInt(0);
			}
			nQna=nQna-sQna;
			qnaCountView.setText(""+nQna);
			if(nQna==0){
				qnaCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
				qnaCountView.setText(""+sQna);
			}else{
				qnaCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
			}
		}
	}

	/**
	 * Goals are not tied to a date. nGoal counts every goal row, and sGoal sums goal_status, which
	 * equals the number of finished goals while the status holds 0 or 1. The sum query runs only
	 * when nGoal is above zero, so it always has rows to add. The badge then follows the routine
	 * rule.
	 */
	public final void updateGoalCount() {
		int nGoal = 0,sGoal=0;
		Cursor goal = null;
		try {
			goal = goalDb.getReadableDatabase().rawQuery("select count(goal_id) from goal_table", null);
		} catch (SQLiteDatabaseLockedException e) {
		}
	    while (goal.moveToNext()) {
	    	nGoal=goal.getInt(0);
		}

	    if(nGoal==0){
		    goalCountView.setText(""+nGoal);
	    	goalCountView.setVisibility(View.GONE);
	    }else{
	    	goalCountView.setVisibility(View.VISIBLE);
	    	Cursor completedGoals = null;
	    	try {
	    		completedGoals = goalDb.getReadableDatabase().rawQuery("select sum(goal_status) from goal_table", null);
	    	} catch (SQLiteDatabaseLockedException e) {
	    	}
		    while (completedGoals.moveToNext()) {
		    	sGoal=completedGoals.getInt(0);
		    }
		    nGoal=nGoal-sGoal;
		    goalCountView.setText(""+nGoal);
		    goalCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	if(nGoal==0){
	    		goalCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		goalCountView.setText(""+sGoal);
	    	}else{
	    		goalCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}

	/**
	 * Shows "R" on green when the stored a_today_date equals today's date string, otherwise "N" on
	 * the plain background. The check is an exact string match, so whatever stores a_today_date
	 * must use the getTodayDate format.
	 */
	public final void updateAchieveStatus() {
		if(prefs.getString("a_today_date", "").equals(AppUtils.getTodayDate())){
			achieveCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
			achieveCountView.setText("R");
		}else{
			achieveCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
			achieveCountView.setText("N");
		}
	}
	
	/**
	 * Same R/N rule as achievements, keyed by i_today_date.
	 */
	public final void updateIdeasStatus() {
		if(prefs.getString("i_today_date", "").equals(AppUtils.getTodayDate())){
			ideasCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
			ideasCountView.setText("R");
		}else{
			ideasCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
			ideasCountView.setText("N");
		}
	}
	
	/**
	 * Reminders are matched by todaySql rather than getTodayDate. The seeded reminder in
	 * seedHabitData uses the same key, and both must stay on the same key format.
	 */
	public final void updateReminderCount() {
		// Total reminders come from column 0 and completed ones from column 1 of the same cursor.
		// The badge then follows the routine rule.
		int nReminder = 0,sReminder=0;
		Cursor reminder = reminderDb.countReminderAndStatus(AppUtils.todaySql());
	    while (reminder.moveToNext()) {
	    	nReminder=reminder.getInt(0);
	    	sReminder=reminder.getInt(1);
		}
	    if(nReminder==0){
	    	reminderCountView.setText(""+nReminder);
	    	reminderCountView.setVisibility(View.GONE);
	    }else{
	    	reminderCountView.setVisibility(View.VISIBLE);
	    	nReminder=nReminder-sReminder;
		    reminderCountView.setText(""+nReminder);
	    	if(nReminder==0){
	    		reminderCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		reminderCountView.setText(""+sReminder);
	    	}else{
	    		reminderCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}

	public final void updateTodoCount() {
		int nTodo = 0,sTodo=0;
	    Cursor todo = todoDb.countTodoByDate(AppUtils.getTodayDate());
	    while (todo.moveToNext()) {
	    	nTodo=todo.getInt(0);
	    	sTodo=todo.getInt(1);
		}

	    if(nTodo==0){
	    	todoCountView.setText(""+nTodo);
	    	todoCountView.setVisibility(View.GONE);
	    }else{
            todoCountView.setVisibility(View.VISIBLE);
	    	nTodo=nTodo-sTodo;
		    todoCountView.setText(""+nTodo);
	    	if(nTodo==0){
	    		todoCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
	    		todoCountView.setText(""+sTodo);
	    	}else{
	    		todoCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
	    	}
	    }
	}
	
	/**
	 * Same R/N rule as achievements, keyed by affirmation_today_date.
	 */
	public final void updateAffirmationStatus() {
		if(prefs.getString("affirmation_today_date", "").equals(AppUtils.getTodayDate())){
			affirmationCountView.setBackgroundResource(R.drawable.ll_text_notice_bg_green);
			affirmationCountView.setText("R");
		}else{
			affirmationCountView.setBackgroundResource(R.drawable.ll_text_notice_bg);
			affirmationCountView.setText("N");
		}
	}

	/**
	 * Has two parts: a per-day copy of routines and a one-time seed of default rows. The copy runs
	 * on every call but only when today has no follow rows, so a second call on the same day adds
	 * nothing. The first call on a new day copies each routine once, passing its columns 1 to 4
	 * with today's date and its column 0 last.
	 */
	public final void seedHabitData() {
		Cursor todayFollows = routineDb.queryRFollowByDate(AppUtils.getTodayDate());
		if (todayFollows.getCount()==0) {// copy the routines into today's follow list
			Cursor routine=routineDb.queryRoutines();
			while (routine.moveToNext()) {
				routineDb.insertRFollow(routine.getString(1), AppUtils.getTodayDate(), routine.getString(2), routine.getString(3), routine.getString(4), routine.getInt(0));
			}
		}
		
		// The flag is committed before the inserts, so these defaults are written at most once per
		// install, even if one of the inserts below fails.
		if (prefs.getBoolean("habit_name_first", true)) {
			prefsEditor.putBoolean("habit_name_first", false);
			prefsEditor.commit();
			
			reminderDb.insertReminder("Be Happy Today", AppUtils.todaySql());

			todoDb.insertTodo("Follow Today Habit", AppUtils.getTodayDate());
			todoDb.insertPosNo(1);
			
			workDb.insertTask(0, "Read 1 hour", AppUtils.getTodayDate());

			qnaDb.insertQnaP("Do you happy today?");
			qnaDb.insertPosNo(1);
			
			//Chain Habit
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
			
			//Habit Chain Details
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
			
			//Exercise Details
			habitDb.insertEHabit("Chest");
			// Together with the insert just above, these twelve muscle-group names are inserted
			// first. The exercise blocks that follow come in the same group order, Chest through
			// Cardio, and the later groups open with a heading-style entry such as "Ab Exercises".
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
			
			//Chest Exercise
			habitDb.insertEHabit("Bar Dip");
			habitDb.insertEHabit("Bench Press");
			habitDb.insertEHabit("Cable Chest Press");
			habitDb.insertEHabit("Close-Grip Bench Press");
			habitDb.insertEHabit("Close-Grip Feet-Up Bench Press");
			habitDb.insertEHabit("Decline Bench Press" );
			habitDb.insertEHabit("Dumbbell Chest Fly");
			habitDb.insertEHabit("Dumbbell Chest Press" );
			habitDb.insertEHabit("Dumbbell Decline Chest Press");
			habitDb.insertEHabit("Dumbbell Floor Press");
			habitDb.insertEHabit("Dumbbell Pullover");
			habitDb.insertEHabit("Feet-Up Bench Press");
			habitDb.insertEHabit("Floor Press");
			habitDb.insertEHabit("Incline Bench Press");
			habitDb.insertEHabit("Incline Dumbbell Press");
			habitDb.insertEHabit("Incline Push-Up");
			habitDb.insertEHabit("Kneeling Incline Push-Up");
			habitDb.insertEHabit("Kneeling Push-Up" );
			habitDb.insertEHabit("Machine Chest Fly");
			habitDb.insertEHabit("Machine Chest Press");
			habitDb.insertEHabit("Pec Deck");
			habitDb.insertEHabit("Push-Up");
			habitDb.insertEHabit("Push-Up Against Wall");
			habitDb.insertEHabit("Push-Ups With Feet in Rings");
			habitDb.insertEHabit("Resistance Band Chest Fly");
			habitDb.insertEHabit("Smith Machine Bench Press");
			habitDb.insertEHabit("Smith Machine Incline Bench Press");
			habitDb.insertEHabit("Standing Cable Chest Fly" );
			habitDb.insertEHabit("Standing Resistance Band Chest Fly");
			
			//Shoulder Exercise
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
			habitDb.insertEHabit("Dumbbell Rear Delt Row" );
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
			
			//Biceps Exercise
			habitDb.insertEHabit("Barbell Curl");
			habitDb.insertEHabit("Barbell Preacher Curl");
			habitDb.insertEHabit("Bodyweight Curl");
			habitDb.insertEHabit("Cable Curl With Bar");
			habitDb.insertEHabit("Cable Curl With Rope" );
			habitDb.insertEHabit("Concentration Curl");
			habitDb.insertEHabit("Dumbbell Curl");
			habitDb.insertEHabit("Dumbbell Preacher Curl");
			habitDb.insertEHabit("Hammer Curl");
			habitDb.insertEHabit("Incline Dumbbell Curl");
			habitDb.insertEHabit("Machine Bicep Curl");
			habitDb.insertEHabit("Spider Curl");
			
			//Tricepts Exercise
			habitDb.insertEHabit("Barbell Standing Triceps Extension");
			habitDb.insertEHabit("Barbell Lying Triceps Extension" );
			habitDb.insertEHabit("Bench Dip");
			habitDb.insertEHabit("Close-Grip Push-Up");
			habitDb.insertEHabit("Dumbbell Lying Triceps Extension");
			habitDb.insertEHabit("Dumbbell Standing Triceps Extension");
			habitDb.insertEHabit("Overhead Cable Triceps Extension");
			habitDb.insertEHabit("Tricep Bodyweight Extension");
			habitDb.insertEHabit("Tricep Pushdown With Bar");
			habitDb.insertEHabit("Tricep Pushdown With Rope");
			
			//Leg Exercise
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
			habitDb.insertEHabit("Goblet Squat" );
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
			
			//Back Exercise
			habitDb.insertEHabit("Back Extension");
			habitDb.insertEHabit("Barbell Row");
			habitDb.insertEHabit("Barbell Shrug");
			habitDb.insertEHabit("Block Snatch");
			habitDb.insertEHabit("Cable Close Grip Seated Row" );
			habitDb.insertEHabit("Cable Wide Grip Seated Row");
			habitDb.insertEHabit("Chin-Up");
			habitDb.insertEHabit("Clean");
			habitDb.insertEHabit("Clean and Jerk");
			habitDb.insertEHabit("Deadlift");
			habitDb.insertEHabit("Deficit Deadlift");
			habitDb.insertEHabit("Dumbbell Deadlift");
			habitDb.insertEHabit("Dumbbell Row");
			habitDb.insertEHabit("Dumbbell Shrug" );
			habitDb.insertEHabit(" Floor Back Extension");
			habitDb.insertEHabit("Good Morning");
			habitDb.insertEHabit("Hang Clean" );
			habitDb.insertEHabit("Hang Power Clean");
			habitDb.insertEHabit("Hang Power Snatch");
			habitDb.insertEHabit("Hang Snatch" );
			habitDb.insertEHabit("Inverted Row" );
			habitDb.insertEHabit("Inverted Row with Underhand Grip" );
			habitDb.insertEHabit("Kettlebell Swing" );
			habitDb.insertEHabit("Lat Pulldown With Pronated Grip" );
			habitDb.insertEHabit("Lat Pulldown With Supinated Grip" );
			habitDb.insertEHabit("One-Handed Cable Row" );
			habitDb.insertEHabit("One-Handed Lat Pulldown" );
			habitDb.insertEHabit("Pause Deadlift" );
			habitDb.insertEHabit("Pendlay Row" );
			habitDb.insertEHabit("Power Clean" );
			habitDb.insertEHabit("Power Snatch" );
			habitDb.insertEHabit("Pull-Up" );
			habitDb.insertEHabit("Rack Pull" );
			habitDb.insertEHabit("Seal Row" );
			habitDb.insertEHabit("Seated Machine Row" );
			habitDb.insertEHabit("Snatch" );
			habitDb.insertEHabit("Snatch Grip Deadlift" );
			habitDb.insertEHabit("Stiff-Legged Deadlift" );
			habitDb.insertEHabit("Straight Arm Lat Pulldown" );
			habitDb.insertEHabit("Sumo Deadlift" );
			habitDb.insertEHabit("T-Bar Row" );
			habitDb.insertEHabit("Trap Bar Deadlift With High Handles" );
			habitDb.insertEHabit("Trap Bar Deadlift With Low Handles" );
			
			//Glutes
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
			habitDb.insertEHabit("Standing Glute Kickback in Machine" );
			habitDb.insertEHabit("Step Up" );
			
			//Abs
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
			habitDb.insertEHabit("Kneeling Side Plank" );
			habitDb.insertEHabit("Lying Leg Raise");
			habitDb.insertEHabit("Lying Windshield Wiper");
			habitDb.insertEHabit("Lying Windshield Wiper with Bent Knees");
			habitDb.insertEHabit("Machine Crunch");
			habitDb.insertEHabit("Mountain Climbers" );
			habitDb.insertEHabit("Oblique Crunch");
			habitDb.insertEHabit("Oblique Sit-Up");
			habitDb.insertEHabit("Plank");
			habitDb.insertEHabit("Side Plank" );
			habitDb.insertEHabit("Sit-Up");
			
			//Calves
			habitDb.insertEHabit("Calves Exercises");
			habitDb.insertEHabit("Eccentric Heel Drop");
			habitDb.insertEHabit("Heel Raise");
			habitDb.insertEHabit("Seated Calf Raise");
			habitDb.insertEHabit("Standing Calf Raise");
			
			//Forearm Flexors & Grip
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
			
			//Forearm Extensors
			habitDb.insertEHabit("Forearm Extensor Exercises");
			habitDb.insertEHabit("Barbell Wrist Extension");
			habitDb.insertEHabit("Dumbbell Wrist Extension");
			
		//Cardio Training
			habitDb.insertEHabit("Cardio Exercises & Equipment");
			habitDb.insertEHabit("Rowing Machine");
			habitDb.insertHabitName("Stationary Bike" );		
			
		//Qna Insert to Pre define
			qnaDb.insertHabitName("What are three of my most cherished personal values?");
			// Stock questions are added with qnaDb.insertHabitName, not with the insertQnaP call
			// used for the one sample question above.
			qnaDb.insertHabitName("What is my purpose in life?");
			qnaDb.insertHabitName("What is my personality type?");
			qnaDb.insertHabitName("Did I make time for myself this week?");
			qnaDb.insertHabitName("Am I making time for my social life?");
			qnaDb.insertHabitName("What scares me the most right now?");
			qnaDb.insertHabitName("What is something I find inspiring?");
			qnaDb.insertHabitName("What is something that brings me joy?");
			qnaDb.insertHabitName("When is the last time I gave back to others?");
			qnaDb.insertHabitName("What matters to me most right now?");
			qnaDb.insertHabitName("What\u2019s something I would like to do more of and why?");
			qnaDb.insertHabitName("What\u2019s something I would like to do less of and why?");
			qnaDb.insertHabitName("What three words describe me best?");//personal
			qnaDb.insertHabitName("What keeps me awake at night?");
			qnaDb.insertHabitName("How important is my physical health to me?");
			qnaDb.insertHabitName("How important is my mental health to me?");
			qnaDb.insertHabitName("Have I been holding myself back in any way?");
			qnaDb.insertHabitName("What obstacles get in the way of my happiness?");
			qnaDb.insertHabitName("What are my greatest gifts?");
			qnaDb.insertHabitName("What could I do to be happier?");
			//School
			qnaDb.insertHabitName("What do I love about my classes?");
			qnaDb.insertHabitName("What do I hate about my classes?");
			qnaDb.insertHabitName("What assignments am I putting off?");
			qnaDb.insertHabitName("What is making me feel down about school?");
			qnaDb.insertHabitName("What is my biggest accomplishment in school?");
			qnaDb.insertHabitName("What is my biggest challenge at school right now?");
			qnaDb.insertHabitName("What am I doing to overcome these challenges?");
			qnaDb.insertHabitName("What motivates me to go to school?");
			qnaDb.insertHabitName("Am I involved in school organizations?");
			qnaDb.insertHabitName("Do I find myself feeling envious of my peers?");
			qnaDb.insertHabitName("How do I de-stress at school?");
			qnaDb.insertHabitName("What distracts me the most from homework?");
			qnaDb.insertHabitName("How do I measure my success at school?");
			//Work
			qnaDb.insertHabitName("What are the positives about my job?");
			qnaDb.insertHabitName("What about my job causes stress?");
			qnaDb.insertHabitName("What is my biggest accomplishment at work?");
			qnaDb.insertHabitName("Do I feel fulfilled at work?");
			qnaDb.insertHabitName("Do I feel challenged at work?");
			qnaDb.insertHabitName("Have I made any mistakes at work lately\u2014and how did I learn from them?");
			qnaDb.insertHabitName("Who inspires me in my career?");
			qnaDb.insertHabitName("Do I feel comfortable standing up for myself at work?");
			qnaDb.insertHabitName("Do I feel seen and heard at work?");
			qnaDb.insertHabitName("What are some skills I need to improve on?");
			qnaDb.insertHabitName("What is my definition of success?");
			qnaDb.insertHabitName("How do I define work-life balance?");
			qnaDb.insertHabitName("Do I consider my work to be purposeful?");
			qnaDb.insertHabitName("If I didn\u2019t get paid, would I still enjoy my job?");
			//Family
			qnaDb.insertHabitName("Whom do I go to when I need advice?");
			qnaDb.insertHabitName("How am I feeling in my family life?");
			qnaDb.insertHabitName("What makes me happiest about my family?");
			qnaDb.insertHabitName("Are there certain family members who drain my energy?");
			qnaDb.insertHabitName("Did a family member make me smile this week and why?");
			qnaDb.insertHabitName("Am I holding grudges against a family member? If so, why?");
			qnaDb.insertHabitName("What is my favorite memory about my family?");
			qnaDb.insertHabitName("Do I listen to my family more than myself?");
			qnaDb.insertHabitName("What am I thankful for about my family?");
			qnaDb.insertHabitName("Which family member do I admire most?");
			qnaDb.insertHabitName("How can I improve myself?");
			qnaDb.insertHabitName("How can I earn more?");
			qnaDb.insertHabitName("Do you study yourself?");
			qnaDb.insertHabitName("What is your problem?");
			qnaDb.insertHabitName("How can I solve my problem");
			qnaDb.insertHabitName("How to make my system to live standard life?");
			qnaDb.insertHabitName("How can I grow my business?");
			qnaDb.insertHabitName("How can I grow my work");
		}
	}

	/**
	 * Has three parts: a one-time weekly split with today's first exercise rows, a one-time diet
	 * template for each weekday, and a daily copy that runs whenever today has no exercise rows
	 * for AppUtils.currentDay. It runs from onCreate and again after result 105.
	 */
	public final void seedDefaultData() {
	    if(prefs.getBoolean("first_exercise", true)){
	    	prefsEditor.putBoolean("first_exercise", false);
			prefsEditor.commit();
			
			// The day keys Mon to Sun must match the names returned by AppUtils.getDayName,
			// because today's rows are looked up by that value. A split day that never matches
			// would leave today without exercises.
			exerciseDb.insertExerciseD("Mon", "Chest");
			exerciseDb.insertExerciseD("Tue", "Shoulder");
			exerciseDb.insertExerciseD("Wed", "Triceps");
			exerciseDb.insertExerciseD("Thu", "Back");
			exerciseDb.insertExerciseD("Fri", "Biceps");
			exerciseDb.insertExerciseD("Sat", "Legs");
			exerciseDb.insertExerciseD("Sun", "Rest");
			
			// currentDay here comes fresh from getDayName, while the daily copy below reads
			// AppUtils.currentDay set in onCreate. When called from onCreate both name the same
			// day.
			String currentDay=AppUtils.getDayName(AppUtils.getTodayDate());
			Cursor dayTitles=exerciseDb.queryExerciseDTitlesByDay(currentDay);
			while (dayTitles.moveToNext()) {
				// Today's first exercise rows use the fixed values "3" and "12", with the name
				// from column 2 of each matching split row.
				exerciseDb.insertExercise(AppUtils.getTodayDate(), currentDay, "Exercise", "3", "12", dayTitles.getString(2), "", "", "");
			}
			
			//insert position no for the current day
			exerciseDb.insertExercisePos(currentDay, 1);
		}

	    if(prefs.getBoolean("first_diet", true)){
	    	prefsEditor.putBoolean("first_diet", false);
			prefsEditor.commit();
	         
			// One shared template string is stored for every weekday, and its blank lines separate
			// the three meal headings.
			String dietSplit="Breakfast\n\nLunch \n\nDinnner";
		     
			exerciseDb.insertDiet("Mon",dietSplit);
			exerciseDb.insertDiet("Tue",dietSplit);
			exerciseDb.insertDiet("Wed",dietSplit);
			exerciseDb.insertDiet("Thu",dietSplit);
			exerciseDb.insertDiet("Fri",dietSplit);
			exerciseDb.insertDiet("Sat",dietSplit);
			exerciseDb.insertDiet("Sun",dietSplit);
		}
		
		//Exercise
        Cursor todayExercises=exerciseDb.queryExerciseByDayAndDate(AppUtils.currentDay,AppUtils.getTodayDate());
		// Daily copy. When today has no exercise rows, each saved position's column 2 is used as
		// an exercise id, and that row's columns 2 to 9 are re-inserted under today's date. On the
		// first install day the rows inserted above make this count non-zero, so the copy is
		// skipped.
		if(todayExercises.getCount()==0){
		  	Cursor dayPositions=exerciseDb.queryExercisePosByDay(AppUtils.currentDay);
			// With no saved positions for this weekday nothing is copied, and today stays without
			// exercise rows.
			if(dayPositions.getCount()!=0){//insert data to show exercise for today from exercise table
				while(dayPositions.moveToNext()){
                     Cursor savedExercise=exerciseDb.queryExerciseById(dayPositions.getInt(2));
                     while (savedExercise.moveToNext()) {
 					    exerciseDb.insertExercise(AppUtils.getTodayDate(), savedExercise.getString(2), savedExercise.getString(3), savedExercise.getString(4),
 								savedExercise.getString(5), savedExercise.getString(6), savedExercise.getString(7), savedExercise.getString(8), savedExercise.getString(9));
 				 	 }
				 }
				  //delete position of current day
				  exerciseDb.deleteExercisePosByDay(AppUtils.currentDay);

				  //store the positions of today's exercises again
				   Cursor copiedExercises=exerciseDb.queryExerciseByDayAndDate(AppUtils.currentDay,AppUtils.getTodayDate());
				  // The weekday's positions are rebuilt from the new rows' ids in column 0, so the
				  // next copy for this weekday reads today's copies. Deleting the old positions
				  // first keeps both the old and new ids from being copied next time.
				  while (copiedExercises.moveToNext()) {
					   exerciseDb.insertExercisePos(AppUtils.currentDay, copiedExercises.getInt(0));
				    }
				}
		}
	}

	/**
	 * Fills the question position list from every qna_p_table row's first column, in query order,
	 * but only while the position list is empty. A list that already has entries is left
	 * unchanged.
	 */
	public final void seedQnaData() {
			// Runs from onCreate and again after result 106. The question ids come from column 0
			// of every qna_p_table row, whatever its status.
			Cursor positions=qnaDb.queryPosTable();
			if(positions.getCount()==0){
				Cursor questions=null;
				try {
					questions=qnaDb.getReadableDatabase().rawQuery("select * from qna_p_table", null);
				} catch (SQLiteDatabaseLockedException e) {
				}
			    while (questions.moveToNext()) {
				   qnaDb.insertPosNo(questions.getInt(0));
				 }
			}
	}
}
