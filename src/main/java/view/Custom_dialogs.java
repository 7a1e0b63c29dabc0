package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obrirel.com.lovecalculator.R;

public class Custom_dialogs extends Dialog {

	Context cn;
	Dialog_btn_clicks listner;
	String icontext;
	int iconid, icontxtcolor;
	String btns[];
	boolean setimage = false;

	public Custom_dialogs(Context context, boolean cancelable,
			OnCancelListener cancelListener, String btns[]) {
		super(context, cancelable, cancelListener);
		this.btns = btns;
		cn = context;
		// requestWindowFeature has to run before any content is set, which is why it sits in the
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background, so only the inflated layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/*
	 * call this method you want to set any drawable image to icon view to set
	 * icon and pass the drawable id if you pass any text to icon as a string
	 * call the below method
	 * 
	 * @see view.Custom_dialogs#seticon(String, int)
	 */
	public void seticon(int drawableid) {
		setimage = true;
		iconid = drawableid;

	}

	/*
	 * call this method you want to set any text from the icon to icon
	 * 
	 * @param icon text is the icon view text and the txt size register in
	 * dimension as header_text_size
	 */
	public void seticon(String icontext, int txtColor) {
		// Switches to text mode, so whichever seticon overload runs last decides the icon.
		setimage = false;
		this.icontext = icontext;
		icontxtcolor = txtColor;

	}

	@Override
	public void setContentView(View view) {
		setView(view, null);

	}

	@Override
	public final void setContentView(int resId) {
		// Inflated without a parent, so the root's layout params from the XML are not applied.
		View inflateview = getLayoutInflater().inflate(resId, null);
		setView(inflateview, null);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		setView(view, params);
	}

	private void setView(View view, ViewGroup.LayoutParams params) {
		View main_view = getLayoutInflater().inflate(
				R.layout.main_dialog_view, null);
		final RelativeLayout icon = (RelativeLayout) main_view
				.findViewById(R.id.upper_icon);
		final LinearLayout lay_btns = (LinearLayout) main_view
				.findViewById(R.id.lay_btns);
		final LinearLayout content_view = (LinearLayout) main_view
				.findViewById(R.id.content_view);

		// The icon mode is read only when content is set, so seticon must be called before
		// setContentView. Later calls don't change a dialog already built.
		if (setimage) {
			ImageView img = new ImageView(cn);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			img.setLayoutParams(lp);
			img.setImageDrawable(cn.getResources().getDrawable(iconid));
			icon.addView(img);
		} else {
			TextView txtview = new TextView(cn);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			txtview.setLayoutParams(lp);
			if (icontext != null) {
				txtview.setText(icontext);
			}

			// setting custom font
			Typeface txtTypeface = Typeface.createFromAsset(cn.getAssets(), "www/fonts/lato/lato-regular-webfont.ttf");

			txtview.setTypeface(txtTypeface);

			txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext()
					.getResources().getDimension(R.dimen.header_text_size));
			txtview.setTextColor(icontxtcolor);
			icon.addView(txtview);
		}
		// The weight sum counts every entry, including blank ones that get no button. With {"Yes",
		// ""} the single button of weight 1 fills half the row.
		lay_btns.setWeightSum(btns.length);
		content_view.addView(view);
		for (int i = 0; i < btns.length; i++) {
			// Null or whitespace-only entries get no button.
			if (btns[i] != null && !btns[i].trim().equals("")) {
				final Button btn = new Button(cn);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						1f);
				lp.setMargins(10, 10, 10, 10);
				btn.setLayoutParams(lp);
				btn.setText(btns[i]);
				// setBackground exists only from API 16, so older versions use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					btn.setBackgroundDrawable(cn.getResources().getDrawable(
							R.drawable.submit_cancel_rounded));
				} else {
					btn.setBackground(cn.getResources().getDrawable(
							R.drawable.submit_cancel_rounded));
				}
				btn.setTextColor(cn.getResources().getColor(R.color.red));
				lay_btns.addView(btn);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener gets the button's label, not its position, so two buttons
						// with the same text can't be told apart. listner is read at click time,
						// so onBtnClickEvent only has to run before the first click.
						listner.onBtnClick(btn.getText().toString());

					}
				});
				btn.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						int background = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
								? R.drawable.submit_cancel_rounded : R.drawable.hover_submit;
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							btn.setBackgroundDrawable(cn.getResources().getDrawable(
									background));
						} else {
							btn.setBackground(cn.getResources().getDrawable(
									background));
						}
						// Returning false lets the click listener still fire. The hover background
						// shows while the button is held and goes back on release or cancel.
						return false;
					}
				});
			}
		}
		if (params == null) {
			super.setContentView(main_view);
		} else {
			super.setContentView(main_view, params);
		}

	}

	public void onBtnClickEvent(Dialog_btn_clicks clicklistner) {
		listner = clicklistner;
	}
}
