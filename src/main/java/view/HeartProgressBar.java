/*
 * A plain View subclass offering the two constructors that code and layout inflation use. It adds
 * no drawing or state of its own.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The heart progress view that the result screens declare a field for.
 */
public class HeartProgressBar extends View {

    public HeartProgressBar(Context context) {
        super(context);
    }

    public HeartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
