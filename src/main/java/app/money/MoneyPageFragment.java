/*
 * Builds one pager page of money entries. newInstance stores the page number in the arguments, and
 * onCreateView uses it to pick both the date query on the shared ViewMoneyActivity.database and
 * the adapter for that type. The period comes from the static ViewMoneyActivity.periodKey, so it
 * must be set before the page is created.
 */
package app.money;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenvovio.mychainhabittracker.R;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import java.util.ArrayList;

/**
 * One page of ViewMoneyActivity's pager: the dates of this month's entries of one type, each row
 * with its entries below it. Page 0 is expense, 1 wants (needs_table), 2 savings (investment_table).
 */
public class MoneyPageFragment extends Fragment {

    /**
     * The page number is passed through arguments so that a fragment recreated by the system still
     * knows its page.
     */
    public static MoneyPageFragment newInstance(int page) {
        MoneyPageFragment fragment = new MoneyPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast straight to ListView, so the layout's root must be a ListView.
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_money_page, container, false);
        int page = getArguments().getInt("page");
        Cursor cursor;
        if (page == 0) {
            cursor = ViewMoneyActivity.database.queryExpenseDates(ViewMoneyActivity.periodKey);
        } else if (page == 1) {
            cursor = ViewMoneyActivity.database.queryNeedsDates(ViewMoneyActivity.periodKey);
        } else {
            cursor = ViewMoneyActivity.database.queryInvestmentDates(ViewMoneyActivity.periodKey);
        }
        ArrayList keys = new ArrayList();
        while (cursor.moveToNext()) {
            // Only column 0 is kept, and the adapter receives just these keys.
            keys.add(cursor.getString(0));
        }
        if (page == 0) {
            listView.setAdapter(new ExpenseAdapter(getActivity(), keys));
        } else if (page == 1) {
            listView.setAdapter(new WantsAdapter(getActivity(), keys));
        } else {
            listView.setAdapter(new SavingsAdapter(getActivity(), keys));
        }
        return listView;
    }
}
