/*
 * Two static helpers restyle parts of a dialog or button after they are built. One recolours the
 * platform title divider; the other applies a bundled asset font at 12sp.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/**
 * Styling for dialogs that are already shown.
 */
public class Utilities {

    public static void setDividerTitleColor(Dialog dialog, int color, Context context) {
        // The id is looked up by name in the android package at runtime, so the null check below
        // skips any dialog whose layout has no such view.
        int dividerId = context.getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }

    public static void setDefaultFont_12(Button button, Context context) {
        button.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/monos.ttf"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
}
