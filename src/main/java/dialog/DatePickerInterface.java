/*
 * Declares one no-argument callback, onCancelledBtn, that implementers must supply.
 */
package dialog;

public interface DatePickerInterface {
    public void onCancelledBtn();
}
