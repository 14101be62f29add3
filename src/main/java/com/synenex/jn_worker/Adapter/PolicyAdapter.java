/*
 * Binds policy documents into list rows showing the title, an optional subtitle, the issue type
 * and the publish date, and opens ActivityPolicyContent with the tapped PolicyInfoBean.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityPolicyContent;
import com.synenex.jn_worker.Bean.PolicyInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class PolicyAdapter extends CommonAdapter<PolicyInfoBean> implements
        View.OnClickListener {
    private List<PolicyInfoBean> mData = null;

    public PolicyAdapter(Context context, List<PolicyInfoBean> data, int layoutId) {
        super(context, data, layoutId);
        mData = data;
    }

    /**
     * The issue-type code is turned into display text by NewUtil.keyNumToValues with the
     * "issuetype" dictionary. The publish date keeps only its first 10 characters, so any nonempty
     * date must have at least 10, and an empty one shows just the label.
     */
    @Override
    public void convert(int position, ViewHolder holder, PolicyInfoBean bean) {
        ((TextView) holder.getView(R.id.tv_item_title)).setText(bean.getTitle());
        // Null or empty subtitles hide the view entirely, so the row collapses instead of showing
        // a blank line.
        if (TextUtils.isEmpty(bean.getSubtitle())) {
            ((TextView) holder.getView(R.id.tv_item_subitle)).setVisibility(View.GONE);
        } else {
            // Recycled views may have been hidden for an earlier item
            ((TextView) holder.getView(R.id.tv_item_subitle)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_item_subitle)).setText(bean.getSubtitle());
        }
        ((TextView) holder.getView(R.id.tv_item_issueType)).setText("发文类型:" + NewUtil.keyNumToValues(mContext, bean.getIssuetype(), "issuetype"));
        ((TextView) holder.getView(R.id.tv_item_publishDate)).setText("发布日期:" + (bean.getPublishDate().length() > 0 ? bean.getPublishDate().substring(0, 10) : ""));
        // The listener and tag go on the whole row. onClick ignores a view whose tag is missing
        // and otherwise passes the bean under the "bean" key.
        holder.getconvertView().setOnClickListener(this);
        holder.getconvertView().setTag(R.id.TAG_VIEWHOLDER, bean);
    }

    @Override
    public void onClick(View v) {
        PolicyInfoBean bean = (PolicyInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean != null) {
            Intent i = new Intent(mContext, ActivityPolicyContent.class);
            i.putExtra("bean", bean);
            mContext.startActivity(i);
        }
    }
}
