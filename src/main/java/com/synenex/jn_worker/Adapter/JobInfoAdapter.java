/*
 * Shows job postings as a list of titles with formatted creation dates, optionally capped to the
 * first three, and opens ActivityJobInformationShow with the tapped JobInfoBean.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.synenex.jn_worker.Activity.ActivityJobInformationShow;
import com.synenex.jn_worker.Bean.JobInfoBean;
import com.synenex.jn_worker.Bean.MatterBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;

import java.util.List;

public class JobInfoAdapter extends CommonAdapter<JobInfoBean> implements View.OnClickListener {
    private boolean isShowAll=true;
    private List<MatterBean> data;

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public JobInfoAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
        // Holds the same list reference handed to the superclass, used here only to compute
        // getCount.
        this.data=data;
    }

    @Override
    public int getCount() {
        // Null or empty data gives 0; otherwise the count is all items when isShowAll is true,
        // else at most three. Example: with isShowAll false, 5 items give 3 and 2 items give 2.
        return data == null || data.size() == 0 ? 0: isShowAll ? data == null || data.size() == 0 ? 0 :data.size()
                : data.size() >= 3 ? 3 : data.size();
    }
    @Override
    public void convert(int position, ViewHolder holder, JobInfoBean o) {
        holder.setText(R.id.job_title, o.getTitle());
        holder.setText(R.id.job_regdate, DataUtil.formatDateOther(o.getCreateDate()));
        // The whole row view is the click target and carries its bean in the tag, which onClick
        // reads back before starting the detail screen under the "bean" key.
        holder.getconvertView().setOnClickListener(this);
        holder.getconvertView().setTag(R.id.TAG_VIEWHOLDER, o);
    }

    @Override
    public void onClick(View v) {
        JobInfoBean bean = (JobInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean != null) {
            Intent intent = new Intent(mContext, ActivityJobInformationShow.class);
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        }
    }


}
