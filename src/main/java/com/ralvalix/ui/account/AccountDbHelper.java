/*
 * Opens the "yyrhsdk" SQLite database at version 1, whose single user table keys on uid and also
 * holds name, pwd and time text columns; execSql runs one statement in its own open and close.
 */
package com.ralvalix.ui.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDbHelper extends SQLiteOpenHelper {

	public AccountDbHelper( Context context) {
	    super(context, "yyrhsdk",null,1);
	    getReadableDatabase();
	  }

	public static void execSql(Context context,String sql){
		AccountDbHelper dbHelper=new AccountDbHelper(context);
		SQLiteDatabase database=dbHelper.getReadableDatabase();
		try{
			// Exceptions are printed and swallowed, so callers get no sign of failure; the
			// database is closed either way.
			database.execSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
		}
		database.close();
	}
	  @Override
	  public void onCreate(SQLiteDatabase db) {
	    db.execSQL("create table user(uid varchar(100) primary key , name varchar(100), " +
                "pwd varchar(100),time varchar(100))");
	  }
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  }


}
