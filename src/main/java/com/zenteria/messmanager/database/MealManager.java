/*
 * Records how many meals a member took on a given day, storing the name, a fractional meal count,
 * the day, month and year in the meal table. Meals are added and edited from a MealModel, listed
 * for one month and year, summed for that month and year into a MealModel holding only the total,
 * and deleted by id. Writes close the database after each call, and reads close only their cursor.
 */
package com.zenteria.messmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenteria.messmanager.model.MealModel;

import java.util.ArrayList;

public class MealManager {

    Context context;
    DatabaseHelper databaseHelper;
    /**
     * Set by getTotalMeal and returned from it; the other methods use their own locals.
     */
    MealModel mealModel;

    public MealManager(Context context) {

        this.context = context;
        databaseHelper = new DatabaseHelper(this.context);
    }

    public long addMealToDB(MealModel mealModel) {

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.COL_MEMBER_NAME, mealModel.getName());
        // The count goes into the real column, so a value like 1.5 keeps its fraction.
        contentValues.put(DatabaseHelper.COL_MEAL_AMOUNT, mealModel.getMeal_count());
        contentValues.put(DatabaseHelper.COL_MEAL_DAY, mealModel.getDay());
        contentValues.put(DatabaseHelper.COL_MONTH, mealModel.getMonth());
        contentValues.put(DatabaseHelper.COL_YEAR, mealModel.getYear());

        long rowID = sqLiteDatabase.insert(DatabaseHelper.TABLE_NAME_MEAL, null, contentValues);
        sqLiteDatabase.close();
        return rowID;


    }

    /**
     * Rows are matched on integer month and year, and a period with no meals gives an empty list.
     */
    public ArrayList<MealModel> getAllMeals(int monthSelected, int yearSelected) {
        ArrayList<MealModel> mealModels = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String selectQuery = "select * from " + DatabaseHelper.TABLE_NAME_MEAL + " where " + DatabaseHelper.COL_MONTH
                + " = " + monthSelected + " and " + DatabaseHelper.COL_YEAR + " = " + yearSelected;
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {


                int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID));
                String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_NAME));
                // Read as a double because the column is real; getInt would drop the fraction.
                double mealCount = cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.COL_MEAL_AMOUNT));
                int day = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_MEAL_DAY));
                int month = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_MONTH));
                int year = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COL_YEAR));

                MealModel mealModel = new MealModel(id, name, mealCount, day, month, year);
                mealModels.add(mealModel);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return mealModels;

    }


    /**
     * Sums the meal counts for the chosen month and year; for example, 2, 1.5 and 0.5 give 4.0.
     * The aggregate returns one row even when nothing matches.
     */
    public MealModel getTotalMeal(int monthSelected, int yearSelected) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String searchQuery = "SELECT SUM(mela_amount) as totalMeal FROM table_meal WHERE month = '" + monthSelected + "' and year = '" + yearSelected + "'";
        Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);

        if (cursor.moveToFirst()) {

            double meal = cursor.getDouble(cursor.getColumnIndex("totalMeal"));
            mealModel = new MealModel(meal);

        }
        cursor.close();


        return mealModel;
    }


    /**
     * Overwrites all five fields of the row with this id and returns the number of rows changed,
     * which is 0 when the id is unknown.
     */
    public long updateMeal(MealModel mealModel, int id) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.COL_MEMBER_NAME, mealModel.getName());
        contentValues.put(DatabaseHelper.COL_MEAL_AMOUNT, mealModel.getMeal_count());
        contentValues.put(DatabaseHelper.COL_MEAL_DAY, mealModel.getDay());
        contentValues.put(DatabaseHelper.COL_MONTH, mealModel.getMonth());
        contentValues.put(DatabaseHelper.COL_YEAR, mealModel.getYear());

        long rowID = sqLiteDatabase.update(DatabaseHelper.TABLE_NAME_MEAL, contentValues, DatabaseHelper.ID + " =? ", new String[]{String.valueOf(id)});
        sqLiteDatabase.close();
        return rowID;

    }


    /**
     * An id with no row deletes nothing and raises no error.
     */
    public void deleteMeal(int id) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete(DatabaseHelper.TABLE_NAME_MEAL, DatabaseHelper.ID + " =?", new String[]{String.valueOf(id)});
        sqLiteDatabase.close();

    }


}
