/*
 * Feeds a ListView with saved account names, one row per AccountInfo, each row with a close icon
 * that deletes that account. Deleting clears the saved login in the "ninsw" preferences when it
 * matches, deletes matching rows from the user table through AccountDbHelper, drops the list
 * entry, and shows the host panel's emptyView once the list is empty.
 */
package com.ralvalix.ui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.util.ResourceHelper;
import com.ralvalix.ui.AccountPanel;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
	AccountDbHelper dbHelper;

    // Context
    private Context context = null;
    private AccountPanel host;
    // LayoutInflater
    private LayoutInflater inflater = null;
    // ArrayList
    public ArrayList<AccountInfo> accounts = null;

    /**
     * The list is stored by reference, so removals here also shrink the caller's list.
     */
    public AccountAdapter(AccountPanel accountPanel,Context context, ArrayList<AccountInfo> accounts) {
	this.context = context;
	this.accounts = accounts;
	inflater = LayoutInflater.from(context);
	this.host=accountPanel;
    }

    private void removeAccount( int position){
		String username=accounts.get(position).userName;
    	//删除账号存储
		SharedPreferences pref = context.getSharedPreferences("ninsw", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Stored credentials are cleared only when the removed name equals the saved username;
		// removing any other account leaves them in place.
		if(username.equals(pref.getString("username", ""))){
			editor.remove("username");
			editor.remove("password");
			editor.commit();
		}
		//删除数据库
		dbHelper=new AccountDbHelper(context);
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		// Matches on name, so every user row with that name is deleted, whatever its uid.
		database.execSQL("delete from user where name = ?", new Object[]{accounts.get(position).userName});
		database.close();

		// The entry is dropped only after both deletes, because both still read it by position.
		accounts.remove(position);
		if(accounts.size()==0){
			host.emptyView.setVisibility(View.VISIBLE);
		}
		notifyDataSetChanged();

    }

    @Override
    public int getCount() {
	return accounts.size();
    }

    @Override
    public Object getItem(int position) {
	// Returns the position boxed as an Integer rather than the AccountInfo.
	return position;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
		    convertView = inflater.inflate(ResourceHelper.getLayout(context, "yyrh_user_list_item"), parent, false);
		    holder = new ViewHolder();
		    holder.nameView = convertView.findViewById(ResourceHelper.getId(context, "history_account"));
		    holder.closeButton = convertView.findViewById(ResourceHelper.getId(context, "item_close"));
		    convertView.setTag(holder);
		} else {
		    holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind so a recycled row deletes the account it shows now; e.g. a row first
		// built for position 0 and reused for position 5 removes position 5.
		holder.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeAccount(position);
			}
		});
	
		holder.nameView.setText(accounts.get(position).userName);
		return convertView;
    }

    class ViewHolder {
    	TextView nameView;
    	ImageView closeButton;
    }

}
