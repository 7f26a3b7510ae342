/*
 * Checks DepartmentInfo's database helpers against an in-memory SQLite table: rows are written
 * with buildDepartmentInfo under parent ids 1 and 2, read back by parent as a list and as a single
 * row, and the empty and null cursor cases are checked.
 */
package com.evtario.patientbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.db.DepartmentInfoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepartmentInfoTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private static DepartmentInfo department(int id, String name, int appNumber) {
        DepartmentInfo info = new DepartmentInfo();
        info.setId(id);
        info.setName(name);
        info.setApp_number(appNumber);
        return info;
    }

    @Test
    public void writesRowsAndReadsThemBack() {
        // A null path gives an in-memory database that is gone after close.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(DepartmentInfoDB.CREATE_TABLE_SQL);
        // The second argument is the parent id, matched below by the DEPARTMENT_CATEGORY_ID query:
        // rows 11 and 12 sit under 1, row 21 under 2.
        db.insert(DepartmentInfoDB.TABLE_NAME, null, DepartmentInfo.buildDepartmentInfo(mContext, 1, department(11, "心血管内科", 4)));
        db.insert(DepartmentInfoDB.TABLE_NAME, null, DepartmentInfo.buildDepartmentInfo(mContext, 1, department(12, "消化内科", 3)));
        db.insert(DepartmentInfoDB.TABLE_NAME, null, DepartmentInfo.buildDepartmentInfo(mContext, 2, department(21, "骨科", 3)));
        String byParent = DepartmentInfoDB.Columns.DEPARTMENT_CATEGORY_ID.getName() + " = ?";

        List<DepartmentInfo> list = DepartmentInfo.parseDepartmentList(
                db.query(DepartmentInfoDB.TABLE_NAME, null, byParent, new String[]{"1"}, null, null, "_id"));
        assertEquals(2, list.size());
        assertEquals(11, list.get(0).getId());
        assertEquals("心血管内科", list.get(0).getName());
        assertEquals(4, list.get(0).getApp_number());
        assertEquals("消化内科", list.get(1).getName());

        Cursor cursor = db.query(DepartmentInfoDB.TABLE_NAME, null, byParent, new String[]{"2"}, null, null, null);
        DepartmentInfo first = DepartmentInfo.parseDepartmentInfo(mContext, cursor);
        assertEquals(21, first.getId());
        assertEquals("骨科", first.getName());
        // parseDepartmentInfo reads the first row and closes the cursor it was given.
        assertTrue(cursor.isClosed());

        // No matching rows give an empty list but a null single record, while a null cursor gives
        // a null list.
        assertTrue(DepartmentInfo.parseDepartmentList(
                db.query(DepartmentInfoDB.TABLE_NAME, null, byParent, new String[]{"9"}, null, null, null)).isEmpty());
        assertNull(DepartmentInfo.parseDepartmentInfo(mContext,
                db.query(DepartmentInfoDB.TABLE_NAME, null, byParent, new String[]{"9"}, null, null, null)));
        assertNull(DepartmentInfo.parseDepartmentList(null));
        db.close();
    }
}
