/*
 * A single shared instance holds one screen's field ids and messages as parallel arrays.
 * initValidation replaces those arrays, and checkValidation walks them in order against the views
 * of the given activity.
 */
package validation;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import obrirel.com.lovecalculator.R;

/**
 * Checks the required fields of a screen. initValidation registers the screen's rules;
 * checkValidation returns the message of the first field left empty, or "" when all are filled.
 */
public class ValidationEngine {
    private static ValidationEngine instance;
    private int[] fieldIds = {};
    private String[] messages = {};

    /**
     * Created lazily on the first call; later calls return the same object, so rules set by one
     * caller remain for the next.
     */
    public static ValidationEngine getInstance(Context context) {
        if (instance == null) {
            instance = new ValidationEngine();
        }
        return instance;
    }

    /**
     * Only HomeFragment has rules. Any other name leaves the previous rules in place, or none if
     * none were set.
     */
    public void initValidation(String screen) {
        if (screen.equals("HomeFragment")) {
            fieldIds = new int[]{R.id.btnName, R.id.btnPartner};
            messages = new String[]{"Please enter your name", "Please enter your partner name"};
        }
    }

    public String checkValidation(Context context) {
        for (int i = 0; i < fieldIds.length; i++) {
            // context must be an Activity whose current layout holds every id as an EditText, or
            // the casts fail.
            EditText field = (EditText) ((Activity) context).findViewById(fieldIds[i]);
            // Whitespace-only text counts as empty.
            if (field.getText().toString().trim().isEmpty()) {
                return messages[i];
            }
        }
        return "";
    }
}
