/*
 * Shows a compatibility result screen. It inflates zodiac_layout, puts the heart ShineButton in a
 * checked, non-clickable state and plays its shine, then staggers entrance animations over the
 * container's children and fills the names and percentage from the fragment arguments. setData
 * must be called before the view is created, because onCreateView reads the zodiac ints only when
 * zodiacType already matches "Love Zodiac". onResume clears OptionFragment.isOpen, and
 * HomeActivity sets it back to true when a back press returns to an OptionFragment.
 */
package fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sackcentury.shinebuttonlib.ShineButton;

import obrirel.com.lovecalculator.R;

import view.HeartProgressBar;

public class ZodiacFragment extends BaseFragment {

    private ShineButton shineButton;
    View view;
    private HeartProgressBar heartProgressBar;
    private ImageView imgZodiac,imgZodictwo;
    private int firstZodiac,secondZodiac;
    private TextView textFemale,textMale,textPercentage;
    /**
     * Set through setData; decides whether the zodiac ints are read from the arguments.
     */
    private String zodiacType;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zodiac_layout,container,false);
        shineButton = (ShineButton)view.findViewById(R.id.btnHeart);



        textFemale=(TextView)view.findViewById(R.id.textFemale);
        textMale=(TextView)view.findViewById(R.id.textMale);
        textPercentage=(TextView)view.findViewById(R.id.textPercentage);
        // The button is checked and then disabled, so the heart stays filled and the user cannot
        // toggle it off.
        shineButton.setChecked(true);
        shineButton.init(mActivity);
        shineButton.setEnabled(false);
        shineButton.showAnim();


        animate();
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            String maleText = bundle.getString("male");
            String femaleText = bundle.getString("female");
            String percentage = bundle.getString("percentage");
            textMale.setVisibility(View.VISIBLE);
            textMale.setText(maleText);
            textFemale.setVisibility(View.VISIBLE);
            textFemale.setText(femaleText);
            // The percentage arrives as a string and is shown with a trailing percent sign, e.g.
            // "87" becomes "87%".
            textPercentage.setText(percentage+"%");
            if(zodiacType!=null&&!zodiacType.isEmpty()&&zodiacType.equalsIgnoreCase("Love Zodiac"))
            {
                firstZodiac = bundle.getInt("firstZodiac");
                secondZodiac = bundle.getInt("secondZodiac");

            }

        }






        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        OptionFragment.isOpen=false;
    }

    private void animate()
    {
        final ViewGroup container = (ViewGroup) view.findViewById(R.id.container);

        ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(shineButton)
                .translationY(0).setStartDelay(300)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator(1.2f));
        animatorCompat.start();
        // Each child starts 300 ms after the previous one, offset by 500 ms, e.g. child 0 at 500
        // ms and child 2 at 1100 ms. Non-buttons slide to a 50 px offset while fading to full
        // opacity over 1 s; buttons scale to full size over 0.5 s.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            ViewPropertyAnimatorCompat viewAnimator;
            if (!(v instanceof Button)) {
                viewAnimator = ViewCompat.animate(v)
                        .translationY(50).alpha(1)
                        .setStartDelay((i*300)+500)
                        .setDuration(1000);
            } else {
                viewAnimator = ViewCompat.animate(v)
                        .scaleY(1).scaleX(1)
                        .setStartDelay((i*300)+500)
                        .setDuration(500);
            }
            viewAnimator.setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    public void setData(String s) {
        zodiacType=s;
    }
}
