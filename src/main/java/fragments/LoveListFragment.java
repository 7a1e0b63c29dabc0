/*
 * Shows a vertical list of saved results from one of six database tables, chosen by the title
 * string given through setData or restored from saved state. onCreateView inflates the layout,
 * runs the select query whose table matches the title, and then either fills a ListAdapter or
 * shows the empty-state text. Clicks from the adapter come back as an id: "MainClick" opens a
 * MeterFragment built from that row's fields, and any other id deletes the row from its table and
 * from the in-memory list. The title has to be set before the view is created, because
 * onCreateView and onResume both read it.
 */
package fragments;

import adaptor.ListAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import database.DatabaseHandler;

import java.util.ArrayList;

import obrirel.com.lovecalculator.App;
import obrirel.com.lovecalculator.R;

import view.SetDataPojo;

public class LoveListFragment extends BaseFragment {
    View view;
    /**
     * Picks the table, labels the toolbar and is passed to the adapter; it is compared without
     * regard to case against six fixed labels such as "My Love Creation".
     */
    private String title;
    private RecyclerView loveList;
    private TextView textNocreation;
    private ListAdapter listAdapter;
    private DatabaseHandler databaseHandler;
    /**
     * Rows loaded from the chosen table. The adapter is built from this same list, so removing an
     * item here and then notifying the adapter keeps the list and the screen in step.
     */
    private ArrayList<SetDataPojo> arrayList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the system rebuilds the fragment, the new instance never received setData, so the
        // title is read back from the "title" key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
        }
        view = inflater.inflate(R.layout.love_list_layout, container, false);
        loveList = view.findViewById(R.id.loveList);
        textNocreation = view.findViewById(R.id.textNocreation);
        // A vertical layout that is not reversed, so the first row returned by the query appears
        // at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        loveList.setLayoutManager(linearLayoutManager);
        loveList.setHasFixedSize(true);
        // Each query reads every row of one table. The table names match the ones used by the
        // delete branch below.
        String loveQuery = "select * from love", dobQuery = "select * from dob", photoQuery = "select * from photo", zodiacQuery = "select * from zodiac", colorQuery = "select * from color", thumbQuery = "select * from thumb";
        databaseHandler = App.getInstance();
        // If the title matches none of the six labels, arrayList keeps its earlier value, which is
        // null on a first creation, and the empty-state text is shown.
        if (title.equalsIgnoreCase("My Zodiac Creation"))
            arrayList = databaseHandler.executeRawQueryArrayList(zodiacQuery, mActivity);
        else if (title.equalsIgnoreCase("My Photo Creation"))
            arrayList = databaseHandler.executeRawQueryArrayList(photoQuery, mActivity);
        else if (title.equalsIgnoreCase("My Love Creation"))
            arrayList = databaseHandler.executeRawQueryArrayList(loveQuery, mActivity);
        else if (title.equalsIgnoreCase("My D.O.B Creation"))
            arrayList = databaseHandler.executeRawQueryArrayList(dobQuery, mActivity);
        else if (title.equalsIgnoreCase("My Color Creation"))
            arrayList = databaseHandler.executeRawQueryArrayList(colorQuery, mActivity);
        else if (title.equalsIgnoreCase("My Thumb Creation"))
            arrayList = databaseHandler.executeRawQueryArrayList(thumbQuery, mActivity);

        // A null result and an empty result are treated the same way, and both show the "no
        // creation" text instead of setting an adapter.
        if (arrayList != null && !arrayList.isEmpty()){
            textNocreation.setVisibility(View.GONE);
            listAdapter = new ListAdapter(arrayList, mActivity, title);
            loveList.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String id, int position) {
                    // The adapter reports a tap that opens a row with the id "MainClick". Any
                    // other value is taken as the id of a row to delete.
                    if (id.equalsIgnoreCase("MainClick")){
                        if (title.equalsIgnoreCase("My Zodiac Creation")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("male", arrayList.get(position).getName().toString());
                            bundle.putString("female", arrayList.get(position).getP_name().toString());
                            bundle.putString("percentage", arrayList.get(position).getPercentage().toString());
                            // Zodiac rows keep integer values as text in their image columns, and
                            // these are parsed into int arguments for MeterFragment. Text that is
                            // not a number would throw NumberFormatException here.
                            bundle.putInt("firstZodiac", Integer.parseInt(arrayList.get(position).getUser_image()));
                            bundle.putInt("secondZodiac", Integer.parseInt(arrayList.get(position).getPartner_image()));
                            MeterFragment meterFragment = new MeterFragment();
                            meterFragment.setArguments(bundle);
                            // The label string becomes the heading of the meter screen. Apart from
                            // the label, the zodiac branch differs from the name-based branches
                            // below only in its two extra int arguments.
                            meterFragment.setData("Love Zodiac", false);
                            mActivity.pushFragment(meterFragment,true);
                        } else if (title.equalsIgnoreCase("My Photo Creation")) {
                            // Photo and thumb rows keep their two image values in the image
                            // columns and pass them straight to setData. The name arguments are
                            // fixed captions, because these rows are not shown by name.
                            String user_image = arrayList.get(position).getUser_image(), partner_image = arrayList.get(position).getPartner_image();
                            Bundle bundle = new Bundle();
                            bundle.putString("male", "Your Image");
                            bundle.putString("female", "Partner Image");
                            bundle.putString("percentage", arrayList.get(position).getPercentage().toString());
                            MeterFragment meterFragment = new MeterFragment();
                            meterFragment.setArguments(bundle);
                            meterFragment.setData("Photo Match", user_image, partner_image, false);
                            mActivity.pushFragment(meterFragment,true);
                        } else if (title.equalsIgnoreCase("My Thumb Creation")) {
                            String user_image = arrayList.get(position).getUser_image(), partner_image = arrayList.get(position).getPartner_image();
                            Bundle bundle = new Bundle();
                            bundle.putString("male", "Your Thumb");
                            bundle.putString("female", "Partner Thumb");
                            bundle.putString("percentage", arrayList.get(position).getPercentage().toString());
                            MeterFragment meterFragment = new MeterFragment();
                            meterFragment.setArguments(bundle);
                            meterFragment.setData("Thumb Compare", user_image, partner_image, false);
                            mActivity.pushFragment(meterFragment,true);
                        } else if (title.equalsIgnoreCase("My Love Creation")) {
                            // The love, date-of-birth and color branches build identical bundles
                            // from name, partner name and percentage, and differ only in the label
                            // passed to setData.
                            Bundle bundle = new Bundle();
                            bundle.putString("male", arrayList.get(position).getName().toString());
                            bundle.putString("female", arrayList.get(position).getP_name().toString());
                            bundle.putString("percentage", arrayList.get(position).getPercentage().toString());
                            MeterFragment meterFragment = new MeterFragment();
                            meterFragment.setArguments(bundle);
                            meterFragment.setData("Love Match", false);
                            mActivity.pushFragment(meterFragment,true);
                        } else if (title.equalsIgnoreCase("My D.O.B Creation")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("male", arrayList.get(position).getName().toString());
                            bundle.putString("female", arrayList.get(position).getP_name().toString());
                            bundle.putString("percentage", arrayList.get(position).getPercentage().toString());
                            MeterFragment meterFragment = new MeterFragment();
                            meterFragment.setArguments(bundle);
                            meterFragment.setData("Love D.O.B", false);
                            mActivity.pushFragment(meterFragment,true);
                        } else if (title.equalsIgnoreCase("My Color Creation")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("male", arrayList.get(position).getName().toString());
                            bundle.putString("female", arrayList.get(position).getP_name().toString());
                            bundle.putString("percentage", arrayList.get(position).getPercentage().toString());
                            MeterFragment meterFragment = new MeterFragment();
                            meterFragment.setArguments(bundle);
                            meterFragment.setData("Love Color", false);
                            mActivity.pushFragment(meterFragment,true);
                        }
                    } else {
                        // any other id is a delete request for that row
                        if (title.equalsIgnoreCase("My Zodiac Creation"))
                            databaseHandler.deleteDatainTable("zodiac", "id='" + id + "'");
                        else if (title.equalsIgnoreCase("My Photo Creation"))
                            databaseHandler.deleteDatainTable("photo", "id='" + id + "'");
                        else if (title.equalsIgnoreCase("My Love Creation"))
                            databaseHandler.deleteDatainTable("love", "id='" + id + "'");
                        else if (title.equalsIgnoreCase("My D.O.B Creation"))
                            databaseHandler.deleteDatainTable("dob", "id='" + id + "'");
                        else if (title.equalsIgnoreCase("My Color Creation"))
                            databaseHandler.deleteDatainTable("color", "id='" + id + "'");
                        else if (title.equalsIgnoreCase("My Thumb Creation"))
                            databaseHandler.deleteDatainTable("thumb", "id='" + id + "'");

                        // The row is removed by adapter position after its database row has been
                        // deleted by id. Later items move up by one, so deleting position 1 of 3
                        // moves the old position 2 to position 1.
                        arrayList.remove(position);
                        // The adapter is refreshed. While rows remain the empty text stays
                        // hidden; removing the last row brings it back.
                        listAdapter.notifyDataSetChanged();
                        if (arrayList.size() >= 1){
                            textNocreation.setVisibility(View.GONE);
                        } else
                            textNocreation.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else
            textNocreation.setVisibility(View.VISIBLE);


        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the toolbar shows this list's title again when the user comes
        // back from a MeterFragment pushed from here.
        mActivity.setToolbarDefault(title);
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

    /**
     * Has to be called before the fragment's view is created. The string passed must equal one of
     * the six labels, ignoring case, for a table to be loaded.
     */
    public void setData(String title) {
        this.title = title;
    }

    private void openRewardVideo() {
    }

    private void showRewardedVideo() {
    }
}
