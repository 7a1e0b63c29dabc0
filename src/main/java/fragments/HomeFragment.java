/*
 * Shows one of several love-test input screens, chosen by the title passed to setData, and turns
 * the two entries into a score that goes to MeterFragment. onCreateView shows and sets up the
 * name, zodiac, date or color inputs for that title and wires their listeners. The spinners, date
 * picker and color dialog each write into the shared text fields and into fields such as dateFor,
 * colorForFirst, firstZodiac and the two Calendar objects. Tapping btnLogin runs validation and
 * then callNextActivity, which reads those fields back, computes the percentage and pushes the
 * result screen with "male", "female" and "percentage" arguments.
 */
package fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.glomadrian.grav.GravView;
import com.thebluealliance.spectrum.SpectrumDialog;

import dialog.DatePickerInterface;
import dialog.MyDatePickerDialog;
import dialog.Utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import obrirel.com.lovecalculator.Love;
import obrirel.com.lovecalculator.R;

import validation.ValidationEngine;

import view.Custom_dialogs;
import view.Dialog_btn_clicks;

public class HomeFragment extends BaseFragment implements DatePickerInterface{
    private String title;
    private EditText name, partnerName;
    private EditText btnNameCal, btnPartnerCal;
    private TextView textLogin;
    private MyDatePickerDialog datePickerDialog;
    private Custom_dialogs _dialog;
    /**
     * Static, so it holds the GravView of the most recently created view; loadCallback starts it.
     */
    public static GravView grav;
    private ValidationEngine valInstance;
    private Spinner spinnerFirst, spinnerSecond;
    /**
     * A value of -1 means the spinner has not yet reported its first selection; see the listeners
     * in onCreateView.
     */
    private int spinnerFirstPosition = -1, spinnerSecondPosition = -1;
    private RelativeLayout relSecond,relSecondPartner,relFirstName,relFirst;
    /**
     * Index 0 holds a non-sign entry and indices 1 to 12 are the signs. The list lines up with the
     * icon list below, so one spinner position picks both a name and a drawable.
     */
    private String spinnerFirstList[] = {"ss","Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /**
     * Same length and order as spinnerFirstList; entry 0 repeats the Aries drawable so the
     * positions line up.
     */
    private int spinerIconFirstList[] = {R.drawable.aries, R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio, R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};
    /**
     * Drawable resource ids of the chosen signs, taken from the icon lists and passed to
     * MeterFragment as "firstZodiac" and "secondZodiac". They stay 0 until a spinner reports a
     * selection after its first one.
     */
    private int firstZodiac,secondZodiac;
    private int spinerIconSecondList[] = {R.drawable.aries, R.drawable.aries, R.drawable.taurus, R.drawable.gemini, R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio, R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};
    private String spinnerSecondList[] = {"ff", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /**
     * Hold the last chosen date for each person. They start at the current time, seed the picker,
     * and are overwritten by the parsed dates when the D.O.B score is computed.
     */
    private Calendar mcurrentTimeFirst;
    private Calendar mcurrentTimeSecond;
    /**
     * dateFor is "name" or "partner" and tells DateSetListener which field the picked date belongs
     * to. The formatted dates are dd/MM/yyyy strings and stay null until a date is picked.
     */
    private String dateFor,formateddateName,formateddatePartner;
    private RelativeLayout container;
    private ImageView imgFirst,imgSecond;
    /**
     * Static gate read by DateSetListener: a picked date is applied only while this is 0.
     */
    public static int buttonClickedId = 0;
    /**
     * Kept as a field, so if date parsing fails the previous value is reused.
     */
    private int percentage;
    /**
     * Set by the relFirst and relSecond taps to say which text field the next picked color goes
     * to.
     */
    boolean colorForFirst,colorForSecond;
    /**
     * Names in the same order as the R.array.demo_colors values; the position of a matched color
     * value selects its name here.
     */
    private String []colorList={"Red","Pink","Purple","Deep Purple","Indigo","Blue","Light Blue","Cyan","Teal","Green","Light Green","Lime","Yellow","Amber","Orange","Deep Orange","Brown","Grey","Blue Grey","White"};

    @Override
    public void onResume() {
        // Shows the title in the toolbar each time the screen comes back, and clears
        // OptionFragment.isOpen.
        mActivity.setToolbarDefault(title);
        OptionFragment.isOpen = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title from setData is kept, so a screen that the system rebuilds gets it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restoring is needed because title otherwise comes only from setData, and the branches
        // below call equalsIgnoreCase on it, which throws if it is null.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        grav = (GravView) view.findViewById(R.id.grav);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.loginContainer);
        relSecond=(RelativeLayout)view.findViewById(R.id.relSecond);
        relFirst=(RelativeLayout)view.findViewById(R.id.relFirst);
        relFirstName=(RelativeLayout)view.findViewById(R.id.relFirstName);
        relSecondPartner=(RelativeLayout)view.findViewById(R.id.relSecondPartner);
        // Both start at now, so the date picker opens on today until a date is chosen.
        mcurrentTimeFirst = Calendar.getInstance();
        mcurrentTimeSecond = Calendar.getInstance();
        spinnerFirst = (Spinner) view.findViewById(R.id.spinnerFirst);
        spinnerSecond = (Spinner) view.findViewById(R.id.spinnerSecond);
        FrameLayout btnLogin = (FrameLayout) view.findViewById(R.id.btnLogin);
        // The validation engine is set up for this screen's key; its result is read only when
        // btnLogin is tapped.
        valInstance = ValidationEngine.getInstance(getActivity());
        valInstance.initValidation("HomeFragment");
        name = (EditText) view.findViewById(R.id.btnName);
        partnerName = (EditText) view.findViewById(R.id.btnPartner);
        btnPartnerCal  = (EditText) view.findViewById(R.id.btnPartnerCal);
        btnNameCal = (EditText) view.findViewById(R.id.btnNameCal);
        textLogin = (TextView) view.findViewById(R.id.textLogin);
        imgFirst = (ImageView)view.findViewById(R.id.imgFirst);
        imgSecond = (ImageView)view.findViewById(R.id.imgSecond);

        // Each title shows its own input widgets; a title that matches none leaves the layout as
        // it was inflated.
        if (title.equalsIgnoreCase("Love Zodiac")) {
            relSecondPartner.setEnabled(false);
            relFirstName.setEnabled(false);
            // The text fields are disabled so they can be filled only from the spinners.
            name.setEnabled(false);
            partnerName.setEnabled(false);
            name.setVisibility(View.VISIBLE);
            partnerName.setVisibility(View.VISIBLE);
            name.setHint(mActivity.getResources().getString(R.string.horosope_first));
            partnerName.setHint(mActivity.getResources().getString(R.string.horosope_second));
            spinnerFirst.setVisibility(View.VISIBLE);
            spinnerSecond.setVisibility(View.VISIBLE);
            textLogin.setText("Love Zodiac ");
            CustomSpinnerAdapterArrayList spinnerArrayAdapterTime = new CustomSpinnerAdapterArrayList(getActivity(), spinnerFirstList, spinerIconFirstList);
            spinnerFirst.setAdapter(spinnerArrayAdapterTime);
            CustomSpinnerAdapterArrayList spinnerArrayAdapterSecond = new CustomSpinnerAdapterArrayList(getActivity(), spinnerSecondList, spinerIconSecondList);
            spinnerSecond.setAdapter(spinnerArrayAdapterSecond);

        } else if (title.equalsIgnoreCase("Love D.O.B")) {
            relSecondPartner.setEnabled(false);
            relFirstName.setEnabled(false);
            // Disabled so their text comes only from the date picker through DateSetListener.
            btnNameCal.setEnabled(false);
            btnPartnerCal.setEnabled(false);
            btnNameCal.setHint(mActivity.getResources().getString(R.string.dob_first));
            btnPartnerCal.setHint(mActivity.getResources().getString(R.string.dob_second));
            btnPartnerCal.setVisibility(View.VISIBLE);
            btnNameCal.setVisibility(View.VISIBLE);
            imgFirst.setImageResource(R.drawable.img_calender);
            imgFirst.setVisibility(View.VISIBLE);
            imgSecond.setImageResource(R.drawable.img_calender);
            imgSecond.setVisibility(View.VISIBLE);
            relFirst.setVisibility(View.VISIBLE);
            relSecond.setVisibility(View.VISIBLE);
            textLogin.setText("Love D.O.B");
        }else if (title.equalsIgnoreCase("Love Match")) {
            relSecondPartner.setEnabled(false);
            relFirstName.setEnabled(false);
            // Of the four modes, only this one shows name fields that stay enabled for typing.
            name.setVisibility(View.VISIBLE);
            partnerName.setVisibility(View.VISIBLE);
            textLogin.setText("Love Calculate");
        }else if (title.equalsIgnoreCase("Love Color")) {
            relSecondPartner.setEnabled(false);
            relFirstName.setEnabled(false);
            // Disabled so the fields are filled only by showColorDialog with a color name.
            btnNameCal.setEnabled(false);
            btnPartnerCal.setEnabled(false);
            btnNameCal.setHint(mActivity.getResources().getString(R.string.color_first));
            btnPartnerCal.setHint(mActivity.getResources().getString(R.string.color_second));
            btnPartnerCal.setVisibility(View.VISIBLE);
            btnNameCal.setVisibility(View.VISIBLE);
            imgFirst.setImageResource(R.drawable.small);
            imgFirst.setVisibility(View.VISIBLE);
            imgSecond.setImageResource(R.drawable.small);
            imgSecond.setVisibility(View.VISIBLE);
            relFirst.setVisibility(View.VISIBLE);
            relSecond.setVisibility(View.VISIBLE);
            textLogin.setText("Love Color");
        }
        // The first selection callback only records the initial position; later ones fill in the zodiac
        spinnerFirst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinnerFirstPosition == -1) {
                    spinnerFirstPosition = position;
                    spinnerFirst.setSelection(position);
                } else {
                    // Example: position 5 stores R.drawable.leo and writes "Leo" into name.
                    firstZodiac = spinerIconFirstList[position];
                    name.setText(spinnerSecondList[position].toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinnerSecondPosition == -1) {
                    spinnerSecondPosition = position;
                    spinnerSecond.setSelection(position);
                } else {
                    // Example: position 6 stores R.drawable.virgo and writes "Virgo" into
                    // partnerName.
                    secondZodiac = spinerIconSecondList[position];
                    partnerName.setText(spinnerSecondList[position].toString());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation runs on every tap, but callNextActivity uses the message only for
                    // titles other than D.O.B, Color and Zodiac.
                    String message = valInstance.checkValidation(getActivity());
                    callNextActivity(message);
                }
            });
        relFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In color mode the tap sends the next picked color to btnNameCal; in any other
                // mode it opens the date picker for the first person.
                if(title.equalsIgnoreCase("Love Color")){
                    colorForFirst = true;
                    colorForSecond = false;
                    showColorDialog();
                }else {
                    getCalender("name");

                }
            }
        });
        relSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors relFirst, but targets btnPartnerCal and the "partner" date.
                if(title.equalsIgnoreCase("Love Color")){
                    colorForFirst = false;
                    colorForSecond = true;
                    showColorDialog();
                }else {
                    getCalender("partner");

                }
            }
        });
        // This does not touch colorForFirst or colorForSecond. The picked color goes to whichever
        // field was last selected through relFirst or relSecond, or to neither if those were never
        // tapped.
        relFirstName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    showColorDialog();
            }
        });
        relSecondPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorDialog();
            }
        });
        return view;
    }

    /**
     * Starts the GravView animation half a second later. new Handler() binds to the calling
     * thread's Looper, so this must be called from a thread that has one, such as the main thread.
     */
    private void loadCallback() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                grav.start();
            }
        }, 500);
    }

    private void callNextActivity(String message) {
        // Each branch first checks its own two fields and shows an error for the first empty one.
        // If both are filled, it builds the arguments and pushes a MeterFragment titled for that
        // mode.
        if(title.equalsIgnoreCase("Love D.O.B")){
            if(btnNameCal.getText().toString()==null||btnNameCal.getText().toString().isEmpty()){
                errorDialog("Please select your d.o.b");
                return;
            }
            if(btnPartnerCal.getText().toString()==null||btnPartnerCal.getText().toString().isEmpty()){
                errorDialog("Please select your partner d.o.b");
            } else {
                Love love = new Love();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy");
                try {
                    // Parses the stored dd/MM/yyyy strings back into the Calendars. If parsing
                    // fails, the age sum is skipped and percentage keeps its previous value.
                    mcurrentTimeFirst.setTime(sdf.parse(formateddateName));
                    mcurrentTimeSecond.setTime(sdf.parse(formateddatePartner));

                    int firstAge = CalculateAge.getAge(mcurrentTimeFirst);
                    int secondAge = CalculateAge.getAge(mcurrentTimeSecond);
                     // Example: ages 25 and 30 give 55; ages 60 and 45 give 105 % 100 = 5.
                     percentage = (firstAge+secondAge) % 100;

                }
                catch (Exception e){
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("male",formateddateName);
                bundle.putString("female", formateddatePartner);
                // Map the raw age-based value onto the displayed percentage
                if(percentage == 0){
                    // A sum that is a multiple of 100 is shown as 100.
                    bundle.putString("percentage", String.valueOf(percentage+100));
                } else   if(percentage >= 50) {
                    // The ranges overlap at 70, 80 and 90, and the first matching branch wins, so
                    // 70, 80 and 90 all become 100. Values 91 to 99 pass through unchanged.
                    // Example: 55 becomes 85, 75 becomes 95, 85 becomes 95.
                    if (percentage >= 50 && percentage <= 70) {
                        bundle.putString("percentage", String.valueOf(percentage + 30));
                    } else if (percentage >= 70 && percentage <= 80) {
                        bundle.putString("percentage", String.valueOf(percentage + 20));
                    } else if (percentage >= 80 && percentage <= 90) {
                        bundle.putString("percentage", String.valueOf(percentage + 10));
                    } else if (percentage >= 90 && percentage <= 100) {
                        bundle.putString("percentage", String.valueOf(percentage));
                    }
                }
                else{
                    // Values from 1 to 49 land here. 10 to 20 add 75, 21 to 40 add 60, 41 to 49
                    // add 45, and 1 to 9 fall to the last case and add 50. Example: 5 becomes 55,
                    // 20 becomes 95, 40 becomes 100.
                    if(percentage >= 10 && percentage <= 20){
                        bundle.putString("percentage", String.valueOf(percentage +75));
                    }
                    else if(percentage >= 20 && percentage <= 40){
                        bundle.putString("percentage", String.valueOf(percentage +60));
                    }
                    else if(percentage >= 40 && percentage <= 50){
                        bundle.putString("percentage", String.valueOf(percentage + 45));
                    }
                    else {
                        bundle.putString("percentage", String.valueOf(percentage+50));
                    }
                }
                MeterFragment meterFragment = new MeterFragment();
                meterFragment.setArguments(bundle);
                meterFragment.setData("Love D.O.B", true);
                mActivity.pushFragment(meterFragment, true);
            }

        }else if(title.equalsIgnoreCase("Love Color")){
            if(btnNameCal.getText().toString()==null||btnNameCal.getText().toString().isEmpty()){
                errorDialog("Please select your color");
                return;
            }
            if(btnPartnerCal.getText().toString()==null||btnPartnerCal.getText().toString().isEmpty()){
                errorDialog("Please select your partner color");
            } else {
                Love love = new Love();
                Editable n =  btnNameCal.getText();
                Editable cn =  btnPartnerCal.getText();
                // Joining with "-" and splitting again gives back the two entries as long as
                // neither contains "-". That holds for every name in colorList; for example "Red"
                // and "Deep Purple" give ["Red", "Deep Purple"].
                String[] parts = (n + "-" + cn).split("-");
                String part1 = parts[0];
                String part2 = parts[1];
                if (parts.length == 2) {
                    love.setNames(part1, part2);
                    String percentage = String.valueOf(love.getLovePer());
                    System.out.println("\n" + love + "\n");
                    Bundle bundle = new Bundle();
                    bundle.putString("male", part1);
                    bundle.putString("female", part2);
                    bundle.putString("percentage", percentage);
                    MeterFragment meterFragment = new MeterFragment();
                    meterFragment.setArguments(bundle);
                    meterFragment.setData("Love Color", true);
                    mActivity.pushFragment(meterFragment, true);
                }

            }
            }else if(title.equalsIgnoreCase("Love Zodiac")){
            if(name.getText().toString()==null||name.getText().toString().isEmpty()){
                errorDialog("Please select your zodiac");
                return;
            }
            if(partnerName.getText().toString()==null||partnerName.getText().toString().isEmpty()){
                errorDialog("Please select your partner zodiac");
            } else {
                Love love = new Love();
                Editable n =  name.getText();
                Editable cn =  partnerName.getText();
                // Zodiac names contain no "-", so "Leo-Virgo" splits back into "Leo" and "Virgo".
                String[] parts = (n + "-" + cn).split("-");
                String part1 = parts[0];
                String part2 = parts[1];
                if (parts.length == 2) {
                    love.setNames(part1, part2);
                    String percentage = String.valueOf(love.getLovePer());
                    System.out.println("\n" + love + "\n");
                    Bundle bundle = new Bundle();
                    bundle.putString("male", part1);
                    bundle.putString("female", part2);
                    bundle.putString("percentage", percentage);
                    // The drawable ids recorded by the spinners are passed along, so the result
                    // screen receives both sign icons.
                    bundle.putInt("firstZodiac",firstZodiac);
                    bundle.putInt("secondZodiac",secondZodiac);
                    MeterFragment meterFragment = new MeterFragment();
                    meterFragment.setArguments(bundle);
                    meterFragment.setData("Love Zodiac", true);
                    mActivity.pushFragment(meterFragment, true);
                }

            }
        } else if(message != "" && message != null){
            errorDialog(message);
        } else {
            Love love = new Love();
            Editable n =  name.getText();
            Editable cn =  partnerName.getText();
            // The two names are kept whole, so a name containing "-" is not split apart.
            String[] parts = {n.toString(), cn.toString()};
            String part1 = parts[0];
            String part2 = parts[1];
            if (parts.length == 2) {
                love.setNames(part1, part2);
                String percentage = String.valueOf(love.getLovePer());
                System.out.println("\n" + love + "\n");
                Bundle bundle = new Bundle();
                bundle.putString("male", part1);
                bundle.putString("female", part2);
                bundle.putString("percentage", percentage);
                MeterFragment meterFragment = new MeterFragment();
                meterFragment.setArguments(bundle);
                // Only these two titles set data on the result fragment; for any other title it is
                // pushed without a setData call.
                if(title.equalsIgnoreCase("Photo Match")){
                    meterFragment.setData("Photo Match", true);
                }
                if(title.equalsIgnoreCase("Love Match")){
                    meterFragment.setData("Love Match", true);
                }
                mActivity.pushFragment(meterFragment, true);
            } else {
                System.out.println("\nUse With Proper usage, Find a sample FREINDSHIP Below\n java FriendShip name1 name2 \n");
            }

        }
    }

    private void showRewardedVideo() {

    }

    private void showColorDialog() {
        // Opens a color grid built from R.array.demo_colors that closes as soon as a color is
        // tapped. The listener maps the chosen color int back to a name and writes it into the
        // field flagged by colorForFirst or colorForSecond.
        new SpectrumDialog.Builder(getContext())
                .setColors(R.array.demo_colors)
                .setSelectedColorRes(R.color.white)
                .setDismissOnColorSelected(true)
                .setOutlineWidth(2)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                        if (positiveResult) {
                            // Reading the same array the dialog was built from keeps the positions
                            // in step with colorList.
                            int[] colorValues = getResources().getIntArray(R.array.demo_colors);
                            for (int i = 0; i < colorValues.length; i++) {
                                for (int j = 0; j < colorList.length; j++) {
                                    int itemColor = colorValues[i];
                                // Comparing the decimal strings gives the same result as comparing
                                // the two ints. On a match, index i picks the name, so colorList
                                // needs an entry at every position a matching value can occupy.
                                if (!String.valueOf(itemColor).equalsIgnoreCase(String.valueOf(color))) continue; {
                                    if(colorForFirst){
                                        btnNameCal.setText(colorList[i]);
                                    }
                                    if(colorForSecond){
                                        btnPartnerCal.setText(colorList[i]);
                                    }
                                    // Ends the inner loop for this value; the outer loop still
                                    // visits the remaining values.
                                    break;
                                }
                                }
                            }
                        } else {
                            // Reached when the dialog reports a non-positive result.
                            Toast.makeText(getContext(), "Dialog cancelled", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build().show(getFragmentManager(), "dialog_demo_1");
    }

    /**
     * Only one error dialog is shown at a time: while one is showing, a new message is dropped
     * rather than queued.
     */
    private void errorDialog(String message) {
        if (_dialog == null || !_dialog.isShowing()) {
            String[] arr = {getContext().getString(R.string.ok)};
            _dialog = new Custom_dialogs(getContext(), false, new EmptyCancelListener(), arr);
            _dialog.seticon(R.drawable.heart);
            _dialog.setContentView(R.layout.error_dialog);
            TextView push_title = (TextView) _dialog.findViewById(R.id.push_title);
            TextView push_content = (TextView) _dialog.findViewById(R.id.push_content);
            push_title.setText("Error Message !");
            push_content.setText(message);
            _dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            _dialog.getWindow().setGravity(Gravity.CENTER);
            _dialog.show();
            _dialog.onBtnClickEvent(new Dialog_btn_clicks() {
                @Override
                public void onBtnClick(String btn_name) {
                    // Only the OK button closes it, matched against the same string resource used
                    // to build the button.
                    if (btn_name.equals(getString(R.string.ok))) {
                        _dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Supplies a no-op cancel callback for the error dialog.
     */
    class EmptyCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
        }
    }
    /**
     * Must be called before the fragment's view is created, because onCreateView and every click
     * handler branch on this title.
     */
    public void setData(String title ) {
        this.title = title;
    }
    /**
     * Opens a date picker for "name" or "partner". The key is kept in dateFor, so DateSetListener
     * knows which field and Calendar to update once a date is set.
     */
    private void getCalender(String dateFor) {
        try {
            this.dateFor= dateFor;
            // The picker opens on the date last stored for that person, which is today until a
            // date has been chosen. Any key other than "name" or "partner" leaves datePickerDialog
            // unchanged from the previous call.
            if(dateFor.equals("name")){
            int mMonth = mcurrentTimeFirst.get(Calendar.MONTH);
            int mDay = mcurrentTimeFirst.get(Calendar.DAY_OF_MONTH);
            int mYear = mcurrentTimeFirst.get(Calendar.YEAR);
                datePickerDialog = new MyDatePickerDialog(getContext(), new DateSetListener(), mYear, mMonth, mDay, true,this);
            }else if(dateFor.equals("partner")){
                int mMonth = mcurrentTimeSecond.get(Calendar.MONTH);
                int mDay = mcurrentTimeSecond.get(Calendar.DAY_OF_MONTH);
                int mYear = mcurrentTimeSecond.get(Calendar.YEAR);
                datePickerDialog = new MyDatePickerDialog(getContext(), new DateSetListener(), mYear, mMonth, mDay, true,this);
            }
            // A custom title view replaces the dialog's default header; one dimension is used for
            // both the padding and the text size.
            TextView dialog_Title = new TextView(mActivity);
            dialog_Title.setText("Set Date");
            dialog_Title.setPadding((int) getResources().getDimension(R.dimen.ar_margin_top)
                    , (int) getResources().getDimension(R.dimen.ar_margin_top)
                    , (int) getResources().getDimension(R.dimen.ar_margin_top)
                    , (int) getResources().getDimension(R.dimen.ar_margin_top));
            dialog_Title.setTextSize((int) getResources().getDimension(R.dimen.ar_margin_top));
            dialog_Title.setTextColor(Color.parseColor("#dc3b54"));
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.e(" Click", "Cancel");
                }
            });
            // These calls replace the listeners set just above, so button clicks are handled by
            // datePickerDialog itself.
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", datePickerDialog);
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", datePickerDialog);
            // Dates after now cannot be picked, so no chosen birth date lies in the future.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.setCustomTitle(dialog_Title);
            datePickerDialog.setCanceledOnTouchOutside(false);
            // A dialog that is already showing is dismissed and shown again. In both cases show()
            // runs before the button styling below, which matters because getButton returns the
            // buttons only after the dialog has been created.
            if (datePickerDialog.isShowing()) {
                datePickerDialog.dismiss();
                datePickerDialog.show();
            } else {
                datePickerDialog.show();
            }
            Utilities.setDividerTitleColor(datePickerDialog, Color.TRANSPARENT, mActivity);
            Button button_negative = datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Utilities.setDefaultFont_12(button_negative, mActivity);
            Button button_positive = datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Utilities.setDefaultFont_12(button_positive, mActivity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empty body, so cancelling the picker leaves the fields unchanged.
     */
    @Override
    public void onCancelledBtn() {

    }

    /**
     * Receives the picked date and writes it to the Calendar and text field named by dateFor.
     */
    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Dates are applied only while the static buttonClickedId is 0; otherwise the pick is
            // ignored.
            if (buttonClickedId == 0) {
                int mYear = year;
                // The picker's month is 0-based. It is made 1-based and zero-padded here, then
                // turned back into a 0-based int for Calendar.set, so the padding does not change
                // the stored date. Example: 5 March 1990 arrives as month 2, becomes "03", is set
                // as month 2 and formats as "05/03/1990".
                int mMonth = monthOfYear + 1;
                int mDay = dayOfMonth;
                String editMonth, editDate;
                if (mMonth < 10) {
                    editMonth = "0" + mMonth;
                } else {
                    editMonth = "" + mMonth;
                }
                if (mDay < 10) {
                    editDate = "0" + mDay;
                } else {
                    editDate = "" + mDay;
                }
                if(dateFor.equals("name")) {
                    mcurrentTimeFirst.set(mYear, Integer.valueOf(editMonth)-1, Integer.valueOf(editDate));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // callNextActivity parses this string back into a date and also passes it on
                    // as "male".
                    formateddateName = dateFormat.format(mcurrentTimeFirst.getTime());
                    btnNameCal.setText(formateddateName);
                }
                if(dateFor.equals("partner")) {
                    mcurrentTimeSecond.set(mYear, Integer.valueOf(editMonth)-1, Integer.valueOf(editDate));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    formateddatePartner = dateFormat.format(mcurrentTimeSecond.getTime());
                    btnPartnerCal.setText(formateddatePartner);

                }

            }
        }
    }

}
