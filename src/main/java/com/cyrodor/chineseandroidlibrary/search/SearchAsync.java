/*
 * Runs a character or dictionary search on a background thread and reports the results to a
 * listener. The constructor reads the traditional-hanzi preference, casts the caller to
 * OnDictionaryListener and opens readable databases. onPreExecute tells the listener that loading
 * has started. doInBackground cleans the text, picks a query by app kind and by whether the text
 * contains hanzi, refills the list in place and closes the databases. onPostExecute hands the list
 * and the cleaned search text to the listener.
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
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;
import com.cyrodor.chineseandroidlibrary.dictionaryapp.DictionaryAppSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.HskSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;

import java.util.ArrayList;

public class SearchAsync extends AsyncTask<String, String, ArrayList<ChineseCharacter>> {

	private static final String TAG = "SearchAsync";
	
	/**
	 * Overwritten with the cleaned text in doInBackground, so the listener receives the cleaned
	 * form rather than the caller's input.
	 */
	private String search;
	/**
	 * The caller's own list when one is given, so its contents are replaced by the results and the
	 * caller's reference sees them.
	 */
	private final ArrayList<ChineseCharacter> arrayCaracteres;

	/**
	 * db is the dictionary database in dictionary and name apps and the character database
	 * otherwise; hskDb is opened only in the character branch.
	 */
	private SQLiteDatabase db, hskDb;
	private boolean isTraditionalHanziEnabled = false;
	private boolean isPictureCards = false;
	private boolean isOneHanziMode = false;

	/**
	 * The helpers are kept so that doInBackground can close them after querying.
	 */
	private ChineseSqlOpenHelper chineseSqlOpenHelper = null;
	private HskSqlOpenHelper hskSqlOpenHelper = null;
	private DictionaryAppSqlOpenHelper chineseDatabase = null;

	private final OnDictionaryListener onDictionaryListener;
	
	/**
	 * The context must implement OnDictionaryListener, or the cast below throws ClassCastException
	 * here at construction.
	 */
	public SearchAsync(Context context, String textoBuscar, ArrayList<ChineseCharacter> caracteres){
		this.search = textoBuscar;
		if (caracteres != null){
			this.arrayCaracteres = caracteres;
		}else{
			this.arrayCaracteres = new ArrayList<ChineseCharacter>();
		}
		this.isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(context);
		this.onDictionaryListener = (OnDictionaryListener) context;

		initDb(context);
	}


	/**
	 * With pictureCards true, a hanzi search is read as a comma-separated list of characters.
	 */
	public SearchAsync(Context context, String textoBuscar, ArrayList<ChineseCharacter> caracteres, boolean pictureCards){
		this.search = textoBuscar;
		this.isPictureCards = pictureCards;
		if (caracteres != null){
			this.arrayCaracteres = caracteres;
		}else{
			this.arrayCaracteres = new ArrayList<ChineseCharacter>();
		}
		this.isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(context);
		this.onDictionaryListener = (OnDictionaryListener) context;

		initDb(context);
	}

	/**
	 * The fragment itself must implement OnDictionaryListener; preferences and databases are
	 * reached through its host activity.
	 */
	public SearchAsync(Fragment fragment, String textoBuscar, ArrayList<ChineseCharacter> caracteres, boolean oneHanziMode){
		this.search = textoBuscar;
		this.isOneHanziMode = oneHanziMode;
		if (caracteres != null){
			this.arrayCaracteres = caracteres;
		}else{
			this.arrayCaracteres = new ArrayList<ChineseCharacter>();
		}
		this.isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(fragment.getActivity());
		this.onDictionaryListener = (OnDictionaryListener) fragment;

		initDb(fragment.getActivity());
		
	}



	/**
	 * Dictionary and Chinese-name apps open one dictionary database; other apps open the character
	 * database named by CARACTERES_DB_NAME plus the HSK database. A failure is only printed, and a
	 * later null access inside doInBackground ends up in its catch.
	 */
	private void initDb(Context context){
		try {
			if (BaseApplication.DICTIONARY_APP || BaseApplication.CHINESE_NAME_APP) {
				chineseDatabase = new DictionaryAppSqlOpenHelper(context);
				db = chineseDatabase.getReadableDatabase();
			} else {
				chineseSqlOpenHelper = new ChineseSqlOpenHelper(context, BaseApplication.CARACTERES_DB_NAME);
				db = chineseSqlOpenHelper.getReadableDatabase();
				hskSqlOpenHelper = new HskSqlOpenHelper(context);
				hskDb = hskSqlOpenHelper.getReadableDatabase();
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ArrayList<ChineseCharacter> doInBackground(String... params) {

		// Strips apostrophes and turns ü into u before any matching.
		search = SearchUtils.getInstance().cleanText(search);

		try{
			Cursor cursor = null, cursor2 = null;

			// With empty text, character apps list every row, or only rows whose numero_caracteres
			// is 1 in one-hanzi mode. Dictionary apps run no query, so the list is cleared and
			// returned empty.
			if (search.length() == 0){
				if (!BaseApplication.DICTIONARY_APP && !BaseApplication.CHINESE_NAME_APP) {
					if (isOneHanziMode){
						cursor = db.rawQuery(" SELECT * FROM Caracteres WHERE numero_caracteres = 1 ORDER BY _id", null);
					}else {
						cursor = db.rawQuery(" SELECT * FROM Caracteres ORDER BY _id", null);
					}
				}
			}else{
				// Makes the match a substring match: "ma" becomes "%ma%".
				String likeSearch = "%" + search + "%";
				// One Chinese character anywhere in the text is enough for the whole text to take
				// the hanzi path.
				if (SearchUtils.getInstance().isHanzi(search)){
					if (BaseApplication.DICTIONARY_APP || BaseApplication.CHINESE_NAME_APP) {
						cursor = db.rawQuery(" SELECT * FROM chinese WHERE simplified LIKE ? OR traditional LIKE ? ORDER BY freq DESC LIMIT 0, 100", new String[]{likeSearch, likeSearch});
					}else{

						if (isPictureCards){
							// a comma-separated list of hanzi turns into OR-ed LIKE clauses
							search = search.replace(" ", "");
							// The limit -1 keeps trailing empty pieces. For example, "你, 好"
							// becomes "你,好", then ["你","好"], which builds "caracter LIKE ? OR
							// caracter LIKE ?" with "%你%" and "%好%". A trailing comma adds the
							// pattern "%%", which matches every row.
							String[] hanzis = search.split(",", -1);
							StringBuilder where = new StringBuilder();
							String[] args = new String[hanzis.length];
							for (int h = 0; h < hanzis.length; h++){
								if (h > 0){
									where.append(" OR ");
								}
								where.append("caracter LIKE ?");
								args[h] = "%" + hanzis[h] + "%";
							}
							// Only the placeholder clauses are joined into the SQL; the hanzi
							// values are bound through args.
							cursor = db.rawQuery(" SELECT * FROM Caracteres WHERE " + where + " ORDER BY _id", args);
						}else{
							cursor = db.rawQuery(" SELECT * FROM Caracteres WHERE caracter LIKE ? OR tradicional LIKE ? ORDER BY _id", new String[]{likeSearch, likeSearch});
						}
					}
				}else{
					if (BaseApplication.DICTIONARY_APP) {
						// The three pinyin columns are matched against the text after
						// pinyinTonesToNb, while translation is matched against the unconverted
						// text.
						String searchNb = ChineseCharsHandler.getInstance().pinyinTonesToNb(search);
						String likeSearchNb = "%" + searchNb + "%";
						cursor = db.rawQuery(" SELECT * FROM chinese WHERE pinyin LIKE ? OR pinyin2 LIKE ? OR pinyin3 LIKE ? OR translation LIKE ? ORDER BY freq DESC LIMIT 0, 100", new String[]{likeSearchNb, likeSearchNb, likeSearchNb, likeSearch});
					}else{
						// The same four patterns are bound for both the main query and the HSK
						// query.
						String[] likeArgs = new String[]{likeSearch, likeSearch, likeSearch, likeSearch};
						cursor = db.rawQuery(" SELECT * FROM Caracteres WHERE pinyin LIKE ? OR audio LIKE ? OR pinyin_sin_tono LIKE ? OR significado LIKE ? ORDER BY _id", likeArgs);
						// The second query reads HSK rows whose nivel_hsk differs from APP_ID; its
						// rows are appended after those of the main cursor.
						cursor2 = hskDb.rawQuery(" SELECT * FROM Caracteres WHERE nivel_hsk != "+BaseApplication.APP_ID+" AND (pinyin LIKE ? OR audio LIKE ? OR pinyin_sin_tono LIKE ? OR significado LIKE ?) ORDER BY _id", likeArgs);
					}
				}
			}

			// The list is cleared only after the queries, so an exception thrown earlier leaves
			// the caller's list unchanged.
			arrayCaracteres.clear();

			if (cursor != null && cursor.getCount() > 0){
				ChineseCharacter caracter;
				// The column layout differs by schema. Dictionary rows read column 1 both as an
				// int and as a string and take column 7 as a double. Character rows take strings
				// from columns 2, 3, 4, 7, 9 and 6 and pass 0.0.
				if (BaseApplication.DICTIONARY_APP || BaseApplication.CHINESE_NAME_APP){
					for (int i=0; i<cursor.getCount(); i++){
						// The cursor starts before the first row, so each moveToNext lands on row
						// i, and the loop is bounded by getCount().
						cursor.moveToNext();
						caracter = new ChineseCharacter(cursor.getInt(0), cursor.getInt(1), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), 0, 0, 0, cursor.getDouble(7), isTraditionalHanziEnabled);
						arrayCaracteres.add(caracter);
					}
				}else{
					for (int i=0; i<cursor.getCount(); i++){
						cursor.moveToNext();
						caracter = new ChineseCharacter(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(7), cursor.getString(9), cursor.getString(6), 0, 0, 0, 0.0, isTraditionalHanziEnabled);
						arrayCaracteres.add(caracter);
					}
				}
			}
			if (cursor2 != null && cursor2.getCount() > 0){
				ChineseCharacter caracter;
				for (int i=0; i<cursor2.getCount(); i++){
					cursor2.moveToNext();
					caracter = new ChineseCharacter(cursor2.getInt(0), cursor2.getInt(1), cursor2.getString(2), cursor2.getString(3), cursor2.getString(4), cursor2.getString(7), cursor2.getString(9), cursor2.getString(6), 0, 0, 0, 0.0, isTraditionalHanziEnabled);
					arrayCaracteres.add(caracter);
				}
			}
			
			if (BaseApplication.DICTIONARY_APP || BaseApplication.CHINESE_NAME_APP){
				chineseDatabase.close();
			}else{
				chineseSqlOpenHelper.close();
				hskSqlOpenHelper.close();
				hskDb.close();
			}
			db.close();
			if (cursor != null){
				cursor.close();
			}
			if (cursor2 != null){
				cursor2.close();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		// Returned even after an exception, so the list may be empty, partial or unchanged.
		return arrayCaracteres;
	}
	
	@Override
	protected void onPostExecute(ArrayList<ChineseCharacter> result) {
		super.onPostExecute(result);
		// Any exception thrown by the listener is caught and dropped here.
		if (result != null) {
			try{
				onDictionaryListener.onPostDataLoaded(result, search);
			}catch(Exception ex) {}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground starts.
		onDictionaryListener.onPreDataLoaded();
	}
}
