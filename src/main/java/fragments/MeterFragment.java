/*
 * Shows the result of a compatibility check and lets the user share it as a screenshot, save it,
 * or go back. The names and percentage come from the arguments bundle. The mode string, the isShow
 * flag and the two image URIs come from setData, so setData must run before onCreateView reads
 * them. Zodiac mode also takes two drawable ids from the bundle. Sharing on API 23 and above first
 * asks for storage permission with request code 1 and continues in onRequestPermissionsResult.
 * Both save and share parse percentage as an integer, so it must hold a whole number string.
 */
package fragments;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.glomadrian.grav.GravView;
import com.sackcentury.shinebuttonlib.ShineButton;

import database.AppGlobals;
import database.DatabaseHandler;

import java.io.ByteArrayOutputStream;

import obrirel.com.lovecalculator.App;
import obrirel.com.lovecalculator.R;

import view.HeartProgressBar;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class MeterFragment extends BaseFragment {

    /**
     * Static, so each onCreateView overwrites it with the newest instance's GravView, and it can
     * be read without an instance.
     */
    public static GravView grav;
    private HeartProgressBar heartProgressBar;
    private View view;
    private Bitmap bitmap;
    private ShineButton shineButton;
    private TextView textFemale, textMale, textPercentage, texttitle, textCouple;
    private ImageView imgZodiac, imgZodictwo;
    private RelativeLayout relSahre, relAgain, relZodiac, relSecond, relSave;

    /**
     * male, female and percentage are read from the arguments. bitmapUri1 and bitmapUri2 are set
     * only by the four-argument setData and are parsed with Uri.parse for the photo and thumb
     * modes.
     */
    private String male, female, percentage, bitmapUri1, bitmapUri2;
    /**
     * These are drawable resource ids. They are shown in the two ImageViews and also stored as
     * user_image and partner_image in the zodiac table.
     */
    private int firstZodiac, secondZodiac;
    private String type;
    /**
     * Defaults to true, so a fragment whose setData was never called still shows save and try
     * again.
     */
    private boolean isShow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in a field because animate, the share capture and the lookups all read
        // it later.
        view = inflater.inflate(R.layout.meter_layout, container, false);
        // A progress dialog kept statically in FingerPrintFragment is cancelled here if it is
        // still set, so it does not stay over this result screen.
        if (FingerPrintFragment.progressDialog != null) {
            FingerPrintFragment.progressDialog.cancel();
        }
        grav = (GravView) view.findViewById(R.id.grav);
        shineButton = (ShineButton) view.findViewById(R.id.btnHeart);
        textFemale = (TextView) view.findViewById(R.id.textFemale);
        textMale = (TextView) view.findViewById(R.id.textMale);
        texttitle = (TextView) view.findViewById(R.id.texttitle);
        textPercentage = (TextView) view.findViewById(R.id.textPercentage);
        textCouple = (TextView) view.findViewById(R.id.textCouple);
        imgZodiac = (ImageView) view.findViewById(R.id.imgZodiac);
        imgZodictwo = (ImageView) view.findViewById(R.id.imgZodictwo);
        relSahre = (RelativeLayout) view.findViewById(R.id.relSahre);
        relAgain = (RelativeLayout) view.findViewById(R.id.relAgain);
        relZodiac = (RelativeLayout) view.findViewById(R.id.relZodiac);
        relSecond = (RelativeLayout) view.findViewById(R.id.relSecond);
        relSave = (RelativeLayout) view.findViewById(R.id.relSave);

        // When isShow is false, only save and try again are hidden. Share stays visible in both
        // cases.
        if (isShow) {
            relSave.setVisibility(View.VISIBLE);
            relAgain.setVisibility(View.VISIBLE);
        } else {
            relSave.setVisibility(View.GONE);
            relAgain.setVisibility(View.GONE);
        }

        // The heart is set checked and then disabled, so it plays its shine animation but the user
        // cannot toggle it.
        shineButton.setChecked(true);
        shineButton.init(mActivity);
        shineButton.setEnabled(false);
        shineButton.showAnim();
        // Must come after the view is inflated and shineButton is looked up, because animate reads
        // both.
        animate();

        // With no arguments, names and percentage stay null and the percentage text keeps its
        // layout value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            male = bundle.getString("male");
            female = bundle.getString("female");
            percentage = bundle.getString("percentage");
            textMale.setVisibility(View.VISIBLE);
            textMale.setText(male);
            textFemale.setVisibility(View.VISIBLE);
            textFemale.setText(female);
            // A percentage of "78" is shown as "78%".
            textPercentage.setText(percentage + "%");

            // Mode names are compared case-insensitively. getInt returns 0 for a missing key, so a
            // bundle without the zodiac ids passes 0 to setImageResource.
            if (type != null && !type.isEmpty() && type.equalsIgnoreCase("Love Zodiac")) {
                relSecond.setVisibility(View.VISIBLE);
                relZodiac.setVisibility(View.VISIBLE);
                firstZodiac = bundle.getInt("firstZodiac");
                secondZodiac = bundle.getInt("secondZodiac");

                imgZodiac.setImageResource(firstZodiac);
                imgZodictwo.setImageResource(secondZodiac);
            }
            // In these two modes the images come from the URI strings given to setData, not from
            // the bundle.
            if (type != null && !type.isEmpty() && (type.equalsIgnoreCase("Photo Match") || type.equalsIgnoreCase("Thumb Compare"))) {
                relSecond.setVisibility(View.VISIBLE);
                relZodiac.setVisibility(View.VISIBLE);
                imgZodiac.setImageURI(Uri.parse(bitmapUri1));
                imgZodictwo.setImageURI(Uri.parse(bitmapUri2));
            }
        }

        relSahre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the permission is granted at install time, so sharing starts at
                // once. From API 23 on, a missing grant triggers a request, and a grant later
                // resumes sharing through onRequestPermissionsResult.
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        shareImage();
                    }
                } else {
                    shareImage();
                }
            }
        });

        relAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try again hands control to the activity's back navigation, which returns to the
                // previous screen.
                mActivity.onBackPressed();
            }
        });

        relSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is turned off first, so a second tap cannot save the same result
                // twice. It stays off for the life of this view.
                relSave.setClickable(false);
                if (Integer.parseInt(percentage) == 50) {
                    textCouple.setText("Good Couple");
                }
                // The label is picked by the first range that contains the value. For example, 50
                // and 60 give "Very Good Couple", 75 gives "Excellent Couple", 95 gives "Perfect
                // Couple", and 40 or 120 fall to the else branch.
                if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 60) {
                    textCouple.setText("Very Good Couple");
                } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 70) {
                    textCouple.setText("Awesome Couple");
                } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 80) {
                    textCouple.setText("Excellent Couple");
                } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 90) {
                    textCouple.setText("Cute Couple");
                } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 100) {
                    textCouple.setText("Perfect Couple");
                } else {
                    textCouple.setText("Serach Another Partner");
                }

                // Stays 0 unless a branch below calls insertorUpdateTable, which returns a long.
                long result = 0;
                DatabaseHandler databaseHandler = App.getInstance();
                String whereClause = "id=" + " " + String.valueOf(System.currentTimeMillis());
                ContentValues cv = new ContentValues();
                // The row id is the current time in milliseconds as a string. The same row carries
                // both names, the percentage and the computed label.
                cv.put("id", String.valueOf(System.currentTimeMillis()));
                cv.put("name", male);
                cv.put("p_name", female);
                cv.put("percentage", percentage);
                cv.put("couple", textCouple.getText().toString());

                // type picks the table. Zodiac rows store drawable resource ids, photo and thumb
                // rows store URI strings, and the other modes store no images. A type matching no
                // branch, or a null one, leaves result at 0, writes nothing and shows no toast.
                if ("Love Zodiac".equalsIgnoreCase(type)) {
                    cv.put("user_image", firstZodiac);
                    cv.put("partner_image", secondZodiac);
                    result = databaseHandler.insertorUpdateTable(cv, AppGlobals.TABLE_ZODAIC, whereClause);
                } else if ("Photo Match".equalsIgnoreCase(type)) {
                    cv.put("user_image", bitmapUri1);
                    cv.put("partner_image", bitmapUri2);
                    result = databaseHandler.insertorUpdateTable(cv, AppGlobals.TABLE_PHOTO, whereClause);
                } else if ("Thumb Compare".equalsIgnoreCase(type)) {
                    cv.put("user_image", bitmapUri1);
                    cv.put("partner_image", bitmapUri2);
                    result = databaseHandler.insertorUpdateTable(cv, AppGlobals.TABLE_THUMB, whereClause);
                } else if ("Love Match".equalsIgnoreCase(type)) {
                    result = databaseHandler.insertorUpdateTable(cv, AppGlobals.TABLE_LOVE, whereClause);
                } else if ("Love D.O.B".equalsIgnoreCase(type)) {
                    result = databaseHandler.insertorUpdateTable(cv, AppGlobals.TABLE_DOB, whereClause);
                } else if ("Love Color".equalsIgnoreCase(type)) {
                    result = databaseHandler.insertorUpdateTable(cv, AppGlobals.TABLE_COLOR, whereClause);
                }
                // Only a positive result counts as a successful save. Zero or a negative value
                // shows nothing.
                if (result > 0) {
                    Toast.makeText(mActivity, "Thank You.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * This prepares the screen for a screenshot. The title and couple label are shown, and the
     * three buttons are hidden so they do not appear in the shared image. After the delay, the
     * whole fragment view is captured, stored in MediaStore and shared, unless the screen has been
     * left by then. Then the title and label are hidden again, share comes back, and save and
     * try-again come back when isShow is true.
     */
    private void shareImage() {
        texttitle.setVisibility(View.VISIBLE);
        textCouple.setVisibility(View.VISIBLE);
        // Uses the same ranges as the save handler, so the shared image and the saved row carry
        // the same label.
        if (Integer.parseInt(percentage) == 50) {
            textCouple.setText("Good Couple");
        }
        if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 60) {
            textCouple.setText("Very Good Couple");
        } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 70) {
            textCouple.setText("Awesome Couple");
        } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 80) {
            textCouple.setText("Excellent Couple");
        } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 90) {
            textCouple.setText("Cute Couple");
        } else if (Integer.parseInt(percentage) >= 50 && Integer.parseInt(percentage) <= 100) {
            textCouple.setText("Perfect Couple");
        } else {
            textCouple.setText("Serach Another Partner");
        }

        // The title shows the raw mode string, for example "Photo Match".
        texttitle.setText(type);
        relSahre.setVisibility(View.GONE);
        relAgain.setVisibility(View.GONE);
        relSave.setVisibility(View.GONE);

        // Give the layout time to redraw before capturing it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // The whole root view is captured. It is then inserted into MediaStore, and the
                // returned URI is what the share intent carries.
                Bitmap bitmap = MeterFragment.setViewToBitmapImage(view);
                Uri uri = getImageUri(mActivity, bitmap);
                texttitle.setVisibility(View.GONE);
                textCouple.setVisibility(View.GONE);
                shareImage(uri);
                relSahre.setVisibility(View.VISIBLE);
                // Visibility is restored by the same isShow rule that onCreateView applied.
                relAgain.setVisibility(isShow ? View.VISIBLE : View.GONE);
                relSave.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }, 1000);
    }

    /**
     * Starts the grav animation 500 ms after the call. The Handler is bound to the looper of the
     * calling thread.
     */
    private void loadCallback() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                grav.start();
            }
        }, 500);
    }

    /**
     * Sends the image as EXTRA_STREAM with a wildcard image type, a subject and a recommendation
     * text. The system chooser lets the user pick the receiving app.
     */
    private void shareImage(Uri imagePath) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Love Calculator");
        String sAux = "\nLet me recommend you this application\n";
        sAux += "\nLove Calculator: True\n";
        sAux += "https://play.google.com/store/apps/details?id=obrirel.com.lovecalculator" + " \n\n";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(sharingIntent, "Share Image!"));
    }

    /**
     * MediaStore.Images.Media.insertImage stores the bitmap itself under the title "Title" with no
     * description. The string it returns is the new image's content URI, which is parsed here.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImage();
                } else {
                    Toast.makeText(getActivity(), "Permission Denied, You cannot Share this Image.", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears OptionFragment's static flag on every resume. This stops OptionFragment's delayed
        // auto-open of its menu from then on.
        OptionFragment.isOpen = false;
    }


    /**
     * Copies the view's drawing cache and then turns the cache off. The caller must enable the
     * drawing cache first, otherwise getDrawingCache may have nothing to copy.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Only allocates a blank ARGB_8888 bitmap the size of the view and keeps it in the bitmap
     * field. Nothing is drawn into it.
     */
    public Bitmap performOnBackgroundThread(View view) {
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * The view must already be laid out, because a width or height of 0 makes Bitmap.createBitmap
     * throw. At 4 bytes per pixel, a 1080 by 1920 view needs 8,294,400 bytes. The background is
     * painted first, or white if there is none, and then the view draws over it.
     */
    public static Bitmap setViewToBitmapImage(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();

        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * The heart slides to translationY 0 after 300 ms, over 1000 ms. Each child of the container
     * starts at i times 300 plus 500 ms, so child 0 starts at 500 ms and child 2 at 1100 ms.
     * Non-button children move to translationY 50 and fade to full alpha, while buttons scale to
     * full size over 2000 ms. Any visible effect depends on the starting values set in the layout.
     */
    private void animate() {
        ViewGroup container = (ViewGroup) view.findViewById(R.id.container);
        ViewCompat.animate(shineButton)
                .translationY(0f)
                .setStartDelay(300)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .start();


        for (int i = 0; i < container.getChildCount(); i++) {
            ViewPropertyAnimatorCompat viewAnimator;
            View v = container.getChildAt(i);
            if (!(v instanceof Button)) {
                viewAnimator = ViewCompat.animate(v)
                        .translationY(50f)
                        .alpha(1.f)
                        .setStartDelay((i * 300) + 500)
                        .setDuration(1000);
            } else {
                viewAnimator = ViewCompat.animate(v)
                        .scaleY(1.f).scaleX(1.f)
                        .setStartDelay((i * 300) + 500)
                        .setDuration(2000);
            }
            viewAnimator.setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    /**
     * For modes without photos. Must be called before the fragment's view is created.
     */
    public void setData(String type, boolean isShow) {
        this.type = type;
        this.isShow = isShow;
    }

    /**
     * For Photo Match and Thumb Compare. The two URI strings are parsed in onCreateView, so they
     * must be set before the view is created.
     */
    public void setData(String type, String bitmapUri1, String bitmapUri2, boolean isShow) {
        this.type = type;
        this.bitmapUri1 = bitmapUri1;
        this.bitmapUri2 = bitmapUri2;
        this.isShow = isShow;
    }
}
