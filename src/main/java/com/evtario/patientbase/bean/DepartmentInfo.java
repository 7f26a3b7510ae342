/*
 * Holds one department and maps it to and from the local department table. The parse methods read
 * id, name and app number from a Cursor, and buildDepartmentInfo packs those fields, plus a given
 * parent id, into ContentValues for a write. parent_id and special_icon_url are not read or
 * written by these table methods. The list parser and the Context variant close the cursor they
 * receive. The single-row Cursor variant leaves the cursor open and its position to the caller.
 */
package com.evtario.patientbase.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtario.patientbase.db.DepartmentInfoDB;
import com.seldafen.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 科室实体
 */
public class DepartmentInfo implements Serializable {

    /** 科室ID */
    private int id;

    /** 科室名称 */
    private String name;

    /** 上级科室ID */
    private int parent_id;

    /**
     * Read from and written to the DEPARTMENT_APP_NUMBER column by the parse and build methods
     * below.
     */
    private int app_number;

    /** 科室图标 */
    private String special_icon_url;

    /**
     * A fixed value keeps the serialized form's identity stable. Changing it makes objects
     * serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7609447014684207692L;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApp_number() {
        return app_number;
    }

    public void setApp_number(int app_number) {
        this.app_number = app_number;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Because null becomes "", buildDepartmentInfo writes an empty string instead of null into the
     * name column.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecial_icon_url() {
        return special_icon_url;
    }

    public void setSpecial_icon_url(String special_icon_url) {
        this.special_icon_url = special_icon_url;
    }

    /**
     * 解析科室
     */
    public static DepartmentInfo parseDepartmentInfo(Context context, Cursor cursor) {
        // Stays null when the cursor is null or has no rows, so callers must check the result.
        DepartmentInfo departmentInfo = null;

        if (cursor != null) {
            // Only the first row is read. Any further rows are ignored.
            if (cursor.moveToFirst()) {
                departmentInfo = new DepartmentInfo();
                departmentInfo.setId(cursor.getInt(cursor.getColumnIndex(DepartmentInfoDB.Columns
                            .DEPARTMENT_ID.getName())));
                departmentInfo.setApp_number(cursor.getInt(cursor.getColumnIndex(DepartmentInfoDB
                            .Columns.DEPARTMENT_APP_NUMBER.getName())));
                departmentInfo
                            .setName(cursor.getString(cursor.getColumnIndex(DepartmentInfoDB.Columns
                                        .DEPARTMENT_NAME.getName())));
            }
            // The cursor is closed whether or not a row was found, so the caller must not reuse
            // it.
            cursor.close();
        }

        return departmentInfo;
    }

    public static ContentValues buildDepartmentInfo(Context context, int parentDepartmentId,
                DepartmentInfo departmentInfo) {
        ContentValues departmentValues = new ContentValues();

        // The category column takes the parentDepartmentId argument, not
        // departmentInfo.getParent_id(). For example, passing 5 stores 5 even if the bean's
        // parent_id is 0.
        departmentValues.put(DepartmentInfoDB.Columns.DEPARTMENT_CATEGORY_ID.getName(),
                    parentDepartmentId);
        departmentValues.put(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName(), departmentInfo.getId());
        departmentValues.put(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName(),
                    departmentInfo.getName());
        departmentValues.put(DepartmentInfoDB.Columns.DEPARTMENT_APP_NUMBER.getName(),
                    departmentInfo.getApp_number());

        return departmentValues;
    }

    /**
     * 解析科室
     */
    public static List<DepartmentInfo> parseDepartmentList(Cursor cursor) {
        // Null is returned only for a null cursor. A cursor with no rows yields an empty list.
        List<DepartmentInfo> departmentlist = null;

        if (cursor == null) {
            Logger.e("DepartmentInfo", "cursor is null");
        } else {
            departmentlist = new ArrayList<DepartmentInfo>();
            if (cursor.moveToFirst()) {
                do {
                    // The single-row parser reads the current position without moving it, which is
                    // why this loop drives moveToFirst and moveToNext itself.
                    departmentlist.add(parseDepartmentInfo(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return departmentlist;
    }

    /**
     * 解析科室
     */
    public static DepartmentInfo parseDepartmentInfo(Cursor cursor) {
        // Reads whatever row the cursor currently points at and does not close it. The caller must
        // position it first.
        DepartmentInfo departmentInfo = null;

        if (cursor != null) {
            departmentInfo = new DepartmentInfo();
            departmentInfo.setId(cursor.getInt(cursor.getColumnIndex(DepartmentInfoDB.Columns
                        .DEPARTMENT_ID.getName())));
            departmentInfo.setName(cursor.getString(cursor.getColumnIndex(DepartmentInfoDB.Columns
                        .DEPARTMENT_NAME.getName())));
            departmentInfo.setApp_number(cursor.getInt(cursor.getColumnIndex(DepartmentInfoDB
                        .Columns.DEPARTMENT_APP_NUMBER.getName())));
        }

        return departmentInfo;
    }
}
