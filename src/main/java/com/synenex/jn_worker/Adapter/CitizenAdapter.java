/*
 * Lists CitizenBean records with name, gender, id number, phone, disability category and
 * disability level, with code fields turned into text by NewUtil.keyToValues. The phone text is
 * underlined, and tapping it passes the number to the OnCallBack set through setCallBack. Tapping
 * anywhere else on the row opens ActivityDisabledLifeCircle with the record's citizenId and name.
 * The adapter is the only click listener, and it finds the record through the bean tag set on both
 * views.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityDisabledLifeCircle;
import com.synenex.jn_worker.Bean.CitizenBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class CitizenAdapter extends CommonAdapter<CitizenBean> implements View.OnClickListener {
    /**
     * Optional. If it was never set, tapping the phone does nothing.
     */
    private OnCallBack callBack;

    public CitizenAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void convert(int position, ViewHolder holder, CitizenBean o) {
        TextView username_tv = holder.getView(R.id.username_tv);
        TextView mobile_tv = holder.getView(R.id.mobile_tv);
        TextView sex_tv = holder.getView(R.id.sex_tv);
        TextView cert_tv = holder.getView(R.id.cert_tv);
        TextView level = holder.getView(R.id.cert_level);
        TextView type = holder.getView(R.id.cert_type);

        // Gender is turned into text like the category and level fields, using its own dictionary
        // key.
        sex_tv.setText("性别：" + NewUtil.keyToValues(mContext, o.getGender(), "O18"));
        username_tv.setText(o.getName());
        cert_tv.setText("身份证号：" + o.getCitizenId());
        mobile_tv.setText("电话：" + o.getPhoneNo());
        NewUtil.setTextViewUnderLine(mobile_tv);
        type.setText("残疾类别：" + NewUtil.keyToValues(mContext, o.getIdtKind(), "O15"));
        level.setText("残疾等级：" + NewUtil.keyToValues(mContext, o.getIdtLevel(), "O16"));

        // The phone view gets its own tag and listener, so a tap on it takes the mobile_tv branch
        // instead of opening the detail screen.
        mobile_tv.setTag(R.id.TAG_VIEWHOLDER, o);
        mobile_tv.setOnClickListener(this);

        // The whole row is also tagged, so the default branch can find the record whichever part
        // of the row outside the phone was tapped.
        holder.getconvertView().setOnClickListener(this);
        holder.getconvertView().setTag(R.id.TAG_VIEWHOLDER, o);
    }

    @Override
    public void onClick(View v) {
        CitizenBean t = (CitizenBean) v.getTag(R.id.TAG_VIEWHOLDER);
        // The branch is chosen by view id. Only mobile_tv goes to the callback, and every other
        // tagged view starts the activity.
        switch (v.getId()) {
            case R.id.mobile_tv:
                if (callBack != null) {
                    callBack.onCall(t.getPhoneNo());
                }
                break;
            default:
                Intent intent = new Intent(mContext, ActivityDisabledLifeCircle.class);
                intent.putExtra("citizenId", t.getCitizenId());
                intent.putExtra("name", t.getName());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * The host supplies this to handle a phone number tapped in a row.
     */
    public interface OnCallBack {
        void onCall(String phoneNo);
    }
}
