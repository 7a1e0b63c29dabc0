/*
 * Drives the Love Color form. Each field opens a palette dialog, a colour is tapped by its place
 * among the palette's ColorItem views, and the field then shows the colour's name. Two picked
 * colours lead to a result that is checked against Love's percentage for those names. A missing
 * first colour yields an error dialog instead.
 */
package obrirel.com.lovecalculator;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.thebluealliance.spectrum.internal.ColorItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LoveColorTest extends AppTestBase {

    @Test
    public void twoColoursFromThePaletteOpenTheResultWithTheirNames() {
        HomeActivity activity = start();
        Fragment form = choose(activity, "Love Color");
        pickColour(activity, form, R.id.relFirst, 2);
        // Index 2 gives Purple and index 19, the last of the 20, gives White, as the asserts below
        // show.
        pickColour(activity, form, R.id.relSecond, 19);
        assertEquals("Purple", text(form, R.id.btnNameCal));
        assertEquals("White", text(form, R.id.btnPartnerCal));
        click(form, R.id.btnLogin);

        assertLoveResult(activity.getVisibleFragment(), "Purple", "White");
    }

    @Test
    public void aMissingColourShowsItsMessage() {
        HomeActivity activity = start();
        Fragment form = choose(activity, "Love Color");
        // Only the second field is filled, so the check on the first field is the one that fails.
        pickColour(activity, form, R.id.relSecond, 0);
        click(form, R.id.btnLogin);
        assertEquals("Please select your color", errorMessage());
    }

    /** Opens the palette from the given field and taps the colour at this place in it. */
    private static void pickColour(HomeActivity activity, Fragment form, int field, int index) {
        click(form, field);
        // Found by the tag it was shown with. The palette's views live in the dialog's window, not
        // in the fragment's own view.
        DialogFragment palette = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_demo_1");
        List<View> items = new ArrayList<>();
        collect(palette.getDialog().getWindow().getDecorView(), items);
        // Guards the index mapping, since a palette of another size would shift which colour each
        // index picks.
        assertEquals(20, items.size());
        items.get(index).performClick();
        idle(600);
    }

    private static void collect(View view, List<View> items) {
        // Walks depth-first in child order, so each index follows the palette's layout order. A
        // ColorItem's own children are not searched.
        if (view instanceof ColorItem) {
            items.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }
}
