/*
 * Checks that the close button on an account row deletes that account's rows from the user table,
 * drops the row from the adapter, clears the saved login in the "ninsw" preferences only when it
 * belongs to that account, and shows the panel's empty view once no row is left.
 */
package com.ralvalix.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.util.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts rows for one name in the same user table the panel reads.
     */
    private long rows(String name) {
        Cursor cursor = new AccountDbHelper(context).getReadableDatabase()
                .rawQuery("select count(*) from user where name = ?", new String[]{name});
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    private void clickClose(View row) {
        row.findViewById(ResourceHelper.getId(context, "item_close")).performClick();
    }

    @Test
    public void closingARowRemovesThatAccountEverywhere() {
        // Two rows share the name alice, so a delete by name removes both of them.
        AccountDbHelper.execSql(context, "insert into user values('1', 'alice', 'p1', 't')");
        AccountDbHelper.execSql(context, "insert into user values('2', 'alice', 'p2', 't')");
        AccountDbHelper.execSql(context, "insert into user values('3', 'bob', 'p3', 't')");
        // An invalid statement is passed as well; the test carries on, so execSql does not let
        // that failure escape.
        AccountDbHelper.execSql(context, "not a statement");
        // The saved login names alice, so the test can see which removal clears it.
        SharedPreferences pref = context.getSharedPreferences("ninsw", 0);
        pref.edit().putString("username", "alice").putString("password", "p1").commit();

        AccountPanel panel = new AccountPanel(context);
        ListView list = (ListView) panel.getChildAt(0);
        BaseAdapter adapter = (BaseAdapter) list.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(View.GONE, panel.emptyView.getVisibility());

        // a row made for alice and recycled for bob removes bob; alice's saved login stays
        View row = adapter.getView(2, adapter.getView(0, null, list), list);
        TextView name = (TextView) row.findViewById(ResourceHelper.getId(context, "history_account"));
        assertEquals("bob", name.getText().toString());
        clickClose(row);
        assertEquals(0, rows("bob"));
        assertEquals(2, rows("alice"));
        assertEquals(2, adapter.getCount());
        assertEquals("alice", pref.getString("username", ""));

        // Index 0 is now the first alice entry; closing it deletes both alice rows from the table
        // but only that entry from the adapter, so the count drops from 2 to 1 and the saved
        // username and password become empty.
        clickClose(adapter.getView(0, null, list));
        assertEquals(0, rows("alice"));
        assertEquals(1, adapter.getCount());
        assertEquals("", pref.getString("username", "") + pref.getString("password", ""));
        assertEquals(View.GONE, panel.emptyView.getVisibility());

        // Closing the last entry brings the count to 0, and the adapter then makes the panel's
        // empty view visible.
        clickClose(adapter.getView(0, null, list));
        assertEquals(0, adapter.getCount());
        assertEquals(View.VISIBLE, panel.emptyView.getVisibility());
    }
}
