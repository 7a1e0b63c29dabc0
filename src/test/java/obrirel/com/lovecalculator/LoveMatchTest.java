/*
 * Covers the name form end to end, and Love on its own. A filled form opens the result with a save
 * option and a way back to the form. Each empty or blank name brings its own message, and fixed
 * name pairs give known percentages.
 */
package obrirel.com.lovecalculator;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;

import fragments.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoveMatchTest extends AppTestBase {

    @Test
    public void twoNamesOpenTheResultWithLovesPercentage() {
        HomeActivity activity = start();
        Fragment result = loveMatch(activity, "Romeo", "Juliet");
        assertLoveResult(result, "Romeo", "Juliet");
        // This result screen shows its relSave view.
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.relSave).getVisibility());

        click(result, R.id.relAgain);
        assertTrue(activity.getVisibleFragment() instanceof HomeFragment);
    }

    @Test
    public void anEmptyNameShowsItsOwnMessage() {
        HomeActivity activity = start();
        Fragment form = loveMatch(activity, "", "Juliet");
        assertTrue(form instanceof HomeFragment);
        // A failed check keeps the form on screen along with its toolbar title.
        assertEquals("Love Match", activity.toolbartxt2.getText().toString());
        assertEquals("Please enter your name", errorMessage());
    }

    @Test
    public void anEmptyPartnerNameShowsItsOwnMessage() {
        // Two spaces count as empty, because the check trims the text.
        loveMatch(start(), "Romeo", "  ");
        assertEquals("Please enter your partner name", errorMessage());
    }

    @Test
    public void theLettersOfTheNamesGiveThePercentage() {
        Love love = new Love();
        love.setNames("Lo", "Ve");
        // l o v e s counted 1 1 1 1 0, then 2 2 2 1, 4 4 3, 8 7
        assertEquals(87, love.getLovePer());
        // Case and surrounding spaces leave the result unchanged, since counting is case-blind and
        // skips spaces.
        love.setNames("LO ", " vE");
        assertEquals(87, love.getLovePer());
        // Tom and Ann hold one o and none of the other letters, giving 0 1 0 0 0. That becomes 1 1
        // 0 0, then 2 1 0, then 3 1, which gives 31.
        love.setNames("Tom", "Ann");
        assertEquals(31, love.getLovePer());
        assertEquals("Tom and Ann: 31% love", love.toString());
    }
}
