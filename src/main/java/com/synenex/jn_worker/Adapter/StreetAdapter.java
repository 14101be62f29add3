/*
 * Binds each Street contact in a list to a row showing a street name plus the contact's name,
 * mobile and landline, each with a text prefix. The street name comes from setStreetName and is
 * the same on every row. The two phone fields carry their Street as a tag, so a tap can be passed
 * to the onCallListener as onCallMobile or onCallPhone.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.Bean.Street;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;

import java.util.List;

public class StreetAdapter extends CommonAdapter<Street> implements View.OnClickListener {

    /**
     * One value for the whole list. convert reads it on each bind, so rows already on screen keep
     * the old text until they are bound again.
     */
    private String streetName;
    public StreetAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    @Override
    public void convert(int position, ViewHolder holder, Street o) {
        TextView mobile_tv = holder.getView(R.id.mobile_tv);
        TextView street_tv = holder.getView(R.id.street_tv);
        TextView username_tv = holder.getView(R.id.username_tv);
        TextView phone_tv = holder.getView(R.id.phone_tv);
        street_tv.setText(streetName);
        // A null field shows as the text "null" after its prefix, because string concatenation
        // converts null that way.
        username_tv.setText("负责人："+o.getName());
        mobile_tv.setText("电话："+o.getMobile());
        phone_tv.setText("固话："+o.getPhone());
        // Both phone views carry the row's Street, so onClick knows which contact was tapped
        // without needing the position.
        mobile_tv.setTag(R.id.TAG_VIEWHOLDER, o);
        phone_tv.setTag(R.id.TAG_VIEWHOLDER, o);
        mobile_tv.setOnClickListener(this);
        phone_tv.setOnClickListener(this);
    }

    private onCallListener listener;

    @Override
    public void onClick(View v) {
        Street t = (Street) v.getTag(R.id.TAG_VIEWHOLDER);
        // The view id decides whether a mobile or a landline call is requested; with no listener
        // set, the tap is dropped.
        switch (v.getId()) {
            case R.id.mobile_tv:
                if(listener!=null)
                    listener.onCallMobile(t);
                break;
            case R.id.phone_tv:
                if(listener!=null)
                    listener.onCallPhone(t);
                break;
        }
    }

    public interface onCallListener {
        void onCallMobile(Street bean);
        void onCallPhone(Street bean);
    }

    /**
     * Replaces any earlier listener; passing null turns the phone taps off.
     */
    public void setListener(onCallListener listener) {
        this.listener = listener;
    }
}
