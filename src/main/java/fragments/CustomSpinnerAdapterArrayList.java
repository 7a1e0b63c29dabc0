/*
 * Supplies a Spinner with rows built from two arrays paired by index: a name and an icon drawable
 * resource id. getView fills the collapsed view and reuses a recycled row when one is given.
 * getDropDownView builds each list row from a separate layout. Both methods tint the icon red, and
 * both hide the icon and text of row 0.
 */
package fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import obrirel.com.lovecalculator.R;

public class CustomSpinnerAdapterArrayList extends BaseAdapter {
    private OnItemClickListener mItemClickListener;
    private Context context;
    private String[] list;
    private int imglist[];
    private Spinner spinner;
    private LayoutInflater inflater;

    /**
     * nameList and iconList are paired by index. iconList must be at least as long as nameList,
     * because the row count comes from nameList.
     */
    public CustomSpinnerAdapterArrayList(Context con, String[] nameList, int[] iconList) {
        context = con;
        list = nameList;
        imglist = iconList;
        // One inflater is made from the constructor's context and shared by both view methods.
        inflater = LayoutInflater.from(con);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name, int position);}


        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, not the name at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflation happens only when no recycled row is offered. A reused row still has its
            // icon, tint, visibility and text set again below.
            if (convertView == null) {
                v = inflater.inflate(R.layout.spn_data_layout, null);
            }
            final TextView name = (TextView) v.findViewById(R.id.textview_spinner);
            final ImageView imgZodic = (ImageView) v.findViewById(R.id.imgZodic);
            imgZodic.setImageResource(imglist[position]);
            // The filter is set again on every bind, so each icon is painted red over the
            // drawable's own opaque pixels (SRC_ATOP).
            imgZodic.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            if(position == 0)
            {
                imgZodic.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
            }
            else
            {
                imgZodic.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
            }
            // A null entry in the names array throws here.
            name.setText(list[position].toString());
            return v;

        }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the offered view is not used.
        View view1 = inflater.inflate(R.layout.spn_text_layout, null);
        final TextView names = (TextView) view1.findViewById(R.id.textview_spinner);
        final ImageView imgZodic = (ImageView) view1.findViewById(R.id.imgZodic);
        imgZodic.setImageResource(imglist[i]);
        imgZodic.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        // Position 0 shows neither icon nor text in the drop-down, while every later position
        // shows both.
        if(i == 0)
        {
            imgZodic.setVisibility(View.GONE);
            names.setVisibility(View.GONE);
        }
        else
        {
            imgZodic.setVisibility(View.VISIBLE);
            names.setVisibility(View.VISIBLE);
        }
        names.setText(list[i].toString());
        return view1;
    }
}
