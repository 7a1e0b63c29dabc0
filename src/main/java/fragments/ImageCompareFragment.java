/*
 * Collects two images through the system content picker and shows each in its own view. The
 * picker's result reaches onActivityResult through HomeActivity, keyed by request code, and fills
 * firstUri or secondUri. Compare refuses to run until both are set. It then decodes both images,
 * scales the second to the first's size and turns their difference into a percentage. That
 * percentage is handed to a new MeterFragment as arguments plus setData, and the activity pushes
 * it. The title comes from setData and is applied to the toolbar each time the screen resumes.
 */
package fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import ly.img.android.rembrandt.Rembrandt;
import obrirel.com.lovecalculator.R;

/**
 * Photo Match: the user picks two images, which are compared pixel by pixel. The share of
 * matching pixels is the percentage shown on the meter screen.
 */
public class ImageCompareFragment extends BaseFragment {
    /**
     * Null until setData is called; onResume passes it to the toolbar as it is.
     */
    private String title;
    private ImageView imgFirst, imgSecond;
    /**
     * Each stays null until a pick succeeds, and a cancelled pick leaves the earlier Uri in place.
     */
    private Uri firstUri, secondUri;

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setToolbarDefault(title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_compare_layout, container, false);
        imgFirst = (ImageView) view.findViewById(R.id.imgFirst);
        imgSecond = (ImageView) view.findViewById(R.id.imgSecond);
        Button compare = (Button) view.findViewById(R.id.activity_main_button_compare);
        // The picker is started through the activity; HomeActivity hands codes 43 and 44 back to
        // the fragment in contant_main.
        imgFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(43);
            }
        });
        imgSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(44);
            }
        });
        compare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first image is checked before the second, so with neither picked the user
                // sees only the first message.
                if (firstUri == null) {
                    Toast.makeText(mActivity, "Select Your Image", Toast.LENGTH_SHORT).show();
                } else if (secondUri == null) {
                    Toast.makeText(mActivity, "Select Partner Image", Toast.LENGTH_SHORT).show();
                } else {
                    compareImages();
                }
            }
        });
        return view;
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Started on the activity rather than the fragment, so the request code arrives at the
        // activity unchanged and has to be routed back here.
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or a result without a Uri, is ignored, which keeps any earlier
        // selection and its preview.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Codes other than 43 and 44 fall through and change nothing.
        if (requestCode == 43) {
            firstUri = data.getData();
            imgFirst.setImageURI(firstUri);
        } else if (requestCode == 44) {
            secondUri = data.getData();
            imgSecond.setImageURI(secondUri);
        }
    }

    /**
     * The partner's image is scaled to the size of the user's, so the two can be compared pixel
     * by pixel.
     */
    private void compareImages() {
        try {
            Bitmap first = decode(firstUri);
            // Scaling to the first image's exact width and height, with filtering, gives two
            // bitmaps of equal size, which a per-pixel compare needs. The first image is never
            // resized.
            Bitmap second = Bitmap.createScaledBitmap(decode(secondUri), first.getWidth(), first.getHeight(), true);
            // The compareBitmaps result is taken as a difference fraction. For example, a result
            // of 0.25 gives round(0.75 * 100) = 75.
            int percentage = Math.round((1 - Rembrandt.compareBitmaps(first, second)) * 100);
            Bundle bundle = new Bundle();
            // The meter screen receives its labels and its percentage under these keys, with the
            // percentage sent as a string.
            bundle.putString("male", "Your Image");
            bundle.putString("female", "Partner Image");
            bundle.putString("percentage", String.valueOf(percentage));
            MeterFragment meterFragment = new MeterFragment();
            meterFragment.setArguments(bundle);
            meterFragment.setData("Photo Match", firstUri.toString(), secondUri.toString(), true);
            mActivity.pushFragment(meterFragment, true);
        } catch (IOException e) {
            Toast.makeText(mActivity, "Image not found", Toast.LENGTH_SHORT).show();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        // try-with-resources closes the stream after decoding, including when decodeStream throws.
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The title is shown in the toolbar when the screen resumes.
     */
    public void setData(String title) {
        this.title = title;
    }
}
