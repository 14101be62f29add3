/*
 * Shows a list of BlindGuideTrainBean records as a scrollable 10-column table, with row 0 as the
 * header and each later row showing data.get(row - 1). getItemViewType maps each (row, column)
 * pair to a view-type code. onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder hands the holder to the matching set...View method. Data cells are striped by
 * row parity and carry their bean as a view tag. They all share this adapter as click listener,
 * and onClick opens ActivityBindTrainInfoShow with the bean's id and a workType: 1 for the edit
 * button and 0 for every other cell.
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
import com.synenex.jn_worker.Activity.ActivityBindTrainInfoShow;
import com.synenex.jn_worker.Bean.BlindGuideTrainBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

/**
 * One adapter instance is the click listener for every data cell, so onClick must tell cells apart
 * by view id and find the record through the tag.
 */
public class BlindGuideTrainApplicationAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * 列表有的布局
     */
    private static final int TITLE_TYPE = 0x01;
    /**
     * The content and header codes for a special column are kept in pairs. A code must be handled
     * the same way in getItemViewType, onCreateViewHolder and onBindViewHolder, or the cast in
     * onBindViewHolder will not match the holder type.
     */
    private static final int CONTENT_TYPE = 0x03;
    private static final int CONTENT_PROJECT = 0x04; //培训类别内容字段
    private static final int PROJECT_ID = 0x05; //培训类别title字段
    private static final int CONTENT_STATUS = 0x06;
    private static final int CONTENT_STATUS_ID = 0x07;

    private static final int CONTENT_CITIZENID = 0x08;
    private static final int CONTENT_CITIZENID_ID = 0x09;

    private static final int SEQ = 0x0A;
    private static final int SEQ_ID = 0x0B;

    private static final int EDIT = 0x0C;
    private static final int EDIT_ID = 0x0D;

    private static final int BATCH = 0x0E;
    private static final int BATCH_ID = 0x0F;
    /**
     * Held by reference as passed in. Table row r (r >= 1) shows element r - 1, so the list order
     * is the display order.
     */
    private List<BlindGuideTrainBean> data;
    /**
     * Used to load stripe drawables, to turn codes into display text through NewUtil, and to start
     * the detail activity.
     */
    private Context mContext;

    public BlindGuideTrainApplicationAdapter(Context context, List<BlindGuideTrainBean> data) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getRowCount() {
        // One extra row is added for the header, so 3 beans give 4 rows. A null list gives just
        // the header row, so no content setter runs.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at 10 columns, numbered 0 to 9, to match the column cases in getItemViewType and
        // the setters.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The cast in each branch below only holds because onCreateViewHolder built this holder
        // from the same code.
        int itemViewType = getItemViewType(row, column);

        switch (itemViewType) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;

            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;

            case CONTENT_PROJECT:
                setProjectContentView(row, (ProjectContentViewHolder) holder);
                break;
            case PROJECT_ID:
                setProjectTitleView((ProjectTitleViewHolder) holder);
                break;
            case CONTENT_STATUS:
                setStatusContentView(row, (StatusContentViewHolder) holder);
                break;
            case CONTENT_STATUS_ID:
                setStatusIdView((StatusTitleViewHolder) holder);
                break;

            case CONTENT_CITIZENID:
                setCitizenContentView(row, (CitizenIdContentViewHolder) holder);
                break;
            case CONTENT_CITIZENID_ID:
                setCitizenTitleView((CitizenIdTitleViewHolder) holder);
                break;

            case SEQ:
                setSeqContentView(row, (SeqContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;

            case EDIT:
                setEditContentView(row, (EditContentViewHolder) holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder) holder);
                break;
            case BATCH:
                setBatchContentView(row, (BatchContentViewHolder) holder);
                break;
            case BATCH_ID:
                setBatchTitleView((BatchTitleViewHolder) holder);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several codes reuse one layout file, so their holders look up the same view ids.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;

            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case CONTENT_PROJECT:
                holder = new ProjectContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case PROJECT_ID:
                holder = new ProjectTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_STATUS:
                holder = new StatusContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_STATUS_ID:
                holder = new StatusTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case CONTENT_CITIZENID:
                // Citizen id, batch and training type share the item_project_id_* layouts, which
                // is why their holders all read tv_discontent and tv_distitle.
                holder = new CitizenIdContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_CITIZENID_ID:
                holder = new CitizenIdTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case EDIT:
                holder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit_two, parent, false));
                break;
            case EDIT_ID:
                // The edit header reuses the generic title layout, so EditTitleViewHolder reads
                // tv_title, the same id TitleViewHolder uses.
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case BATCH:
                holder = new BatchContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case BATCH_ID:
                holder = new BatchTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            // Any unknown code falls back to the plain content layout.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The row-0 tests come first: columns 0, 2, 5, 6, 8 and 9 get their own header codes, and
        // the other header columns (1, 3, 4, 7) get TITLE_TYPE. Data rows use the same column
        // split for content codes. Examples: (0,3) gives TITLE_TYPE, (2,5) gives CONTENT_PROJECT,
        // and (2,7) gives CONTENT_TYPE.
        return row == 0 && column == 0 ? SEQ_ID : row == 0 && column == 2 ? CONTENT_CITIZENID_ID : row == 0 && column == 5 ? PROJECT_ID: row == 0 && column == 6 ? BATCH_ID : row == 0 && column == 8 ? CONTENT_STATUS_ID :
                row == 0 && column == 9 ? EDIT_ID : row == 0 ? TITLE_TYPE : column == 0 ? SEQ :
                column == 2 ? CONTENT_CITIZENID : column == 5 ? CONTENT_PROJECT : column == 6 ? BATCH :
                column == 8 ? CONTENT_STATUS : column == 9 ? EDIT : CONTENT_TYPE;
    }

    /**
     * Only reached for columns 1, 3, 4 and 7. Any other column keeps the text it was inflated
     * with.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 3:
                holder.title.setText("残疾类别");
                break;
            case 4:
                holder.title.setText("残疾等级");
                break;
            case 7:
                holder.title.setText("申请时间");
                break;
        }

    }

    public void setContentView(int row, int column, ContentViewHolder holder) {

        // Row 1, the first record, is odd and gets shap_90_divide. Row 2 gets shap_90_divide_p, so
        // the stripes alternate record by record.
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // The minus one skips the header row, which has no backing bean.
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);
        // The tag lets the shared onClick find this row's record. The tag is reset on every bind,
        // so a recycled view always points at its current bean.
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // Tapping a plain cell falls to the default branch of onClick and opens the detail screen
        // with workType 0.
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 3:
                // The stored code is turned into display text by NewUtil.keyToValues, using the
                // dictionary key given as the last argument. Column 4 does the same with its own
                // key.
                holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtKind(), "O15"));
                break;
            case 4:
                holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtLevel(), "O16"));
                break;
            case 7:
                // The creation time is shown through DataUtil.formatDateOther rather than as its
                // raw value.
                holder.content.setText(DataUtil.formatDateOther(diabledinfoBean.getCreateTime()));
                break;
        }
    }

    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("培训类别");
    }

    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");
    }

    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");
    }


    /**
     * The id number passes through NewUtil.getCitizenId before display instead of showing
     * getIdcard as is.
     */
    public void setCitizenContentView(int row, CitizenIdContentViewHolder holder) {

        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.getCitizenId(diabledinfoBean.getIdcard()));
    }
    public void setBatchTitleView(BatchTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("培训批次");
    }


    /**
     * The batch name is shown directly, with no code lookup.
     */
    public void setBatchContentView(int row, BatchContentViewHolder holder) {

        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(diabledinfoBean.getBatchName());
    }


    /**
     * The training type uses NewUtil.keyNumToValues, not keyToValues as columns 3 and 4 do, with
     * the "TrainType" key.
     */
    public void setProjectContentView(int row, ProjectContentViewHolder holder) {

        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getTrainType(), "TrainType"));

    }

    /**
     * The status column shows ext1 through keyNumToValues with the "State" key. The same ext1
     * value also decides whether the edit button is visible in setEditContentView.
     */
    public void setStatusContentView(int row, StatusContentViewHolder holder) {

        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getExt1(), "State"));
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * The row number shows the bean's getLocalId, not the table row index, so it depends on how
     * the caller filled that field.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }

    /**
     * The last column holds two buttons, and both are striped, tagged and given this listener.
     * Only tv_edit has its visibility changed.
     */
    public void setEditContentView(int row, EditContentViewHolder holder) {

        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        BlindGuideTrainBean diabledinfoBean = data.get(row - 1);

        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // NewUtil.setCheckBtnVisibility decides from the record's ext1 value whether tv_edit can
        // be seen, so the edit action follows the status shown in column 8.
        NewUtil.setCheckBtnVisibility(holder.tv_edit, diabledinfoBean.getExt1());
        holder.tv_delete.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_delete.setOnClickListener(this);
    }

    /**
     * Header cells never get this listener, so only data cells and buttons land here. The null
     * check skips any view that has no bean tag.
     */
    @Override
    public void onClick(View v) {
        BlindGuideTrainBean bean = (BlindGuideTrainBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean != null) {
            Intent intent;
            // The switch works on view id: tv_edit sends workType 1, while tv_delete and every
            // other tagged cell send workType 0 to the same activity.
            switch (v.getId()) {
                case R.id.tv_edit:
                    intent = new Intent(mContext, ActivityBindTrainInfoShow.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("workType", 1);
                    mContext.startActivity(intent);
                    break;

                case R.id.tv_delete:
                    intent = new Intent(mContext, ActivityBindTrainInfoShow.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("workType", 0);
                    mContext.startActivity(intent);
                    break;

                default:
                    intent = new Intent(mContext, ActivityBindTrainInfoShow.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("workType", 0);
                    mContext.startActivity(intent);
                    break;
            }
        }

    }

    /**
     * Each holder looks up its TextView once, when created, so binding only sets text, background,
     * tag and listener on it.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
        }
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds both action buttons from item_item_edit_two. They are bound together, so each must
     * exist in that layout.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;
        public TextView tv_delete;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public static class ProjectTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public ProjectTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class ProjectContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public ProjectContentViewHolder(View itemView) {
            super(itemView);
            disContent = itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * The status, citizen id and batch holders read the same ids as the project holders because
     * all of them inflate the item_project_id_* or item_dis_status_* layouts, which share those
     * ids.
     */
    public static class StatusTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public StatusTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class StatusContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public StatusContentViewHolder(View itemView) {
            super(itemView);
            Content = itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class CitizenIdTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CitizenIdTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class CitizenIdContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public CitizenIdContentViewHolder(View itemView) {
            super(itemView);
            Content = itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class BatchTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public BatchTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class BatchContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public BatchContentViewHolder(View itemView) {
            super(itemView);
            Content = itemView.findViewById(R.id.tv_discontent);
        }
    }
}
