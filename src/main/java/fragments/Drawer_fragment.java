/*
 * Shows a menu dialog with eight fixed rows in a RecyclerView and acts on each tap by its
 * position. onCreateView inflates the layout, loads animations from the context given through
 * setContext, stores the screen size, and adds a one-shot layout listener that posts a circular
 * reveal of the inner view. onStart, which the fragment lifecycle runs after view creation, uses
 * that stored size to size the transparent dialog window and pin it near the bottom-left corner.
 * Taps on rows 1 to 6 push a LoveListFragment labelled with that row's text through HomeActivity,
 * then dismiss and close an open OptionFragment circle menu. Row 0 only dismisses, and row 7 opens
 * a market link for this package.
 */
package fragments;

import adaptor.Drawer_Adapter;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;

import obrirel.com.lovecalculator.HomeActivity;
import obrirel.com.lovecalculator.R;

/**
 * Drawer menu shown as a dialog anchored near the bottom-left of the screen. setContext must be
 * called before it is shown, because context is used during view creation and item clicks.
 */
public class Drawer_fragment extends DialogFragment {
    RecyclerView drawerRecycle;
    ArrayList<String> drawerRow = null;
    Drawer_Adapter drawerAdapter;
    /**
     * Icon resource ids, filled in the same order as drawerRow below.
     */
    ArrayList<Integer> dafaultitemimageList;
    Context context;
    private RelativeLayout rr1;
    ImageView img_Setting, imgWhatsApp, imgInstagram, imgPintrest, imgTwitter, facebook, profileImage;
    TextView txtName, txtEmail;
    Animator anim;
    /**
     * Screen size in pixels, stored in onCreateView and read by onStart to size the window.
     */
    int height, width;
    String name, status, email, media, login_type, username;
    private Boolean isFabOpen = false;
    boolean hidden = true;
    /**
     * Inner view (R.id.drawerFr) that the reveal animation clips. It is set before the layout
     * listener can fire.
     */
    View myView;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.drawer_list_layout, container, false);
        myView = rootView.findViewById(R.id.drawerFr);
        // Window features must be requested before the dialog content is added, which is why the
        // title bar is dropped here during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Asks for the soft keyboard to be shown when this window comes forward.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        profileImage = (ImageView) rootView.findViewById(R.id.profileImageView);
        rr1 = (RelativeLayout) rootView.findViewById(R.id.rr1);
        img_Setting = (ImageView) rootView.findViewById(R.id.img_Setting);
        txtName = (TextView) rootView.findViewById(R.id.txtName);
        txtEmail = (TextView) rootView.findViewById(R.id.txtEmail);
        // These loads use the field set through setContext, not the attached context, so that
        // field must already be non-null.
        fab_open = AnimationUtils.loadAnimation(context, R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(context, R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(context, R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(context, R.anim.rotate_backward);

        // The listener removes itself on the first layout, so the reveal runs only once. Posting
        // waits until the views have their final bounds, which the reveal reads for its center and
        // radius.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                v.post(revealAnimationRunnable);
            }
        });
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The host context must be an Activity for the cast above to succeed. The metrics give the
        // full display size in pixels.
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        drawerRecycle = (RecyclerView) rootView.findViewById(R.id.drawer_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // measuring itself again.
        drawerRecycle.setHasFixedSize(true);
        drawerRecycle.setDrawingCacheEnabled(true);
        drawerRecycle.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        drawerRecycle.setNestedScrollingEnabled(true);
        drawerRecycle.setItemAnimator(new DefaultItemAnimator());
        drawerRecycle.setLayoutManager(layoutManager);
        // The click switch below matches positions to this insertion order. Adding or reordering
        // rows means updating the labels, the icons and the switch together.
        dafaultitemimageList = new ArrayList<>();
        drawerRow = new ArrayList<>();
        drawerRow.add("Home");
        drawerRow.add("My Love Creation");
        drawerRow.add("My Zodiac Creation");
        drawerRow.add("My D.O.B Creation");
        drawerRow.add("My Photo Creation");
        drawerRow.add("My Color Creation");
        drawerRow.add("My Thumb Creation");
        drawerRow.add("Rate Us");
        dafaultitemimageList.add(R.drawable.home);
        dafaultitemimageList.add(R.drawable.like);
        dafaultitemimageList.add(R.drawable.zodiac_color);
        dafaultitemimageList.add(R.drawable.img_calender);
        dafaultitemimageList.add(R.drawable.gallery);
        dafaultitemimageList.add(R.drawable.color);
        dafaultitemimageList.add(R.drawable.thumb);
        dafaultitemimageList.add(R.drawable.rate);
        drawerAdapter = new Drawer_Adapter(drawerRow, dafaultitemimageList);
        drawerRecycle.setAdapter(drawerAdapter);
        drawerAdapter.setOnItemClickListener(new Drawer_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, int position) {
                // position is the tapped row's index, and each case matches the label added at
                // that index above.
                switch (position) {
                    case 0:
                        // Home only closes the dialog and pushes nothing.
                        getDialog().dismiss();
                        break;
                    case 1:
                        LoveListFragment loveListFragment = new LoveListFragment();
                        // Each list case passes its row's label text to setData before the
                        // fragment is pushed, with true as pushFragment's second argument.
                        loveListFragment.setData("My Love Creation");
                        ((HomeActivity) context).pushFragment(loveListFragment, true);
                        getDialog().dismiss();
                       // OptionFragment.circleMenu is a static field and must be non-null whenever
                       // rows 1 to 6 are tapped.
                       if(OptionFragment.circleMenu.isOpen())
                       {
                           OptionFragment.circleMenu.close(true);
                       }
                        break;
                    case 2:
                        LoveListFragment loveListFragment1 = new LoveListFragment();
                        loveListFragment1.setData("My Zodiac Creation");
                        ((HomeActivity) context).pushFragment(loveListFragment1, true);
                        getDialog().dismiss();
                        if(OptionFragment.circleMenu.isOpen())
                        {
                            OptionFragment.circleMenu.close(true);
                        }
                        break;
                    case 3:
                        LoveListFragment loveListFragment2 = new LoveListFragment();
                        loveListFragment2.setData("My D.O.B Creation");
                        ((HomeActivity) context).pushFragment(loveListFragment2, true);
                        getDialog().dismiss();
                        if(OptionFragment.circleMenu.isOpen())
                        {
                            OptionFragment.circleMenu.close(true);
                        }
                        break;
                    case 4:
                        LoveListFragment loveListFragment3 = new LoveListFragment();
                        loveListFragment3.setData("My Photo Creation");
                        ((HomeActivity) context).pushFragment(loveListFragment3, true);
                        getDialog().dismiss();
                        if(OptionFragment.circleMenu.isOpen())
                        {
                            OptionFragment.circleMenu.close(true);
                        }
                        break;
                    case 5:
                        LoveListFragment loveListFragment4 = new LoveListFragment();
                        loveListFragment4.setData("My Color Creation");
                        ((HomeActivity) context).pushFragment(loveListFragment4, true);
                        getDialog().dismiss();
                        if(OptionFragment.circleMenu.isOpen())
                        {
                            OptionFragment.circleMenu.close(true);
                        }
                        break;
                    case 6:
                        LoveListFragment loveListFragment5 = new LoveListFragment();
                        loveListFragment5.setData("My Thumb Creation");
                        ((HomeActivity) context).pushFragment(loveListFragment5, true);
                        getDialog().dismiss();
                        if(OptionFragment.circleMenu.isOpen())
                        {
                            OptionFragment.circleMenu.close(true);
                        }
                        getDialog().dismiss();
                        break;
                    case 7:
                        // The market launch comes first and the dismiss after it. When no app can
                        // open the link, the toast is shown and the dialog still closes.
                        launchMarket();
                        getDialog().dismiss();
                        break;

                }
            }
        });

        return rootView;
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is then skipped.
        if (dialog != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On a 1080 by 1920 pixel screen this gives 1080/1.2 = 900 wide and 1920/1.1 =
            // 1745.45, cast down to 1745 high.
            dialog.getWindow().setLayout((int) (width / 1.2), (int) (height / 1.1));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            getDialog().setCanceledOnTouchOutside(true);
            // With the BOTTOM|LEFT gravity set below, x and y act as pixel offsets from the left
            // and bottom edges. The window therefore sits 20 pixels in from that corner.
            params.y = 20;
            params.x = 20;
            getDialog().getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);

        }
    }

    protected boolean fitSystemWindows(Rect insets) {
        return false;
    }

    // Reveals the drawer view in a growing circle
    private final Runnable revealAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            // get the center of the clipping circle
            int cx = myView.getLeft();
            // The center is taken from myView's left and bottom edges as reported in its parent's
            // coordinates.
            int cy = myView.getBottom();
            // get the final radius for the clipping circle
            int finalRadius = Math.max(myView.getWidth(), myView.getHeight());
            // The radius starts at 0 and grows to the larger side of the view; for example, a 600
            // by 900 view gives 900.
            Animator animator = ViewAnimationUtils.createCircularReveal(
                    myView, cx, cy, 0, finalRadius);
            // Accelerate-decelerate easing makes the reveal start and end slowly.
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();

        }
    };


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Must be called before the dialog is shown. This context loads the animations, is cast to
     * HomeActivity for rows 1 to 6, and supplies the package name for the market link.
     */
    public void setContext(Context c) {
        this.context = c;
    }
}
