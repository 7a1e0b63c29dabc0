/*
 * Builds the zodiac result fragment directly with male, female and percentage arguments and a
 * title. It pushes that fragment onto the home activity and checks that the screen shows the
 * values it was given.
 */
package obrirel.com.lovecalculator;

import android.os.Bundle;

import org.junit.Test;

import fragments.ZodiacFragment;

import static org.junit.Assert.assertEquals;

/** The zodiac result screen, which no menu entry opens. */
public class ZodiacResultTest extends AppTestBase {

    @Test
    public void showsTheNamesAndPercentageItIsGiven() {
        HomeActivity activity = start();
        Bundle bundle = new Bundle();
        bundle.putString("male", "Leo");
        bundle.putString("female", "Taurus");
        // The percentage is passed as a bare number and the screen adds the sign, so "55" shows as
        // 55%.
        bundle.putString("percentage", "55");
        ZodiacFragment zodiac = new ZodiacFragment();
        zodiac.setArguments(bundle);
        zodiac.setData("Love Zodiac");
        activity.pushFragment(zodiac, true);
        idle(600);
        assertEquals("Leo", text(zodiac, R.id.textMale));
        assertEquals("Taurus", text(zodiac, R.id.textFemale));
        assertEquals("55%", text(zodiac, R.id.textPercentage));
    }
}
