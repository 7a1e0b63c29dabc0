/*
 * Shows the main menu: six round text buttons placed in a circular floating menu around a center
 * button. Each button pushes a new screen primed with a mode string, such as "Love Match" or
 * "Photo Match", and then closes the menu. A floating action button opens Drawer_fragment as a
 * dialog. On each resume the toolbar title is reset, and the menu opens itself after 500 ms unless
 * the static isOpen flag has been cleared. grav, circleMenu and isOpen are static and shared by
 * all instances, and circleMenu is rebuilt on every onCreateView.
 */
package fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.glomadrian.grav.GravView;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.sackcentury.shinebuttonlib.ShineButton;

import obrirel.com.lovecalculator.R;

import view.HeartProgressBar;

public class OptionFragment extends BaseFragment implements View.OnClickListener {

    private Button centerActionButton;
    private HeartProgressBar heartProgressBar;
    private ShineButton shineButton;
    private TextView textFemale, textMale, textPercentage, textExtra1, textExtra2;
    public static GravView grav;
    /**
     * Replaced on every onCreateView. The click handlers close whichever menu is stored here at
     * the moment of the click.
     */
    public static FloatingActionMenu circleMenu;
    private RelativeLayout relMain;

    private TextView loveColorView, loveDobView, loveZodiacView, loveMatchView, photoMatchView, thumbCompareView;
    View view;
    /**
     * True when the class loads. MeterFragment.onResume sets it to false, and the delayed check in
     * onResume reads it.
     */
    public static boolean isOpen = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.option_layout, container, false);
        grav = (GravView) view.findViewById(R.id.grav);
        centerActionButton = (Button) view.findViewById(R.id.centerActionButton);
        relMain = (RelativeLayout) view.findViewById(R.id.relMain);
        FloatingActionButton fabMenu = (FloatingActionButton) view.findViewById(R.id.fabMenu);
        fabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is shown through the activity's support fragment manager under the
                // tag "Drawer_fragment", after it receives the activity as its context.
                FragmentManager fm = OptionFragment.this.mActivity.getSupportFragmentManager();
                Drawer_fragment df = new Drawer_fragment();
                df.setContext(mActivity);
                df.show(fm, "Drawer_fragment");
            }
        });
        // Create an icon
        loveDobView = new TextView(getActivity());
        loveDobView.setText("Love\nD.O.B");
        loveDobView.setGravity(Gravity.CENTER);
        // Each of the six icons loads the same font asset on its own.
        loveDobView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/monos.ttf"));


        loveDobView.setTextColor(Color.parseColor("#FFFFFF"));
        loveDobView.setBackgroundResource(R.drawable.option_circle);
        loveDobView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment homeFragment = new HomeFragment();
                // This mode string is the one MeterFragment later compares case-insensitively to
                // choose its layout and save table.
                homeFragment.setData("Love D.O.B");
                mActivity.pushFragment(homeFragment, true);
                // The menu is closed with animation after the new screen has been pushed.
                circleMenu.close(true);
            }
        });


        // Create an icon
        photoMatchView = new TextView(getActivity());
        photoMatchView.setText("Photo\nMatch");
        photoMatchView.setGravity(Gravity.CENTER);
        photoMatchView.setTextColor(Color.parseColor("#FFFFFF"));

        photoMatchView.setBackgroundResource(R.drawable.option_circle);
        photoMatchView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/monos.ttf"));

        photoMatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo Match goes to ImageCompareFragment rather than HomeFragment.
                ImageCompareFragment imageCompareFragment = new ImageCompareFragment();
                imageCompareFragment.setData("Photo Match");
                mActivity.pushFragment(imageCompareFragment, true);
                circleMenu.close(true);
            }
        });

        // Create another icon
        thumbCompareView = new TextView(getActivity());
        thumbCompareView.setText("Thumb\nCompare");
        thumbCompareView.setGravity(Gravity.CENTER);
        thumbCompareView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/monos.ttf"));
        thumbCompareView.setTextColor(Color.parseColor("#FFFFFF"));
        thumbCompareView.setBackgroundResource(R.drawable.option_circle);

        thumbCompareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thumb Compare goes to FingerPrintFragment.
                FingerPrintFragment fingerPrintFragment = new FingerPrintFragment();
                fingerPrintFragment.setData("Thumb Compare");
                mActivity.pushFragment(fingerPrintFragment, true);
                circleMenu.close(true);
            }
        });

        // Create different icons
        loveColorView = new TextView(getActivity());
        loveColorView.setText("Love\nColor");
        loveColorView.setGravity(Gravity.CENTER);
        loveColorView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/monos.ttf"));
        loveColorView.setTextColor(Color.parseColor("#FFFFFF"));
        loveColorView.setBackgroundResource(R.drawable.option_circle);
        loveColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setData("Love Color");
                mActivity.pushFragment(homeFragment, true);
                circleMenu.close(true);
            }
        });

        // Create different icons
        loveMatchView = new TextView(getActivity());
        loveMatchView.setText("Love\nMatch");
        loveMatchView.setGravity(Gravity.CENTER);
        loveMatchView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/monos.ttf"));
        loveMatchView.setTextColor(Color.parseColor("#FFFFFF"));
        loveMatchView.setBackgroundResource(R.drawable.option_circle);
        loveMatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setData("Love Match");
                mActivity.pushFragment(homeFragment, true);
                circleMenu.close(true);
            }
        });


        // Create different icons
        loveZodiacView = new TextView(getActivity());
        loveZodiacView.setText("Love\nZodiac");
        loveZodiacView.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/monos.ttf"));
        loveZodiacView.setGravity(Gravity.CENTER);
        loveZodiacView.setTextColor(Color.parseColor("#FFFFFF"));
        loveZodiacView.setBackgroundResource(R.drawable.option_circle);
        loveZodiacView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setData("Love Zodiac");
                mActivity.pushFragment(homeFragment, true);
                circleMenu.close(true);
            }
        });

        // One LayoutParams object is shared by all six icons. WRAP_CONTENT sizes each circle to
        // its two-line text and background.
        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // set the layout parameters on your views
        loveDobView.setLayoutParams(tvParams);
        photoMatchView.setLayoutParams(tvParams);
        thumbCompareView.setLayoutParams(tvParams);

        loveColorView.setLayoutParams(tvParams);
        loveMatchView.setLayoutParams(tvParams);
        loveZodiacView.setLayoutParams(tvParams);

        // Sub-actions are placed in the order added, over the full 0 to 360 degree range, at the
        // radius_large distance around centerActionButton. The center button opens the menu when
        // clicked.
        circleMenu = new FloatingActionMenu.Builder(getActivity())
                .setStartAngle(0).setEndAngle(360).setRadius(getResources().getDimensionPixelSize(R.dimen.radius_large))
                .addSubActionView(loveDobView)
                .addSubActionView(photoMatchView)
                .addSubActionView(thumbCompareView)
                .addSubActionView(loveColorView)
                .addSubActionView(loveMatchView)
                .addSubActionView(loveZodiacView)
                .attachTo(centerActionButton)
                .build();

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only shows a short "Click call" toast.
        Toast.makeText(getContext(), "Click call", Toast.LENGTH_SHORT).show();
    }

    private void launchMarket() {
        // The market scheme opens this app's own store page, built from the package name at
        // runtime.
        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void showRewardedVideo() {
    }

    private void openRewardVideo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset to the app name on each resume, so it replaces any title a pushed
        // screen had set.
        mActivity.setToolbarDefault(mActivity.getResources().getString(R.string.app_name));
        // After 500 ms the menu is opened by simulating a click on the center button. The isOpen
        // check skips this once MeterFragment has cleared the flag. The circleMenu.isOpen() check
        // keeps the click from toggling an already open menu shut, and nothing opens once another
        // screen has been pushed over this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three conditions must hold at the moment the delay ends, not when onResume
                // ran.
                if (isOpen && !circleMenu.isOpen() && mActivity.getVisibleFragment() == OptionFragment.this)
                    centerActionButton.performClick();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
