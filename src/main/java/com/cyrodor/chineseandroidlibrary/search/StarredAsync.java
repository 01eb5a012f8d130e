/*
 * Loads the starred characters on a background thread and reports them to a listener. The
 * constructor only creates the database helper; doInBackground opens the database, reads the
 * starred table in the order chosen by listOrderMode, refills the caller's list in place and
 * closes everything. The listener is told before loading and again afterwards. Dictionary apps
 * read starred_table and other apps read Starred, with the same column mapping for both.
 */
package com.cyrodor.chineseandroidlibrary.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.callbacks.OnDictionaryListener;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.StarredSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.utils.ChineseListOrder;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import java.util.ArrayList;

public class StarredAsync extends AsyncTask<String, String, ArrayList<ChineseCharacter>> {

	private static final String TAG = "StarredAsync";
	
	/**
	 * Unlike SearchAsync, this takes no fallback list, so the caller must pass a non-null list;
	 * clear() in doInBackground runs outside the try.
	 */
	private final ArrayList<ChineseCharacter> arrayCaracteres;
	
	private StarredSqlOpenHelper starredSqlOpenHelper;

	private final OnDictionaryListener onDictionaryListener;
	
	private boolean isTraditionalHanziEnabled = false;
	/**
	 * Turned into ORDER BY text by ChineseListOrder.getListOrderSql.
	 */
	private int listOrderMode = 0;
	
	public StarredAsync(Fragment fragment, ArrayList<ChineseCharacter> caracteres, int listOrderMode){
		this.arrayCaracteres = caracteres;
		this.onDictionaryListener = (OnDictionaryListener) fragment;
		this.listOrderMode = listOrderMode;
		this.isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(fragment.getActivity());
		
		initDb(fragment.getActivity()); 
	}
	
	
	/**
	 * Only builds the helper; the database itself is opened later, on the worker thread.
	 */
	private void initDb(Context context){
		this.starredSqlOpenHelper = new StarredSqlOpenHelper(context);
	}
	
	@Override
	protected ArrayList<ChineseCharacter> doInBackground(String... params) {
			
		arrayCaracteres.clear();
		
		try{
			Cursor cursor;
			// Concatenated into the SQL because ORDER BY takes column expressions, which SQLite
			// cannot bind as ? parameters.
			String listOrder = ChineseListOrder.getListOrderSql(listOrderMode);
			SQLiteDatabase db = starredSqlOpenHelper.getReadableDatabase();
			if (BaseApplication.DICTIONARY_APP){
				cursor = db.rawQuery(" SELECT * FROM starred_table ORDER BY "+listOrder, null);
			}else{
				cursor = db.rawQuery(" SELECT * FROM Starred ORDER BY "+listOrder, null);
			}
	
			// An empty table leaves the list empty, and the listener still gets it.
			if (cursor.getCount() < 1){
				arrayCaracteres.clear();
			}else{
				ChineseCharacter caracter;
				for (int i=0; i<cursor.getCount(); i++){
					cursor.moveToNext();
					// Column mapping: column 8 gives the id, column 1 is read both as an int and
					// as a string, columns 2 to 6 are strings, and column 7 is read as a long and
					// passed last.
					caracter = new ChineseCharacter(cursor.getInt(8), cursor.getInt(1), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), 0, 0, 0.0, isTraditionalHanziEnabled, cursor.getLong(7));
					arrayCaracteres.add(caracter);
				}
			}
			
			
			starredSqlOpenHelper.close();
			db.close();
			cursor.close();
		
		}catch(Exception e){
			e.printStackTrace();
		}	
		// Returned even if the query failed, in which case it holds whatever rows were added
		// before the exception.
		return arrayCaracteres;
	}

	@Override
	protected void onPostExecute(ArrayList<ChineseCharacter> result) {
		super.onPostExecute(result);
		if (result != null) {
			try{
				// Starred loads have no search text, so an empty string is reported; exceptions
				// thrown by the listener are dropped.
				onDictionaryListener.onPostDataLoaded(result, "");
			}catch(Exception ex) {}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so the listener can show a loading state.
		onDictionaryListener.onPreDataLoaded();
	}
}
