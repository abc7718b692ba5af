/*
 * Stores and reads mess members in the member list table through a DatabaseHelper built in the
 * constructor. Write methods fill ContentValues from a MemberModel and close the database after
 * each call. Read methods walk a Cursor, turn each row into a MemberModel with its id, name and
 * phone, and close only the cursor. Rows are keyed by the autoincrement id, which updateMembers,
 * getMemberByID and deleteMember take as their selector.
 */
package com.zenteria.messmanager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenteria.messmanager.model.MemberModel;

import java.util.ArrayList;

public class AddMemberManager {
    Context context;
    /**
     * Opens the database only when getWritableDatabase or getReadableDatabase is first called, and
     * the helper's onCreate builds the tables on that first open.
     */
    DatabaseHelper databaseHelper;
    MemberModel memberModel;



    public AddMemberManager(Context context) {
        this.context = context;
        databaseHelper = new DatabaseHelper(context);
    }

    //Add member to database
    public long addMemberToDB(MemberModel memberModel) {

        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.COL_MEMBER_NAME, memberModel.getMemberName());
        // toString() turns the phone into text for the text column; a null phone throws here
        // before anything is inserted.
        contentValues.put(DatabaseHelper.COL_MEMBER_PHONE, memberModel.getPhoneNo().toString());

        // insert returns the new row's id, or -1 when the insert fails, so callers can test the
        // result against -1.
        long rowID = sqLiteDatabase.insert(DatabaseHelper.TABLE_MEMBER_LIST, null, contentValues);
        sqLiteDatabase.close();
        return rowID;


    }


    public ArrayList<MemberModel> getAllMembers() {
        ArrayList<MemberModel> memberModels = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String selectQuery = "select * from " + DatabaseHelper.TABLE_MEMBER_LIST;

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // moveToFirst is false for an empty table, so the loop is skipped and an empty list, not
        // null, is returned.
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID));
                String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_NAME));
                String phone = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_PHONE));
                MemberModel memberModel = new MemberModel(id, name, phone);
                memberModels.add(memberModel);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return memberModels;

    }

    /**
     * Overwrites the name and phone of the row whose id matches. The result is the count of rows
     * changed (1 on a hit, 0 for an unknown id), not a row id.
     */
    public long updateMembers(MemberModel memberModel,int id)
    {

        SQLiteDatabase sqLiteDatabase=databaseHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(DatabaseHelper.COL_MEMBER_NAME,memberModel.getMemberName());
        contentValues.put(DatabaseHelper.COL_MEMBER_PHONE,memberModel.getPhoneNo());
        long rowID=sqLiteDatabase.update(DatabaseHelper.TABLE_MEMBER_LIST,contentValues,DatabaseHelper.ID+" =? ",new String[]{String.valueOf(id)});
        sqLiteDatabase.close();
        return rowID;

    }


    /**
     * Returns null when no row has this id, so callers must check before use. Ids are unique, so
     * only the first row is read.
     */
    public MemberModel getMemberByID(int id) {
        MemberModel memberModel = null;

        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        String searchQuery = "select * from " + DatabaseHelper.TABLE_MEMBER_LIST + " where " + DatabaseHelper.ID + " = " + id;

        Cursor cursor = sqLiteDatabase.rawQuery(searchQuery, null);
        if (cursor.moveToFirst()) {
            int idCOL = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID));
            String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_NAME));
            String phone = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MEMBER_PHONE));
            memberModel = new MemberModel(idCOL, name, phone);


        }
        cursor.close();
        return memberModel;

    }


    public void deleteMember(int id) {
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // Deleting an id that has no row removes nothing and raises no error.
        sqLiteDatabase.delete(DatabaseHelper.TABLE_MEMBER_LIST, DatabaseHelper.ID + " =?", new String[]{String.valueOf(id)});
        sqLiteDatabase.close();

    }

    /**
     * Counts members by running a full select and taking the cursor's row count; for example,
     * three stored members give 3.
     */
    public int getMemberCount() {
        String countQuery="SELECT  * FROM "+DatabaseHelper.TABLE_MEMBER_LIST;
        SQLiteDatabase db=databaseHelper.getReadableDatabase();
        Cursor cursor=db.rawQuery(countQuery,null);
        int size=cursor.getCount();
        cursor.close();

        return  size ;

    }

}
