/*
 * Checks the Thumb Compare screen. A long press on each finger area scans that thumb, and compare
 * then opens the result with both thumb pictures and a whole-number percentage. Compare refuses
 * until both thumbs have been scanned. The idle(2500) waits give the scans and the compare time to
 * finish. Without the storage permission, compare asks for it, and a denial gives a toast and
 * leaves the screen usable again.
 */
package obrirel.com.lovecalculator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import fragments.FingerPrintFragment;
import fragments.MeterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThumbCompareTest extends AppTestBase {

    @Test
    public void bothThumbsScannedOpenTheResultWithBothThumbImages() {
        HomeActivity activity = start();
        // Granting storage first lets compare reach the result without a permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment screen = choose(activity, "Thumb Compare");
        assertTrue(screen instanceof FingerPrintFragment);
        assertEquals("Thumb Compare", activity.toolbartxt2.getText().toString());
        // Long presses, not clicks, start a scan, one for your thumb and one for your partner's.
        screen.getView().findViewById(R.id.fingerLeft).performLongClick();
        screen.getView().findViewById(R.id.fingerRight).performLongClick();
        idle(2500);
        // The toast appears once the scans have finished.
        assertEquals("Thank You.", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.activity_main_button_compare);
        idle(2500);

        Fragment result = activity.getVisibleFragment();
        assertTrue(result instanceof MeterFragment);
        assertEquals("Your Thumb", text(result, R.id.textMale));
        assertEquals("Partner Thumb", text(result, R.id.textFemale));
        // The thumb percentage is not fixed, so only its form (digits followed by %) and the upper
        // limit of 100 are checked.
        String percentage = text(result, R.id.textPercentage);
        assertTrue(percentage.matches("\\d+%"));
        assertTrue(Integer.parseInt(percentage.replace("%", "")) <= 100);
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.relZodiac).getVisibility());
        assertNotNull(((ImageView) result.getView().findViewById(R.id.imgZodiac)).getDrawable());
    }

    @Test
    public void comparingBeforeTheThumbsAreScannedAsksForThem() {
        HomeActivity activity = start();
        Fragment screen = choose(activity, "Thumb Compare");
        // With nothing scanned, compare asks for your finger first.
        click(screen, R.id.activity_main_button_compare);
        assertEquals("Put Your Finger", ShadowToast.getTextOfLatestToast());
        // Once the left thumb is scanned, compare asks for the partner's finger instead and stays
        // on this screen.
        screen.getView().findViewById(R.id.fingerLeft).performLongClick();
        click(screen, R.id.activity_main_button_compare);
        assertEquals("Put Partner Finger", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getVisibleFragment() instanceof FingerPrintFragment);

        // Both thumbs are now scanned, but no permission was granted, so this compare triggers a
        // permission request.
        screen.getView().findViewById(R.id.fingerRight).performLongClick();
        idle(2500);
        click(screen, R.id.activity_main_button_compare);
        idle(2500);
        // The request is answered with a denial, using the activity's own request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot Share this Image.", ShadowToast.getTextOfLatestToast());
        // After the denial the compare button is clickable again and the shared static progress
        // dialog is closed, so the user can try again.
        assertTrue(screen.getView().findViewById(R.id.activity_main_button_compare).isClickable());
        assertFalse(FingerPrintFragment.progressDialog.isShowing());
    }
}
