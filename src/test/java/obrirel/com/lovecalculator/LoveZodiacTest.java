/*
 * Drives the Love Zodiac form through its two spinners. Selecting a position writes that sign's
 * name into the matching field. Submitting opens a result that shows both names, Love's percentage
 * for them and each sign's drawable. A missing partner sign produces its own error.
 */
package obrirel.com.lovecalculator;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoveZodiacTest extends AppTestBase {

    @Test
    public void twoSignsOpenTheResultWithBothSignImages() {
        HomeActivity activity = start();
        Fragment form = choose(activity, "Love Zodiac");
        // Position 5 is Leo and position 2 is Taurus, as the field asserts below confirm.
        pick(form, R.id.spinnerFirst, 5);
        pick(form, R.id.spinnerSecond, 2);
        assertEquals("Leo", text(form, R.id.btnName));
        assertEquals("Taurus", text(form, R.id.btnPartner));
        click(form, R.id.btnLogin);

        Fragment result = activity.getVisibleFragment();
        assertLoveResult(result, "Leo", "Taurus");
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.relZodiac).getVisibility());
        // The drawable is checked by the resource it was loaded from, not by its pixels.
        assertEquals(R.drawable.leo, imageOf(result, R.id.imgZodiac));
        assertEquals(R.drawable.taurus, imageOf(result, R.id.imgZodictwo));
    }

    @Test
    public void aMissingSignShowsItsMessage() {
        HomeActivity activity = start();
        Fragment form = choose(activity, "Love Zodiac");
        // Robolectric's Spinner calls the listener again from the setSelection inside it, which
        // writes the list's placeholder into the field; on a device the field stays empty.
        type(form, R.id.btnPartner, "");
        pick(form, R.id.spinnerFirst, 5);
        click(form, R.id.btnLogin);
        assertEquals("Please select your partner zodiac", errorMessage());
    }

    private static void pick(Fragment form, int spinnerId, int position) {
        Spinner spinner = (Spinner) form.getView().findViewById(spinnerId);
        // setSelection fires the item-selected listener only once the looper runs, hence the idle.
        spinner.setSelection(position);
        idle(100);
    }

    static int imageOf(Fragment screen, int id) {
        // getCreatedFromResId is the shadow's record of the resource id the drawable was loaded
        // from.
        return shadowOf(((ImageView) screen.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
