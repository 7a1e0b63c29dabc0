/*
 * Boots the app through the shared start helper and checks the first screen. It covers the toolbar
 * title, the fragment in the content area, the six menu labels in order, and whether the circular
 * menu has opened. The values are printed before the asserts, so a failing run still shows what
 * the screen held.
 */
package obrirel.com.lovecalculator;

import android.widget.TextView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import org.junit.Test;

import fragments.OptionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: App from the manifest, then HomeActivity, idled past the menu's delayed
 * opening. Prints what the home screen shows.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void startsToTheHomeScreenWithTheMenuOpen() {
        HomeActivity activity = start();

        StringBuilder entries = new StringBuilder();
        for (FloatingActionMenu.Item item : OptionFragment.circleMenu.getSubActionItems()) {
            // Newlines in a label become spaces, the same flattening that choose uses when it
            // matches labels.
            entries.append(" [").append(((TextView) item.view).getText().toString().replace('\n', ' ')).append(']');
        }
        System.out.println("Toolbar title: " + activity.toolbartxt2.getText());
        System.out.println("Screen in contant_main: " + activity.getVisibleFragment().getClass().getSimpleName());
        System.out.println("Menu entries:" + entries);
        System.out.println("Menu open: " + OptionFragment.circleMenu.isOpen());

        assertTrue(activity.getApplication() instanceof App);
        assertEquals("Love Calculator", activity.toolbartxt2.getText().toString());
        assertTrue(activity.getVisibleFragment() instanceof OptionFragment);
        assertEquals(" [Love D.O.B] [Photo Match] [Thumb Compare] [Love Color] [Love Match] [Love Zodiac]", entries.toString());
        // Holds only because start idled long enough for the menu's delayed opening to run.
        assertTrue(OptionFragment.circleMenu.isOpen());
    }
}
