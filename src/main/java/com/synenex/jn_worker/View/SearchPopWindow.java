/*
 * A drop-down popup with a query button and a reset button that hands either tap to a
 * caller-supplied OnSearchCallBack. The constructor inflates the layout, wires both buttons to
 * this class's own onClick and makes the popup focusable. show anchors the popup under a given
 * view, and the popup closes itself before it invokes the callback.
 */
package com.synenex.jn_worker.View;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synenex.jn_worker.R;

/**
 *  查询条件
 */

public class SearchPopWindow extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private View convertView;
    private TextView mTvQuery;
    private TextView mTvReset;
    private OnSearchCallBack callback;

    public SearchPopWindow(Context context){
        mContext=context;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        convertView = LayoutInflater.from(context).inflate(R.layout.activity_pop_dialog_menu, null);
        findViewsById();
        setListener();
        // Outside touches are not reported as outside events, and being focusable lets the popup
        // take key input while it is shown.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(convertView);
    }

    public void findViewsById(){
        mTvQuery= (TextView) convertView.findViewById(R.id.tv_query);
        mTvReset= (TextView) convertView.findViewById(R.id.tv_reset);
    }

    public void setListener(){
        mTvQuery.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
    }

    public void setCallback(OnSearchCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_query:
                // With no callback set, the tap does nothing and the popup stays open; with one,
                // the popup is dismissed first and the callback runs afterwards.
                if(callback!=null){
                    dismiss();
                    callback.search();
                }
                break;
            case R.id.tv_reset:
                if(callback!=null){
                    dismiss();
                    callback.reset();
                }
                break;
        }
    }

    /**
     * Places the popup directly below the anchor view, with its left edge aligned to the anchor.
     */
    public void show(View view){
        showAsDropDown(view);
    }
    public interface OnSearchCallBack{
        void search();
        void reset();
    }
}
