package com.zenteria.messmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenteria.messmanager.Adapter.CostAdapter;
import com.zenteria.messmanager.Adapter.MemberListAdapter;
import com.zenteria.messmanager.database.AddMemberManager;
import com.zenteria.messmanager.database.CostManager;
import com.zenteria.messmanager.model.CostModel;
import com.zenteria.messmanager.model.MemberModel;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/*
 * Cost-details are shown for every month of every year added in the database
 * Cost-details can be edited or deleted from here
 */
public class CostDetailActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    ListView costDetailLV;
    CostModel costModel;
    List<CostModel> costModels = new ArrayList<>();
    CostManager costManager;
    AlertDialog.Builder builder;
    CostAdapter costAdapter = null;
    TextView costMonthTV,dateTvDialog, nameTv;
    LinearLayout costMonthLL;
    String selectedMemberName = "";
    SimpleDateFormat simpleDateFormat;

    //declare global objects for selecting a member while editing
    AddMemberManager addMemberManager;
    ListView memberListView;
    MemberModel memberModel;
    List<MemberModel> memberModels = new ArrayList<>();
    MemberListAdapter memberListAdapter = null;
    /**
     * Month is kept 1-based (1 to 12), unlike Calendar.MONTH, because getAllCosts receives it and
     * getMonth expects it in that form. Both fields stay 0 until currentMonth runs.
     */
    int month = 0, year = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);

        //map the value with ids
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        costDetailLV = (ListView) findViewById(R.id.costDetailLV);
        costMonthTV = (TextView) findViewById(R.id.costMonthTV);
        costMonthLL = (LinearLayout) findViewById(R.id.costMonthLL);

        // The manager must exist before displayData runs below. currentMonth also has to run
        // first, or the first query would ask for month 0 of year 0.
        costManager = new CostManager(getApplicationContext());

        //initialize global object for add-member
        addMemberManager = new AddMemberManager(getApplicationContext());

        //display current month
        currentMonth();

        //this method re-write the data
        displayData();

        //pick the month from a new dialog
        costMonthLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPickerDialog();
            }
        });
    }

    /*
    * Refresh list items and show current month data
     */
    public void displayData(){
        // Detaching the adapter first means a month with no costs shows an empty list instead of
        // the previous month's rows.
        costModels = new ArrayList<>();
        costModels.clear();
        costDetailLV.setAdapter(null);
        costModels = costManager.getAllCosts(month, year);

        // The long-click listener reads the costModels field, which every refresh replaces, so a
        // position always indexes the list currently shown.
        if(!costModels.isEmpty()) {
            costAdapter = new CostAdapter(costModels, getApplicationContext());
            costDetailLV.setAdapter(costAdapter);

            //long click-->show Update/Delete dialog
            costDetailLV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                    final int amount = costModels.get(position).getAmount();

                    //Alert to update or delete a cost
                    builder = new AlertDialog.Builder(CostDetailActivity.this);
                    builder.setTitle("Caution");
                    builder.setIcon(R.drawable.ic_warning_black_24dp);
                    builder.setMessage("Do you want to update/delete '"+amount+"' of '"+costModels.get(position).getName()+"' ?");
                    builder.setNegativeButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {

                            //update cost option (open same dialog box as like Add Cost)
                            final CostManager costManager = new CostManager(getApplicationContext());
                            costManager.getCostByID(costModels.get(position).getId());

                            android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(CostDetailActivity.this);
                            View mView = getLayoutInflater().inflate(R.layout.add_cost_dialog, null);

                            final EditText amountEt = (EditText) mView.findViewById(R.id.amountETDialog);
                            nameTv = (TextView) mView.findViewById(R.id.memberNameTvDialog);
                            dateTvDialog = (TextView) mView.findViewById(R.id.dateTvDialog);
                            final EditText noteET = (EditText) mView.findViewById(R.id.noteEtDialog);

                            Button saveBtn = (Button) mView.findViewById(R.id.saveCostBtnDialog);
                            Button cancelBtn = (Button) mView.findViewById(R.id.cancelCostButtonDialog);

                            mBuilder.setView(mView);

                            final android.support.v7.app.AlertDialog dialog = mBuilder.create();

                            dialog.show();

                            //user can not close dialog box by back button or dimming
                            dialog.setCancelable(false);

                            //set current cost values in different input fields of the dialog
                            amountEt.setText(String.valueOf(amount));
                            noteET.setText(costModels.get(position).getNote().toString());

                            //display the cost's own date, in the same form as currentDate
                            dateTvDialog.setText(costModels.get(position).getDay()+"-"+costModels.get(position).getMonth()+"-"+costModels.get(position).getYear());

                            //select member
                            nameTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //popup another dialog to show the member list
                                    popMemberList();
                                }
                            });

                            //select date from a new date picker
                            dateTvDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //pop a spinner dialog to select date
                                    datePickerDialog();
                                }
                            });

                            //click to save button in the dialog
                            saveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // All three fields must be non-empty. Otherwise nothing is
                                    // written and the dialog stays open.
                                    if (!amountEt.getText().toString().isEmpty() && !noteET.getText().toString().isEmpty() && !nameTv.getText().toString().isEmpty()) {

                                        int amount = Integer.parseInt(amountEt.getText().toString());
                                        String name = nameTv.getText().toString();
                                        String note = noteET.getText().toString();

                                        //split the date into day, month and year
                                        String[] dateSplit = dateTvDialog.getText().toString().split("-");
                                        // This accepts both the unpadded text of the cost's date and
                                        // the padded dd-MM-yyyy text from onDateSet, because
                                        // parseInt turns "05" into 5. The month here is 1-based,
                                        // as the text shows it.
                                        int day = Integer.parseInt(dateSplit[0]);
                                        int month = Integer.parseInt(dateSplit[1]);
                                        int year = Integer.parseInt(dateSplit[2]);

                                        //update to the database
                                        CostModel costModel = new CostModel(name, amount, day, month, year, note);
                                        // Only a positive return from updateCost counts as
                                        // success. On failure the dialog stays open with the
                                        // entered values, so the user can retry.
                                        if (costManager.updateCost(costModel, costModels.get(position).getId()) > 0) {
                                            amountEt.setText("");
                                            Toast.makeText(CostDetailActivity.this, "updated succesfully", Toast.LENGTH_SHORT).show();

                                            //dismiss the dialog after update
                                            dialog.dismiss();

                                            //refresh the list items
                                            displayData();
                                        } else {
                                            Toast.makeText(CostDetailActivity.this, "Failed to update", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(CostDetailActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            //close/dismiss the dialog box
                            cancelBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    //delete the selected cost item from the database
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            costManager = new CostManager(CostDetailActivity.this);
                            // The list is fetched again for the same month and year, and the
                            // long-pressed position is applied to it. It has to come back in the
                            // same order as the displayed list for the same row to be deleted.
                            costModels = costManager.getAllCosts(month, year);
                            new CostAdapter(costModels, CostDetailActivity.this);
                            int id = costModels.get(position).getId();
                            costManager.deleteCost(id);
                            Toast.makeText(CostDetailActivity.this, "Succesfully deleted", Toast.LENGTH_SHORT).show();
                            //distmiss the dialog after delete
                            dialog.dismiss();
                            //reload all data
                            displayData();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // Returning true consumes the long press, so no regular item click follows it.
                    return true;
                }
            });
        }else
            Toast.makeText(this,"No data found",Toast.LENGTH_SHORT).show();

    }

    /*
    * take back to the DetailActivity
     */
    @Override
    public void onBackPressed() {
        // Back always starts a new DetailActivity before this one finishes, instead of only
        // returning to whatever screen was underneath.
        Intent intent = new Intent(CostDetailActivity.this,DetailActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }

    //DatePickerSpinner dialog to select date
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, as GregorianCalendar expects. For example, day 5 with
        // monthOfYear 2 formats as 05-03 followed by the year.
        GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        dateTvDialog.setText(simpleDateFormat.format(calendar.getTime()));
    }

    //DatePickerSpinner dialog to select date
    @VisibleForTesting
    void showDate(int year, int monthOfYear, int dayOfMonth, int spinnerTheme) {
        // The built dialog reports the chosen date back through onDateSet on this activity.
        new SpinnerDatePickerDialogBuilder()
                .context(CostDetailActivity.this)
                .callback(this)
                .spinnerTheme(spinnerTheme)
                .defaultDate(year, monthOfYear, dayOfMonth)
                .build()
                .show();
    }

    //DatePickerSpinner dialog to select date
    public void datePickerDialog(){

        // Calendar.MONTH is 0-based. It is passed unchanged because the picker's default date and
        // onDateSet use the same convention.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        showDate(year, month, day, R.style.DatePickerSpinner);
    }

    //set the current date to the dialog's date field
    public void currentDate(){

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so one is added for display. No zero padding is applied: day
        // 5 with month index 2 shows as 5-3 followed by the year.
        month = month + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        dateTvDialog.setText(day+"-"+month+"-"+year);
    }

    /* A new dialog pops up with all the member list */

    private void popMemberList(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog;
        View dialogView = getLayoutInflater().inflate(R.layout.member_list_dialog, null);

        memberListView = (ListView) dialogView.findViewById(R.id.memberListViewDialog);

        builder.setView(dialogView);

        //initialize global object for ListItems
        memberModel = new MemberModel();
        //refresh list items data
        memberModels = new ArrayList<>();
        memberModels.clear();
        memberListView.setAdapter(null);
        //get all the member list
        memberModels = addMemberManager.getAllMembers();
        // The dialog is shown only when members exist. Otherwise only a toast appears, and the
        // member field keeps its current text.
        if(!memberModels.isEmpty()) {

            dialog = builder.create();
            dialog.show();

            memberListAdapter = new MemberListAdapter(memberModels, getApplicationContext());
            memberListView.setAdapter(memberListAdapter);

            //get the name from the selected position,and set it to the TextView
            memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedMemberName = "";
                    selectedMemberName = memberModels.get(position).getMemberName().toString();
                    // nameTv points at the member field of the edit dialog opened most recently,
                    // so the chosen name lands there.
                    nameTv.setText(selectedMemberName);
                    //dismise the dialog after selecting a member
                    dialog.dismiss();
                }
            });

        }else
            Toast.makeText(this,"No member added",Toast.LENGTH_SHORT).show();
    }

    //number picker to select MonthName and Year from a dialog
    private void monthPickerDialog() {

        //get current date
        Calendar today = Calendar.getInstance();
        // The picker reports a 0-based month. One is added so the month field stays 1-based, the
        // same way currentMonth leaves it.
        new MonthPickerDialog.Builder(CostDetailActivity.this, new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                //selected month and year outcome
                Log.e("MonthPicker", "selectedMonth : " + String.valueOf(selectedMonth + 1) + " selectedYear : " + selectedYear);
                //set selected month and year
                costMonthTV.setText(getMonth(selectedMonth+1).toString()+" "+selectedYear);
                //set month and year for loading data
                month = selectedMonth+1;
                year = selectedYear;
                //refresh the list for the updated month and year data
                displayData();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))

                .setActivatedMonth(Calendar.getInstance().get(Calendar.MONTH))

                .setMinYear(2010)

                .setActivatedYear(Calendar.getInstance().get(Calendar.YEAR))

                .setMaxYear(2050)

                .setMinMonth(0)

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
                }).build().show();
    }

    /*
    * get current month and set it to the textview
     */
    public void currentMonth(){

        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);

        // Calendar.MONTH is 0-based, so a value of 2 becomes 3, which gives the third month name
        // from getMonth.
        costMonthTV.setText(getMonth(month+1).toString()+" "+year);
        this.month = month+1;
        this.year = year;
    }

    //get the month in month_name
    public String getMonth(int month) {
        // Takes a 1-based month and indexes the 0-based name array, so 1 gives the first month
        // name in the default locale. A value below 1 throws ArrayIndexOutOfBoundsException.
        return new DateFormatSymbols().getMonths()[month-1];
    }
}
