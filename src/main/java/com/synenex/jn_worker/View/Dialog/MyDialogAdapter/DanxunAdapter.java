/*
 * Feeds the single-choice list: CommonAdapter inflates the row layout and supplies a ViewHolder,
 * and convert writes each DanxuanBean's name into that row's text view.
 */
package com.synenex.jn_worker.View.Dialog.MyDialogAdapter;

import android.content.Context;

import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ListViewUtils.CommonAdapter;
import com.synenex.jn_worker.Utils.ListViewUtils.ViewHolder;
import com.synenex.jn_worker.View.Dialog.MyDialogBean.DanxuanBean;

import java.util.List;

public class DanxunAdapter extends CommonAdapter<DanxuanBean>{
    public DanxunAdapter(Context context, List<DanxuanBean> data) {
        super(context, data, R.layout.dialog_mine_item_dxlist_item);
    }

    @Override
    public void convert(int position, ViewHolder holder, DanxuanBean danxuanBean) {
        holder.setText(R.id.mydialog_dxlist_tv,danxuanBean.getName());
    }
}
