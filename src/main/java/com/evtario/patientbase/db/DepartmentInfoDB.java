/*
 * Describes the department table: its name, its columns as an enum of SQL name and type, and a
 * CREATE statement built once from them when the class is initialised.
 */
package com.evtario.patientbase.db;

/**
 * The department table: its name, columns and CREATE statement.
 */
public class DepartmentInfoDB {

    public static final String TABLE_NAME = "department_info";

    public enum Columns {
        DEPARTMENT_ID("department_id", "INTEGER"),
        DEPARTMENT_NAME("department_name", "TEXT"),
        DEPARTMENT_APP_NUMBER("department_app_number", "INTEGER"),
        DEPARTMENT_CATEGORY_ID("department_category_id", "INTEGER");

        private final String mName;
        private final String mType;

        Columns(String name, String type) {
            mName = name;
            mType = type;
        }

        public String getName() {
            return mName;
        }
    }

    public static final String CREATE_TABLE_SQL = createTableSql();

    private static String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        // Columns follow the enum's declaration order, giving CREATE TABLE IF NOT EXISTS
        // department_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, department_id INTEGER,
        // department_name TEXT, department_app_number INTEGER, department_category_id INTEGER).
        // Because of IF NOT EXISTS, a new enum constant reaches only tables created afterwards.
        for (Columns column : Columns.values()) {
            sql.append(", ").append(column.mName).append(' ').append(column.mType);
        }
        return sql.append(')').toString();
    }
}
