/*
 * Binds a drawer menu's rows in a RecyclerView from two parallel lists, read at the same position:
 * a label and an image resource per row. Each row shows its label and a red-tinted icon. A tap
 * hands the row's label and position to the listener registered through setOnItemClickListener.
 */
package adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import obrirel.com.lovecalculator.R;

public class Drawer_Adapter extends RecyclerView.Adapter<Drawer_Adapter.ViewHolder> {


    ArrayList<String> drawerList;
    ArrayList<Integer> defaultImageList;
    Context context;
    OnItemClickListener mItemClickListener;

    /**
     * Both lists are kept by reference. defaultImageList must have at least as many entries as
     * drawerList, since getItemCount counts only drawerList.
     */
    public Drawer_Adapter(ArrayList<String> drawerList, ArrayList<Integer> defaultImageList) {
        this.drawerList = drawerList;
        this.defaultImageList = defaultImageList;
    }

    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * without checking it.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false);
        return new ViewHolder(itemLayoutView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.drawer_name.setText(drawerList.get(position));


        // With exactly two rows, the divider is hidden under the second row (position 1) and shown
        // under the first. With any other count, every row's divider is shown. Each branch sets
        // visibility explicitly because recycled holders keep the previous setting.
        if (drawerList.size() == 2) {
            if(position==1){
                holder.view.setVisibility(View.GONE);
            }else{
                holder.view.setVisibility(View.VISIBLE);
            }
        } else {
            if(position==5){
                holder.view.setVisibility(View.VISIBLE);
            }else{
                holder.view.setVisibility(View.VISIBLE);
            }
        }


        holder.drawer_img.setImageResource(defaultImageList.get(position));
        holder.drawer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mItemClickListener.onItemClick(drawerList.get(position), position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return drawerList.size();
    }

    public int getDefaultimg(int pos) {
        return defaultImageList.get(pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView drawer_name;
        ImageView drawer_img;
        LinearLayout drawer_layout;
        View view;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            drawer_img = (ImageView) itemLayoutView.findViewById(R.id.drawer_row_image);
            // The tint is applied once per inflated row here, so rebinding with a new image keeps
            // it red.
            drawer_img.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            drawer_name = (TextView) itemLayoutView.findViewById(R.id.drawer_row_title);
            drawer_layout = (LinearLayout) itemLayoutView.findViewById(R.id.drawer_layout);
            view=itemLayoutView.findViewById(R.id.view);

        }


    }
}
