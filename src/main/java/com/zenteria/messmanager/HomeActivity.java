/*
 * Drives the launcher screen, which does three jobs: it adds members, adds costs, and records one
 * day's meals per member. Members come from AddMemberManager and are turned into zero-count
 * MealModel rows for the meal list; the adapter steps those counts, and saveMeals writes rows
 * above 0 through MealManager. The cost dialog fills its member field from popMemberList, and both
 * date fields get their values from one date-picker callback. Which field gets the picked date is
 * the one stored in pickedDateTv just before the picker opens. Dates are written to the fields as
 * day-month-year text and read back into ints by splitDate.
 */
package com.zenteria.messmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenteria.messmanager.Adapter.MealAdapter;
import com.zenteria.messmanager.Adapter.MemberListAdapter;
import com.zenteria.messmanager.database.AddMemberManager;
import com.zenteria.messmanager.database.CostManager;
import com.zenteria.messmanager.database.MealManager;
import com.zenteria.messmanager.model.CostModel;
import com.zenteria.messmanager.model.MealModel;
import com.zenteria.messmanager.model.MemberModel;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/*
 * The launcher screen: add a member, add a cost, and enter a day's meals for every member
 */
public class HomeActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    ListView mealListView;
    TextView mealDateTv, dateTvDialog, nameTv;
    // the date field that the date picker's result goes to
    TextView pickedDateTv;
    /**
     * Only picked dates go through this format, which zero-pads (e.g. "05-03-2024"); currentDate
     * writes unpadded text, and splitDate reads both forms to the same numbers.
     */
    SimpleDateFormat simpleDateFormat;
    AddMemberManager addMemberManager;
    CostManager costManager;
    MealManager mealManager;
    /**
     * Replaced as a whole by displayData; the adapter writes the counts into these same objects,
     * which is how saveMeals sees what was entered.
     */
    ArrayList<MealModel> mealModels = new ArrayList<>();
    /**
     * Reloaded by popMemberList before each picker is shown; it is the list passed to the picker's
     * adapter, so a clicked position indexes the same member here.
     */
    List<MemberModel> memberModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //map the value with ids
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        mealListView = (ListView) findViewById(R.id.mealListView);
        mealDateTv = (TextView) findViewById(R.id.mealDateTv);

        // Each manager gets the application context rather than the activity.
        addMemberManager = new AddMemberManager(getApplicationContext());
        costManager = new CostManager(getApplicationContext());
        mealManager = new MealManager(getApplicationContext());

        //the meals are for today unless another date is picked
        currentDate(mealDateTv);

        findViewById(R.id.addMemberBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMemberDialog();
            }
        });
        findViewById(R.id.addCostBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCostDialog();
            }
        });
        // The meal date field opens the picker itself, so a picked date replaces today's date for
        // the next save.
        mealDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog(mealDateTv);
            }
        });
        findViewById(R.id.saveMealBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMeals();
            }
        });

        //open the detail screens
        findViewById(R.id.detailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, DetailActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this is what fills the list the first time;
        // it also drops any unsaved counts when the user comes back to this screen.
        super.onResume();
        //members may have been deleted on the detail screens
        displayData();
    }

    /*
     * List every member with a meal count of 0
     */
    public void displayData() {
        // A fresh list rather than clearing the old one, so the new adapter never shares models
        // with the previous one. Each row takes the member's id and name, with count and date all
        // 0.
        mealModels = new ArrayList<>();
        for (MemberModel member : addMemberManager.getAllMembers()) {
            mealModels.add(new MealModel(member.getId(), member.getMemberName(), 0, 0, 0, 0));
        }
        // A new adapter each time, so the ListView redraws from the fresh models.
        mealListView.setAdapter(new MealAdapter(this, mealModels));
    }

    /*
     * One meal row for each member whose count is above 0, on the date of the date field
     */
    private void saveMeals() {
        // Parsed at save time, so the date is whatever the field shows now, e.g. "31-12-2024"
        // gives {31, 12, 2024}.
        int[] date = splitDate(mealDateTv);
        int saved = 0;
        for (MealModel model : mealModels) {
            // The && stops at a zero count, so members with 0 meals never reach the database. Each
            // saved row stores the member's name, not the member id, with row id 0, and it counts
            // only when addMealToDB returns above 0.
            if (model.getMeal_count() > 0
                    && mealManager.addMealToDB(new MealModel(0, model.getName(), model.getMeal_count(), date[0], date[1], date[2])) > 0) {
                saved++;
            }
        }
        // "Meals saved" shows if at least one row went in; a save with every count at 0 writes
        // nothing and shows the other message.
        Toast.makeText(this, saved > 0 ? "Meals saved" : "No meal to save", Toast.LENGTH_SHORT).show();
        //counts go back to 0
        displayData();
    }

    /*
     * A dialog with name and phone; save adds the member
     */
    private void addMemberDialog() {
        android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(HomeActivity.this);
        // The dialog's own buttons are used instead of builder buttons, so a refused save leaves
        // the dialog open; it is dismissed only on success or cancel.
        View mView = getLayoutInflater().inflate(R.layout.add_member_dialog, null);

        final EditText nameEt = (EditText) mView.findViewById(R.id.memberNameEtDialog);
        final EditText phoneEt = (EditText) mView.findViewById(R.id.memberPhoneEtDialog);

        mBuilder.setView(mView);
        final android.support.v7.app.AlertDialog dialog = mBuilder.create();
        dialog.show();

        mView.findViewById(R.id.saveMemberBtnDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString();
                String phone = phoneEt.getText().toString();
                // Both fields only need to be non-empty; text made of spaces passes this check.
                if (!name.isEmpty() && !phone.isEmpty()) {
                    // A result above 0 means the row was inserted; anything else leaves the dialog
                    // open with a failure message.
                    if (addMemberManager.addMemberToDB(new MemberModel(name, phone)) > 0) {
                        Toast.makeText(HomeActivity.this, "Member added", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        //the new member shows in the meal list
                        displayData();
                    } else {
                        Toast.makeText(HomeActivity.this, "Failed to add", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dismissOnClick(mView.findViewById(R.id.cancelMemberBtnDialog), dialog);
    }

    /*
     * The same dialog as the cost update, empty; save adds the cost
     */
    private void addCostDialog() {
        android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(HomeActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.add_cost_dialog, null);

        final EditText amountEt = (EditText) mView.findViewById(R.id.amountETDialog);
        // Kept in fields, not locals, because popMemberList and onDateSet write to them after this
        // method returns; each new cost dialog replaces them.
        nameTv = (TextView) mView.findViewById(R.id.memberNameTvDialog);
        dateTvDialog = (TextView) mView.findViewById(R.id.dateTvDialog);
        final EditText noteET = (EditText) mView.findViewById(R.id.noteEtDialog);
        Button saveBtn = (Button) mView.findViewById(R.id.saveCostBtnDialog);

        mBuilder.setView(mView);
        final android.support.v7.app.AlertDialog dialog = mBuilder.create();
        dialog.show();

        //display current date
        currentDate(dateTvDialog);

        //select member
        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMemberList();
            }
        });

        //select date from a new date picker
        dateTvDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog(dateTvDialog);
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member field stays empty until a member is picked, so a cost with no member
                // is refused here along with a missing amount or note.
                if (!amountEt.getText().toString().isEmpty() && !noteET.getText().toString().isEmpty() && !nameTv.getText().toString().isEmpty()) {
                    int[] date = splitDate(dateTvDialog);
                    // The amount text goes through Integer.parseInt, so it is stored in whole
                    // units.
                    CostModel costModel = new CostModel(nameTv.getText().toString(),
                            Integer.parseInt(amountEt.getText().toString()), date[0], date[1], date[2],
                            noteET.getText().toString());
                    if (costManager.addCostToDB(costModel) > 0) {
                        Toast.makeText(HomeActivity.this, "Cost added", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(HomeActivity.this, "Failed to add", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The same helper backs the cancel buttons of both dialogs.
        dismissOnClick(mView.findViewById(R.id.cancelCostButtonDialog), dialog);
    }

    private void dismissOnClick(View button, final android.support.v7.app.AlertDialog dialog) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /* A new dialog pops up with all the member list; the picked name goes to the cost dialog */
    private void popMemberList() {
        // Loaded fresh each time, so members added since the dialog opened appear. With none, a
        // toast shows and the member field stays as it was.
        memberModels = addMemberManager.getAllMembers();
        if (memberModels.isEmpty()) {
            Toast.makeText(this, "No member added", Toast.LENGTH_SHORT).show();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.member_list_dialog, null);
        ListView memberListView = (ListView) dialogView.findViewById(R.id.memberListViewDialog);
        // This picker is a platform AlertDialog, unlike the support-library dialogs above; it is
        // shown before the adapter is set.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.show();

        memberListView.setAdapter(new MemberListAdapter(memberModels, getApplicationContext()));
        memberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the name goes to the cost dialog, and CostModel stores it as the cost's
                // name.
                nameTv.setText(memberModels.get(position).getMemberName());
                dialog.dismiss();
            }
        });
    }

    //DatePickerSpinner dialog to select date
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, as GregorianCalendar expects
        GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        // Writes to whichever field opened the picker last. For example, 2024, 2, 5 gives
        // "05-03-2024", since month 2 is March.
        pickedDateTv.setText(simpleDateFormat.format(calendar.getTime()));
    }

    //DatePickerSpinner dialog to select the date of this field, opening on today
    public void datePickerDialog(TextView dateTv) {
        // Must be set before the picker shows, because this activity is the single callback for
        // both date fields.
        pickedDateTv = dateTv;
        Calendar c = Calendar.getInstance();
        new SpinnerDatePickerDialogBuilder()
                .context(HomeActivity.this)
                .callback(this)
                .spinnerTheme(R.style.DatePickerSpinner)
                .defaultDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                .build()
                .show();
    }

    //set the current date to a date field, as day-month-year with a 1-based month
    public void currentDate(TextView dateTv) {
        Calendar c = Calendar.getInstance();
        // For 5 March 2024 this writes "5-3-2024": no zero padding, and the month is shifted to
        // 1-based.
        dateTv.setText(c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR));
    }

    //split a date field into day, month (1 to 12) and year
    private int[] splitDate(TextView dateTv) {
        String[] dateSplit = dateTv.getText().toString().split("-");
        // Expects exactly three '-'-separated numbers; "05" and "5" both parse to 5, so padded and
        // unpadded fields give the same ints.
        return new int[]{Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]), Integer.parseInt(dateSplit[2])};
    }
}
