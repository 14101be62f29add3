/*
 * Lists pending-matter summaries, each with a fixed icon, a label and its pending count. Tapping a
 * row builds an intent from the bean's value through NewUtil.createApplyIntent and starts it.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.synenex.jn_worker.Bean.MatterBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

/**
 * 待办事宜摘要展示
 *
 */
public class MatterItemAdapter extends CommonAdapter<MatterBean> implements
        View.OnClickListener {
    private boolean IS_SHOW_ALL = true;

    public MatterItemAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public int getCount() {
        if (IS_SHOW_ALL) {
            return super.getCount();
        } else {
            // With IS_SHOW_ALL false the list is capped at four items, and null data gives 0.
            // Example: 6 matters show 4 and 3 matters show 3.
            return getmData() == null ? 0 : getmData().size() <= 4 ? getmData()
                    .size() : 4;
        }
    }

    public void setIS_SHOW_ALL(boolean IS_SHOW_ALL) {
        this.IS_SHOW_ALL = IS_SHOW_ALL;
    }

    @Override
    public void convert(int position, ViewHolder holder, MatterBean o) {
        holder.setImage(R.id.matter_id, R.drawable.heyd_index_dbsx);
        // A null or empty label becomes an empty string, followed by four spaces and the sort
        // value, so a label L with sort 2 reads "L    2份待处理".
        holder.setText(
                R.id.matter_type,
                (TextUtils.isEmpty(o.getLabel()) ? "" : o.getLabel())
                        + "    "
                        + String.valueOf(o.getSort())
                        + "份待处理");
        holder.getconvertView().setTag(R.id.TAG_VIEWHOLDER, o);
        holder.getconvertView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MatterBean matterBean = (MatterBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (matterBean != null) {
            String value = matterBean.getValue();
            Intent intent = NewUtil.createApplyIntent(mContext, value);
            // The value is also attached under the "value" key, in addition to whatever
            // createApplyIntent puts on the intent.
            intent.putExtra("value", value);
            mContext.startActivity(intent);
        }
    }
}
