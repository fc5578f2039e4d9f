/*
 * Builds the saved-account list: the constructor reads every name and password row of the user
 * table once, closes cursor and database, and hands the rows to an AccountAdapter together with
 * this panel. A text view stacked over the list shows only when no row was read; AccountPanelTest
 * sees it turn visible after the last row is closed through the adapter.
 */
package com.ralvalix.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.ui.account.AccountAdapter;
import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.ui.account.AccountInfo;
import com.ralvalix.util.ResourceHelper;

import java.util.ArrayList;

/**
 * 已保存账号列表，没有账号时显示emptyView
 */
public class AccountPanel extends FrameLayout {
	public View emptyView;

	public AccountPanel(Context context) {
		super(context);
		ArrayList<AccountInfo> accounts = new ArrayList<>();
		SQLiteDatabase database = new AccountDbHelper(context).getReadableDatabase();
		// Column order matters: name is read as index 0 and pwd as index 1 below.
		Cursor cursor = database.rawQuery("select name, pwd from user", null);
		while (cursor.moveToNext()) {
			AccountInfo info = new AccountInfo();
			info.userName = cursor.getString(0);
			info.password = cursor.getString(1);
			accounts.add(info);
		}
		cursor.close();
		database.close();

		ListView listView = new ListView(context);
		listView.setAdapter(new AccountAdapter(this, context, accounts));
		addView(listView);

		TextView textView = new TextView(context);
		textView.setText(ResourceHelper.getString(context, "yyrh_no_account"));
		textView.setVisibility(accounts.isEmpty() ? VISIBLE : GONE);
		emptyView = textView;
		addView(emptyView);
	}
}
