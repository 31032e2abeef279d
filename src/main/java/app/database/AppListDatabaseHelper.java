/*
 * Opens AppList.db at version 1, creates the saved-games table on first open, and reads all its
 * rows back as AppInfo objects.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.AppInfo;

/**
 * The saved games: table ListAppMainSqlite, one row per package.
 */
public class AppListDatabaseHelper extends SQLiteOpenHelper {

    public AppListDatabaseHelper(Context context) {
        super(context, "AppList.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on PackageName rejects a second row for the same package.
        db.execSQL("CREATE TABLE ListAppMainSqlite (PackageName TEXT UNIQUE, Name TEXT, Size TEXT, Date TEXT, IdMode INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<AppInfo> getSavedGames() {
        List<AppInfo> apps = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("ListAppMainSqlite",
                new String[]{"PackageName", "Name", "Size", "Date"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            AppInfo app = new AppInfo();
            app.packageName = cursor.getString(0);
            app.name = cursor.getString(1);
            app.size = cursor.getString(2);
            app.date = cursor.getString(3);
            apps.add(app);
        }
        cursor.close();
        return apps;
    }
}
