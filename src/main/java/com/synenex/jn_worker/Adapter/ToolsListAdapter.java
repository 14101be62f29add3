/*
 * Renders a list of InstrumentBean records as a seven-column table for the kelin ScrollablePanel
 * library, with row 0 as a header and row n showing list item n-1. getItemViewType sorts each
 * (row, column) cell into one of eight view-type constants. onCreateViewHolder inflates the holder
 * for that type, and onBindViewHolder casts the holder back and passes it to one set...View
 * method, so all three must agree on which holder class goes with which type. Every data cell
 * stores its bean as a view tag and uses this adapter as its click listener, so tapping a data
 * cell opens ActivityToolInfoShow for that row's bean.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.synenex.jn_worker.Activity.ActivityToolInfoShow;
import com.synenex.jn_worker.Bean.InstrumentBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class ToolsListAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. They must stay distinct, because equal values would not compile as labels
     * in the same switch.
     */
    private static final int CONTENT_CONTRACT = 8;
    private static final int CONTENT_CONTRACT_ID = 9;
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_PROJECT= 4;
    private static final int CONTENT_TYPE = 3;
    private static final int PROJECT_ID=5;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    /**
     * Used to look up drawables for the data cells and to start the detail activity on click.
     */
    private Context mContext;
    /**
     * Backing rows, stored by reference in the constructor, so changes to the caller's list show
     * up on the next bind. It may be null, in which case only the header row is counted.
     */
    private List<InstrumentBean> data;


    public ToolsListAdapter(Context context, List<InstrumentBean> data ) {

        this.data = data;

        mContext = context;
    }

    @Override
    public int getRowCount() {
        // For example, 3 items give 4 rows, and null data gives the header row alone.
        return data == null ? 1 : data.size() + 1;//+1为表头
    }

    @Override
    public int getColumnCount() {
        // Columns 0 to 6 hold sequence, name, classification, instrument name, application time,
        // price and limit price. getItemViewType and the set...View switches assume exactly these
        // indexes.
        return 7;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Recomputing the type from the position makes each cast below match the holder that
        // onCreateViewHolder built for this cell.
        int itemViewType = getItemViewType(row, column);

        switch (itemViewType) {

            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;

            case PROJECT_ID:
                setProjectTitleView((ProjectTitleViewHolder)holder);
                break;

            case CONTENT_PROJECT:
                setProjectContentView(row,(ProjectContentViewHolder)holder);
                break;

            case CONTENT_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) holder);
                break;

            case CONTENT_CONTRACT:
                setContractContentView(row, (ContractIdContentViewHolder) holder);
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
        // The classification cells and instrument-name cells share the item_project_id title and
        // content layouts. That is why their holders look up the same tv_distitle and
        // tv_discontent ids.
        switch (viewType) {

            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_content, parent, false));
                break;

            case PROJECT_ID:
                holder = new ProjectTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_PROJECT:
                holder = new ProjectContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_CONTRACT:
                holder = new ContractIdContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_content, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seq_id_title, parent, false));
                break;
            // Fallback for any other type value, although getItemViewType only returns the eight
            // constants above.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_content, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Header tests come first, so row 0 wins over the column tests. Cell (0,2) is
        // CONTENT_CONTRACT_ID, not CONTENT_CONTRACT, and cells (0,1), (0,4), (0,5) and (0,6) fall
        // through to TITLE_TYPE. In data rows, column 0 is the sequence, column 2 the
        // classification, column 3 the instrument name, and columns 1, 4, 5 and 6 generic content.
        if (row==0&& column==0){
            return SEQ_ID;
        }else if(row==0&& column==2) {
            return CONTENT_CONTRACT_ID;
        } else if (row==0 && column==3){
            return PROJECT_ID;
        } else if (row == 0) {
            return TITLE_TYPE;
        }else if (column==0) {
            return SEQ;
        }else if(column==2){
            return CONTENT_CONTRACT;
        } else if (column==3) {
            return CONTENT_PROJECT;
        } else {
            return CONTENT_TYPE;
        }


    }

    /**
     * Only header columns 1, 4, 5 and 6 reach this method, because the other header cells have
     * their own types. The labels set here are name, application time, price and limit price.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {

        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 4:
                holder.title.setText("申请时间");
                break;
            case 5:
                holder.title.setText("辅具价格");
                break;
            case 6:
                holder.title.setText("限辅具价");
                break;
        }
    }

    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Alternates two backgrounds by row parity to stripe the table. Data row 1 is odd and gets
        // shap_90_divide, and row 2 gets shap_90_divide_p.
        if (row % 2 != 0){
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        }else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Row 0 is the header, so data row r maps to list index r-1. Indexing assumes data is
        // non-null, which holds because a null list yields only the header row and no content
        // cells.
        InstrumentBean diabledinfoBean = data.get(row - 1);
        // onClick reads this tag back to find the bean behind the tapped cell.
        holder.content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                // Checks for a null application before reading its name. In that case an empty
                // string is passed to dataShowWithoutNull instead.
                holder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getApplication()!=null ? diabledinfoBean.getApplication().getName():""));
                break;
            case 4:
                holder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getApplication()!=null ? DataUtil.formatDateOther(diabledinfoBean.getApplication().getApplictionTime()):""));
                break;

            case 5:
                // The price goes through NewUtil.string2Double and is shown with a "/元" suffix.
                // Column 6 does the same with the limit price.
                holder.content.setText(NewUtil.string2Double(diabledinfoBean.getPrice())+"/元");
                break;

            case 6:
                holder.content.setText(NewUtil.string2Double(diabledinfoBean.getLimitPrice())+"/元");
                break;
        }
    }


    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("辅具名称");//表头填写内容
    }

    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("辅具分类");//表头填写内容
    }


    /**
     * Classification column, striped and tagged like the other data cells. Its text comes from
     * NewUtil.keyNumToValues, given the bean's classify value and the "KfInstrumentClassify"
     * argument.
     */
    public void setContractContentView(int row, ContractIdContentViewHolder holder) {
        if (row % 2 != 0){
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        }else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        InstrumentBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.keyNumToValues(mContext,diabledinfoBean.getClassify(),"KfInstrumentClassify"));
    }

    /**
     * Instrument-name column, with the same striping, tag and click listener as the other data
     * cells.
     */
    public void setProjectContentView(int row, ProjectContentViewHolder holder) {
        if (row % 2 != 0){
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        }else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        InstrumentBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getInstrumentName()));//辅具名称
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");//表头填写内容
    }


    /**
     * The sequence column shows the bean's getLocalId value, not the row number. The displayed
     * number therefore follows the data, not the list position.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0){
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        }else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        InstrumentBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    @Override
    public void onClick(View view) {

        // Only data cells get a tag and this listener, and the null check skips any view without a
        // tag. The bean is sent under the "bean" key, which compiles only because InstrumentBean
        // is Serializable or Parcelable.
        InstrumentBean diabledinfoBean = (InstrumentBean) view.getTag(R.id.TAG_VIEWHOLDER);
        if (diabledinfoBean!=null){
            Intent intent = new Intent(mContext, ActivityToolInfoShow.class);
            intent.putExtra("bean",diabledinfoBean);
            mContext.startActivity(intent);
        }

    }

    /**
     * Each holder wraps one TextView found by id in its inflated layout. The Contract and Project
     * holders use the same ids because they inflate shared layouts.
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

    public static class ContractIdContentViewHolder extends RecyclerView.ViewHolder{
        public TextView Content;

        public ContractIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }



    public static class ProjectTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView disTitle;

        public ProjectTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class ProjectContentViewHolder extends RecyclerView.ViewHolder{
        public TextView disContent;

        public ProjectContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }








}
