/*
 * Feeds a two-way scrolling table (a ScrollablePanel `PanelAdapter`) of rehabilitation application
 * records with eight columns: sequence, name, ID card, sex, ethnicity, project type, review state
 * and an operation button. Row 0 is the header, and every later row shows one bean from `data`.
 * `getItemViewType` maps each (row, column) cell to a view-type constant. `onCreateViewHolder`
 * inflates the layout and holder for that type, and `onBindViewHolder` casts the holder back and
 * calls the matching set* method. Each body cell stores its bean as a tag and uses this adapter as
 * its click listener, so `onClick` can open `ActivityRehabilitationInfoShow` for that record's id
 * with a `workType` flag.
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
import com.synenex.jn_worker.Activity.ActivityRehabilitationInfoShow;
import com.synenex.jn_worker.Bean.RehabilitationApplicationBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

/**
 * 康复申请adapter
 */
public class RehabilitationApplicationAdapter extends PanelAdapter implements View.OnClickListener {
    /**
     * View-type codes, paired as a header type (`TITLE_TYPE` or a name ending in _ID) and a body
     * type per column group; the values only need to be distinct, but a new pair must be handled
     * in `getItemViewType`, `onCreateViewHolder` and `onBindViewHolder` together.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_PROJECT = 4;
    private static final int PROJECT_ID = 5;
    private static final int CONTENT_STATUS=6;
    private static final int CONTENT_STATUS_ID=7;
    private static final int CONTENT_CITIZENID=8;
    private static final int CONTENT_CITIZENID_ID=9;
    private static final int SEQ=10;
    private static final int SEQ_ID=11;
    private static final int EDIT=12;
    private static final int EDIT_ID=13;
    /**
     * Table rows after the header; table row r (r ≥ 1) displays `data.get(r - 1)`. The constructor
     * keeps the given list reference as-is.
     */
    private List<RehabilitationApplicationBean> data;
    private Context mContext;
    /**
     * Translates stored sex and ethnicity codes into display text for columns 3 and 4.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;

    /**
     * The context is used for drawables, for the dictionary manager and for `startActivity` with
     * plain intents, which Android permits from an Activity context.
     */
    public RehabilitationApplicationAdapter(Context mContext, List<RehabilitationApplicationBean> mData) {
        this.data = mData;
        this.mContext = mContext;
        this.dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // One header row plus one row per bean, e.g. 3 beans give 4 rows; a null list gives only
        // the header, so no binder that reads `data` is ever reached.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at eight so that columns 0 to 7 line up with the column cases in `getItemViewType`
        // and `setTitleView`.
        return 8;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type returned here is the one `onCreateViewHolder` built the holder for, so each
        // cast below matches the holder class.
        int itemType = getItemViewType(row, column);
        switch (itemType) {
            case SEQ_ID://首列
                setSeqTitleView((SeqTitleViewHolder)holder);
                break;
            case SEQ://首列
                setSeqContentView(row,(SeqContentViewHolder)holder);
                break;
            case TITLE_TYPE://标题
                setTitleView(row, column, (TitleViewHolder)holder);
                break;
            case CONTENT_TYPE://内容
                setContentView(row, column, (ContentViewHolder)holder);
                break;
            case CONTENT_PROJECT:
                 setProjectContentView(row,(ProjectContentViewHolder)holder);
                break;
            case PROJECT_ID:
                setProjectTitleView((ProjectTitleViewHolder)holder);
                break;
            case CONTENT_STATUS:
                setStatusContentView(row,(StatusContentViewHolder)holder);
                break;
            case CONTENT_STATUS_ID:
                setStatusIdView((StatusTitleViewHolder)holder);
                break;
            case CONTENT_CITIZENID:
                setCitizenContentView(row,(CitizenIdContentViewHolder)holder);
                break;
            case CONTENT_CITIZENID_ID:
                setCitizenTitleView((CitizenIdTitleViewHolder)holder);
                break;
            case EDIT:
                setEditContentView(row,(EditContentViewHolder)holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder)holder);
                break;
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types fall back to a plain content cell. The ID-card types reuse the project
        // layouts, and `EDIT_ID` reuses the generic title layout, because their holders look up
        // the same view ids.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case SEQ_ID://首列
                viewHolder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case SEQ://首列
                viewHolder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case TITLE_TYPE://标题
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE://内容
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case CONTENT_PROJECT:
                viewHolder = new ProjectContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case PROJECT_ID:
                viewHolder = new ProjectTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_STATUS:
                viewHolder = new StatusContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_STATUS_ID:
                viewHolder = new StatusTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case CONTENT_CITIZENID:
                viewHolder = new CitizenIdContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_CITIZENID_ID:
                viewHolder = new CitizenIdTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case EDIT:
                viewHolder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit, parent, false));
                break;
            case EDIT_ID:
                viewHolder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            default:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }

        return viewHolder;
    }
    @Override
    public int getItemViewType(int row, int column) {
        // Header checks come first so that header cells in special columns get their own title
        // types; the remaining header columns (1, 3, 4) become `TITLE_TYPE`. Examples: (0,3) gives
        // `TITLE_TYPE`, (4,5) gives `CONTENT_PROJECT`, and (2,3) gives `CONTENT_TYPE`.
        if (row == 0 && column==0) {
            return SEQ_ID;
        }else if(row == 0 && column==2){
            return CONTENT_CITIZENID_ID;
        } else if(row == 0 && column==5){
            return PROJECT_ID;
        }else if(row == 0 && column==6){
            return CONTENT_STATUS_ID;
        }else if(row == 0 && column==7){
            return EDIT_ID;
        }else if (row == 0) {
            return TITLE_TYPE;
        } else if (column == 0) {
            return SEQ;
        }else if(column==2){
            return CONTENT_CITIZENID;
        }else if(column==5){
            return CONTENT_PROJECT;
        }else if(column==6){
            return CONTENT_STATUS;
        }else if(column==7){
            return EDIT;
        }else {
            return CONTENT_TYPE;
        }
    }
    /**
     * Reached only for header columns 1, 3 and 4, which get the labels name, sex and ethnicity;
     * any other column leaves the text unchanged.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 3:
                holder.title.setText("性别");
                break;
            case 4:
                holder.title.setText("民族");
                break;
            default:
                break;
        }
    }
    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Stripes rows: odd rows (1, 3, …) use `shap_90_divide` and even rows use
        // `shap_90_divide_p`, so the first data row gets `shap_90_divide`. Every body binder
        // repeats this rule so all cells of a row share one background.
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Subtracts one to skip the header, so row 1 reads `data.get(0)`.
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        // The tag is reset on every bind because holders are recycled between rows; `onClick`
        // reads the bean back from this key.
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 3:
                // Sex goes through dictionary category `"O18"` as stored. Ethnicity is prefixed
                // first, so nation "01" is looked up as key "race_01" in category `"race"`.
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getSex(),
                        "O18"));
                break;
            case 4:
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue("race_" + diabledinfoBean.getNation(),
                        "race"));
                break;
            default:
                break;
        }
    }
    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("项目类别");
    }
    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");
    }
    /**
     * Header label for column 2, the ID card number.
     */
    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");
    }
    public void setCitizenContentView(int row, CitizenIdContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        // The ID card number is shown as stored, with no dictionary lookup.
        holder.Content.setText(diabledinfoBean.getIdcard());
    }
    public void setProjectContentView(int row, ProjectContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        // The project type code is turned into display text through `NewUtil` using the
        // `"kf_xiangmu_type"` key set.
        holder.disContent.setText(NewUtil.keyNumToValues(mContext,diabledinfoBean.getProjectType(),
                "kf_xiangmu_type"));
    }
    public void setStatusContentView(int row, StatusContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        // The review state code is turned into display text through `NewUtil` using the `"State"`
        // key set.
        holder.Content.setText(NewUtil.keyNumToValues(mContext,diabledinfoBean.getState(),
                "State"));
    }
    /**
     * Header label for column 0, the sequence number.
     */
    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        // Shows the bean's local id, not the row position, so the numbers follow the records
        // rather than the row order.
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }
    /**
     * Header label for column 7, the operation column.
     */
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }
    public void setEditContentView(int row, EditContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // `NewUtil` sets this button from the record state; `onClick` later reads the button's
        // text, so the text chosen here decides the `workType` sent.
        NewUtil.setCheckBtnStatus(holder.tv_edit,diabledinfoBean.getState());

    }
    @Override
    public void onClick(View v) {
        // Header cells never register this listener, and the null check skips any view that
        // carries no bean tag.
        RehabilitationApplicationBean diabledinfoBean = (RehabilitationApplicationBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (diabledinfoBean != null) {
            // Only the operation cell's TextView has id `tv_edit`. Every other body cell
            // (`tv_content`, `tv_discontent`, `tv_seqcontent`) falls to `default`.
            switch(v.getId()){
                case R.id.tv_edit:
                    TextView tv_edit = (TextView)v;
                    Intent intentCheck = new Intent(mContext, ActivityRehabilitationInfoShow.class);
                    // A button reading "审核" (review) opens the screen with `workType` 1; any other
                    // text, such as a view label, sends 0.
                    if("审核".equals(tv_edit.getText().toString())){
                        intentCheck.putExtra("workType",1);
                    }else{
                        intentCheck.putExtra("workType",0);
                    }

                    intentCheck.putExtra("id",diabledinfoBean.getId());
                    mContext.startActivity(intentCheck);
                    break;
                default:
                    // Tapping any other data cell in the row opens the same record with `workType`
                    // 0.
                    Intent intentEdit = new Intent(mContext, ActivityRehabilitationInfoShow.class);
                    intentEdit.putExtra("workType",0);
                    intentEdit.putExtra("id",diabledinfoBean.getId());
                    mContext.startActivity(intentEdit);
                    break;
            }

        }
    }

    /**
     * Each holder wraps one TextView found by id in its inflated layout; the binders set that
     * view's text, background, tag and click listener.
     */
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

    /**
     * The citizen, status and project holders all read `tv_distitle` or `tv_discontent`, which is
     * why their layouts must contain those ids.
     */
    public static class CitizenIdTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CitizenIdTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class CitizenIdContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public CitizenIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class StatusTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public StatusTitleViewHolder(View itemView) {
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

    public static class ProjectTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public ProjectTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }
    public static class ProjectContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public ProjectContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
    /**
     * Uses `item_item_title`, so it reads the same `tv_title` id as `TitleViewHolder`.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * Its view id `tv_edit` is what `onClick` switches on to tell the operation button apart from
     * other cells.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;
        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }
}
