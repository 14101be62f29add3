/*
 * Feeds a scrollable two-axis table of job applications. In each cell the first index picks an
 * applicant: 0 is the header line and n maps to data.get(n - 1). The second index picks one of
 * eight fields. getItemViewType maps each cell to a view type, onCreateViewHolder inflates a
 * matching layout, and onBindViewHolder passes the cell to one set* method per type, which fills
 * the text, stripes the background and tags the view with its ApplyJobBean. Data views share this
 * adapter as click listener; onClick reads the tag back and opens ActivityApplyJobInfoShow for
 * that bean's id, with a workType chosen from the action button's caption.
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
import com.synenex.jn_worker.Activity.ActivityApplyJobInfoShow;
import com.synenex.jn_worker.Bean.ApplyJobBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class ApplyJobApplicationAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * View type codes that getItemViewType and onCreateViewHolder both switch on, so each must
     * stay distinct. Each *_ID value marks a header cell and its partner marks the data cells of
     * the same field; TITLE_TYPE and CONTENT_TYPE form that pair for the plain fields.
     */
    private static final int TITLE_TYPE = 0x1;
    private static final int CONTENT_TYPE = 0x3;
    private static final int CONTENT_CITIZENID = 0x8;
    private static final int CONTENT_CITIZENID_ID = 0x9;
    private static final int CONTENT_STATUS = 0x6;
    private static final int CONTENT_STATUS_ID = 0x7;
    private static final int SEQ = 0xa;
    private static final int SEQ_ID = 0xb;
    private static final int EDIT = 0xc;
    private static final int EDIT_ID = 0xd;
    /**
     * Applicant list, which may be null. In that case only the header line is counted, so no set*
     * method that reads the list is ever reached.
     */
    private List<ApplyJobBean> data;
    private Context mContext;
    /**
     * Built once per adapter from the given context and reused on every bind to turn kind and
     * level codes into display text.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;

    public ApplyJobApplicationAdapter(Context context, List<ApplyJobBean> data) {
        this.data = data;
        mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(context);
    }

    /**
     * Adds one line for the headers: 3 applicants give 4, and a null list gives 1.
     */
    @Override
    public int getRowCount() {
        if (data == null) {
            return 1;
        } else {
            return data.size() + 1;
        }
    }

    /**
     * Fixed at eight fields: 0 sequence, 1 name, 2 ID card number, 3 disability kind, 4 disability
     * level, 5 apply time, 6 review status, 7 actions. This count must match the cases in
     * getItemViewType and the set* methods.
     */
    @Override
    public int getColumnCount() {
        return 8;
    }

    /**
     * Recomputes the view type from the same two indexes, so each cast matches the holder class
     * onCreateViewHolder built for that type. Only TITLE_TYPE and CONTENT_TYPE also get the field
     * index, because their methods switch on it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int columnPosition, int rowPosition) {
        switch (getItemViewType(columnPosition, rowPosition)) {
            case TITLE_TYPE:
                setTitleView(columnPosition, rowPosition, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(columnPosition, rowPosition, (ContentViewHolder) holder);
                break;
            case CONTENT_CITIZENID:
                setCitizenContentView(columnPosition, (CitizenIdContentViewHolder) holder);
                break;
            case CONTENT_CITIZENID_ID:
                setCitizenTitleView((CitizenIdTitleViewHolder) holder);
                break;
            case CONTENT_STATUS_ID:
                setStatusIdView((StatusTitleViewHolder) holder);
                break;
            case CONTENT_STATUS:
                setStatusContentView(columnPosition, (StatusContentViewHolder) holder);
                break;
            case SEQ:
                setSeqContentView(columnPosition, (SeqContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;
            case EDIT:
                setEditContentView(columnPosition, (EditContentViewHolder) holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder) holder);
                break;
        }

    }

    /**
     * Each type gets its own layout. EDIT_ID reuses the generic title layout because its holder
     * looks up the same tv_title id, and the default branch falls back to a plain content cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case CONTENT_CITIZENID:
                holder = new CitizenIdContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_CITIZENID_ID:
                holder = new CitizenIdTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_STATUS:
                holder = new StatusContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_STATUS_ID:
                holder = new StatusTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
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
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Checks for first index 0 run before the field checks, so a header cell never gets a data
     * type. Worked cases: (0, 2) gives CONTENT_CITIZENID_ID, (3, 2) gives CONTENT_CITIZENID, (0,
     * 4) gives TITLE_TYPE, and (3, 4) falls through to CONTENT_TYPE.
     */
    @Override
    public int getItemViewType(int columnPosition, int rowPosition) {
        if (columnPosition == 0 && rowPosition == 0) return SEQ_ID;
        if (columnPosition == 0 && rowPosition == 2) return CONTENT_CITIZENID_ID;
        if (columnPosition == 0 && rowPosition == 6) return CONTENT_STATUS_ID;
        if (columnPosition == 0 && rowPosition == 7) return EDIT_ID;
        if (columnPosition == 0) return TITLE_TYPE;
        if (rowPosition == 0) return SEQ;
        // 身份证列内容
        if (rowPosition == 2) return CONTENT_CITIZENID;
        if (rowPosition == 6) return CONTENT_STATUS;
        if (rowPosition == 7) return EDIT;
        return CONTENT_TYPE;
    }

    /**
     * Only fields 1, 3, 4 and 5 arrive here, because 0, 2, 6 and 7 have their own header types.
     * The labels read name, disability kind, disability level and apply time.
     */
    public void setTitleView(int columnPosition, int rowPosition, TitleViewHolder holder) {
        switch (rowPosition) {
            case 1:
                holder.title.setText("姓名");
                break;

            case 3:
                holder.title.setText("残疾类别");
                break;
            case 4:
                holder.title.setText("残疾等级");
                break;
            case 5:
                holder.title.setText("申请时间");
                break;

        }
    }

    /**
     * Fills fields 1, 3, 4 and 5 for applicant n from data.get(n - 1). Applicant 1 is odd and gets
     * shap_90_divide; applicant 2 gets shap_90_divide_p. Kind and level go through the dictionary
     * lookup, each with its own category code, and the create time is formatted by DataUtil.
     */
    public void setContentView(int columnPosition, int rowPosition, ContentViewHolder holder) {
        // 设置表格背景色（双色）
        if (columnPosition % 2 != 0) {
            // 奇数
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            // 偶数
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ApplyJobBean diabledinfoBean = data.get(columnPosition - 1);
        // Tag and listener are reset on every bind, so a recycled view always carries the bean it
        // now shows, and a tap opens that applicant with workType 0.
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (rowPosition) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 3:
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getIdtKind(), "O15"));
                break;
            case 4:
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getIdtLevel(), "O16"));
                break;
            case 5:
                holder.content.setText(DataUtil.formatDateOther(diabledinfoBean.getCreateTime()));
                break;

        }

    }

    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");

    }

    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");

    }

    /**
     * ID card column, with the same striping and tagging as the other data cells; its text is the
     * bean's raw ID card value.
     */
    public void setCitizenContentView(int columnPosition, CitizenIdContentViewHolder holder) {

        if (columnPosition % 2 != 0) {
            // 奇数
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            // 偶数
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ApplyJobBean diabledinfoBean = data.get(columnPosition - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(diabledinfoBean.getIdcard());


    }

    /**
     * Status column; NewUtil turns the bean's state into text using the "state" key group.
     */
    public void setStatusContentView(int columnPosition, StatusContentViewHolder holder) {

        // 设置表格背景色（双色）
        if (columnPosition % 2 != 0) {
            // 奇数
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            // 偶数
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ApplyJobBean diabledinfoBean = data.get(columnPosition - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getState(), "state"));

    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");

    }

    /**
     * Sequence column. It shows the bean's local id rather than the list position, so numbering
     * follows whatever getLocalId holds.
     */
    public void setSeqContentView(int columnPosition, SeqContentViewHolder holder) {
        // 设置表格背景色（双色）
        if (columnPosition % 2 != 0) {
            // 奇数
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            // 偶数
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ApplyJobBean diabledinfoBean = data.get(columnPosition - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));

    }

    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");

    }

    /**
     * Action column: two buttons bound to the same bean. NewUtil.setApplyJobCheckBtnStatus sets
     * tv_edit's caption from the state, and onClick later uses that caption to pick the workType.
     * tv_delete is always captioned as a view button.
     */
    public void setEditContentView(int columnPosition, EditContentViewHolder holder) {
        // 设置表格背景色（双色）

        if (columnPosition % 2 != 0) {
            // 奇数
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));

        } else {
            // 偶数
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ApplyJobBean diabledinfoBean = data.get(columnPosition - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // The caption has to be written here because onClick reads it back and never looks at the
        // state itself.
        NewUtil.setApplyJobCheckBtnStatus(holder.tv_edit, diabledinfoBean.getState());
        holder.tv_delete.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_delete.setText("查看");
        holder.tv_delete.setOnClickListener(this);
    }

    /**
     * Header views never get this listener, and the null check skips any view that has no bean
     * tag. For tv_edit, the caption "审批" (approve) or "备案" (file) sends workType 1 and any other
     * caption sends 0. Every other tagged view, including tv_delete and plain cells, sends 0. Both
     * paths pass bean.getId() as "id".
     */
    @Override
    public void onClick(View v) {
        ApplyJobBean bean = (ApplyJobBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (null != bean) {

            switch (v.getId()) {
                case R.id.tv_edit:
                    TextView tvEdit = (TextView) v;
                    Intent intent = new Intent(mContext, ActivityApplyJobInfoShow.class);
                    if ("审批".equals(tvEdit.getText().toString()) || "备案".equals(tvEdit.getText().toString())) {
                        intent.putExtra("workType", 1);
                    } else {
                        intent.putExtra("workType", 0);
                    }
                    intent.putExtra("id", bean.getId());
                    mContext.startActivity(intent);
                    break;
                default:
                    Intent intent2 = new Intent(mContext, ActivityApplyJobInfoShow.class);
                    intent2.putExtra("workType", 0);
                    intent2.putExtra("id", bean.getId());
                    mContext.startActivity(intent2);
                    break;
            }

        }

    }

    /**
     * Generic header cell for fields 1, 3, 4 and 5; it reads tv_title.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);

        }
    }

    public static class StatusTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public StatusTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);

        }
    }

    /**
     * Shares the tv_distitle id with the status header, so both header layouts must define that
     * id.
     */
    public static class CitizenIdTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public CitizenIdTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);

        }
    }

    public static class StatusContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public StatusContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Like the status cell, it reads tv_discontent from its own layout.
     */
    public static class CitizenIdContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public CitizenIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);

        }
    }

    // 序号
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);

        }
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {

        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);

        }
    }

    /**
     * Action header; it reads tv_title from the shared title layout.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }

    // 操作
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * tv_edit's caption decides the workType in onClick, while tv_delete always opens the
         * record with workType 0.
         */
        public TextView tv_edit;
        public TextView tv_delete;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

        }
    }

}
