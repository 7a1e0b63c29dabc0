/*
 * Runs a two-thumb "love meter": each of two fingerprint buttons turns green on a long press, and
 * once both are pressed a scanner bar animates while the phone vibrates. The compare button checks
 * both presses, shows a progress dialog, and after two seconds derives a percentage from two
 * decoded drawables. On API 23+ it first needs storage-write permission, either already granted or
 * obtained through onRequestPermissionsResult, which repeats the calculation. shareImage then
 * saves both bitmaps to the media store, pushes a MeterFragment with the result, and resets the
 * buttons. The press flags, the static dialog and the bitmap fields are the state shared across
 * these callbacks.
 */
package fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import obrirel.com.lovecalculator.R;

public class FingerPrintFragment extends BaseFragment {
    private ImageButton rightFinger, leftFinger;
    /**
     * Set only by the long-press listeners and cleared only in shareImage, so a denied permission
     * leaves both set and compare can be retried without pressing again.
     */
    private boolean rightFingerPressed;
    private boolean leftFingerPressed;
    /**
     * Supplied through setData and shown in the toolbar on every resume; it stays null if setData
     * was never called.
     */
    private String title;
    /**
     * Static, so it is shared by every instance; a new dialog replaces it on each compare click,
     * and shareImage or the denied-permission path cancels it.
     */
    public static ProgressDialog progressDialog;
    private View view;
    private Button activity_main_button_compare;
    public Bitmap bitmap, bitmap1, bitmap2;

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setToolbarDefault(title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so triggerScannerAnimation can look up the scanner bar later.
        view = inflater.inflate(R.layout.finger_print_layout, container, false);

        rightFinger = (ImageButton) view.findViewById(R.id.fingerRight);
        activity_main_button_compare = (Button) view.findViewById(R.id.activity_main_button_compare);
        rightFinger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click follows it.
                rightFingerPressed = true;
                v.setBackgroundResource(R.drawable.green_right_fingerprint);
                // The scan starts only once the other finger is already set; pressing either
                // button again while both are set replays it.
                if (leftFingerPressed) {
                    triggerScannerAnimation();
                }
                return true;
            }
        });
        leftFinger = (ImageButton) view.findViewById(R.id.fingerLeft);
        leftFinger.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                leftFingerPressed = true;
                v.setBackgroundResource(R.drawable.green_left_fingerprint);
                if (rightFingerPressed) {
                    triggerScannerAnimation();
                }
                return true;
            }
        });


        activity_main_button_compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks repeat taps while a comparison is pending; every exit path (missing
                // finger, shareImage, permission denied) turns it back on.
                activity_main_button_compare.setClickable(false);
                // Each click adds another empty, centred, full-size RelativeLayout on top of the
                // activity's root view.
                ViewGroup layout = (ViewGroup) mActivity.findViewById(android.R.id.content).getRootView();
                progressDialog = new ProgressDialog(mActivity);
                Drawable draw = mActivity.getResources().getDrawable(R.drawable.animation_progress);
                progressDialog.setIndeterminateDrawable(draw);
                progressDialog.setIndeterminate(false);
                progressDialog.setMessage("Please Wait...");
                // Back can dismiss the dialog, but touches outside it cannot.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout rl = new RelativeLayout(mActivity);
                rl.setGravity(Gravity.CENTER);
                layout.addView(rl, params);

                // The left finger is checked first, so with neither pressed the user sees "Put
                // Your Finger".
                if (!leftFingerPressed) {
                    progressDialog.cancel();
                    activity_main_button_compare.setClickable(true);
                    Toast.makeText(mActivity, "Put Your Finger", Toast.LENGTH_SHORT).show();
                } else if (!rightFingerPressed) {
                    progressDialog.cancel();
                    activity_main_button_compare.setClickable(true);
                    Toast.makeText(mActivity, "Put Partner Finger", Toast.LENGTH_SHORT).show();
                } else if (rightFingerPressed && leftFingerPressed) {
                    progressDialog.show();


                    // The handler posts to the main looper, so the dialog stays up for 2000 ms
                    // before the result is computed on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int merPer;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // With ARGB_8888 a bitmap's byte count is width × height × 4; two
                            // 200×200 bitmaps give 320000 bytes, so per is 3200 and nper is 0.
                            bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.green_left_fingerprint, options);
                            bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.green_right_fingerprint, options);
                            Random random = new Random();
                            // nextInt(25) yields 0 to 24.
                            int randomOffset = random.nextInt(25);
                            // Pseudo match percentage derived from the bitmap sizes plus a random offset,
                            // at most 100
                            int per = (bitmap1.getByteCount() + bitmap2.getByteCount()) / 100;
                            int nper = per % 100;

                            // The ranges touch at 20, 50 and 70, and the earlier branch wins. For
                            // nper between 0 and 99, every branch gives at least 70: nper 10 with
                            // offset 5 gives 85, nper 60 gives 89 plus offset, and nper 80 gives
                            // 80 plus offset.
                            if (nper >= 0 && nper <= 20) {
                                merPer = nper + 70 + randomOffset;
                            } else if (nper >= 20 && nper <= 50) {
                                merPer = nper + 49 + randomOffset;
                            } else if (nper >= 50 && nper <= 70) {
                                merPer = nper + 29 + randomOffset;
                            } else {
                                merPer = nper + randomOffset;
                            }
                            // Caps the result at 100; for example nper 20 with offset 24 gives
                            // 114, which becomes 100.
                            merPer = Math.min(merPer, 100);
                            int currentapiVersion = Build.VERSION.SDK_INT;
                            // Below API 23 the permission is granted at install, so the result is
                            // shared straight away.
                            if (currentapiVersion >= Build.VERSION_CODES.M) {
                                int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    shareImage(merPer);
                                }
                            } else {
                                shareImage(merPer);
                            }
                        }
                    }, 2000);
                }
            }
        });


        return view;
    }

    /**
     * Clears both flags and restores the red drawables, so the next comparison needs two fresh
     * long presses. It passes the labels and percentage as arguments, stores both bitmaps through
     * getImageUri and hands their URIs to the meter.
     */
    private void shareImage(int merPer) {
        rightFingerPressed = false;
        leftFingerPressed = false;
        leftFinger.setBackgroundResource(R.drawable.red_left_fingerprint);
        rightFinger.setBackgroundResource(R.drawable.red_right_fingerprint);
        Bundle bundle = new Bundle();
        bundle.putString("male", "Your Thumb");
        bundle.putString("female", "Partner Thumb");
        bundle.putString("percentage", String.valueOf(merPer));
        MeterFragment meterFragment = new MeterFragment();
        meterFragment.setArguments(bundle);
        Uri user_image = getImageUri(mActivity, bitmap1);
        Uri partner_image = getImageUri(mActivity, bitmap2);
        meterFragment.setData("Thumb Compare", user_image.toString(), partner_image.toString(), true);
        // The button is re-enabled and the dialog closed only after the meter is pushed.
        mActivity.pushFragment(meterFragment, true);
        activity_main_button_compare.setClickable(true);
        progressDialog.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {


                // An empty grantResults array means the request was interrupted, and it is handled
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    progressDialog.show();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.green_left_fingerprint, options);
                    bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.green_right_fingerprint, options);
                    Random random = new Random();
                    int randomOffset = random.nextInt(25);
                    // The same formula as in the delayed runnable; the two copies must stay
                    // identical or the two paths will give different results.
                    int per = (bitmap1.getByteCount() + bitmap2.getByteCount()) / 100;
                    int nper = per % 100;
                    int merPer;
                    if (nper >= 0 && nper <= 20) {
                        merPer = nper + 70 + randomOffset;
                    } else if (nper >= 20 && nper <= 50) {
                        merPer = nper + 49 + randomOffset;
                    } else if (nper >= 50 && nper <= 70) {
                        merPer = nper + 29 + randomOffset;
                    } else {
                        merPer = nper + randomOffset;
                    }
                    merPer = Math.min(merPer, 100);
                    shareImage(merPer);
                } else {
                    // The press flags stay set, so tapping compare again re-requests the
                    // permission directly.
                    Toast.makeText(getActivity(), "Permission Denied, You cannot Share this Image.", Toast.LENGTH_SHORT).show();
                    activity_main_button_compare.setClickable(true);
                    progressDialog.cancel();
                }

                break;
            }
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Each call adds a new image titled "Title" to the shared media store and returns its
        // content URI as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void triggerScannerAnimation() {
        // The bar is captured as final for the listener; it is shown while the animation runs and
        // hidden when it ends.
        final ImageView scannerBar = (ImageView) view.findViewById(R.id.scannerBar);
        Animation scannerAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.scanner_animation);
        scannerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                scannerBar.setVisibility(View.VISIBLE);
                Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 1000 ms each time the scan starts.
                v.vibrate(1000);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Toast.makeText(getActivity(), "Thank You.", Toast.LENGTH_SHORT).show();
                scannerBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scannerBar.startAnimation(scannerAnimation);
    }


    /**
     * Must be called before the fragment resumes for the toolbar to show a title.
     */
    public void setData(String s) {
        this.title = s;
    }
}
