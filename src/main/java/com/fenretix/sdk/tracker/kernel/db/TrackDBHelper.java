/*
 * Opens the local tracker.db SQLite file at schema version 4, which holds a single POINT_TRACK
 * table of tracked events. getInstance creates one helper per process with double-checked locking
 * on a volatile field, and the context from the first call is the one kept. onCreate builds the
 * base table and then calls onUpgrade to add the later columns, so fresh and upgraded databases
 * end with the same columns. Every upgrade deletes all stored rows before altering the table, so
 * pending events are lost on a version change.
 */
package com.fenretix.sdk.tracker.kernel.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenretix.sdk.wepay.utlis.DebugLogUtils;

import java.util.Locale;

class TrackDBHelper extends SQLiteOpenHelper {

	/**
	 * Lists 18 backtick-quoted column names; UPLOAD_TIME and UPLOAD_TYPE are not among them.
	 */
	public final static String[] columns = new String[]{"`ID`", "`PID`", "`TID`", "`APP_NAME`", "`PACKAGE_NAME`", "`DEVICE_INFO`", "`APP_INFO`", "`USER_INFO`", "`PLATFORM`", "`CREATE_TIME`", "`SOURCE`", "`EVENT`", "`METHOD`", "`PARAMS_VALUE`", "`RETURN_VALUE`", "`EXCEPTION`", "`UPLOAD_CATE`","`WALLET_ID`"};

	public static volatile SQLiteOpenHelper instance;

	public static SQLiteOpenHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (TrackDBHelper.class) {
				if (instance == null) {
					// Version 4 here must match the checks in onUpgrade; an existing file with a
					// lower version triggers onUpgrade when the database is opened.
					instance = new TrackDBHelper(
							context,
							"tracker.db",
							null,
							4
					);
				}
			}
		}
		return instance;
	}

	public TrackDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The factory argument is ignored and null is passed, so the default cursor factory is
		// used.
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DebugLogUtils.i("WEBOX-DB", String.format(Locale.CHINA, "DB#onCreate >>> version = %d", 4), null);
		try {
			final StringBuilder CREATE_STRING = new StringBuilder();
			CREATE_STRING.append("CREATE TABLE `POINT_TRACK`(\n");
			CREATE_STRING.append("   `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n");
			CREATE_STRING.append("   `PID` int(11) DEFAULT NULL,\n");
			CREATE_STRING.append("   `TID` int(11) DEFAULT NULL,\n");
			CREATE_STRING.append("   `APP_NAME` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `PACKAGE_NAME` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `DEVICE_INFO` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `APP_INFO` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `USER_INFO` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `CREATE_TIME` datetime DEFAULT NULL,\n");
			CREATE_STRING.append("   `PLATFORM` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `UPLOAD_TIME` datetime DEFAULT NULL,\n");
			CREATE_STRING.append("   `UPLOAD_TYPE` tinyint(1) DEFAULT NULL,\n");
			CREATE_STRING.append("   `SOURCE` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `EVENT` varchar(255) DEFAULT NULL,\n");
			CREATE_STRING.append("   `METHOD` TEXT DEFAULT NULL,\n");
			CREATE_STRING.append("   `PARAMS_VALUE` TEXT DEFAULT NULL,\n");
			CREATE_STRING.append("   `RETURN_VALUE` TEXT DEFAULT NULL,\n");
			CREATE_STRING.append("   `EXCEPTION` TEXT DEFAULT NULL\n");
			CREATE_STRING.append(");");
			db.execSQL(CREATE_STRING.toString());
			// add the columns introduced by later versions
			onUpgrade(db, 3, 4);
		} catch (SQLException throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLogUtils.i("WEBOX-DB", String.format(Locale.CHINA,
				"DB#onUpgrade >>> oldVersion = %d, newVersion = %d",
				oldVersion,
				newVersion
		), null);
		try {
			// Passing null for the where clause deletes every row, whatever the old or new
			// version.
			db.delete("`POINT_TRACK`", null, null);
		} catch (Exception throwable) {
			throwable.printStackTrace();
		}
		// Columns are added only when the target is 4. From version 1, 2 or 3 both columns are
		// added.
		if (oldVersion > 0 && newVersion == 4) {
			// Each ALTER has its own try, so if one column already exists its SQLException is
			// printed and the other column is still attempted.
			try {
				db.execSQL("ALTER TABLE `POINT_TRACK` ADD COLUMN `UPLOAD_CATE` tinyint(1) DEFAULT NULL;");
			} catch (SQLException throwable) {
				throwable.printStackTrace();
			}
		}
		if (oldVersion > 0 && newVersion == 4) {
			try {
				db.execSQL("ALTER TABLE `POINT_TRACK` ADD COLUMN `WALLET_ID` varchar(32) DEFAULT NULL;");
			} catch (SQLException throwable) {
				throwable.printStackTrace();
			}
		}
	}


}
