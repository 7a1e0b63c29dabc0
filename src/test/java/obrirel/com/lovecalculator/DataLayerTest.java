/*
 * Exercises DatabaseHandler through the instance App holds after a real start, and
 * PrefrenceHandler through the activity's context. The tests pin down return values:
 * insert-or-update results, row counts, cursor lookups, and null for a query with no rows. They
 * also cover the effect of clearing and upgrading, and the request-id sequence.
 */
package obrirel.com.lovecalculator;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.simple.JSONObject;
import org.junit.Test;

import database.AppGlobals;
import database.DatabaseHandler;
import view.PrefrenceHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DatabaseHandler's and PrefrenceHandler's rules, on the handler and context that the app makes. */
public class DataLayerTest extends AppTestBase {

    @Test
    public void insertOrUpdateUpdatesAMatchingRowAndInsertsOtherwise() {
        HomeActivity activity = start();
        DatabaseHandler db = App.getInstance();
        ContentValues cv = new ContentValues();
        cv.put("id", "5");
        cv.put("name", "Romeo");
        // No row has id 5 yet, so this call inserts and returns 5, the new row's id. The same call
        // again finds the row and returns 1, the number of rows updated.
        assertEquals(5, db.insertorUpdateTable(cv, AppGlobals.TABLE_LOVE, "id=5"));
        cv.put("name", "Tybalt");
        assertEquals(1, db.insertorUpdateTable(cv, AppGlobals.TABLE_LOVE, "id=5"));
        assertEquals(1, db.getNumberofRows("select * from love", activity));
        // A query on a table that does not exist yields 0 rather than an exception.
        assertEquals(0, db.getNumberofRows("select * from no_such_table", activity));

        Cursor row = db.executeRawQuery(activity, "select * from love where id=?", new String[]{"5"});
        row.moveToFirst();
        assertEquals("5", db.getvaluefromCursor(row, "id"));
        assertEquals("Tybalt", db.getvaluefromCursor(row, "name"));
        // A column holding SQL NULL comes back as null, while a column the cursor lacks comes back
        // as the empty string.
        assertNull(db.getvaluefromCursor(row, "user_image"));
        assertEquals("", db.getvaluefromCursor(row, "no_such_column"));
        row.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aJsonRowIsInsertedAndEmptyDatabaseClearsEveryTable() {
        HomeActivity activity = start();
        DatabaseHandler db = App.getInstance();
        JSONObject json = new JSONObject();
        json.put("name", "Romeo");
        json.put("p_name", "Juliet");
        db.insertinTable(json, AppGlobals.TABLE_PHOTO);
        assertEquals("Juliet", db.executeRawQueryArrayList("select * from photo", activity).get(0).getP_name());
        // A query with no rows gives null rather than an empty list, so callers have to check for
        // null.
        assertNull(db.executeRawQueryArrayList("select * from love", activity));
        ContentValues cv = new ContentValues();
        cv.put("name", "Leo");
        // Puts a row in the zodiac table too, so that emptyDatabase has more than one table to
        // clear.
        db.insertTable(cv, AppGlobals.TABLE_ZODAIC, "name");

        assertTrue(db.emptyDatabase(activity));
        for (String table : new String[]{"love", "photo", "color", "zodiac", "dob", "thumb"}) {
            assertNull(db.executeRawQueryArrayList("select * from " + table, activity));
        }
    }

    @Test
    public void aStatementWithoutRowsRunsAndAnUpgradeStartsTheTablesAfresh() {
        HomeActivity activity = start();
        DatabaseHandler db = App.getInstance();
        ContentValues cv = new ContentValues();
        cv.put("name", "Romeo");
        db.insertTable(cv, AppGlobals.TABLE_LOVE, "name");
        db.insertTable(cv, AppGlobals.TABLE_DOB, "name");
        // This overload, with the query first, runs a statement that returns no rows, such as a
        // delete.
        db.executeRawQuery("delete from love", activity);
        assertNull(db.executeRawQueryArrayList("select * from love", activity));

        // Called directly with versions 1 and 2. Afterwards the dob row is gone and a new insert
        // into thumb still succeeds, so the tables exist again, empty.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertNull(db.executeRawQueryArrayList("select * from dob", activity));
        assertTrue(db.insertTable(cv, AppGlobals.TABLE_THUMB, "name") > 0);
    }

    @Test
    public void requestIdsCountUpFromTheStoredOneAndClearingRemovesTheLogin() {
        HomeActivity activity = start();
        // The first call returns -1, and the next two return -4 and -3, rising by one per call
        // whatever argument is passed.
        assertEquals(-1, PrefrenceHandler.processReqId(activity, -5));
        assertEquals(-4, PrefrenceHandler.processReqId(activity, 1));
        assertEquals(-3, PrefrenceHandler.processReqId(activity, 7));

        PrefrenceHandler.setLoginInfo(activity, "romeo", "secret");
        assertEquals("romeo", PrefrenceHandler.getUserId(activity));
        // Clearing removes both the stored user id and the password.
        PrefrenceHandler.clearPreferenceValues(activity);
        assertNull(PrefrenceHandler.getUserId(activity));
        assertNull(PrefrenceHandler.getUserPass(activity));
    }
}
