/*
 * Keeps expense records in the cost table, where each row holds a member name, an integer amount,
 * the day, month and year of the cost, and a note. Costs are written and edited from a CostModel
 * by id. They are read back one at a time, or as a list filtered to one month and year, and summed
 * for that month and year into a CostModel built from the total alone. Writes close the database
 * after each call, reads close only their cursor, and the DatabaseHelper made in the constructor
 * supplies the table and column names.
 */
package com.zenteria.messmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenteria.messmanager.model.CostModel;

import java.util.ArrayList;

public class CostManager {

    Context context;
    DatabaseHelper databaseHelper;
    /**
     * Holds the result of the most recent getTotalCost call, which is the value that method
     * returns.
     */
    CostModel costModel;

    public CostManager(Context context) {

        this.context = context;
        databaseHelper = new DatabaseHelper(this.context);
    }

    public long addCostToDB(CostModel costModel) {

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Cost rows reuse the member name column name, so the name is stored as plain text rather
        // than linked to a member id.
        contentValues.put(DatabaseHelper.COL_MEMBER_NAME, costModel.getName());
        contentValues.put(DatabaseHelper.COL_COST_AMOUNT, costModel.getAmount());
        contentValues.put(DatabaseHelper.COL_COST_DAY, costModel.getDay());
        contentValues.put(DatabaseHelper.COL_MONTH, costModel.getMonth());
        contentValues.put(DatabaseHelper.COL_YEAR, costModel.getYear());
        contentValues.put(DatabaseHelper.COL_COST_NOTE, costModel.getNote());

        long rowID = sqLiteDatabase.insert(DatabaseHelper.TABLE_NAME_COST, null, contentValues);
        sqLiteDatabase.close();
        return rowID;


    }

    /**
     * Adds up cost_amount over the rows whose month and year match; for example, costs of 200 and
     * 350 in the chosen month give a CostModel holding 550.
     */
    public CostModel getTotalCost(int monthSelected, int yearSelected) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        // An aggregate without GROUP BY always yields exactly one row, so moveToFirst succeeds
        // even when no costs match. The quoted numbers still compare equal to the integer month
        // and year columns through SQLite's type affinity.
        String searchQuery = "SELECT SUM(cost_amount) as totalCost FROM table_cost WHERE month = '" + monthSelected + "' and year = '" + yearSelected + "'";
        Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);

        if (cursor.moveToFirst()) {

            int cost = cursor.getInt(cursor.getColumnIndex("totalCost"));
            costModel = new CostModel(cost);

        }
        cursor.close();


        return costModel;
    }


    public ArrayList<CostModel> getAllCosts(int monthSelected, int yearSelected) {
        ArrayList<CostModel> costModels = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        // Month and year are concatenated into the query as integers to match the integer columns,
        // and a month with no costs yields an empty list.
        String selectQuery = "select * from " + DatabaseHelper.TABLE_NAME_COST + " where " + DatabaseHelper.COL_MONTH
                + " = " + monthSelected + " and " + DatabaseHelper.COL_YEAR + " = " + yearSelected;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID));
                String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_NAME));
                int amount = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_COST_AMOUNT));
                int day = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_COST_DAY));
                int month = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_MONTH));
                int year = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_YEAR));
                String note = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_COST_NOTE));

                CostModel costModel = new CostModel(id, name, amount, day, month, year, note);
                costModels.add(costModel);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return costModels;

    }

    public long updateCost(CostModel costModel, int id) {

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.COL_MEMBER_NAME, costModel.getName());
        contentValues.put(DatabaseHelper.COL_COST_AMOUNT, costModel.getAmount());
        contentValues.put(DatabaseHelper.COL_COST_DAY, costModel.getDay());
        contentValues.put(DatabaseHelper.COL_MONTH, costModel.getMonth());
        contentValues.put(DatabaseHelper.COL_YEAR, costModel.getYear());
        contentValues.put(DatabaseHelper.COL_COST_NOTE, costModel.getNote());
        // Replaces every field of the row with this id, including month and year, so an edit can
        // move a cost to another period. It returns the number of rows changed, 0 for an unknown
        // id.
        long rowID = sqLiteDatabase.update(DatabaseHelper.TABLE_NAME_COST, contentValues, DatabaseHelper.ID + " =? ", new String[]{String.valueOf(id)});
        sqLiteDatabase.close();
        return rowID;
    }

    /**
     * Returns null when no cost row has this id.
     */
    public CostModel getCostByID(int id) {
        CostModel costModel = null;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String searchQuery = "select * from " + DatabaseHelper.TABLE_NAME_COST + " where " + DatabaseHelper.ID + " = " + id;

        Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
        if (cursor.moveToFirst()) {
            int idCOL = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID));
            String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_NAME));
            int amount = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_COST_AMOUNT));
            int day = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_COST_DAY));
            int month = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_MONTH));
            int year = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_YEAR));
            String note = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_COST_NOTE));

            costModel = new CostModel(idCOL, name, amount, day, month, year, note);


        }
        cursor.close();
        return costModel;

    }


    public void deleteCost(int id) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // The id is bound through the ? placeholder, and an id with no row deletes nothing.
        sqLiteDatabase.delete(DatabaseHelper.TABLE_NAME_COST, DatabaseHelper.ID + " =?", new String[]{String.valueOf(id)});
        sqLiteDatabase.close();


    }

}
