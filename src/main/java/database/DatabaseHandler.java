/*
 * Keeps one SQLite database with six tables of identical shape. Each table holds saved results as
 * an auto-increment id plus two names, two image strings, a percentage and a couple title, all
 * stored as text. A single writable connection is opened when the object is built and is shared by
 * every query, insert, update and delete method here; close ends it for all of them. Read helpers
 * either turn rows into SetDataPojo lists or hand back open cursors the caller must close. Write
 * helpers print any SQLException and return -1 instead of throwing. The empty helpers clear rows
 * from every table listed in sqlite_master.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;

import view.SetDataPojo;

/**
 *DatabaseHandler is main class which create sqlite
 *database interection and perform CRUD operations.
 *
 */
public class DatabaseHandler extends SQLiteOpenHelper {



    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "LoveCalculator.db";

    private static final String KEY_ID="id";
    private static final String KEY_BOY_NAME="name";
    private static final String KEY_PARTNER_NAME="p_name";
    private static final String KEY_IMAGE="user_image";
    private static final String KEY_PARTNER_IMAGE="partner_image";
    private static final String KEY_PERCENTAGE="percentage";
    private static final String KEY_COUPLE="couple";

    /**
     * Field initializers run after super(...) returns, so the helper already knows the name and
     * version here. Opening the database creates the tables through onCreate on first use, or runs
     * onUpgrade when DATABASE_VERSION rises.
     */
    private SQLiteDatabase database = this.getWritableDatabase();

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * onCreate method create tables for a database.
     */
    public void onCreate(SQLiteDatabase db) {

        // All six tables share this column list, which lets executeRawQueryArrayList read any of
        // them into SetDataPojo. A column added here is not read unless that mapping reads it too.
        String CREATE_LOVE = "CREATE TABLE " + AppGlobals.TABLE_LOVE
                + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_BOY_NAME + " TEXT," + KEY_PARTNER_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_PARTNER_IMAGE + " TEXT,"
                + KEY_PERCENTAGE + " TEXT," + KEY_COUPLE + " TEXT"+")";

        String CREATE_PHOTO = "CREATE TABLE " + AppGlobals.TABLE_PHOTO
                + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_BOY_NAME + " TEXT," + KEY_PARTNER_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_PARTNER_IMAGE + " TEXT,"
                + KEY_PERCENTAGE + " TEXT," + KEY_COUPLE + " TEXT"+")";

        String CREATE_COLOR = "CREATE TABLE " + AppGlobals.TABLE_COLOR
                + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_BOY_NAME + " TEXT," + KEY_PARTNER_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_PARTNER_IMAGE + " TEXT,"
                + KEY_PERCENTAGE + " TEXT," + KEY_COUPLE + " TEXT"+")";

        String CREATE_ZODIAC = "CREATE TABLE " + AppGlobals.TABLE_ZODAIC+ " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_BOY_NAME + " TEXT," + KEY_PARTNER_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_PARTNER_IMAGE + " TEXT,"
                + KEY_PERCENTAGE + " TEXT," + KEY_COUPLE + " TEXT"+")";

        String CREATE_DOB = "CREATE TABLE " + AppGlobals.TABLE_DOB
                + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_BOY_NAME + " TEXT," + KEY_PARTNER_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_PARTNER_IMAGE + " TEXT,"
                + KEY_PERCENTAGE + " TEXT," + KEY_COUPLE + " TEXT"+")";

        String CREATE_THUMB = "CREATE TABLE " + AppGlobals.TABLE_THUMB
                + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_BOY_NAME + " TEXT," + KEY_PARTNER_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_PARTNER_IMAGE + " TEXT,"
                + KEY_PERCENTAGE + " TEXT," + KEY_COUPLE + " TEXT"+")";

        db.execSQL(CREATE_LOVE);
        db.execSQL(CREATE_PHOTO);
        db.execSQL(CREATE_COLOR);
        db.execSQL(CREATE_ZODIAC);
        db.execSQL(CREATE_DOB);
        db.execSQL(CREATE_THUMB);
    }




    /**
     * onUpgrade method logs the upgrade, drops the tables and calls onCreate again.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w(DatabaseHandler.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Every saved record is lost on upgrade. This table list must match the tables onCreate
        // builds, or a table that is not dropped makes its CREATE TABLE fail.
        for (String table : new String[]{AppGlobals.TABLE_LOVE, AppGlobals.TABLE_PHOTO, AppGlobals.TABLE_COLOR,
                AppGlobals.TABLE_ZODAIC, AppGlobals.TABLE_DOB, AppGlobals.TABLE_THUMB}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }

        onCreate(db);
    }


    /**
     * Runs the query, stepping the cursor so that a statement that returns no rows also executes,
     * and closes the cursor. Errors are printed and never rethrown.
     */
    public void executeRawQuery(String query, Context context) {
        Cursor cur = null;
        try {
            cur = database.rawQuery(query, null);
            if (cur == null) {
                return;
            }
            cur.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Returns the number of rows the query yields, not a value inside them. SELECT COUNT(*) FROM
     * love gives 1, while SELECT * FROM love over three rows gives 3. Any exception yields 0.
     */
    public long getNumberofRows(String query, Context context) {
        Cursor cur = null;
        long count = 0;
        try {
            cur = database.rawQuery(query, null);
            if (cur != null) {
                cur.moveToFirst();
                count = cur.getCount();
                cur.close();
                // Clearing cur after closing keeps the finally block from closing it a second
                // time.
                cur = null;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cur!=null)
                cur.close();
        }
        return count;
    }

    /**
     * Maps every row to a SetDataPojo by the seven column names, so the query must select all of
     * them. Returns null, not an empty list, both when no row matches and when any exception
     * occurs, so callers must check for null.
     */
    public ArrayList<SetDataPojo> executeRawQueryArrayList(String query, Context context) {
        Cursor cur = null;
        try {
            cur = database.rawQuery(query, null);
            ArrayList<SetDataPojo> value = null;
            if (cur != null && cur.getCount() > 0) {
                value = new ArrayList();
                if (cur.moveToFirst()) {
                    do {
                        SetDataPojo setDataPojo=new SetDataPojo();
                        String id = cur.getString(cur.getColumnIndex(KEY_ID));
                        String name = cur.getString(cur.getColumnIndex(KEY_BOY_NAME));
                        String pname = cur.getString(cur.getColumnIndex(KEY_PARTNER_NAME));
                        String image = cur.getString(cur.getColumnIndex(KEY_IMAGE));
                        String pimage = cur.getString(cur.getColumnIndex(KEY_PARTNER_IMAGE));
                        String percentage= cur.getString(cur.getColumnIndex(KEY_PERCENTAGE));
                        String coup= cur.getString(cur.getColumnIndex(KEY_COUPLE));
                        setDataPojo.setId(id);
                        setDataPojo.setName(name);
                        setDataPojo.setP_name(pname);
                        setDataPojo.setUser_image(image);
                        setDataPojo.setPartner_image(pimage);
                        setDataPojo.setPercentage(percentage);
                        setDataPojo.setCouple(coup);

                        value.add(setDataPojo);
                    }
                    while (cur.moveToNext());
                }
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    /**
     * Returns the cursor still open, and the caller must close it. whereArgs bind in order to the
     * ? placeholders in query.
     */
    public Cursor executeRawQuery(Context ctx, String query,
                                  String[] whereArgs) {
        return database.rawQuery(query, whereArgs);
    }

    /**
     * Each entry becomes one column value. The key must name a column of the target table, and the
     * value is stored as its toString text, so 75 is saved as "75". Returns the new row id, or -1
     * when the insert fails or a SQLException is caught.
     */
    public long insertinTable(JSONObject jsonObj, String name) {
        long lastrowid = 0;

        try {
            ContentValues cv = new ContentValues();
            String key = "";
            String value = "";
            Set<Map.Entry<String, JsonElement>> set = jsonObj.entrySet();
            Iterator<Map.Entry<String, JsonElement>> itr = set.iterator();
            while (itr.hasNext()) {
                Map.Entry<String, JsonElement> entry = itr.next();
                key = entry.getKey();
                value = jsonObj.get(key).toString();
                cv.put(key, value);
            }
            lastrowid = database.insert(name, null, cv);
        } catch (SQLException e) {
            lastrowid = -1;
            e.printStackTrace();
        }
        return lastrowid;
    }

    /**
     * whereClause is used as the whole condition with no bound arguments, and null updates every
     * row. Returns the number of rows changed, or -1 on SQLException.
     */
    public long updateinTable(ContentValues cv, String tablename,
                              String whereClause) {
        long lastrowid = 0;

        try {
            lastrowid = database.update(tablename, cv, whereClause, null);
        } catch (SQLException e) {
            e.printStackTrace();
            lastrowid = -1;
        }
        return lastrowid;
    }

    /**
     * A null whereClause deletes every row and returns how many were removed. A SQLException gives
     * -1.
     */
    public long deleteDatainTable(String tablename, String whereClause) {
        long lastrowid = 0;

        try {
            lastrowid = database.delete(tablename, whereClause, null);
        } catch (SQLException e) {
            e.printStackTrace();
            lastrowid = -1;
        }
        return lastrowid;
    }

    /**
     * Tries an update first and inserts cv only when no row matched. The result is therefore a
     * changed-row count after an update, but a new row id after an insert.
     */
    public long insertorUpdateTable(ContentValues cv, String tablename,
                                    String whereClause) {
        long lastrowid = 0;

        try {
            lastrowid = database.update(tablename, cv, whereClause, null);

            if (lastrowid <= 0) {
                lastrowid = database.insert(tablename, null, cv);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            lastrowid = -1;
        }
        return lastrowid;
    }

    public long insertTable(ContentValues cv, String tablename,
                            String columnname) {
        long lastrowid = 0;

        try {
            lastrowid = database.insert(tablename, null, cv);
        } catch (SQLException e) {
            lastrowid = -1;
            e.printStackTrace();
        }
        return lastrowid;
    }

    /**
     * Returns an open cursor over all rows of the love table; the caller must close it.
     */
    public Cursor getValueOfflineResponse() {
        String selectQuery = " SELECT * FROM " + AppGlobals.TABLE_LOVE;
        Cursor cursor = null;
        cursor = database.rawQuery(selectQuery, null);

        return cursor;
    }

    /**
     * Removes every row of the love table but keeps the table itself. Returns true unless execSQL
     * throws a SQLException.
     */
    public boolean deleteValueFromTable() {
        boolean retvalue = false;
        try {
            String deleteSQL = "DELETE FROM " + AppGlobals.TABLE_LOVE;
            database.execSQL(deleteSQL);
            retvalue = true;
        } catch (SQLException e) {
            retvalue = false;
            e.printStackTrace();
        }
        return retvalue;
    }

    public void deleteDB(Context context) {
        emptyDatabase(context);
    }

    /**
     * Clears the rows of each table sqlite_master lists, SQLite's own tables included, and leaves
     * every table in place. Returns true whenever no exception occurred, even if nothing was
     * deleted.
     */
    public boolean emptyDatabase(Context context) {
        boolean ret = false;
        try {
            String[] tables = getAllTables();
            for (String table : tables) {
                deleteTable(table);
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    public String[] getAllTables() {
        Cursor c = database.rawQuery("SELECT * FROM "
                + "sqlite_master WHERE type='table'", null);
        // The array is one slot longer than the row count, so its last element stays null, and
        // deleteTable's null check skips it.
        String[] tablenames = new String[c.getCount() + 1];
        int i = 0;
        if (c.moveToFirst()) {
            while (c.isAfterLast() == false) {
                // Column 1 of sqlite_master holds the object's name.
                tablenames[i] = c.getString(1);
                i++;
                c.moveToNext();
            }
        }
        c.close();
        return tablenames;
    }


    /**
     * Ignores null and the literal name "table". Returns true only when at least one row was
     * removed, so an already empty table gives false.
     */
    public boolean deleteTable(String tablename) {
        boolean ret = false;
        if (database != null && tablename != null && !tablename.equals("table")) {
            int delResult = database.delete(tablename, null, null);
            if (delResult > 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Closes the connection shared by all methods here. None of them reopen it, so call this only
     * once the object is no longer used.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * A NULL column yields null, while a BLOB or a missing column leaves "". The cast requires a
     * cursor produced by SQLiteDatabase.
     */
    public String getvaluefromCursor(Cursor curr, String columnname) {
        String value = "";
        int index = curr.getColumnIndex(columnname);
        if (index >= 0) {
            int columnType = -1;

            SQLiteCursor sqliteCursor = (SQLiteCursor) curr;
            CursorWindow window = sqliteCursor.getWindow();
            int pos = curr.getPosition();
            // The type is read at the cursor's current row, so the cursor must already sit on a
            // row. For example, an INTEGER 42 gives "42" and a REAL 2.5 gives "2.5".
            columnType = window.getType(pos, index);
            switch (columnType) {
                case Cursor.FIELD_TYPE_NULL:
                    value = curr.getString(index);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    value = String.valueOf(curr.getLong(index));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    value = String.valueOf(curr.getDouble(index));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    value = curr.getString(index);
                    break;
            }

        }
        return value;
    }

}
