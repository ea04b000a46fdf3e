package app.affirmation;

import androidx.appcompat.app.AppCompatActivity;

import com.woxthebox.draglistview.DragListView;
import com.zenvovio.mychainhabittracker.affirmation.activites.AddAffirmationActivity;
import com.zenvovio.mychainhabittracker.exercise.activites.AddExerciseActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.AddQnAActivity;

import app.db.TrackerDatabase;
import app.util.Pair;
import app.util.AppUtils;

/**
 * Keeps the list kind and activity given at construction; neither changes afterwards.
 */
public final class AffirmationRowBase extends DragListView.DragListListenerAdapter {
    public final int kind;
    public final AppCompatActivity activity;

    public AffirmationRowBase(AppCompatActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * After a drop at a new place the list's order is written back to its position table, so the
     * next load shows it: kind 0 for the motivations, kind 1 for the exercises of the chosen
     * weekday, kind 2 for the Q&A questions.
     */
    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        switch (kind) {
            case 0:
                AddAffirmationActivity affirmations = (AddAffirmationActivity) activity;
                savePositions(affirmations.database, affirmations.dragListView);
                break;
            case 1:
                // exercise_pos_table is read back in insert order, so the day's rows are replaced
                // by the exercise ids in their new order.
                AddExerciseActivity exercises = (AddExerciseActivity) activity;
                exercises.db.deleteExercisePosByDay(AppUtils.currentDay);
                for (Object item : exercises.dragListView.getAdapter().getItemList()) {
                    exercises.db.insertExercisePos(AppUtils.currentDay, Integer.parseInt(String.valueOf(((Pair) item).second)));
                }
                break;
            case 2:
                AddQnAActivity questions = (AddQnAActivity) activity;
                savePositions(questions.database, questions.dragList);
                break;
        }
    }

    private static void savePositions(TrackerDatabase database, DragListView list) {
        database.clearPosTable();
        for (Object item : list.getAdapter().getItemList()) {
            database.insertPosNo(Integer.parseInt(String.valueOf(((Pair) item).second)));
        }
    }
}
