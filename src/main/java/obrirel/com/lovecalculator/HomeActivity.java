/*
 * Single-activity host that swaps fragments in the contant_main container under a custom toolbar.
 * onCreate binds the toolbar views, then shows an OptionFragment as the home screen with an empty
 * back stack. Other screens go through pushFragment, which either adds them on the back stack or
 * replaces the current one. A back press pops one entry and shortly afterwards restarts the grav
 * animation of the newly visible OptionFragment, HomeFragment or MeterFragment and calls its
 * onResume by hand. The base context is wrapped with ViewPump so the Calligraphy font set up in
 * App applies to this activity's views.
 */
package obrirel.com.lovecalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fragments.HomeFragment;
import fragments.MeterFragment;
import fragments.OptionFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class HomeActivity extends AppCompatActivity {
    public TextView toolbartxt,toolbartxt2,toolbar_title_fragment;
    public TextView text_account;
    private OptionFragment optionFragment;
    private RelativeLayout coordinateLayout;
    public ImageView filter,imgEdit;
    public ImageView hamburgericon,hukummenuicon;
    private FrameLayout mtoolbar_container;
    private RelativeLayout relMenu;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        optionFragment = new OptionFragment();
        pushHomeFragment(optionFragment);
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        coordinateLayout=(RelativeLayout)findViewById(R.id.coordinateLayout);
        mtoolbar_container = (FrameLayout) findViewById(R.id.toolbar_container);
        toolbartxt = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbartxt2 = (TextView) toolbar.findViewById(R.id.toolbar_title2);
        toolbar_title_fragment = (TextView) toolbar.findViewById(R.id.toolbar_title_fragment);
        text_account = (TextView) findViewById(R.id.text_account);
        hamburgericon = (ImageView) toolbar.findViewById(R.id.hamburgericon);
        hukummenuicon=(ImageView)toolbar.findViewById(R.id.hukummenuicon);
        relMenu=(RelativeLayout)toolbar.findViewById(R.id.relMenu);
        filter=(ImageView)toolbar.findViewById(R.id.imgFilter);
        imgEdit=(ImageView)toolbar.findViewById(R.id.imgEdit);
        relMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    public Fragment getVisibleFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contant_main);
    }
    /**
     * Whatever the visible fragment's class, shouldAdd true adds the fragment on top and records a
     * back-stack entry, while false replaces the container's content without one.
     */
    public void pushFragment(Fragment fragment, Boolean shouldAdd) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!getVisibleFragment().getClass().getName().equalsIgnoreCase(fragment.getClass().getName())) {
            if (shouldAdd) {
                transaction.add(R.id.contant_main, fragment).addToBackStack(null);
            } else {
                transaction.replace(R.id.contant_main, fragment);
            }
        } else {
            if (shouldAdd) {
                transaction.add(R.id.contant_main, fragment).addToBackStack(null);
            } else {
                transaction.replace(R.id.contant_main, fragment);
            }
        }
        transaction.commit();
    }
    public void pushHomeFragment(Fragment homeFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry so the home fragment becomes the bottom screen. The replace
        // itself is not added to the back stack, so a back press from it reaches finish().
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contant_main, homeFragment, "HOME_TAG");
        transaction.commit();
    }
    public void setToolbarDefault(String title) {
        mtoolbar_container.setVisibility(View.VISIBLE);
        toolbartxt2.setText(title);
        toolbartxt2.setVisibility(View.VISIBLE);

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here is what lets the Calligraphy interceptor registered in App.onCreate change
        // the fonts of views inflated by this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // Re-enables touch on the window first, so a back press always leaves the activity
        // touchable.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {

            Fragment fragment = getVisibleFragment();
            // popBackStack is asynchronous, so the visible fragment is read again in a runnable
            // posted 10 ms later, once the pop has run.
            fm.popBackStack();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment newfrag = getVisibleFragment();
                    if (newfrag != null) {
                         if (newfrag instanceof OptionFragment) {
                            // Marks the option screen as open again; ZodiacFragment.onResume sets
                            // this flag to false.
                            OptionFragment.isOpen = true;
                            OptionFragment.grav.start();
                        }
                        if (newfrag instanceof HomeFragment) {
                            HomeFragment.grav.start();
                        }
                        if (newfrag instanceof MeterFragment) {
                            MeterFragment.grav.start();
                        }

                        // Called directly because a fragment uncovered by popping an added
                        // fragment stayed resumed underneath, so the framework does not call
                        // onResume on it again.
                        newfrag.onResume();
                    }
                }
            }, 10);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request codes 44, 43, 1 and 2 go to the fragment currently in contant_main
        // instead of the default handling. A fragment that starts an activity with one of these
        // codes gets the result only while it is the one shown there.
        if (requestCode == 44 || requestCode == 43 || requestCode == 1||requestCode==2) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.contant_main);
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
