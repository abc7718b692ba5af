/*
 * Checks the home screen by clicking it as a user would, then reading the results back through
 * fresh manager instances. It covers adding a member, adding a cost with a picked member and date,
 * refusing dialogs with empty fields, and saving meal counts above 0. Where data must exist before
 * the screen opens, it is written through a manager first, so the meal list and member picker see
 * it on start.
 */
package com.zenteria.messmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenteria.messmanager.Ui.*;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.zenteria.messmanager.database.AddMemberManager;
import com.zenteria.messmanager.database.CostManager;
import com.zenteria.messmanager.database.MealManager;
import com.zenteria.messmanager.model.CostModel;
import com.zenteria.messmanager.model.MealModel;
import com.zenteria.messmanager.model.MemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/*
 * The home screen's jobs, clicked through as a user does and read back through the managers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void addMemberSavesAndShowsInMealList() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.addMemberBtn).performClick();
        Dialog dialog = latestDialog();
        type(dialog, R.id.memberNameEtDialog, "Rahim");
        type(dialog, R.id.memberPhoneEtDialog, "01711000000");
        click(dialog, R.id.saveMemberBtnDialog);

        List<MemberModel> members = new AddMemberManager(home).getAllMembers();
        assertEquals(1, members.size());
        assertEquals("Rahim", members.get(0).getMemberName());
        assertEquals("01711000000", members.get(0).getPhoneNo());
        assertEquals("Member added", ShadowToast.getTextOfLatestToast());
        // The new member appears in the meal list at once, because a successful save rebuilds that
        // list.
        assertEquals(1, ((ListView) home.findViewById(R.id.mealListView)).getAdapter().getCount());
    }

    @Test
    public void addCostWithPickedMemberAndDate() {
        // Written before start, so the member picker in the cost dialog has a row at position 0.
        new AddMemberManager(RuntimeEnvironment.getApplication()).addMemberToDB(new MemberModel("Karim", "017"));
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.addCostBtn).performClick();
        Dialog dialog = latestDialog();
        click(dialog, R.id.memberNameTvDialog);
        pickMember(0);
        click(dialog, R.id.dateTvDialog);
        // The picker month is 0-based: 2024, 2, 5 shows as "05-03-2024" and is stored under month
        // 3.
        pickDate(2024, 2, 5);
        assertEquals("05-03-2024", text(dialog.getWindow().getDecorView(), R.id.dateTvDialog));
        type(dialog, R.id.amountETDialog, "250");
        type(dialog, R.id.noteEtDialog, "rice");
        click(dialog, R.id.saveCostBtnDialog);

        List<CostModel> costs = new CostManager(home).getAllCosts(3, 2024);
        assertEquals(1, costs.size());
        CostModel cost = costs.get(0);
        assertEquals("Karim", cost.getName());
        assertEquals(250, cost.getAmount());
        assertEquals(5, cost.getDay());
        assertEquals("rice", cost.getNote());
        assertEquals("Cost added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsSaveNothing() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.addMemberBtn).performClick();
        Dialog memberDialog = latestDialog();
        type(memberDialog, R.id.memberNameEtDialog, "Rahim");
        // The phone is left empty, so the save is refused and no member row is written.
        click(memberDialog, R.id.saveMemberBtnDialog);
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        assertTrue(new AddMemberManager(home).getAllMembers().isEmpty());

        //no member yet: the member list says so, and the cost without a member is refused
        home.findViewById(R.id.addCostBtn).performClick();
        Dialog costDialog = latestDialog();
        // With no members, the picker shows a toast instead of a list, and the member field stays
        // empty.
        click(costDialog, R.id.memberNameTvDialog);
        assertEquals("No member added", ShadowToast.getTextOfLatestToast());
        type(costDialog, R.id.amountETDialog, "250");
        type(costDialog, R.id.noteEtDialog, "rice");
        click(costDialog, R.id.saveCostBtnDialog);
        // An amount and note alone are not enough, since the member field is empty.
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        // Today's month and year are checked because the cost dialog starts on today's date.
        assertTrue(new CostManager(home).getAllCosts(today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)).isEmpty());
    }

    @Test
    public void mealEntrySavesCountsAboveZeroThenResets() {
        AddMemberManager members = new AddMemberManager(RuntimeEnvironment.getApplication());
        members.addMemberToDB(new MemberModel("Rahim", "1"));
        members.addMemberToDB(new MemberModel("Karim", "2"));
        HomeActivity home = start(HomeActivity.class);
        ListView list = (ListView) home.findViewById(R.id.mealListView);
        View rahim = list.getChildAt(0), karim = list.getChildAt(1);
        rahim.findViewById(R.id.btnPlus).performClick();
        rahim.findViewById(R.id.btnPlus).performClick();
        rahim.findViewById(R.id.btnPlus).performClick();
        rahim.findViewById(R.id.btnMinus).performClick();
        karim.findViewById(R.id.btnMinus).performClick();
        // Three steps up and one down end at 1.0, so each step is 0.5; a step down from 0.0 stays
        // at 0.0.
        assertEquals("1.0", text(rahim, R.id.meal_amount_meal_row));
        assertEquals("0.0", text(karim, R.id.meal_amount_meal_row));
        //a row recycled for another member shows that member's count
        assertEquals("0.0", text(list.getAdapter().getView(1, rahim, list), R.id.meal_amount_meal_row));

        home.findViewById(R.id.mealDateTv).performClick();
        // Month 11 is December, so the meals are saved under month 12 of 2024.
        pickDate(2024, 11, 31);
        home.findViewById(R.id.saveMealBtn).performClick();
        idle();

        List<MealModel> meals = new MealManager(home).getAllMeals(12, 2024);
        // Only the member with a count above 0 gets a row, dated on the picked day.
        assertEquals(1, meals.size());
        assertEquals("Rahim", meals.get(0).getName());
        assertEquals(1.0, meals.get(0).getMeal_count(), 0);
        assertEquals(31, meals.get(0).getDay());
        assertEquals(2024, meals.get(0).getYear());
        // After a save, the list is rebuilt with every count back at 0.0.
        assertEquals("0.0", text(list.getChildAt(0), R.id.meal_amount_meal_row));
    }
}
