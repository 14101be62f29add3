/*
 * A title bar with a back text, a centre title and, on the right, either a text action or a search
 * icon, all set up from XML attributes in the constructor. setOnTitleClik must be called
 * afterwards to make the back and right parts respond to taps. Which right-hand view receives the
 * listener depends on the attribute read at construction, not on later visibility calls.
 */
package com.synenex.jn_worker.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.R;

public class TitleView extends LinearLayout {
	private boolean isBackShow = true;
	private boolean isShowRightImg = true;
	private TextView tv_title,tv_back,tv_right;
	private ImageView ivSearch;
	private Context mContext ;
	private String textName = "",textRight = "";

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_title, this);
		tv_back = (TextView) findViewById(R.id.tv_titleview_back);
		tv_title = (TextView) findViewById(R.id.tv_titleview_toptitle);
		tv_right=(TextView) findViewById(R.id.tv_titleview_right);
		ivSearch=(ImageView) findViewById(R.id.tv_search);
		// Attributes are read by position in the titleView styleable: 0 shows back (default true),
		// 1 is the title, 2 is the right text and 3 is the right icon (default false). A layout
		// that omits attribute 3 therefore replaces the field's initial true with false.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.titleView);
		if (typedArray != null) {
			isBackShow = typedArray.getBoolean(0,
					true);
			isShowRightImg=typedArray.getBoolean(3, false);
			textName = typedArray.getString(1);
			textRight= typedArray.getString(2);
			typedArray.recycle();
		}
		tv_title.setText(textName);
		// INVISIBLE keeps the view's space in the layout instead of removing it.
		if(TextUtils.isEmpty(textRight)){
			tv_right.setVisibility(INVISIBLE);
		}else{
			tv_right.setText(textRight);
			tv_right.setVisibility(VISIBLE);
		}

		if(isShowRightImg){
			ivSearch.setVisibility(VISIBLE);
		}else{
			ivSearch.setVisibility(INVISIBLE);
		}

	}

	public void setSearchVisivle(boolean isShowRightImg){
		if(isShowRightImg){
			ivSearch.setVisibility(VISIBLE);
		}else{
			ivSearch.setVisibility(INVISIBLE);
		}
	}
	public void setOnTitleClik(final BackListenner backListenner,
			final RightListenner rightListenner) {
		// When back is hidden, no listener is attached. A null back listener makes the tap finish
		// the host, which must then be an Activity.
		if (isBackShow) {
			tv_back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (backListenner != null) {
						backListenner.BackSet();
					} else {
						((Activity) mContext).finish();
					}
				}
			});
		} else {
			tv_back.setVisibility(INVISIBLE);
		}
		// Only one of the two right-hand views gets the listener, chosen by isShowRightImg.
		// setShowRightImg and setSearchVisivle change visibility only, so a later call does not
		// move the listener.
		if (rightListenner != null) {
			if(isShowRightImg){
				ivSearch.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						rightListenner.RightSet();
					}
				});
			}else{
				tv_right.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						rightListenner.RightSet();
					}
				});
			}

		}
	}

	public void setTextName(String content){
		tv_title.setText(content);
	}
	/**
	 * The flag only toggles visibility; the click listener is left unchanged.
	 */
	public void setTv_right(boolean isEditable){
		if(isEditable){
			tv_right.setVisibility(VISIBLE);
		}else{
			tv_right.setVisibility(INVISIBLE);
		}
	}
	public void setTv_back(boolean isEditable){
		if(isEditable){
			tv_back.setVisibility(VISIBLE);
		}else{
			tv_back.setVisibility(INVISIBLE);
		}
	}
	
	public void setShowRightImg(boolean isVisible){
		if(isVisible){
			ivSearch.setVisibility(VISIBLE);
		}else{
			ivSearch.setVisibility(INVISIBLE);
		}
	}

	public interface RightListenner {

		void RightSet();
	}

	public interface BackListenner {

		void BackSet();
	}

}
