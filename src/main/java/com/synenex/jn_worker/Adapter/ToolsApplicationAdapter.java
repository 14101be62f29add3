/*
 * Feeds a scrollable table of tool applications. Row 0 is a header, and each later row shows the
 * ToolsApplicationBean at index row minus one across eight fixed columns. getItemViewType maps
 * each (row, column) cell to one of the view-type constants. onCreateViewHolder inflates the
 * layout and holder for that type, and onBindViewHolder casts the holder back and hands it to a
 * matching set method that fills text, the alternating background and a click target. Data cells
 * store their bean under R.id.TAG_VIEWHOLDER so the shared onClick can open the view, review or
 * issue-record screen. The phone column instead passes its number to the callback given through
 * setCallBack.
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
import com.synenex.jn_worker.Activity.ActivityToolsInfoShow;
import com.synenex.jn_worker.Activity.ActivityToolsList;
import com.synenex.jn_worker.Bean.ToolsApplicationBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

/**
 * Implements View.OnClickListener so one adapter instance is the listener for every data cell
 * except the phone column; onClick tells the cells apart by view id and reads the row's bean from
 * the view tag.
 */
public class ToolsApplicationAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * The view-type values must stay distinct, because onCreateViewHolder and onBindViewHolder
     * both switch on them and a shared value would pair a holder with the wrong set method or
     * cast.
     */
    private static final int TITLE_TYPE = 1; // 标题
    private static final int CONTENT_TYPE = 3; // 内容
    private static final int CONTENT_PROJECT = 4; // 项目类型
    private static final int PROJECT_ID = 5;
    private static final int CONTENT_STATUS = 6; // 内容
    private static final int CONTENT_STATUS_ID = 7;
    private static final int CONTENT_CONTRACT = 8;
    private static final int CONTENT_CONTRACT_ID = 9;

    /**
     * The SEQ pair marks column 0, the EDIT pair marks column 7; in each pair the _ID constant is
     * the header cell and the other is the data cell.
     */
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private static final int EDIT = 12;
    private static final int EDIT_ID = 13;

    private Context mContext;
    /**
     * May be null; getRowCount then reports only the header row, so none of the set methods that
     * index this list are reached.
     */
    private List<ToolsApplicationBean> data;
    /**
     * Stays null until setCallBack is called; the phone click checks for null before using it.
     */
    private OnMobileCallBack callBack;


    /**
     * Created once per adapter and reused on every bind to turn the sex key of column 2 into
     * display text.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;
    public ToolsApplicationAdapter(Context context, List<ToolsApplicationBean> data) {
        this.data = data;
        this.mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // One header row plus one row per bean: with 3 beans there are 4 rows, and rows 1 to 3
        // read list indexes 0 to 2.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed columns: 0 serial number, 1 name, 2 sex, 3 contact phone, 4 disability category, 5
        // application type, 6 review status, 7 actions. Changing the count means updating the
        // column checks in getItemViewType to match.
        return 8;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition, int columnPosition) {
        // The type is recomputed from the position, and each cast below relies on the holder
        // having been built by onCreateViewHolder for that same type; any mismatch throws
        // ClassCastException.
        int viewType = getItemViewType(rowPosition, columnPosition);
        switch (viewType) {
            case TITLE_TYPE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                setTitleView(rowPosition, columnPosition, titleViewHolder);
                break;

            case CONTENT_TYPE:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                setContentView(rowPosition, columnPosition, contentViewHolder);
                break;

            case CONTENT_PROJECT:
                ProjectContentViewHolder projectViewHolder = (ProjectContentViewHolder) holder;
                setProjectContentView(rowPosition, projectViewHolder);
                break;

            case PROJECT_ID:
                ProjectTitleViewHolder projectTitleViewHolder = (ProjectTitleViewHolder) holder;
                setProjectTitleView(projectTitleViewHolder);
                break;

            case CONTENT_STATUS:
                StatusContentViewHolder statusContentViewHolder = (StatusContentViewHolder) holder;
                setStatusContentView(rowPosition, statusContentViewHolder);
                break;

            case CONTENT_STATUS_ID:
                StatusTitleViewHolder statusTitleViewHolder = (StatusTitleViewHolder) holder;
                setStatusIdView(statusTitleViewHolder);
                break;

            case CONTENT_CONTRACT:
                ContractIdContentViewHolder contractIdView = (ContractIdContentViewHolder) holder;
                setContractContentView(rowPosition, contractIdView);
                break;

            case CONTENT_CONTRACT_ID:
                ContractTitleViewHolder contractTitleViewHolder = (ContractTitleViewHolder) holder;
                setContractTitleView(contractTitleViewHolder);
                break;

            case SEQ_ID:
                SeqTitleViewHolder seqTitleViewHolder = (SeqTitleViewHolder) holder;
                setSeqTitleView(seqTitleViewHolder);
                break;

            case SEQ:
                SeqContentViewHolder seqContentViewHolder = (SeqContentViewHolder) holder;
                setSeqContentView(rowPosition, seqContentViewHolder);
                break;

            case EDIT:
                EditContentViewHolder editContentViewHolder = (EditContentViewHolder) holder;
                setEditContentView(rowPosition, editContentViewHolder);
                break;

            case EDIT_ID:
                EditTitleViewHolder editTitleViewHolder = (EditTitleViewHolder) holder;
                setEditTitleView(editTitleViewHolder);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not listed falls back to the plain content layout so a view is still returned.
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

            case CONTENT_PROJECT:
                holder = new ProjectContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_content, parent, false));
                break;

            case PROJECT_ID:
                holder = new ProjectTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_title, parent, false));
                break;

            case CONTENT_STATUS:
                holder = new StatusContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dis_status_content, parent, false));
                break;

            case CONTENT_STATUS_ID:
                holder = new StatusTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dis_status_title, parent, false));
                break;

            // The phone column reuses the application-type layouts; ContractIdContentViewHolder
            // and ContractTitleViewHolder look up tv_discontent and tv_distitle, so those layouts
            // must keep those ids.
            case CONTENT_CONTRACT:
                holder = new ContractIdContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_content, parent, false));
                break;

            case CONTENT_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_title, parent, false));
                break;

            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seq_id_title, parent, false));
                break;

            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.seq_id_content, parent, false));
                break;

            case EDIT:
                holder = new EditContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_edit_tool, parent, false));
                break;

            case EDIT_ID:
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_title_tool, parent, false));
                break;
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int rowPosition, int columnPosition) {
        // The specific header cells must be tested before the generic rowPosition == 0 branch, or
        // they would all become TITLE_TYPE. Examples: (0,3) gives CONTENT_CONTRACT_ID, (0,1) gives
        // TITLE_TYPE, (2,3) gives CONTENT_CONTRACT, and (2,2) falls through to CONTENT_TYPE.
        if(rowPosition == 0 && columnPosition == 0){
            return SEQ_ID;
        }else if(rowPosition ==0 && columnPosition == 3){
            return CONTENT_CONTRACT_ID;
        }else if(rowPosition ==0 && columnPosition == 5){
            return PROJECT_ID;
        }else if(rowPosition ==0 && columnPosition == 6){
            return CONTENT_STATUS_ID;
        }else if(rowPosition ==0 && columnPosition == 7){
            return EDIT_ID;
        }else if(rowPosition == 0){
            return TITLE_TYPE;
        }else if (columnPosition == 0){
            return SEQ;
        }else if (columnPosition == 3){
            return CONTENT_CONTRACT;
        }else if (columnPosition == 5){
            return CONTENT_PROJECT;
        }else if (columnPosition == 6){
            return CONTENT_STATUS;
        }else if(columnPosition ==7){
            return EDIT;
        }
        // Data cells in columns 1, 2 and 4 end up here and are filled by setContentView.
        return CONTENT_TYPE;
    }


    /**
     *  标题栏
     */
    public void setTitleView(int rowPosition, int columnPosition, TitleViewHolder titleViewHolder) {
        // Only columns 1, 2 and 4 are given TITLE_TYPE, so only these cases can match: name, sex
        // and disability category.
        switch (columnPosition) {
            case 1:
                titleViewHolder.title.setText("姓名");
                break;
            case 2:
                titleViewHolder.title.setText("性别");
                break;
            case 4:
                titleViewHolder.title.setText("残疾类别");
                break;
        }
    }

    /**
     * 内容
     */
    public void setContentView(int rowPosition, int columnPosition, ContentViewHolder contentViewHolder) {
        // 斑马线
        if (rowPosition % 2 != 0) {
            // Row 1, the first bean, is odd and gets shap_90_divide; row 2 gets shap_90_divide_p,
            // and so on down the table. Every data column uses the same test, so a whole row
            // shares one shade.
            contentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            contentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Subtract one because row 0 is the header and has no bean.
        ToolsApplicationBean diabledinfoBean = data.get(rowPosition - 1);
        // The tag lets onClick recover the bean. A plain content cell's id matches no case in
        // onClick, so a tap opens the view screen with workType 0.
        contentViewHolder.content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        contentViewHolder.content.setOnClickListener(this);
        switch (columnPosition) {
            case 1:
                contentViewHolder.content.setText(diabledinfoBean.getName());
                break;
            case 2:
                // Column 2 stores a key, which is converted with the adapter's dictionary manager
                // under "O18". Column 4 below goes through NewUtil.keyToValues with "O15".
                String sex = dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getSex(),"O18");
                contentViewHolder.content.setText(sex);
                break;
            case 4:
                String idtKindName = NewUtil.keyToValues(mContext,diabledinfoBean.getIdtKind(),"O15");
                contentViewHolder.content.setText(idtKindName);
                break;
        }
    }

    // 项目类型标题栏
    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("申请类型");
    }

    // 审核状态标题栏
    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");
    }

    // 联系电话
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    // 联系电话内容
    public void setContractContentView(int rowPosition, ContractIdContentViewHolder contractContentViewHolder) {

        // 斑马线
        if (rowPosition % 2 != 0) {
            contractContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            contractContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Declared final so the anonymous click listener below can capture this row's bean.
        final ToolsApplicationBean diabledinfoBean = data.get(rowPosition - 1);
        // 联系电话
        contractContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        contractContentViewHolder.Content.setText(diabledinfoBean.getGuardianTel());
        // This cell gets its own listener instead of the adapter's, so tapping the phone number
        // sends the guardian phone to the callback rather than opening details. The tag set above
        // is not read by this listener.
        contractContentViewHolder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCall(diabledinfoBean.getGuardianTel());
                }
            }
        });
    }


    // 项目类型内容
    public void setProjectContentView(int rowPosition, ProjectContentViewHolder projectContentViewHolder) {
        // 斑马线
        if (rowPosition % 2 != 0) {
            projectContentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            projectContentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ToolsApplicationBean diabledinfoBean = data.get(rowPosition - 1);
        // 项目类型
        projectContentViewHolder.disContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        projectContentViewHolder.disContent.setOnClickListener(this);
        projectContentViewHolder.disContent.setText(diabledinfoBean.getProjectType());
    }

    // 审核状态内容
    public void setStatusContentView(int rowPosition, StatusContentViewHolder serviceContentViewHolder) {

        // 斑马线
        if (rowPosition % 2 != 0) {
            serviceContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            serviceContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ToolsApplicationBean diabledinfoBean = data.get(rowPosition - 1);
        serviceContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        serviceContentViewHolder.Content.setOnClickListener(this);
        // The state is converted to display text by NewUtil.keyNumToValues under "State".
        String Name = NewUtil.keyNumToValues(mContext,diabledinfoBean.getState(),"State");
        serviceContentViewHolder.Content.setText(Name);
    }

    // 序号标题
    public void setSeqTitleView(SeqTitleViewHolder seqTitleViewHolder) {
        seqTitleViewHolder.seqTitle.setText("序号");
    }


    // 序号内容
    public void setSeqContentView(int rowPosition, SeqContentViewHolder seqContentViewHolder) {
        // 斑马线
        if (rowPosition % 2 != 0) {
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        ToolsApplicationBean diabledinfoBean = data.get(rowPosition - 1);
        // 序号
        seqContentViewHolder.seqContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        seqContentViewHolder.seqContent.setOnClickListener(this);
        // Shows the bean's local id, not the row position, so the number can differ from the
        // visual order.
        seqContentViewHolder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    public void setEditTitleView(EditTitleViewHolder editTitleViewHolder) {
        editTitleViewHolder.tv_title.setText("操作");
    }

    /**
     * The three action buttons share the row's bean and the adapter's listener, and onClick tells
     * them apart by their view ids.
     */
    public void setEditContentView(int rowPosition, EditContentViewHolder editTitleViewHolder) {
        // 斑马线
        if (rowPosition % 2 != 0) {
            editTitleViewHolder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            editTitleViewHolder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            editTitleViewHolder.tv_record.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            editTitleViewHolder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            editTitleViewHolder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            editTitleViewHolder.tv_record.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }

        // Same bean index as the other columns: rowPosition 1 reads data.get(0).
        ToolsApplicationBean infoBean = data.get(rowPosition - 1);
        editTitleViewHolder.tv_edit.setTag(R.id.TAG_VIEWHOLDER,infoBean);
        editTitleViewHolder.tv_delete.setTag(R.id.TAG_VIEWHOLDER,infoBean);
        editTitleViewHolder.tv_record.setTag(R.id.TAG_VIEWHOLDER,infoBean);
        editTitleViewHolder.tv_edit.setOnClickListener(this);
        editTitleViewHolder.tv_delete.setOnClickListener(this);
        editTitleViewHolder.tv_record.setOnClickListener(this);
        editTitleViewHolder.tv_edit.setText("查看");
        // tv_delete is labelled review, and onClick opens review mode (workType 1) for it.
        editTitleViewHolder.tv_delete.setText("审核");
        // NewUtil.setCheckBtnVisibility decides, from this row's state, whether the review button
        // shows; it runs on every bind of the cell.
        NewUtil.setCheckBtnVisibility(editTitleViewHolder.tv_delete,infoBean.getState());
        editTitleViewHolder.tv_record.setText("发放记录");
    }


    @Override
    public void onClick(View v) {
        // Views without a bean tag are ignored, so a tap on such a view does nothing.
        ToolsApplicationBean bean = (ToolsApplicationBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if(bean == null)
            return ;

        // tv_record opens the issue-record list, keyed by name and card number. tv_delete opens
        // the detail screen in review mode. Any other id, including tv_edit and plain content
        // cells, opens the same screen in view mode.
        switch (v.getId()){
            case R.id.tv_record://发放记录
                Intent intent1 = new Intent(mContext, ActivityToolsList.class);
                intent1.putExtra("name",bean.getName());
                intent1.putExtra("cardNum",bean.getCardNum());
                // mContext must be able to start activities. From a non-Activity context Android
                // requires FLAG_ACTIVITY_NEW_TASK, and this intent does not add it.
                mContext.startActivity(intent1);
                break;
            case R.id.tv_delete://审核
                Intent intent2 = new Intent(mContext, ActivityToolsInfoShow.class);
                intent2.putExtra("id",bean.getId());
                // workType 1 asks ActivityToolsInfoShow for review mode; the default branch below
                // passes 0 for view mode.
                intent2.putExtra("workType",1);
                mContext.startActivity(intent2);
                break;
            default: //查看
                Intent intent = new Intent(mContext, ActivityToolsInfoShow.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("workType",0);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * The phone listener reads this field at click time, so a callback set after the rows are
     * bound still takes effect; passing null turns phone taps off.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Header holder for the actions column, inflated from item_item_title_tool.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }


    }
    /**
     * Holder for the actions column. Its three TextViews come from item_item_edit_tool, and their
     * ids must match the cases in onClick.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_edit;

        public TextView tv_delete;

        public TextView tv_record;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_record = (TextView) itemView.findViewById(R.id.tv_record);
        }

    }

    /**
     * 序号标题
     */
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView seqTitle;
        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }

    }

    /**
     * 序号内容
     */
    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up from seq_id_content by tv_seqcontent.
         */
        public TextView seqContent;
        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }


    /**
     * 标题栏适配器
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by the name, sex and category header cells; each column sets its own text in
         * setTitleView.
         */
        public TextView title;
        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 内容适配器
     */

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by setContentView for data columns 1, 2 and 4, which share this one holder type.
         */
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * 项目类型标题栏适配器
     */
    public static class ProjectTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Comes from item_project_id_title, which the phone header also uses.
         */
        public TextView disTitle;
        public ProjectTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * 审核状态标题适配器
     */
    public static class StatusTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up as tv_distitle in item_dis_status_title.
         */
        public TextView title;
        public StatusTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    // 联系电话标题栏
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same id as ProjectTitleViewHolder, since both are inflated from item_project_id_title.
         */
        public TextView title;
        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * 项目类型适配器
     */

    public static class ProjectContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Comes from item_project_id_content, which the phone content cell also uses.
         */
        public TextView disContent;

        public ProjectContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * 审核状态适配器
     */

    public static class StatusContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up as tv_discontent in item_dis_status_content.
         */
        public TextView Content;

        public StatusContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * 联系电话适配器
     */

    public static class ContractIdContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Comes from item_project_id_content, so it finds the same tv_discontent id as the
         * application-type cell.
         */
        public TextView Content;

        public ContractIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
}
