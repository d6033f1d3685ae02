/*
 * Writes the activity's city list into a local SQLite table off the UI thread. saveCities stores
 * the shared DatabaseManager on the activity, creates tab_city if it is absent, then inserts one
 * row per CityBean in list order. It reads the activity's cityList directly, so that list must be
 * filled before the task is executed.
 */
package com.tallenor.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.tallenor.database.DatabaseManager;
import com.tallenor.entity.CityBean;

/**
 * 加载城市数据
 *
 */
public final class LoadCitiesTask extends AsyncTask {
	
	private LocationSelectFirstActivity activity;

	public LoadCitiesTask(LocationSelectFirstActivity locationSelectFirstActivity) {
		super();
		activity=locationSelectFirstActivity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return saveCities();
	}

	private String saveCities() {
		// The helper is stored on the activity, so the activity and this task share the same
		// manager instance.
		activity.dbHelper=DatabaseManager.getInstance(activity);
		String stcreate = "create table if not exists tab_city (cId integer primary key,cName varchar(50),firstCharacter varchar(10),hasHot integer)";
		activity.dbHelper.getDatabase().execSQL(stcreate);
		// A row whose cId already exists breaks the primary key, so execSQL throws; the catch
		// prints it and the loop moves on to the next city.
		for (int i = 0; i < activity.cityList.size(); i++) {
			CityBean city = activity.cityList.get(i);
			SQLiteDatabase db = null;
			try {
				// The database is fetched inside the loop because the finally block closes it
				// after each row.
				db = activity.dbHelper.getDatabase();
				String sql = "INSERT INTO tab_city (cId, cName, firstCharacter,hasHot) values (?,?,?,?)";
				db.execSQL(sql, new Object[] {city.getcId(), city.getcName(),
						city.getFirstCharacter(),city.getHasHot()});
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null)
					db.close();
			}
		}
		// The task never produces a result; doInBackground always returns null.
		return null;
	}

}
