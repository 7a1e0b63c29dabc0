/*
 * Subclasses the platform date dialog and overrides only its button handling. The date listener
 * and the cancel callback are both supplied at construction and stay fixed for the dialog's life.
 */
package dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A DatePickerDialog that is its own button listener: OK hands the date to the OnDateSetListener,
 * CANCEL closes the dialog and tells the DatePickerInterface.
 */
public class MyDatePickerDialog extends DatePickerDialog {
    /**
     * Must be non-null, because the negative-button path calls it without a check.
     */
    private final DatePickerInterface datePickerInterface;

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month,
                              int dayOfMonth, boolean showTitle, DatePickerInterface datePickerInterface) {
        super(context, listener, year, month, dayOfMonth);
        this.datePickerInterface = datePickerInterface;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_NEGATIVE) {
            // cancel() runs before the callback, so the dialog is already closing when
            // onCancelledBtn is called. The superclass onClick is skipped here, so no date is
            // delivered on this path.
            cancel();
            datePickerInterface.onCancelledBtn();
        } else {
            super.onClick(dialog, which);
        }
    }
}
