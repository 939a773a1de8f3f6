/*
 * Checks that a freshly opened store from BaseInfoOpenHelper.getInstance has a LocalDate table
 * with exactly one row. In that row the appOpenIndex and loadIndex counters read back as the
 * string "0" and the uuid is non-empty. The TADate, CustomEventData and PageCustomEventData tables
 * must also exist and hold no rows.
 */
package com.calbedor.tasdk.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoOpenHelperTest {

    @Test
    public void newStoreHasItsTablesAndCountersAtZero() {
        SQLiteDatabase db = BaseInfoOpenHelper.getInstance(RuntimeEnvironment.getApplication(), 5).getWritableDatabase();
        try (Cursor c = db.rawQuery("select appOpenIndex, loadIndex, uuid from LocalDate", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("0", c.getString(0));
            assertEquals("0", c.getString(1));
            assertFalse(c.getString(2).isEmpty());
        }
        // A count(*) on a missing table throws, so this loop also proves that each of the three
        // tables exists.
        for (String table : new String[]{"TADate", "CustomEventData", "PageCustomEventData"}) {
            try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
                c.moveToFirst();
                assertEquals(0, c.getInt(0));
            }
        }
    }
}
