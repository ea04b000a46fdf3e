package adapter;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.zenvovio.mychainhabittracker.q_and_a.activites.AddQnAActivity;
import com.zenvovio.mychainhabittracker.q_and_a.activites.UpdateQnAActivity;

import app.list.ItemAdapter;
import app.util.Pair;
import app.util.AppUtils;

/**
 * Clicks on a Q&A drag row. Kind 0 (the swipe icon) only shows a toast, 1 (ll_edit, holding the
 * check icon) switches the question between active (1) and inactive (0), and any other kind
 * (ll_delete) opens it in UpdateQnAActivity with request code 101.
 */
public final class CheckClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final int kind;

    public CheckClickListener(ItemAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The row's question id is the Pair's second element, an integer string.
        int qnaId = Integer.parseInt(String.valueOf(((Pair) adapter.items.get(position)).second));
        switch (kind) {
            case 0:
                try {
                    Toast.makeText(view.getContext(), "Swipe Delete " + position, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                break;
            case 1:
                Cursor cursor = adapter.database.queryQnaP(qnaId);
                while (cursor.moveToNext()) {
                    adapter.database.updateQnaPStatus(qnaId, cursor.getInt(2) == 0 ? 1 : 0);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                AppUtils.selectedQnaId = qnaId;
                Intent intent = new Intent(AddQnAActivity.instance, UpdateQnAActivity.class);
                AddQnAActivity.instance.startActivityForResult(intent, 101);
                break;
        }
    }
}
