/*
 * Defines the schema for the member, cost and meal tables and opens the SQLite file by one fixed
 * name, so every manager's own helper instance reaches the same database. Column name constants
 * are reused across tables, which gives id, member name, month and year the same names in each.
 * The manager classes refer to these constants instead of repeating the strings.
 */
package com.zenteria.messmanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "member_database";
    public static final int DATABASE_VERSION = 1;

    //member list table
    public static final String TABLE_MEMBER_LIST = "table_member_list";
    public static final String ID = "id";
    public static final String COL_MEMBER_NAME = "member_name";
    public static final String COL_MEMBER_PHONE = "member_phone_no";


    //cost table
    public static final String TABLE_NAME_COST = "table_cost";
    public static final String COL_COST_AMOUNT = "cost_amount";
    public static final String COL_COST_DAY = "cost_day";
    public static final String COL_MONTH = "month";
    public static final String COL_YEAR = "year";
    public static final String COL_COST_NOTE = "cost_note";

    //Meal Table
    public static final String TABLE_NAME_MEAL = "table_meal";
    /**
     * Meal amounts are stored as real, so part meals such as 0.5 can be recorded, while costs use
     * integer amounts.
     */
    public static final String COL_MEAL_AMOUNT = "mela_amount";
    public static final String COL_MEAL_DAY = "meal_day";


    /**
     * Each table has its own autoincrement id, so an id is unique only within its table.
     */
    private final String CREATE_MEMBER_LIST_TABLE = "create table " + TABLE_MEMBER_LIST + "(" + ID + " integer primary key autoincrement," + COL_MEMBER_NAME + " text," + COL_MEMBER_PHONE + " text);";
    private final String CREATE_TABLE_COST = "create table " + TABLE_NAME_COST + "(" + ID + " integer primary key autoincrement," + COL_MEMBER_NAME + " text," + COL_COST_AMOUNT + " integer," + COL_COST_DAY + " integer," + COL_MONTH + " integer," + COL_YEAR + " integer," + COL_COST_NOTE + " text);";
    private final String CREATE_TABLE_MEAL = "create table " + TABLE_NAME_MEAL + "(" + ID + " integer primary key autoincrement," + COL_MEMBER_NAME + " text," + COL_MEAL_AMOUNT + " real," + COL_MEAL_DAY + " integer," + COL_MONTH + " integer," + COL_YEAR + " integer);";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);


    }

    /**
     * Runs once, when the database file is first created, and builds all three tables.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_MEMBER_LIST_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE_COST);
        sqLiteDatabase.execSQL(CREATE_TABLE_MEAL);

    }

    /**
     * Called when DATABASE_VERSION is raised above the stored version. It drops all three tables
     * and recreates them empty, so every stored row is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //member List table drop
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBER_LIST);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_COST);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_MEAL);
        onCreate(sqLiteDatabase);
    }
}
