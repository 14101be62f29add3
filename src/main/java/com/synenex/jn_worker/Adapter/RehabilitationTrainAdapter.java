/*
 * Shows rehabilitation application records as a grid in a scrollable panel. Row 0 is a header row,
 * and each later row shows data.get(row - 1) across 9 columns. getItemViewType picks a view type
 * for each (row, column), onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder hands the holder to a setter that fills in either header text or record
 * content. Content cells alternate their background by row parity and store their bean under
 * R.id.TAG_VIEWHOLDER, with this adapter as their click listener. onClick then routes by view id
 * to the dialog callback, the distribution record screen or the detail screen.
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
import com.synenex.jn_worker.Activity.ActivityGiveTrainList;
import com.synenex.jn_worker.Activity.ActivityRehabilitationInfoShow;
import com.synenex.jn_worker.Bean.RehabilitationApplicationBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class RehabilitationTrainAdapter extends PanelAdapter implements View.OnClickListener {
    /**
     * View type codes are used only as distinct keys shared by getItemViewType, onCreateViewHolder
     * and onBindViewHolder. Their numeric order means nothing, but each code must stay unique or
     * two cell kinds would get each other's holders.
     */
    private static final int TITLE_TYPE = 0x01;
    private static final int CONTENT_TYPE = 0x03;
    private static final int PROJECT_ID = 0X05;
    private static final int CONTENT_PROJECT = 0X04;
    private static final int CONTENT_STATUS = 0X06;
    private static final int CONTENT_STATUS_ID = 0X07;
    private static final int CONTENT_CITIZENID = 0X08;
    private static final int CONTENT_CITIZENID_ID = 0X09;
    private static final int SEQ = 0X0A;
    private static final int SEQ_ID = 0X0B;
    private static final int EDIT = 0X0C;
    private static final int EDIT_ID = 0X0D;

    /**
     * Holds the caller's list reference itself, so binds read whatever the list contains at that
     * moment. It may be null, in which case getRowCount reports only the header row and no content
     * setter reaches data.get.
     */
    private List<RehabilitationApplicationBean> data;
    private Context mContext;

    /**
     * Built once in the constructor and used by setContentView to turn sex and ethnicity keys into
     * display text.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;
    /**
     * Optional receiver for clicks on the distribute button. It stays null until setCall is used,
     * and onClick checks for that before calling it.
     */
    private OnTrainDialogShowCall call;


    /**
     * Needs a Context both to open the dictionary database here and later to load row backgrounds
     * and start activities from onClick.
     */
    public RehabilitationTrainAdapter(Context mContext, List<RehabilitationApplicationBean> data) {
        this.data = data;
        this.mContext = mContext;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    public void setCall(OnTrainDialogShowCall call) {
        this.call = call;
    }

    /**
     * One extra row for the header. For example, 3 beans give 4 rows, and rows 1..3 map to list
     * indices 0..2.
     */
    @Override
    public int getRowCount() {
        if (data == null) {
            return 1;
        }
        return data.size() + 1;
    }

    /**
     * Fixed layout: 0 sequence number, 1 name, 2 ID card number, 3 sex, 4 ethnicity, 5 project
     * category, 6 review status, 7 distribution status, 8 actions. getItemViewType and the setters
     * rely on these positions.
     */
    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The casts below are valid only because getItemViewType returns the same type here as it
        // did when the holder was created. Changing the column mapping means changing both places
        // together.
        int type = getItemViewType(row, column);
        switch (type) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case PROJECT_ID:
                setProjectTitleView((ProjectTitleViewHolder) holder);
                break;
            case CONTENT_PROJECT:
                setProjectContentView(row, (ProjectContentViewHolder) holder);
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
                setSeqContentView(row,(SeqContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;
            case EDIT:
                setEditContentView(row,(EditContentViewHolder) holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type this adapter returns has its own case, so the default branch is reached by
        // none of them.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TITLE_TYPE:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false);
                viewHolder = new TitleViewHolder(v1);
                break;
            case CONTENT_TYPE:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false);
                viewHolder = new ContentViewHolder(v2);
                break;
            case CONTENT_PROJECT:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false);
                viewHolder = new ProjectContentViewHolder(v3);
                break;
            case PROJECT_ID:
                View v4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false);
                viewHolder = new ProjectTitleViewHolder(v4);
                break;
            case CONTENT_STATUS_ID:
                View v5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false);
                viewHolder = new StatusTitleViewHolder(v5);
                break;
            case CONTENT_STATUS:
                View v6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false);
                viewHolder = new StatusContentViewHolder(v6);
                break;
            // ID card cells reuse the project layouts, which is why their holders look up
            // tv_discontent and tv_distitle.
            case CONTENT_CITIZENID:
                View v7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false);
                viewHolder = new CitizenIdContentViewHolder(v7);
                break;
            case CONTENT_CITIZENID_ID:
                View v8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false);
                viewHolder = new CitizenIdTitleViewHolder(v8);
                break;
            case SEQ:
                View v9 = LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content,parent,false);
                viewHolder = new SeqContentViewHolder(v9);
                break;
            case SEQ_ID:
                View v10 = LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title,parent,false);
                viewHolder = new SeqTitleViewHolder(v10);
                break;
            case EDIT:
                View v11 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit_tool,parent,false);
                viewHolder = new EditContentViewHolder(v11);
                break;
            case EDIT_ID:
                View v12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title_tool,parent,false);
                viewHolder = new EditTitleViewHolder(v12);
                break;
            // Falls back to the plain content cell, the same layout CONTENT_TYPE uses.
            default:
                View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false);
                viewHolder = new ContentViewHolder(v0);
                break;
        }
        return viewHolder;
    }

    /**
     * Header cells are checked first, then content cells, with specific columns ahead of the
     * generic case. For example, (0,3) gives TITLE_TYPE, (4,5) gives CONTENT_PROJECT and (2,7)
     * gives CONTENT_TYPE.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row == 0 && column == 0) {
            return SEQ_ID;
        } else {
            if (row == 0 && column == 2) {
                return CONTENT_CITIZENID_ID;
            } else {
                if (row == 0 && column == 5) {
                    return PROJECT_ID;
                } else {
                    if (row == 0 && column == 6) {
                        return CONTENT_STATUS_ID;
                    } else if (row == 0 && column == 8) {
                        return EDIT_ID;
                    } else {
                        if (row == 0) {
                            return TITLE_TYPE;
                        } else if (column == 0) {
                            return SEQ;
                        } else {
                            if (column == 2) {
                                return CONTENT_CITIZENID;
                            } else if (column == 5) {
                                return CONTENT_PROJECT;
                            } else if (column == 6) {
                                return CONTENT_STATUS;
                            } else if (column == 8) {
                                return EDIT;
                            }
                            return CONTENT_TYPE;
                        }
                    }
                }
            }
        }
    }


    /**
     * Reached only for header columns 1, 3, 4 and 7, because the other header columns have their
     * own types. That is why the switch has no other cases.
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
            case 7:
                holder.title.setText("发放状态");
                break;
        }
    }

    /**
     * Fills the generic record columns 1 (name), 3 (sex), 4 (ethnicity) and 7 (distribution
     * status). Odd rows, starting with the first record at row 1, get shap_90_divide and even rows
     * get shap_90_divide_p.
     */
    public void setContentView(int row, int column, ContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Subtracts one because row 0 is the header. This is only reached for rows 1..size, so the
        // index stays within the list.
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // Any click on this cell carries the bean and falls to onClick's default branch, which
        // opens the detail screen.
        holder.content.setOnClickListener(this);

        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 3:
                // Looks up the raw sex code in dictionary group "O18", passed exactly as written.
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getSex(), "O18"));
                break;
            case 4:
                // Ethnicity keys are stored with a "race_" prefix in the "race" group. A nation
                // value of 5, for example, is looked up as "race_5".
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue("race_" + diabledinfoBean.getNation(), "race"));
                break;
            case 7:
                // Only the exact string "1" shows as distributed. Null, empty or any other value
                // shows as not distributed, and calling equals on the literal avoids a null
                // dereference.
                holder.content.setText("1".equals(diabledinfoBean.getExt3()) ? "已发放" : "未发放");
                break;
        }
    }

    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("项目类别");
    }


    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");

    }

    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");
    }

    /**
     * Shows the ID card number for the record in this row, with the same parity background, tag
     * and click routing as the other content cells.
     */
    public void setCitizenContentView(int row, CitizenIdContentViewHolder holder) {
        //区分奇偶行背景色的不同
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(diabledinfoBean.getIdcard());
    }


    /**
     * Shows the project category for the record by mapping its project type through NewUtil with
     * the "kf_xiangmu_type" key.
     */
    public void setProjectContentView(int row, ProjectContentViewHolder holder) {
        //区分奇偶行背景色的不同
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getProjectType(), "kf_xiangmu_type"));
    }

    /**
     * Shows the review status for the record by mapping its state through NewUtil with the "State"
     * key.
     */
    public void setStatusContentView(int row, StatusContentViewHolder holder) {
        //区分奇偶行背景色的不同
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getState(), "State"));
    }


    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * Shows the record's stored local id rather than its position in the grid, so the numbers
     * follow the data, not the row order.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        //区分奇偶行背景色的不同
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));

    }

    /**
     * Every holder class below finds its TextView once at creation, so binding only sets text,
     * background, tag and listener.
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
    /**
     * Fills the actions header cell in column 8 with the label "actions".
     */
    public  void setEditTitleView(EditTitleViewHolder disTitleViewHolder){
        disTitleViewHolder.tv_title.setText("操作");
    }
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * Builds the action cell for a row with three views that share the parity background. Only the
     * distribute and record views get a bean tag and this listener, so the delete view has
     * neither.
     */
    public void setEditContentView(int row,EditContentViewHolder holder){
        //区分奇偶行背景色的不同
        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_record.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_record.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RehabilitationApplicationBean diabledinfoBean = data.get(row - 1);
        // The tag is required because onClick ignores any view whose tag is null.
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // This view's id is tv_edit, so a click reaches the callback branch in onClick and not the
        // detail screen.
        holder.tv_edit.setText("发放");
        holder.tv_record.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.tv_record.setOnClickListener(this);
        // A click on this view opens the distribution record list for this application.
        holder.tv_record.setText("发放记录");
    }


    public static class EditContentViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_edit;
        public TextView tv_delete;
        public TextView tv_record;
        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            // The delete view is blanked once when the holder is created. Binding never sets its
            // text, so it stays empty when the holder is recycled.
            tv_delete.setText("");
            tv_record = (TextView) itemView.findViewById(R.id.tv_record);
        }
    }
    /**
     * Uses the bean from the tag so one listener can serve every cell. Header cells never get this
     * listener, so only record cells arrive here.
     */
    @Override
    public void onClick(View v) {
        RehabilitationApplicationBean bean = (RehabilitationApplicationBean) v.getTag(R.id.TAG_VIEWHOLDER);
        // A missing tag means the view was never bound as a record cell, and the click is ignored.
        if (bean != null){
            switch (v.getId()){
                // The distribute button passes the application id to the host through the
                // callback. Nothing happens if no callback was set.
                case R.id.tv_edit:
                    if(call != null){
                        call.onDialogShow(bean.getId());
                    }
                    break;
                case R.id.tv_record:
                    // Passes the bean's id under the key "preId" to the distribution record list.
                    Intent intentRecord = new Intent(mContext,ActivityGiveTrainList.class);
                    intentRecord.putExtra("preId",bean.getId());
                    mContext.startActivity(intentRecord);
                    break;
                // Covers every content cell id (tv_content, tv_discontent, tv_seqcontent), which
                // opens the detail screen with the id under the key "id".
                default:
                    Intent intent = new Intent(mContext, ActivityRehabilitationInfoShow.class);
                    intent.putExtra("id", bean.getId());
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Implemented by the host to show its distribution dialog for an application id. It is called
     * from onClick when the distribute button is tapped.
     */
    public interface OnTrainDialogShowCall {
        void onDialogShow(String id);
    }
}
