/*
 * Shows saved compatibility results, one SetDataPojo per card: the two names, a couple title, a
 * red donut progress for the percentage and a date taken from the record's id. The callFrom string
 * chosen at construction decides how the two image fields are read: as drawable resource ids for
 * zodiac results, or as URIs for photo and thumb results. Taps go out through a single listener. A
 * card tap reports the type "MainClick" with the row position. A delete tap first asks for
 * confirmation in a dialog, then reports the record's id as the type with the row position.
 */
package adaptor;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import obrirel.com.lovecalculator.R;

import view.Custom_dialogs;
import view.Dialog_btn_clicks;
import view.SetDataPojo;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    ArrayList<SetDataPojo> creationList;
    Context context;
    Custom_dialogs _dialog;
    String callFrom;
    OnItemClickListener mItemClickListener;

    /**
     * context is replaced by the parent's context in onCreateViewHolder, and errorDialog uses
     * whichever was set last.
     */
    public ListAdapter(ArrayList<SetDataPojo> creationList, Context context, String callFrom) {
        this.creationList = creationList;
        this.context = context;
        this.callFrom = callFrom;
    }

    public interface OnItemClickListener {
        void onItemClick(String type, int position);
    }

    /**
     * Must be set before any card tap or confirmed delete, since both call it without a null
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.love_raw, parent, false);
        return new ViewHolder(itemLayoutView);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (creationList != null) {

            // The row's record rides on the delete icon as its tag, so the click handler reads the
            // id of the record bound now.
            holder.imgDelete.setTag(creationList.get(position));
            holder.textMale.setVisibility(View.VISIBLE);
            holder.textMale.setText(creationList.get(position).getName().toString());
            holder.textTitle.setText(creationList.get(position).getCouple().toString());
            holder.textFemale.setVisibility(View.VISIBLE);
            holder.textFemale.setText(creationList.get(position).getP_name().toString());
            holder.donutProgress.setDonut_progress(creationList.get(position).getPercentage());
            holder.donutProgress.setTextColor(Color.RED);
            holder.donutProgress.setFinishedStrokeColor(Color.RED);
            holder.donutProgress.setUnfinishedStrokeColor(Color.LTGRAY);


            // The id is read as epoch milliseconds, so it must be a numeric string or parseLong
            // throws. For example, an id of 86400000 is one day after the epoch and prints as 02
            // Jan 1970 in an English locale and UTC time zone.
            long milisecond = Long.parseLong(creationList.get(position).getId().toString());
            Calendar mcurrentTime = Calendar.getInstance();
            mcurrentTime.setTimeInMillis(milisecond);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            // Any apostrophe in the formatted date is turned into a space.
            String dateString = dateFormat.format(mcurrentTime.getTime()).replace("'", " ");
            holder.textDate.setText(dateString);

            // The three callFrom checks are case-insensitive and at most one can match. Any other
            // value leaves the second row and image views as the layout sets them. In this branch
            // both image strings must parse as int drawable resource ids, or parseInt throws.
            if (callFrom != null && !callFrom.isEmpty() && callFrom.equalsIgnoreCase("My Zodiac Creation")) {
                holder.relSecond.setVisibility(View.VISIBLE);
                holder.relZodiac.setVisibility(View.VISIBLE);
                holder.imgZodiac.setImageResource(Integer.parseInt(creationList.get(position).getUser_image()));
                holder.imgZodiac.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

                holder.imgZodictwo.setImageResource(Integer.parseInt(creationList.get(position).getPartner_image()));
                holder.imgZodictwo.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            }
            // Photo creations store both images as URI strings, which are loaded straight into the
            // same two ImageViews used for zodiac signs.
            if (callFrom != null && !callFrom.isEmpty() && callFrom.equalsIgnoreCase("My Photo Creation")) {
                holder.relSecond.setVisibility(View.VISIBLE);
                holder.relZodiac.setVisibility(View.VISIBLE);
                String image = creationList.get(position).getUser_image();
                String pimage = creationList.get(position).getPartner_image();
                holder.imgZodiac.setImageURI(Uri.parse(image));
                holder.imgZodictwo.setImageURI(Uri.parse(pimage));
            }
            // Thumb creations are read exactly like photo creations, as two URI strings.
            if (callFrom != null && !callFrom.isEmpty() && callFrom.equalsIgnoreCase("My Thumb Creation")) {
                holder.relSecond.setVisibility(View.VISIBLE);
                holder.relZodiac.setVisibility(View.VISIBLE);
                String image = creationList.get(position).getUser_image();
                String pimage = creationList.get(position).getPartner_image();
                holder.imgZodiac.setImageURI(Uri.parse(image));
                holder.imgZodictwo.setImageURI(Uri.parse(pimage));
            }

            // position is captured when the row is bound, and the dialog later reports that
            // captured value.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SetDataPojo item = (SetDataPojo) v.getTag();
                    final String id = item.getId();

                    errorDialog("Do you want to delete creation?", id, position);
                }
            });
            holder.mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The literal type "MainClick" lets the listener tell a card tap from a
                    // confirmed delete, which passes a record id as the type instead.
                    mItemClickListener.onItemClick("MainClick", position);

                }
            });
        }
    }


    /**
     * Shows a confirmation dialog with OK and Cancel. While a previous dialog is still showing
     * nothing happens, so repeated taps open only one. Confirming passes id as the listener's type
     * along with the row position, then dismisses. Cancelling only dismisses.
     */
    private void errorDialog(String error, final String id, final int position) {
        if (_dialog == null || !_dialog.isShowing()) {


            // These labels are also what onBtnClick compares btn_name against, so the text used
            // here and in the checks below must come from the same resources.
            String[] arr = {context.getString(R.string.ok), context.getString(R.string.cancel)};

            // The cancel listener is empty, so cancelling the dialog reaches no listener.
            _dialog = new Custom_dialogs(context, false, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {

                }
            }, arr);

            _dialog.seticon(R.drawable.heart);
            _dialog.setContentView(R.layout.error_dialog);
            TextView push_title = (TextView) _dialog.findViewById(R.id.push_title);
            TextView push_content = (TextView) _dialog.findViewById(R.id.push_content);
            push_title.setText("Error Message !");
            push_content.setText(error);
            _dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            _dialog.getWindow().setGravity(Gravity.CENTER);
            _dialog.show();

            // The dialog is kept in _dialog so this handler can dismiss it and the isShowing check
            // above can see it.
            _dialog.onBtnClickEvent(new Dialog_btn_clicks() {
                @Override
                public void onBtnClick(String btn_name) {
                    if (btn_name.equals(context.getString(R.string.ok))) {
                        mItemClickListener.onItemClick(id, position);
                        _dialog.dismiss();
                    }

                    if (btn_name.equals(context.getString(R.string.cancel))) {
                        _dialog.dismiss();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this reads creationList without a null check, so the adapter
        // needs a non-null list.
        return creationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView shineButton;
        private RelativeLayout relSave, relAgain, relSahre;
        private TextView textFemale, textMale, textTitle, textPercentage, textDate;
        private ImageView imgZodiac, imgZodictwo, imgDelete;
        private RelativeLayout relZodiac, relSecond;
        private View view;
        private DonutProgress donutProgress;

        private int firstZodiac, secondZodiac;
        private String string, percentage, male, female;
        private Bitmap bitmap, bitmap1, bitmap2;
        private CardView mainCard;

        /**
         * All child views are looked up once per inflated row; onBindViewHolder only changes their
         * content.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            shineButton = (ImageView) itemLayoutView.findViewById(R.id.btnHeart);

            textFemale = (TextView) itemLayoutView.findViewById(R.id.textFemale);
            textMale = (TextView) itemLayoutView.findViewById(R.id.textMale);
            textTitle = (TextView) itemLayoutView.findViewById(R.id.textTitle);

            textPercentage = (TextView) itemLayoutView.findViewById(R.id.textPercentage);
            textDate = (TextView) itemLayoutView.findViewById(R.id.textDate);
            imgZodiac = (ImageView) itemLayoutView.findViewById(R.id.imgZodiac);
            imgZodictwo = (ImageView) itemLayoutView.findViewById(R.id.imgZodictwo);
            imgDelete = (ImageView) itemLayoutView.findViewById(R.id.imgDelete);
            relZodiac = (RelativeLayout) itemLayoutView.findViewById(R.id.relZodiac);
            relSecond = (RelativeLayout) itemLayoutView.findViewById(R.id.relSecond);
            view = itemLayoutView.findViewById(R.id.viewLine);
            donutProgress = (DonutProgress) itemLayoutView.findViewById(R.id.donut_progress);
            mainCard=(CardView)itemLayoutView.findViewById(R.id.mainCard);

        }


    }
}
