/*
 * Base for the app's fragments, which caches the host as HomeActivity on attach. Attaching to any
 * other activity type throws ClassCastException.
 */
package fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import obrirel.com.lovecalculator.HomeActivity;

/**
 * Every screen of the app runs inside HomeActivity; mActivity is that activity, set on attach.
 */
public class BaseFragment extends Fragment {
    protected HomeActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (HomeActivity) context;
    }
}
