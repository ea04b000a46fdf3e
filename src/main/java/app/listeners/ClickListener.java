package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvovio.mychainhabittracker.homes.activites.HomeDeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.homes.activites.MyHomeActivity;
import com.zenvovio.mychainhabittracker.money.activites.DeleteMoneyActivity;
import com.zenvovio.mychainhabittracker.money.activites.ViewMoneyActivity;

import app.util.AppUtils;

/**
 * Click on a list row, told apart by kind: 3 a money entry of the home lists, 4 a money entry of
 * the money screens (the row's view id is the entry id), 5 the amount of a reminder report row,
 * 6 a work report row.
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 3:
                // The entry id (the row's view id) goes to AppUtils.selectedId; HomeDeleteMoneyActivity opens for 102.
                AppUtils.selectedId = v.getId();
                MyHomeActivity.instance.startActivityForResult(new Intent(MyHomeActivity.instance, HomeDeleteMoneyActivity.class), 102);
                break;
            case 4:
                // The entry id (the row's view id) goes to AppUtils.selectedId; DeleteMoneyActivity opens for 101.
                AppUtils.selectedId = v.getId();
                ViewMoneyActivity.instance.startActivityForResult(new Intent(ViewMoneyActivity.instance, DeleteMoneyActivity.class), 101);
                break;
            case 5:
            case 6:
            default:
                break;
        }
    }
}
