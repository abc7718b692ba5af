/*
 * Checks the detail screens against data written first through the three managers and then read
 * back after taps, so each test covers both the screen and the database. Member, cost and meal
 * lists are checked for content, update and delete. The monthly summary is checked for rate and
 * balance, including in a comma-decimal locale. The shared month and year are the current ones, so
 * rows dated then show on first open, while rows in 2024 appear only after picking that month.
 */
package com.zenteria.messmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenteria.messmanager.Ui.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.zenteria.messmanager.database.AddMemberManager;
import com.zenteria.messmanager.database.CostManager;
import com.zenteria.messmanager.database.MealManager;
import com.zenteria.messmanager.model.CostModel;
import com.zenteria.messmanager.model.MealModel;
import com.zenteria.messmanager.model.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/*
 * The four detail screens, run on rows saved first through the managers, and the member update.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    AddMemberManager members;
    CostManager costs;
    MealManager meals;
    int month, year;

    @Before
    public void setUp() {
        members = new AddMemberManager(RuntimeEnvironment.getApplication());
        costs = new CostManager(RuntimeEnvironment.getApplication());
        meals = new MealManager(RuntimeEnvironment.getApplication());
        // Calendar.MONTH is 0-based; adding 1 matches the 1-based months the managers store.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
    }

    @Test
    public void memberDeleteAndLastGoesHome() {
        members.addMemberToDB(new MemberModel("Rahim", "0171"));
        members.addMemberToDB(new MemberModel("Karim", "0181"));
        MemberDetailActivity screen = start(MemberDetailActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.memberListView);
        // Rows show in insertion order, with the "Name: " and "Phone: " prefixes the row adapter
        // adds.
        assertEquals("Name: Karim", text(list.getChildAt(1), R.id.memberRowNameTv));
        assertEquals("Phone: 0181", text(list.getChildAt(1), R.id.memberRowPhoneTv));

        tap(list, 1);
        // The positive button confirms the delete; the list shrinks at once to the one member
        // left.
        press(DialogInterface.BUTTON_POSITIVE);
        List<MemberModel> left = members.getAllMembers();
        assertEquals(1, left.size());
        assertEquals("Rahim", left.get(0).getMemberName());
        assertEquals(1, list.getAdapter().getCount());

        tap(list, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(members.getAllMembers().isEmpty());
        // Deleting the last member sends the app to HomeActivity and finishes this screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void costListByMonthUpdateAndDelete() {
        members.addMemberToDB(new MemberModel("Rahim", "0171"));
        // The cost's name need not be a member's: this one belongs to no added member, and only
        // the cost dated this month is listed at first.
        costs.addCostToDB(new CostModel("Karim", 300, 2, month, year, "fish"));
        costs.addCostToDB(new CostModel("Karim", 120, 9, 3, 2024, "oil"));
        CostDetailActivity screen = start(CostDetailActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.costDetailLV);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Note: fish", text(list.getChildAt(0), R.id.costRowNoteTv));

        //update: the dialog holds the amount and note; no member picked or no note saves nothing
        longPress(list, 0);
        // The negative button opens the update dialog instead of deleting.
        press(DialogInterface.BUTTON_NEGATIVE);
        Dialog dialog = latestDialog();
        assertEquals("300", text(dialog.getWindow().getDecorView(), R.id.amountETDialog));
        assertEquals("fish", text(dialog.getWindow().getDecorView(), R.id.noteEtDialog));
        // The update dialog does not fill in the member, so saving before picking one is refused.
        click(dialog, R.id.saveCostBtnDialog);
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        click(dialog, R.id.memberNameTvDialog);
        pickMember(0);
        type(dialog, R.id.noteEtDialog, "");
        click(dialog, R.id.saveCostBtnDialog);
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // The refused saves left the stored row untouched, still under its original name.
        assertEquals("Karim", costs.getAllCosts(month, year).get(0).getName());
        type(dialog, R.id.amountETDialog, "350");
        type(dialog, R.id.noteEtDialog, "fish and rice");
        click(dialog, R.id.saveCostBtnDialog);
        CostModel updated = costs.getAllCosts(month, year).get(0);
        // Picking the first member replaces the cost's name, and the list row shows the new amount
        // without reopening the screen.
        assertEquals("Rahim", updated.getName());
        assertEquals(350, updated.getAmount());
        assertEquals("fish and rice", updated.getNote());
        assertEquals("Amount: 350", text(list.getChildAt(0), R.id.costRowAmountTv));

        //another month, then delete its cost
        screen.findViewById(R.id.costMonthLL).performClick();
        // The month picker takes a 0-based month, so 2 means March, shown as "March 2024".
        pickMonth(2, 2024);
        assertEquals("March 2024", text(screen.getWindow().getDecorView(), R.id.costMonthTV));
        assertEquals("Note: oil", text(list.getChildAt(0), R.id.costRowNoteTv));
        //update with no date picked keeps the cost's own date
        longPress(list, 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        dialog = latestDialog();
        // The date field shows the cost's own date unpadded, and saving without picking a date
        // keeps day 9.
        assertEquals("9-3-2024", text(dialog.getWindow().getDecorView(), R.id.dateTvDialog));
        click(dialog, R.id.memberNameTvDialog);
        pickMember(0);
        click(dialog, R.id.saveCostBtnDialog);
        assertEquals(9, costs.getAllCosts(3, 2024).get(0).getDay());
        longPress(list, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(costs.getAllCosts(3, 2024).isEmpty());
        // Deleting the last cost of the shown month removes the adapter entirely rather than
        // leaving an empty one, and the other month's cost is kept.
        assertNull(list.getAdapter());
        assertEquals(1, costs.getAllCosts(month, year).size());
    }

    @Test
    public void mealListByMonthAndDelete() {
        meals.addMealToDB(new MealModel(0, "Rahim", 2, 1, month, year));
        meals.addMealToDB(new MealModel(0, "Rahim", 1.5, 4, 1, 2024));
        meals.addMealToDB(new MealModel(0, "Karim", 0.5, 5, 1, 2024));
        MealDetailActivity screen = start(MealDetailActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.mealDetailListView);
        // Only the current month's meal row shows at first, its count printed as a double.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Meal: 2.0", text(list.getChildAt(0), R.id.costRowDayTv));

        screen.findViewById(R.id.monthNameLL).performClick();
        pickMonth(0, 2024);
        assertEquals("January 2024", text(screen.getWindow().getDecorView(), R.id.monthNameTVMeal));
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second January row, so the row left is the first member's.
        longPress(list, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        List<MealModel> left = meals.getAllMeals(1, 2024);
        assertEquals(1, left.size());
        assertEquals("Rahim", left.get(0).getName());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void monthlySummaryRateAndBalances() {
        members.addMemberToDB(new MemberModel("Rahim", "0171"));
        members.addMemberToDB(new MemberModel("Karim", "0181"));
        costs.addCostToDB(new CostModel("Rahim", 600, 1, month, year, "rice"));
        costs.addCostToDB(new CostModel("Karim", 400, 2, month, year, "fish"));
        costs.addCostToDB(new CostModel("Karim", 90, 2, 1, 2024, "salt"));
        meals.addMealToDB(new MealModel(0, "Rahim", 12, 1, month, year));
        meals.addMealToDB(new MealModel(0, "Rahim", 8, 2, month, year));
        meals.addMealToDB(new MealModel(0, "Karim", 10, 2, month, year));
        MonthlyDetailActivity screen = start(MonthlyDetailActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.monthlyDetailLV);

        //rate 1000 / 30 meals
        assertEquals("Rahim", text(list.getChildAt(0), R.id.nameTvMonthly));
        assertEquals("Total Expense: 600 tk", text(list.getChildAt(0), R.id.totalCostTVMonthly));
        assertEquals("Total Meal: 20.0", text(list.getChildAt(0), R.id.totalMealTVMonthly));
        assertEquals("Meal Rate: 33.33 tk", text(list.getChildAt(0), R.id.mealRateTVMonthly));
        assertEquals("Cost for meal: 666.67 tk", text(list.getChildAt(0), R.id.totalExpenseTVMonthly));
        assertEquals("Balance: -66.67 tk", text(list.getChildAt(0), R.id.balanceTvMonthly));
        assertEquals("Balance: 66.67 tk", text(list.getChildAt(1), R.id.balanceTvMonthly));

        //a month with costs and no meals: rate 0, and each balance is what the member paid
        screen.findViewById(R.id.monthlyLL).performClick();
        pickMonth(0, 2024);
        // January 2024 has a 90 cost and no meals, so the rate is 0.0, the second member's balance
        // is the 90 paid, and the first member's is 0.0.
        assertEquals("Meal Rate: 0.0 tk", text(list.getChildAt(1), R.id.mealRateTVMonthly));
        assertEquals("Balance: 90.0 tk", text(list.getChildAt(1), R.id.balanceTvMonthly));
        assertEquals("Balance: 0.0 tk", text(list.getChildAt(0), R.id.balanceTvMonthly));

        //a locale that writes decimals with a comma gives the same figures
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            screen.findViewById(R.id.monthlyLL).performClick();
            // pickMonth takes a 0-based month, so month − 1 returns to the current month.
            pickMonth(month - 1, year);
            assertEquals("Meal Rate: 33.33 tk", text(list.getChildAt(0), R.id.mealRateTVMonthly));
            assertEquals("Balance: -66.67 tk", text(list.getChildAt(0), R.id.balanceTvMonthly));
        } finally {
            // Restored in finally, so a failed assertion cannot leak the German locale into later
            // tests.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void memberUpdateReadBackById() {
        // The insert result is used as the member's id for the update and the read-back.
        int id = (int) members.addMemberToDB(new MemberModel("Rahim", "0171"));
        // updateMembers returns the number of rows changed: 1 for an existing id.
        assertEquals(1, members.updateMembers(new MemberModel("Rahim Uddin", "0199"), id));
        MemberModel read = members.getMemberByID(id);
        assertEquals("Rahim Uddin", read.getMemberName());
        assertEquals("0199", read.getPhoneNo());
        // An id with no row changes nothing and returns 0.
        assertEquals(0, members.updateMembers(new MemberModel("Nobody", "0"), id + 1));
    }
}
