/*
 * Binds each consultation record to one list row and opens a detail screen when that row is
 * tapped. The row shows the record's content, formatted creation date, asker name and a
 * reply-status label. convert stores the record on the row view as a tag, and onClick reads it
 * back, so the two methods share state only through that tag. The adapter is itself the single
 * click listener for every row.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityConsultInfoShow;
import com.synenex.jn_worker.Bean.ConsultionBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;

import java.util.List;

public class ConsultAdapter extends CommonAdapter<ConsultionBean> implements View.OnClickListener {
    private List<ConsultionBean> data;

    public ConsultAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override // com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter
    public void convert(int position, ViewHolder viewHolder, ConsultionBean consultionBean) {
        viewHolder.setText(R.id.question, consultionBean.getContent());
        viewHolder.setText(R.id.regdate, "咨询时间：" + DataUtil.formatDateOther(consultionBean.getCreateDate()));
        viewHolder.setText(R.id.name, "咨询人：" + consultionBean.getName());
        viewHolder.setText(R.id.reply, "01".equals(consultionBean.getState()) ? "已回复" : "去回复");
        TextView textView = (TextView) viewHolder.getView(R.id.reply);
        if ("01".equals(consultionBean.getState())) {
            textView.setTextColor(this.mContext.getResources().getColor(R.color.text_color_gray));
        } else {
            textView.setTextColor(this.mContext.getResources().getColor(R.color.main_color));
        }
        viewHolder.getconvertView().setOnClickListener(this);
        // The tag is rewritten on every bind because a recycled row view still carries the record
        // it showed last.
        viewHolder.getconvertView().setTag(R.id.TAG_VIEWHOLDER, consultionBean);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ConsultionBean consultionBean = (ConsultionBean) view.getTag(R.id.TAG_VIEWHOLDER);
        // A row with no tagged record or an empty id opens nothing.
        if (consultionBean == null || TextUtils.isEmpty(consultionBean.getId())) {
            return;
        }
        Intent intent = new Intent(this.mContext, ActivityConsultInfoShow.class);
        intent.putExtra("id", consultionBean.getId());
        intent.putExtra("bean", consultionBean);
        this.mContext.startActivity(intent);
    }
}
