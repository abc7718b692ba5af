/*
 * Lists the meals recorded for one chosen month and lets a long press delete a single entry.
 * onCreate binds the views, then currentMonth sets the month and year fields to today before the
 * first displayData call. displayData queries MealManager with those two fields and attaches a
 * fresh adapter. The month picker overwrites the same fields and calls displayData again, so the
 * fields always decide which month the list shows.
 */
package com.zenteria.messmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenteria.messmanager.Adapter.MealDetailAdapter;
import com.zenteria.messmanager.database.MealManager;
import com.zenteria.messmanager.model.MealModel;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * Meal history-details are showed for every month of every year added in the database
 */
public class MealDetailActivity extends AppCompatActivity {

    ListView mealDetailLV;
    MealDetailAdapter mealDetailAdapter;
    MealModel mealModel;
    MealManager mealManager;
    AlertDialog.Builder builder;
    TextView monthNameTV;
    LinearLayout monthLL;
    /**
     * Both hold the period being shown: month is 1-based (1 to 12) and year is the full year. They
     * stay zero until currentMonth runs, so they must be set before any displayData call.
     */
    int month =0, year=0;

    /**
     * This is replaced on every reload and on delete; list positions from the click listeners
     * index into whichever list it holds at that moment.
     */
    List<MealModel> mealModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here before the findViewById lookups below, or they return
        // null.
        setContentView(R.layout.activity_meal_detail);


        //map the values with the Ids
        mealDetailLV = (ListView) findViewById(R.id.mealDetailListView);
        monthLL = (LinearLayout) findViewById(R.id.monthNameLL);
        monthNameTV = (TextView) findViewById(R.id.monthNameTVMeal);

        mealManager = new MealManager(getApplicationContext());

        //display current month
        currentMonth();

        //display data
        displayData();

        //pick the month from a new dialog
        monthLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPickerDialog();
            }
        });
    }

    /*
    * Refresh list items and show data of current month
     */
    private void displayData() {
        mealModels = new ArrayList<>();
        mealModels.clear();
        // Detaching the adapter first means an empty result leaves a blank list, not the rows of
        // the month shown before.
        mealDetailLV.setAdapter(null);
        mealModels = mealManager.getAllMeals(month, year);

        // Only a non-empty result gets an adapter and a long-press listener; an empty month just
        // shows a toast.
        if (!mealModels.isEmpty()) {
            mealDetailAdapter = new MealDetailAdapter(getApplicationContext(), mealModels);
            mealDetailLV.setAdapter(mealDetailAdapter);

            //long click-->show Delete dialog
            mealDetailLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                    // The meal count is a double, so the message shows values such as '1.5'.
                    final double amount = mealModels.get(position).getMeal_count();

                    //Alert to delete a meal
                    builder = new AlertDialog.Builder(MealDetailActivity.this);
                    builder.setTitle("Caution");
                    builder.setIcon(R.drawable.ic_warning_black_24dp);
                    builder.setMessage("Do you want to delete '"+amount+"' meal of '"+mealModels.get(position).getName()+"' ?");

                    //delete the selected meal for a day from the database
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Delete re-queries the same month and year and then takes the id at
                            // the pressed position from that fresh result, not from the list shown
                            // on screen.
                            mealManager = new MealManager(MealDetailActivity.this);
                            mealModels = mealManager.getAllMeals(month,year);
                            new MealDetailAdapter(MealDetailActivity.this, mealModels);
                            int id = mealModels.get(position).getId();
                            mealManager.deleteMeal(id);

                            Toast.makeText(MealDetailActivity.this, "Succesfully deleted", Toast.LENGTH_SHORT).show();
                            //dismiss the dialog after deleting
                            dialog.dismiss();
                            //re write all data
                            displayData();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // Returning true consumes the long press, so no ordinary item click fires
                    // after it.
                    return true;
                }
            });
        }else
            Toast.makeText(this,"No data found",Toast.LENGTH_SHORT).show();

    }

    //number picker to select MonthName and Year from a dialog
    private void monthPickerDialog() {

        //get current date
        Calendar today = Calendar.getInstance();
        // The picker opens on today's year and Calendar month, which is 0-based.
        new MonthPickerDialog.Builder(MealDetailActivity.this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                //selected month and year outcome
                Log.e("MonthPicker", "selectedMonth : " + String.valueOf(selectedMonth + 1) + " selectedYear : " + selectedYear);
                //Set selected month and year to the textview
                monthNameTV.setText(getMonth(selectedMonth+1).toString()+" "+selectedYear);
                //get the month and year number for loading data
                month = selectedMonth+1;
                // The picker's month is 0-based, so it is shifted by one before use; for example,
                // 0 for January becomes 1, the label reads getMonth(1) = "January", and the query
                // uses month 1.
                year = selectedYear;
                //refreshed the list for the updated month and year
                displayData();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))

                .setActivatedMonth(Calendar.getInstance().get(Calendar.MONTH))

                .setMinYear(2010)

                .setActivatedYear(Calendar.getInstance().get(Calendar.YEAR))

                .setMaxYear(2050)

                .setMinMonth(1)

                .setTitle("Select Month & Year")

                .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)

                .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                    @Override
                    public void onMonthChanged(int selectedMonth) {
                        // The logged month is shifted by one to match the 1-based month shown in
                        // the label.
                        Log.e("MonthPicker", "Selected month : " + String.valueOf(selectedMonth + 1));
                    }
                })

                .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                    @Override
                    public void onYearChanged(int selectedYear) {
                        Log.e("MonthPicker", "Selected year : " + selectedYear);

                    }
                }).build().show();
    }

    /*
    * get current month and set it to the textview
     */
    public void currentMonth(){

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);

        monthNameTV.setText(getMonth(month+1).toString()+" "+year);
        // Calendar.MONTH is 0-based, so March arrives as 2 and is stored as 3, the same convention
        // the picker's onDateSet uses.
        this.month = month+1;
        this.year = year;
    }

    //get the month in month_name
    public String getMonth(int month) {
        // The index month-1 maps 1 to 12 onto the default locale's month names; an argument of 0
        // gives index -1 and throws ArrayIndexOutOfBoundsException.
        return new DateFormatSymbols().getMonths()[month-1];
    }
}
