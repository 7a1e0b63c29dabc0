/*
 * Checks navigation outside the forms. It covers drawer rows by position, the rate row's store
 * intent and its fallback, and the back button on a form and on home. It also checks what the
 * activity shows after the system recreates it on a form or a list screen.
 */
package obrirel.com.lovecalculator;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fragments.OptionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationTest extends AppTestBase {

    @Test
    public void theDrawersHomeRowOnlyClosesTheDrawer() {
        HomeActivity activity = start();
        assertTrue(tapDrawerRow(activity, 0) instanceof OptionFragment);
        // The home row removes the drawer fragment and leaves nothing on the back stack.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Drawer_fragment"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void rateUsOpensTheStoreOrSaysThereIsNone() {
        HomeActivity activity = start();
        tapDrawerRow(activity, 7);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The first tap only records the started intent; nothing is launched.
        assertEquals("market://details?id=obrirel.com.lovecalculator", store.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which is how the test reaches the fallback toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tapDrawerRow(activity, 7);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromAFormReopensTheMenuAndBackOnHomeFinishes() {
        HomeActivity activity = start();
        choose(activity, "Love Match");
        assertFalse(OptionFragment.circleMenu.isOpen());
        // The first back press leaves the form, shows the menu screen and reopens the circular
        // menu. A second press on home finishes the activity.
        activity.onBackPressed();
        idle(600);
        assertTrue(activity.getVisibleFragment() instanceof OptionFragment);
        assertTrue(OptionFragment.circleMenu.isOpen());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFormOrListThatTheSystemRebuildsComesBackToTheMenu() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(600);
        choose(controller.get(), "Love Match");
        // recreate destroys the activity and rebuilds it from saved state. The new instance must
        // come from controller.get(), because the earlier reference belongs to the destroyed
        // activity.
        controller.recreate();
        idle(600);
        assertTrue(controller.get().getVisibleFragment() instanceof OptionFragment);

        // Row 1 opens another screen, which also returns to the menu after recreation.
        tapDrawerRow(controller.get(), 1);
        controller.recreate();
        idle(600);
        assertTrue(controller.get().getVisibleFragment() instanceof OptionFragment);
    }
}
