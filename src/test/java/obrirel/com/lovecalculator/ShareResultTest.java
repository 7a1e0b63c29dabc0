/*
 * Checks sharing a Romeo/Juliet love result. With the storage permission granted, share shows the
 * couple text while the picture is prepared. It then starts a chooser that wraps an image SEND
 * intent and brings the controls back. Leaving the screen before the wait ends starts nothing, and
 * without the permission a denial gives a toast. Each test waits with idle(1000) before checking
 * what was started.
 */
package obrirel.com.lovecalculator;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShareResultTest extends AppTestBase {

    @Test
    public void shareSendsAPictureOfTheResult() {
        HomeActivity activity = start();
        // The permission is granted before share so that no permission request gets in the way.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment result = loveMatch(activity, "Romeo", "Juliet");
        click(result, R.id.relSahre);
        // The couple text is visible only while the picture is being prepared, and it is hidden
        // again once the share has been sent.
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.textCouple).getVisibility());
        idle(1000);

        // The first activity started is a chooser, not the SEND intent itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // EXTRA_STREAM holds the shared picture's Uri, so it must be set for the picture to reach
        // another app.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // After the share the share and save controls are visible again.
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.relSahre).getVisibility());
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.relSave).getVisibility());
        assertEquals(View.GONE, result.getView().findViewById(R.id.textCouple).getVisibility());
    }

    @Test
    public void leavingTheResultWhileItIsSharedSendsNothing() {
        HomeActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment result = loveMatch(activity, "Romeo", "Juliet");
        click(result, R.id.relSahre);
        // Pressing back before the wait runs out must stop the share, so no activity is started.
        activity.onBackPressed();
        idle(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharingIsRefusedWithoutTheStoragePermission() {
        HomeActivity activity = start();
        Fragment result = loveMatch(activity, "Romeo", "Juliet");
        click(result, R.id.relSahre);
        // No permission was granted in this test, so share asks for storage access.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The test answers the request through the activity's callback with a denial, using the
        // same request code.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot Share this Image.", ShadowToast.getTextOfLatestToast());
    }
}
