/*
 * Checks the cycle of saving, listing, reopening, sharing and deleting a love result, and the
 * message shown when a list is empty. The first test keeps one activity and one list fragment the
 * whole way through, so its steps must run in this order. It saves a Romeo/Juliet result, finds it
 * through drawer row 1, opens it again, shares it, goes back to the list and deletes it through
 * the confirm dialog. It ends by checking that the love table is empty.
 */
package obrirel.com.lovecalculator;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fragments.LoveListFragment;
import fragments.MeterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SavedCreationsTest extends AppTestBase {

    @Test
    public void aSavedResultIsListedReopenedAndDeleted() {
        HomeActivity activity = start();
        Fragment result = loveMatch(activity, "Romeo", "Juliet");
        click(result, R.id.relSave);
        assertEquals("Thank You.", ShadowToast.getTextOfLatestToast());
        assertEquals("Perfect Couple", text(result, R.id.textCouple));
        // After a save the save control stops being clickable.
        assertFalse(result.getView().findViewById(R.id.relSave).isClickable());

        // Drawer row 1 opens the list of saved love results.
        Fragment list = tapDrawerRow(activity, 1);
        assertTrue(list instanceof LoveListFragment);
        assertEquals("My Love Creation", activity.toolbartxt2.getText().toString());
        assertEquals(1, ((RecyclerView) list.getView().findViewById(R.id.loveList)).getAdapter().getItemCount());
        assertEquals("Romeo", text(list, R.id.textMale));
        assertEquals("Perfect Couple", text(list, R.id.textTitle));

        // Tapping the card reopens the saved result as a result screen.
        click(list, R.id.mainCard);
        Fragment reopened = activity.getVisibleFragment();
        assertTrue(reopened instanceof MeterFragment);
        assertEquals("98%", text(reopened, R.id.textPercentage));
        // A result opened from the list hides its save control.
        assertEquals(View.GONE, reopened.getView().findViewById(R.id.relSave).getVisibility());
        // Share needs the storage permission. Granting it first lets the share go ahead without a
        // permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(reopened, R.id.relSahre);
        idle(1000);
        // On a reopened result the again and save controls stay hidden even after a share, whereas
        // a fresh result shows save again.
        assertEquals(View.GONE, reopened.getView().findViewById(R.id.relAgain).getVisibility());
        assertEquals(View.GONE, reopened.getView().findViewById(R.id.relSave).getVisibility());
        // Back returns to the list, which the list variable still refers to, so the delete below
        // acts on the same fragment.
        activity.onBackPressed();
        idle(600);

        click(list, R.id.imgDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete creation?", errorMessage());
        // The dialog's OK button is the first child of lay_btns.
        ViewGroup buttons = (ViewGroup) confirm.findViewById(R.id.lay_btns);
        assertEquals("OK", ((Button) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        idle(600);
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.textNocreation).getVisibility());
        // After the delete, the query on the love table returns null, which this test takes to
        // mean that no rows are left.
        assertNull(App.getInstance().executeRawQueryArrayList("select * from love", activity));
    }

    @Test
    public void aListWithNothingSavedSaysSo() {
        HomeActivity activity = start();
        // Drawer row 2 opens the zodiac creations list, and a fresh start has nothing saved in it.
        Fragment list = tapDrawerRow(activity, 2);
        assertEquals("My Zodiac Creation", activity.toolbartxt2.getText().toString());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.textNocreation).getVisibility());
    }
}
