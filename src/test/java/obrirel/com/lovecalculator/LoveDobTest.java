/*
 * Drives the Love D.O.B form through its date dialogs. pickDate sets a date a given number of
 * years back, presses a button and returns the date as the field should show it. A confirmed pair
 * of dates leads to a result whose percentage the test derives from the two ages. Cancelling
 * leaves the field empty, and a submit then reports the missing date.
 */
package obrirel.com.lovecalculator;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import fragments.MeterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoveDobTest extends AppTestBase {

    @Test
    public void twoBirthDatesOpenTheResultWithThePercentageOfTheirAges() {
        HomeActivity activity = start();
        Fragment form = choose(activity, "Love D.O.B");
        String first = pickDate(form, R.id.relFirst, 25, DialogInterface.BUTTON_POSITIVE);
        String second = pickDate(form, R.id.relSecond, 28, DialogInterface.BUTTON_POSITIVE);
        assertEquals(first, text(form, R.id.btnNameCal));
        assertEquals(second, text(form, R.id.btnPartnerCal));
        click(form, R.id.btnLogin);

        Fragment result = activity.getVisibleFragment();
        assertTrue(result instanceof MeterFragment);
        assertEquals(first, text(result, R.id.textMale));
        assertEquals(second, text(result, R.id.textFemale));
        // ages 25 and 28 sum to 53, which the 50 to 70 band raises by 30
        assertEquals("83%", text(result, R.id.textPercentage));
    }

    @Test
    public void cancelLeavesTheDateEmptyAndTheMissingDateIsNamed() {
        HomeActivity activity = start();
        Fragment form = choose(activity, "Love D.O.B");
        pickDate(form, R.id.relFirst, 25, DialogInterface.BUTTON_NEGATIVE);
        // The negative button has to close the dialog as well as leave the field untouched.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(form, R.id.btnNameCal));
        pickDate(form, R.id.relSecond, 28, DialogInterface.BUTTON_POSITIVE);
        click(form, R.id.btnLogin);
        assertEquals("Please select your d.o.b", errorMessage());
    }

    /** Picks, in the date dialog the field opens, the date this many years before today. */
    private static String pickDate(Fragment form, int field, int yearsAgo, int button) {
        click(form, field);
        // The field's click has just shown the dialog, so the latest dialog is this date dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // Moving today back by whole years makes the chosen date yearsAgo years old.
        date.add(Calendar.YEAR, -yearsAgo);
        dialog.getDatePicker().updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(button).performClick();
        idle(100);
        // Formatted as dd/MM/yyyy in the default locale, the form the test expects to see in the
        // field.
        return new SimpleDateFormat("dd/MM/yyyy").format(date.getTime());
    }
}
