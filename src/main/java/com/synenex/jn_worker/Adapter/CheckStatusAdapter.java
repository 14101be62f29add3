/*
 * Shows a single-choice list of KeyValueBean items, each row with the item's value text and a
 * radio button. A button is checked when its value equals checkStr. Clicking a radio stores that
 * item's value and redraws the list, so every row is checked again against the new choice.
 * setSelectedData sets the choice from outside, and getCheckStr reads it back.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.synenex.jn_worker.Bean.KeyValueBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;

import java.util.List;

public class CheckStatusAdapter extends CommonAdapter<KeyValueBean> {
    /**
     * The choice is stored by value text, not by key, so items that share a value are all checked
     * together.
     */
    private String checkStr = "";

    public CheckStatusAdapter(Context mContext, String checkStr, List<KeyValueBean> mData, int layoutId) {
        super(mContext, mData, layoutId);
        this.checkStr = checkStr;
    }

    public void setSelectedData(String checkStr) {
        this.checkStr = checkStr;
        notifyDataSetChanged();
    }

    public String getCheckStr() {
        return checkStr;
    }

    @Override
    public void convert(int position, ViewHolder holder, KeyValueBean sortItemBean) {
        ((TextView) holder.getView(R.id.sort_name)).setText(sortItemBean.getValue());
        if (checkStr.equals(sortItemBean.getValue())) {
            ((RadioButton) holder.getView(R.id.radio)).setChecked(true);
        } else {
            ((RadioButton) holder.getView(R.id.radio)).setChecked(false);
        }
        ((RadioButton) holder.getView(R.id.radio)).setTag(R.id.TAG_VIEWHOLDER, sortItemBean);
        ((RadioButton) holder.getView(R.id.radio)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueBean sortItemBean = (KeyValueBean) v.getTag(R.id.TAG_VIEWHOLDER);
                checkStr = sortItemBean.getValue();
                notifyDataSetChanged();
            }
        });
    }


}
