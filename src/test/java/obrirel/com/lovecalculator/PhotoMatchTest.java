/*
 * Drives the Photo Match screen end to end under Robolectric. Each test opens it from the home
 * activity, fills the two image slots with generated media-store pictures, presses compare and
 * checks where that leads. pick clicks a slot, takes the get-content request the activity then
 * started for a result, and feeds the chosen Uri back. photo builds the pictures, and their sizes
 * depend on the file name. The first test also saves the result and reads it back from the list
 * screen that drawer row 4 opens.
 */
package obrirel.com.lovecalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import fragments.ImageCompareFragment;
import fragments.LoveListFragment;
import fragments.MeterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoMatchTest extends AppTestBase {

    @Test
    public void twoEqualPhotosMatchFullyAndTheSavedResultIsListed() throws IOException {
        HomeActivity activity = start();
        Fragment screen = choose(activity, "Photo Match");
        assertTrue(screen instanceof ImageCompareFragment);
        assertEquals("Photo Match", activity.toolbartxt2.getText().toString());
        // Both pictures are red from edge to edge, but photo makes yours 40 px square and the
        // partner's 20 px, so the compare also has to cope with a size mismatch.
        Uri yours = photo(activity, "yours.png", Color.RED, Color.RED);
        Uri partners = photo(activity, "partners.png", Color.RED, Color.RED);
        pick(activity, screen, R.id.imgFirst, yours);
        pick(activity, screen, R.id.imgSecond, partners);
        assertNotNull(((ImageView) screen.getView().findViewById(R.id.imgSecond)).getDrawable());
        click(screen, R.id.activity_main_button_compare);

        // A successful compare replaces the photo screen, so the visible fragment is now the
        // result screen.
        Fragment result = activity.getVisibleFragment();
        assertTrue(result instanceof MeterFragment);
        assertEquals("Your Image", text(result, R.id.textMale));
        assertEquals("Partner Image", text(result, R.id.textFemale));
        // Once the 20 px all-red picture is scaled up it is still all red, so every pixel agrees
        // with yours and the match is 100%.
        assertEquals("100%", text(result, R.id.textPercentage));
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.relZodiac).getVisibility());
        assertNotNull(((ImageView) result.getView().findViewById(R.id.imgZodictwo)).getDrawable());

        // Saving must happen before the list is opened, because the list only shows what is
        // already stored.
        click(result, R.id.relSave);
        Fragment list = tapDrawerRow(activity, 4);
        assertTrue(list instanceof LoveListFragment);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.loveList);
        // Exactly one row means the save above stored one entry.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Perfect Couple", text(list, R.id.textTitle));
    }

    @Test
    public void halfDifferentPhotosOfOtherSizesAreScaledAndMatchAboutHalf() throws IOException {
        HomeActivity activity = start();
        Fragment screen = choose(activity, "Photo Match");
        pick(activity, screen, R.id.imgFirst, photo(activity, "yours.png", Color.RED, Color.RED));
        // The partner's picture is red in its left half and blue in its right half, so about half
        // of its columns can match the all-red picture.
        pick(activity, screen, R.id.imgSecond, photo(activity, "partners.png", Color.RED, Color.BLUE));
        click(screen, R.id.activity_main_button_compare);
        // the partner's 20 px photo is scaled to 40 px; the filter blends a few middle columns
        String percentage = text(activity.getVisibleFragment(), R.id.textPercentage);
        // Strips the trailing % sign, for example "45%" becomes 45.
        int matching = Integer.parseInt(percentage.substring(0, percentage.length() - 1));
        // About 20 of the 40 columns compare red with red and match. The blue half cannot match,
        // and the blended columns near the middle can fail too, so the result lands at or a little
        // under 50.
        assertTrue(percentage, matching >= 40 && matching <= 50);
    }

    @Test
    public void comparingWithoutThePartnersPhotoAsksForIt() throws IOException {
        HomeActivity activity = start();
        Fragment screen = choose(activity, "Photo Match");
        pick(activity, screen, R.id.imgFirst, photo(activity, "yours.png", Color.RED, Color.RED));
        click(screen, R.id.activity_main_button_compare);
        // Only your picture was chosen, so compare refuses, shows this toast and stays on the
        // photo screen.
        assertEquals("Select Partner Image", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getVisibleFragment() instanceof ImageCompareFragment);
    }

    /** Answers the image picker that the slot starts, through the activity, with this image. */
    private static void pick(HomeActivity activity, Fragment screen, int slot, Uri image) {
        // Clicking a slot is what makes the activity start the picker, so the request checked
        // below comes from this click.
        click(screen, slot);
        // Takes the request the activity started for a result, so its intent and request code can
        // be checked and then answered.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The first slot uses request code 43 and the second uses 44. Checking both shows that
        // each slot starts its own request and that the answer reaches the right slot.
        assertEquals(slot == R.id.imgFirst ? 43 : 44, request.requestCode);
        // Answers that request with RESULT_OK and the picture's Uri as the returned data, just as
        // a gallery pick would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle(100);
    }

    /** A picture in the media store, as a gallery holds it: its left half one colour, its right half the other. */
    static Uri photo(Activity activity, String name, int left, int right) throws IOException {
        // One value gives both width and height: 40 px when the name starts with "yours", 20 px
        // otherwise.
        int width = name.startsWith("yours") ? 40 : 20;
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                // Columns below width / 2 take left and the rest take right, so for width 20,
                // columns 0 to 9 are left and 10 to 19 are right.
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        // insertImage stores the bitmap and returns the new item's content Uri as a string, which
        // is parsed here for the picker answer.
        return Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null));
    }
}
