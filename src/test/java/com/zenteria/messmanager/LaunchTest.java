/*
 * Gets the launch intent from the package manager, starts the activity it names, and checks that
 * it is HomeActivity. It then clicks buttons and starts each intent the clicks queue. Every screen
 * opened from the detail screen is started from the same DetailActivity instance.
 */
package com.zenteria.messmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.zenteria.messmanager.Ui.clickAndGetStarted;
import static com.zenteria.messmanager.Ui.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * Starts the app as the launcher does, and walks from DetailActivity to each detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsAndDetailOpensEachScreen() throws Exception {
        // If the manifest declares no launcher activity, this is null and start fails on
        // getComponent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenteria.messmanager");
        Activity home = start(launch);
        assertEquals(HomeActivity.class, home.getClass());

        // Robolectric only records an intent a click starts, so start has to build that activity
        // itself.
        Activity detail = start(clickAndGetStarted(home, R.id.detailBtn));
        assertEquals(DetailActivity.class, detail.getClass());

        // The two arrays are read in pairs: buttons[i] has to open screens[i], so they need the
        // same length and order.
        int[] buttons = {R.id.memberDetailBtn, R.id.costDetailBtn, R.id.mealDetailBtn, R.id.monthlyDetailBtn};
        Class<?>[] screens = {MemberDetailActivity.class, CostDetailActivity.class,
                MealDetailActivity.class, MonthlyDetailActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = start(clickAndGetStarted(detail, buttons[i]));
            assertEquals(screens[i], screen.getClass());
            // With no members yet, the member screen goes back home and closes itself.
            assertEquals(screen instanceof MemberDetailActivity, screen.isFinishing());
        }
        // Starting the four screens leaves DetailActivity running.
        assertFalse(detail.isFinishing());
    }
}
