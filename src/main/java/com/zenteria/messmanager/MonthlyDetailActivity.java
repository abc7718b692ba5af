/*
 * Shows a per-member monthly settlement for a mess. The meal rate is the month's total cost
 * divided by its total meals, and each member's share is their meal count times that rate, set
 * against the costs recorded under their name. onCreate sets up the ad banner, the views and the
 * database managers, then currentMonth fills the month and year fields before displayData reads
 * them. The month picker later replaces those fields and calls displayData again. Per-member
 * figures come from SQL SUM queries on table_cost and table_meal and reach MonthlyAdapter as
 * MonthlyModel rows.
 */
package com.zenteria.messmanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zenteria.messmanager.Adapter.MonthlyAdapter;
import com.zenteria.messmanager.database.AddMemberManager;
import com.zenteria.messmanager.database.CostManager;
import com.zenteria.messmanager.database.DatabaseHelper;
import com.zenteria.messmanager.database.MealManager;
import com.zenteria.messmanager.model.CostModel;
import com.zenteria.messmanager.model.MealModel;
import com.zenteria.messmanager.model.MemberModel;
import com.zenteria.messmanager.model.MonthlyModel;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthlyDetailActivity extends AppCompatActivity {

    ListView monthlyDetailLV;
    LinearLayout monthlyLL;
    TextView monthlyMonthTV;
    /**
     * month is 1-based (1 to 12) as used in the table queries, unlike Calendar.MONTH, and both
     * fields stay 0 until currentMonth runs.
     */
    int month = 0, year = 0;
    /**
     * costModel and mealModel are shared with getTotalCostForMembers and getTotalMealForMembers.
     * Those methods assign these fields and return them, so when a query yields no row the caller
     * gets whatever the field held.
     */
    CostModel costModel;
    MealModel mealModel;
    List<MemberModel> memberModels = new ArrayList<>();
    List<MonthlyModel> monthlyModels = new ArrayList<>();
    MonthlyModel monthlyModel;
    DatabaseHelper databaseHelper;
    AddMemberManager addMemberManager;
    CostManager costManager;
    MealManager mealManager;


    //ad views
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_detail);


        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        monthlyDetailLV = findViewById(R.id.monthlyDetailLV);
        monthlyLL = findViewById(R.id.monthlyLL);
        monthlyMonthTV = findViewById(R.id.monthlyMonthTV);

        databaseHelper = new DatabaseHelper(this.getApplicationContext());
        addMemberManager = new AddMemberManager(this.getApplicationContext());
        costManager = new CostManager(this.getApplicationContext());
        mealManager = new MealManager(this.getApplicationContext());

        // The order matters: displayData queries with the month and year fields, which are 0 until
        // currentMonth sets them.
        currentMonth();
        displayData();

        monthlyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPickerDialog();

            }
        });

    }

    private void displayData() {
        monthlyModels.clear();
        monthlyModels = new ArrayList<>();
        // Detaching the adapter first means an empty member list leaves the list blank, not still
        // showing the previous month's rows.
        monthlyDetailLV.setAdapter(null);
        String memberName;
        int totalCostForMember;
        double totalMealForMember, totalExpenseForMember, balance;
        int totalCost;
        double totalMeal,mealRate = 0;
        String expenseForMember, formatedBalance, stringMealRate= "0.0";

        memberModels = new ArrayList<>();
        memberModels.clear();
        memberModels = addMemberManager.getAllMembers();
        addMemberManager.getMemberCount();

        //for total cost
        costModel = new CostModel();
        costModel = costManager.getTotalCost(month, year);
        totalCost = costModel.getTotalCost();

        //for data mealRate
        mealModel = new MealModel();
        mealModel = mealManager.getTotalMeal(month,year);
        totalMeal = mealModel.getTotalMeal();

        // With zero meals the division would give infinity or NaN, so the rate is forced to 0 and
        // every member's meal share becomes 0.
        if(totalMeal==0){
            mealRate = 0.0;
            stringMealRate= "0.0";
        }else {
            // totalMeal is a double, so this is floating division even though totalCost is an int.
            // For example, 3000 over 120 meals gives 25.0, and 3000 over 70 gives 42.857...,
            // formatted below as "42.86".
            mealRate = totalCost / totalMeal;
            // Locale.US fixes the decimal separator as '.', which the Double.valueOf calls below
            // need in order to parse. "##.##" keeps at most two decimals and drops trailing zeros,
            // so 25.0 becomes "25".
            stringMealRate= new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(mealRate);
        }

        if(!memberModels.isEmpty()) {

            for(int i=0; i<memberModels.size(); i++){

                memberName = memberModels.get(i).getMemberName().toString();
                //find cost for each member
                costModel = new CostModel();
                // The field was just reset to a new CostModel, so if the sum query returns no row
                // this member gets that fresh model and not the previous member's total.
                costModel = getTotalCostForMembers(month, year, memberName);
                totalCostForMember = costModel.getTotalCost();

                //find meal for each member
                mealModel = new MealModel();
                mealModel = getTotalMealForMembers(month,year,memberName);
                totalMealForMember = mealModel.getTotalMeal();

                //the expense and balance of each member
                totalExpenseForMember = totalMealForMember*mealRate;
                expenseForMember = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalExpenseForMember);

                balance = totalCostForMember - totalExpenseForMember;
                formatedBalance = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(balance);

                // The rate, share and balance are passed after rounding to two decimals through
                // their formatted strings, so the row holds exactly the rounded figures.
                monthlyModel = new MonthlyModel(memberName, totalCostForMember,totalMealForMember,
                        Double.valueOf(stringMealRate),Double.valueOf(expenseForMember),
                        Double.valueOf(formatedBalance));

                monthlyModels.add(monthlyModel);

            }

            MonthlyAdapter monthlyAdapter = new MonthlyAdapter(this.getApplicationContext(),
                    monthlyModels);
            monthlyDetailLV.setAdapter(monthlyAdapter);

        } else {
            // With no members, nothing is listed and the toast is the only feedback.
            Toast.makeText(MonthlyDetailActivity.this, "No details for this month"
                    ,Toast.LENGTH_SHORT).show();
        }

    }

    private void monthPickerDialog() {
        Calendar today = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(MonthlyDetailActivity.this,
                new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selMonth, int selYear) {
                        Log.e("MonthPicker", "selectedMonth : " + String.valueOf(selMonth + 1) +
                                " selectedYear : " + selYear);

                    // The picker reports a zero-based month, so 1 is added both for the name
                    // lookup and for the 1-based month field that displayData queries with.
                    monthlyMonthTV.setText(getMonth(selMonth+1).toString() + " " +selYear);
                    month = selMonth + 1;
                    year = selYear;
                    displayData();

                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH));

        // The dialog opens on today's month and year and allows years 2010 to 2050 with all twelve
        // months.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        builder.setActivatedMonth(currentMonth)
                .setMinYear(2010)
                .setActivatedYear(currentYear)
                .setMaxYear(2050)
                .setMinMonth(1)
                .setTitle("Select Month & Year")
                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        Log.e("MonthPicker", "Selected month : " + String.valueOf(selectedMonth + 1));
                    }
                })
                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.e("MonthPicker", "Selected year : " + selectedYear);
                    }
                })
                .build()
                .show();
    }

    /**
     * Sets the header text and the month and year fields from today's date; the locals shadow the
     * fields until they are copied over.
     */
    public void currentMonth(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        monthlyMonthTV.setText(getMonth(month+1).toString()+ " " +year);
        this.month = month+1;	// add one as Calendar.MONTH starts from zero
        this.year = year;

    }
    /**
     * Takes a 1-based month and returns its full name for the default locale, such as "March" for
     * 3 in English.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month-1];
    }

    /**
     * Returns one MemberModel per row of the named table in that month and year. A member with
     * several rows therefore appears several times, and the list is empty when nothing matches.
     * The table name is spliced into the SQL text, while month and year are ints.
     */
    public ArrayList<MemberModel> getAllMembersFromTable(int month, int year, String table_name) {
        ArrayList<MemberModel> memberInfoList = new ArrayList<MemberModel>();

        SQLiteDatabase db = databaseHelper.getReadableDatabase();


        // Select All Query
        String selectQuery = "select * from " + table_name + " where month = " + month + " and year = " + year;

        Cursor cursor = db.rawQuery(selectQuery, null);


        // moveToFirst is false on an empty result, which skips the do-while entirely.
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("member_name"));

                MemberModel memberModel = new MemberModel(name);

                memberInfoList.add(memberModel);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return memberInfoList;
    }

    public CostModel getTotalCostForMembers(int month, int year, String memberName ){

        try{
            SQLiteDatabase db = databaseHelper.getReadableDatabase();

            // Rows match only when member_name equals the member's name text exactly, since the
            // name comes from the member list.
            String searchQuery = "SELECT SUM(cost_amount) as totalCostForMember " +
                    "FROM table_cost WHERE " +
                    "month = ? and " +
                    "year = ? and " +
                    "member_name = ?";
            Cursor cursor = db.rawQuery(searchQuery,
                    new String[]{String.valueOf(month), String.valueOf(year), memberName});

            // The aggregate query returns a single row, so moveToLast reaches the same row
            // moveToFirst would. The sum is read with getInt to match CostModel's int total.
            if (cursor.moveToLast()) {
                int totalCostForMember = cursor.getInt(cursor.getColumnIndex("totalCostForMember"));
                costModel = new CostModel(totalCostForMember);
            }
            cursor.close();

        }catch (Exception e){
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }

        return  costModel;
    }

    public MealModel getTotalMealForMembers(int month, int year, String memberName ){

        try{
            SQLiteDatabase db = databaseHelper.getReadableDatabase();

            // Sums one member's meal counts for the month, and the result is read with getDouble
            // so half meals such as 0.5 are kept.
            String searchQuery = "SELECT SUM(mela_amount) as totalMealForMember " +
                    "FROM table_meal WHERE " +
                    "month = ? and " +
                    "year = ? and " +
                    "member_name = ?";
            Cursor cursor = db.rawQuery(searchQuery,
                    new String[]{String.valueOf(month), String.valueOf(year), memberName});

            if (cursor.moveToFirst()) {
                double totalMealForMember = cursor.getDouble(cursor.getColumnIndex("totalMealForMember"));
                // This replaces the shared mealModel field, which is also what the method returns.
                mealModel = new MealModel(totalMealForMember);
            }
            cursor.close();

        }catch (Exception e){
            // On failure the toast is shown and the last value of mealModel is returned unchanged.
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show();
        }

        return  mealModel;
    }
}
