/*
 * A placeholder layout with an image and a text line, shown or hidden through the isShowIng flag
 * and hidden at construction because the flag starts false.
 */
package com.synenex.jn_worker.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.R;

public class EmptyView extends LinearLayout {
    private Context mContext;
    private TextView mTvEmpty;
    private ImageView mIvEmpty;
    private boolean isShowIng = false;

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.item_empty, this);
        // The flag is false here, so a new view starts GONE, taking no space, until
        // setShowIng(true).
        initShow();
        findViews();
    }

    public void initShow(){
        // Visibility is only changed when it differs from the wanted state.
        if(isShowIng){
            if(getVisibility()!=View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        } else{
            if(getVisibility()==View.VISIBLE){
                setVisibility(View.GONE);
            }
        }
    }

    public void setShowIng(boolean isShowIng){
        this.isShowIng = isShowIng;
        initShow();
    }

    public void findViews() {
        mTvEmpty = (TextView) findViewById(R.id.tv_empty_txt);
        mIvEmpty = (ImageView) findViewById(R.id.iv_empty_img);
    }

    /**
     * The image and text setters rely on findViews, which the constructor has already run.
     */
    public void setImgEmpty(int res) {
        mIvEmpty.setImageResource(res);
    }

    public void setTvEmpty(int res) {
        mTvEmpty.setText(res);
    }

    /**
     * This String overload sets the text directly, while the int overload above takes a string
     * resource id.
     */
    public void setTvEmpty(String res) {
        mTvEmpty.setText(res);
    }
}
