/*
 * Renders a list of TrainBean records as a six-column table for the ScrollablePanel library, with
 * row 0 as a header and row n showing list item n-1. getItemViewType sorts each cell into one of
 * four types, onCreateViewHolder builds the matching holder, and onBindViewHolder casts it back
 * and sends it to a set...View method, so the three must agree. Cells here get no click listener.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.synenex.jn_worker.Bean.TrainBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class TrainListAdapter extends PanelAdapter {

    /**
     * View-type ids shared by getItemViewType and both switches. Duplicate values would not
     * compile as switch labels.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private Context mContext;
    /**
     * Stored by reference, so the caller's list is read at bind time. It may be null, in which
     * case the table has only the header row.
     */
    private List<TrainBean> data;


    public TrainListAdapter(Context context, List<TrainBean> data ) {

        this.data = data;

        mContext = context;
    }

    @Override
    public int getRowCount() {
        // For example, 5 items give 6 rows, and null data gives the header row alone.
        return data == null ? 1 : data.size() + 1;//+1为表头
    }

    @Override
    public int getColumnCount() {
        // Columns 0 to 5 hold sequence, issue time, subsidy start, subsidy end, subsidy months and
        // subsidy amount.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Recomputing the type keeps each cast below consistent with the holder created for this
        // cell.
        int itemViewType = getItemViewType(row, column);

        switch (itemViewType) {

            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;

            case SEQ:
                setSeqContentView(row,(SeqContentViewHolder)holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder)holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {

            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_content, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seq_id_title, parent, false));
                break;
            // Fallback for any other type value, although getItemViewType returns only the four
            // constants above.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_content, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Row 0 is tested before column 0, so cell (0,0) becomes the sequence header rather than a
        // sequence content cell. Every other header cell is TITLE_TYPE, and every other data cell
        // is CONTENT_TYPE.
        if (row==0&& column==0){
            return SEQ_ID;
        } else if (row == 0) {
            return TITLE_TYPE;
        }else if (column==0) {
            return SEQ;
        } else {
            return CONTENT_TYPE;
        }


    }

    /**
     * Receives header columns 1 to 5 only, since column 0 goes to setSeqTitleView.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {

        switch (column) {
            case 1:
                holder.title.setText("发放时间");
                break;
            case 2:
                holder.title.setText("补贴开始时间");
                break;
            case 3:
                holder.title.setText("补贴结束时间");
                break;
            case 4:
                holder.title.setText("补贴月(月)");
                break;
            case 5:
                holder.title.setText("补贴金额(元)");
                break;
        }
    }

    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Odd rows get shap_90_divide and even rows shap_90_divide_p, which stripes the table. The
        // first data row is row 1, so it is odd.
        if (row % 2 != 0){
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        }else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // The index is offset by one for the header row. Indexing assumes data is non-null, which
        // holds because a null list yields only the header row.
        TrainBean diabledinfoBean = data.get(row - 1);
        holder.content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        switch (column) {
            case 1:
                // Columns 1 to 3 pass their time values through DataUtil.formatDateOther for
                // display.
                holder.content.setText(DataUtil.formatDateOther(diabledinfoBean.getIssueTime()));
                break;
            case 2:
                holder.content.setText(DataUtil.formatDateOther(diabledinfoBean.getStartTime()));
                break;

            case 3:
                holder.content.setText(DataUtil.formatDateOther(diabledinfoBean.getEndTime()));
                break;

            case 4:
                holder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getSubsidyMonth()));
                break;

            case 5:
                // The amount is converted with NewUtil.string2Double first and then passed through
                // dataShowWithoutNull. No "/元" suffix is added, unlike the price cells in the
                // tools table.
                holder.content.setText(NewUtil.dataShowWithoutNull(NewUtil.string2Double(diabledinfoBean.getSubsidyMoney())));
                break;
        }
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");//表头填写内容
    }


    /**
     * Shows each bean's getLocalId value, not its row position.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0){
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        }else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        TrainBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    /**
     * Each holder wraps one TextView found by id in its inflated layout.
     */
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder{
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }


}
