/*
 * Binds each WholeLifeSevererBean in a list to one row of text views through the shared
 * CommonAdapter, which calls convert with the row position, a view holder and the item.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.Bean.WholeLifeSevererBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataParseUtil;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;

import java.util.List;

public class ServiceListAdapter extends CommonAdapter<WholeLifeSevererBean> {

    public ServiceListAdapter(Context context, List<WholeLifeSevererBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(int position, ViewHolder holder, WholeLifeSevererBean wholeLifeSevererBean) {
        View topLineView = holder.getView(R.id.divider_top);
        // Only the first row shows its top divider. INVISIBLE rather than GONE keeps the divider's
        // space on every row, so all rows lay out at the same height.
        if (position == 0) {
            topLineView.setVisibility(View.VISIBLE);
        } else {
            topLineView.setVisibility(View.INVISIBLE);
        }
        TextView seqTv = holder.getView(R.id.seq_tv);
        // The sequence column shows the bean's localId, not position + 1.
        seqTv.setText(String.valueOf(wholeLifeSevererBean.getLocalId()));
        TextView typeTv = holder.getView(R.id.type_tv);
        // The service type code is shown as the text DataParseUtil gives for it rather than the
        // raw code.
        typeTv.setText(DataParseUtil.getYwWuKind(wholeLifeSevererBean.getServiceType()));
        TextView nameTv = holder.getView(R.id.name_tv);
        nameTv.setText(wholeLifeSevererBean.getEnjoyServiceName());
        TextView dateTv = holder.getView(R.id.date_tv);
        // The enjoy date is reformatted by DataUtil.formatDateOther before display.
        dateTv.setText(DataUtil.formatDateOther(wholeLifeSevererBean.getEnjoyDate()));
        TextView moneyTv = holder.getView(R.id.money_tv);
        moneyTv.setText(wholeLifeSevererBean.getAmount());
    }
}
