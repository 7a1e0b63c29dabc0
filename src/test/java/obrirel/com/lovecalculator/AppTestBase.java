/*
 * Shared driver for Robolectric UI tests. start builds and sets up HomeActivity, and the helpers
 * act on the resulting screens as a user would. Each click is followed by advancing the paused
 * main looper, so posted and delayed work runs. Screens are found through the activity's visible
 * fragment or by fragment tag, and views are found by id within a fragment's view. After each
 * test, resetProcessState closes the database handler, clears App's static instance by reflection
 * and restores the statics kept by OptionFragment and FingerPrintFragment.
 */
package obrirel.com.lovecalculator;

import android.os.Looper;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import fragments.FingerPrintFragment;
import fragments.MeterFragment;
import fragments.OptionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does. The app keeps state in statics that a real process builds
 * once; each test gets them as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected HomeActivity start() {
        // setup drives create, start and resume and the first layout. The idle then runs work
        // posted during start-up, including the menu's delayed opening.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(600);
        return activity;
    }

    /** Taps the home menu's entry with this label, as a user does, and returns the screen it opens. */
    protected Fragment choose(HomeActivity activity, String label) {
        // Every item is scanned and each one whose label matches is clicked. With no match nothing
        // is clicked, and the current screen is returned.
        for (FloatingActionMenu.Item item : OptionFragment.circleMenu.getSubActionItems()) {
            if (((TextView) item.view).getText().toString().replace('\n', ' ').equals(label)) {
                item.view.performClick();
            }
        }
        idle(600);
        return activity.getVisibleFragment();
    }

    /** Fills Love Match's form with the two names and submits it; returns the screen then shown. */
    protected Fragment loveMatch(HomeActivity activity, String name, String partner) {
        Fragment form = choose(activity, "Love Match");
        type(form, R.id.btnName, name);
        type(form, R.id.btnPartner, partner);
        click(form, R.id.btnLogin);
        return activity.getVisibleFragment();
    }

    /** The result screen shows the two names and Love's percentage for them. */
    protected static void assertLoveResult(Fragment result, String name, String partner) {
        assertTrue(result instanceof MeterFragment);
        // The expected percentage comes from Love itself, so this checks that the screen shows
        // Love's result rather than a fixed number.
        Love love = new Love();
        love.setNames(name, partner);
        assertEquals(name, text(result, R.id.textMale));
        assertEquals(partner, text(result, R.id.textFemale));
        assertEquals(love.getLovePer() + "%", text(result, R.id.textPercentage));
    }

    /** Opens the drawer from the home screen's menu button and taps the row at this position. */
    protected static Fragment tapDrawerRow(HomeActivity activity, int row) {
        click(activity.getSupportFragmentManager().findFragmentByTag("HOME_TAG"), R.id.fabMenu);
        DialogFragment drawer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Drawer_fragment");
        RecyclerView rows = (RecyclerView) drawer.getView().findViewById(R.id.drawer_list);
        // RecyclerView binds only rows near the viewport. The row is therefore scrolled into place
        // and a short idle lets layout run before its view holder is looked up; without that,
        // findViewHolderForAdapterPosition can return null.
        rows.scrollToPosition(row);
        idle(100);
        // The click goes to the R.id.drawer_layout view inside the row, not to the row's root
        // view.
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.drawer_layout).performClick();
        idle(600);
        return activity.getVisibleFragment();
    }

    protected static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
        idle(600);
    }

    protected static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /**
     * Does not idle, unlike click, so the text is in place before the next helper runs.
     */
    protected static void type(Fragment screen, int id, String text) {
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    /** The message of the error dialog that is showing. */
    protected static String errorMessage() {
        // Takes the most recently created dialog. The isShowing assert fails if that dialog has
        // already been dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.push_content)).getText().toString();
    }

    protected static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then.
        // The 600 ms used by the helpers is meant to pass the app's delayed transitions, and 100
        // ms covers layout and dialog clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void resetProcessState() throws Exception {
        // Closing first releases the handler's database. The field is then set to null so that the
        // next test's App creates a new one.
        if (App.getInstance() != null) {
            App.getInstance().close();
        }
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Reset to the values each test expects at start, since these statics outlive a single
        // test in the shared JVM.
        OptionFragment.isOpen = true;
        FingerPrintFragment.progressDialog = null;
    }
}
