/*
 * Renders a list of ToolsApplicationBean records as a scrollable grid for a PanelAdapter panel.
 * Row 0 holds column headers, and each later row shows one bean. There are eight fixed columns:
 * sequence number, name, sex, contact phone, application type, review status, issue status, and a
 * two-button action cell. getItemViewType maps each (row, column) cell to a view-type code,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends it to a set* method
 * that fills it from data.get(row - 1). Cell taps come back to this adapter's onClick, which opens
 * ActivityToolsInfoShow or passes the bean to the registered send callback; phone cells use the
 * mobile callback instead.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.synenex.jn_worker.Activity.ActivityToolsInfoShow;
import com.synenex.jn_worker.Bean.ToolsApplicationBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

/**
 * The adapter is also the shared click listener for most content cells. It tells which bean was
 * tapped from the tag each bind method stores under R.id.TAG_VIEWHOLDER, not from the row
 * position.
 */
public class ToolsGiveAdminAdapter extends PanelAdapter implements View.OnClickListener{
    /**
     * View-type codes come from getItemViewType and are switched on in both onCreateViewHolder and
     * onBindViewHolder. A code must map to the same holder class in both switches, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_PROJECT = 4;
    private static final int PROJECT_ID = 5;
    private static final int CONTENT_STATUS = 6;
    private static final int CONTENT_STATUS_ID = 7;
    private static final int CONTENT_CONTRACT = 8;
    private static final int CONTENT_CONTRACT_ID = 9;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private static final int EDIT = 12;
    private static final int EDIT_ID = 13;
    private Context mContext;
    /**
     * The list is kept by reference, not copied. Grid row r shows data.get(r - 1), because row 0
     * is the header.
     */
    private List<ToolsApplicationBean> data;
    /**
     * Built once per adapter from the constructor's context. It is used only to turn the sex key
     * into display text.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;
    /**
     * This callback is optional. While it is null, taps on the send button do nothing.
     */
    private OnSendCallBack onSendCallBack;
    /**
     * This callback is optional. While it is null, taps on a phone cell do nothing.
     */
    private OnMobileCallBack callBack;

    /**
     * Implemented by the host to handle the send button for one record. The adapter only hands
     * over the bean and changes no state itself.
     */
    public interface OnSendCallBack {
        void onSend(ToolsApplicationBean bean);
    }

    public ToolsGiveAdminAdapter(Context mContext, List<ToolsApplicationBean> data) {
        this.data = data;
        this.mContext = mContext;
        // The context must be non-null here, because the dictionary manager is created right away
        // and the same context later starts activities.
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // The count is one header row plus one row per bean. For example, 5 beans give 6 rows. A
        // null list gives only the header row, so no content bind method, and no data.get call, is
        // ever reached.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Columns 0 to 7 are fixed. Any change here must match the column checks in
        // getItemViewType and the column switches in setTitleView and setContentView.
        return 8;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Binding re-derives the type from position rather than reading holder.getItemViewType().
        // This stays correct only while getItemViewType is a pure function of (row, column).
        int viewType = getItemViewType(row, column);
        switch (viewType) {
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
            case CONTENT_CONTRACT:
                setContractContentView(row, (ContractIdContentViewHolder) holder);
                break;
            case CONTENT_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) holder);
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
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Each holder looks up its TextView ids in the inflated layout, so each layout chosen here
        // must contain the ids its holder expects.
        switch (viewType) {
            case TITLE_TYPE:
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case PROJECT_ID:
                viewHolder = new ProjectTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_PROJECT:
                viewHolder = new ProjectContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_STATUS:
                viewHolder = new StatusContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_STATUS_ID:
                viewHolder = new StatusTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case CONTENT_CONTRACT:
                // The contract cells reuse the project-column layouts. This works because both
                // holder pairs read tv_discontent and tv_distitle.
                viewHolder = new ContractIdContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_CONTRACT_ID:
                viewHolder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case SEQ:
                viewHolder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                viewHolder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case EDIT:
                viewHolder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit_send, parent, false));
                break;
            case EDIT_ID:
                viewHolder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title_tool, parent, false));
                break;
            // No code shown here returns an unlisted type. This fallback only keeps the return
            // value defined.
            default:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // All row-0 checks run before any column checks, so header cells never fall through to
        // content types. For example, (0, 4) gives PROJECT_ID, while (3, 4) gives CONTENT_PROJECT.
        if (row == 0 && column == 0)//序号
            return SEQ_ID;
        else if (row == 0 && column == 3)
            return CONTENT_CONTRACT_ID;
        else if (row == 0 && column == 4)
            return PROJECT_ID;
        else if (row == 0 && column == 5)
            return CONTENT_STATUS_ID;
        else if (row == 0 && column == 7)
            return EDIT_ID;
        else if (row == 0) {
            // Only header columns 1, 2 and 6 reach this branch, because the other columns each
            // have their own title type above.
            return TITLE_TYPE;
        } else if (column == 0) {
            return SEQ;
        }else if (column == 3) {
            return CONTENT_CONTRACT;
        } else if (column == 4) {
            return CONTENT_PROJECT;
        } else if (column == 5) {
            return CONTENT_STATUS;
        } else if (column == 7) {
            return EDIT;
        } else {
            // Only columns 1, 2 and 6 of data rows land here.
            return CONTENT_TYPE;
        }
    }

    /**
     * Only columns 1, 2 and 6 arrive here. Any other column would leave the recycled title text
     * unchanged.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 2:
                holder.title.setText("性别");
                break;
            case 6:
                holder.title.setText("发放状态");
                break;
        }
    }

    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Odd rows get one drawable and even rows get the other, giving alternating stripes. For
        // example, row 1 uses shap_90_divide and row 2 uses shap_90_divide_p. Both branches must
        // set a background because holders are recycled across rows.
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Subtract one to skip the header row, so grid row 1 shows the first bean.
        final ToolsApplicationBean diabledinfoBean = data.get(row - 1);
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // The tag and listener are set again on every bind, so a recycled view always points at
        // its current bean.
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 2:
                // The stored sex value is looked up through the dictionary manager under the group
                // key "O18".
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getSex(), "O18"));
                break;
            case 6:
                String state;
                // A record counts as not issued when Ext3 is empty or "0", and as issued
                // otherwise. setEditContentView uses the same test for its button label, so the
                // two must stay in step.
                if (TextUtils.isEmpty(diabledinfoBean.getExt3())||"0".equals(diabledinfoBean.getExt3())) {
                    state="未发放";
                } else {
                    state="已发放";
                }
                holder.content.setText(state);
                break;
        }
    }

    /**
     * These nested holders each cache the single TextView their layout provides, so binding needs
     * no repeated findViewById calls.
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

    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }
    /*联系电话*/
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }
    public static class ContractIdContentViewHolder extends RecyclerView.ViewHolder{
        public TextView Content;

        public ContractIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
    /**
     * This cell does not use the shared onClick. It installs its own listener on every bind, which
     * keeps the final bean reference current for recycled views.
     */
    public void setContractContentView(int row, ContractIdContentViewHolder holder){
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final ToolsApplicationBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setText(diabledinfoBean.getGuardianTel());
        holder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is read from the captured bean when the tap happens, not when
                // the cell is bound.
                if (callBack != null) {
                    callBack.onCall(diabledinfoBean.getGuardianTel());
                }
            }
        });

    }
    /*申请类型*/
    public static class ProjectTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView disTitle;

        public ProjectTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView)itemView.findViewById(R.id.tv_distitle);
        }
    }
    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("申请类型");
    }
    public static class ProjectContentViewHolder extends RecyclerView.ViewHolder{
        public TextView disContent;

        public ProjectContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView)itemView.findViewById(R.id.tv_discontent);
        }
    }
    /**
     * The application type text comes straight from the bean's getProjectType with no lookup. A
     * tap opens the detail screen through the default branch of onClick.
     */
    public void setProjectContentView(int row, ProjectContentViewHolder holder){
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final ToolsApplicationBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(diabledinfoBean.getProjectType());
    }
    /*审核状态*/
    public static class StatusTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public StatusTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }
    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");
    }
    public static class StatusContentViewHolder extends RecyclerView.ViewHolder{
        public TextView Content;

        public StatusContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
    public void setStatusContentView(int row, StatusContentViewHolder holder){
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final ToolsApplicationBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        // The raw state value is turned into display text through NewUtil.keyNumToValues under the
        // "State" key.
        holder.Content.setText(NewUtil.keyNumToValues(mContext,diabledinfoBean.getState(),"State"));
    }
 /*序号*/
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final ToolsApplicationBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        // The number shown is the bean's getLocalId, not the row position. Reordering the list
        // therefore does not renumber the rows.
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }
    /*操作*/
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_title;
        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }
    public static class EditContentViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_look;
        public TextView tv_send;
        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_look=(TextView)itemView.findViewById(R.id.tv_look);
            tv_send = (TextView)itemView.findViewById(R.id.tv_send);
        }
    }
    /**
     * Both buttons get the same stripe and the same bean tag. onClick then tells them apart by
     * view id.
     */
    public void setEditContentView(int row, EditContentViewHolder holder){
        if (row % 2 != 0) {
            holder.tv_look.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_send.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_look.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_send.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final ToolsApplicationBean diabledinfoBean = data.get(row - 1);
        holder.tv_look.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_send.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_look.setOnClickListener(this);
        holder.tv_send.setOnClickListener(this);
        // The label follows the same Ext3 rule as the status column: empty or "0" shows the issue
        // text, and any other value shows the cancel-issue text.
        if (TextUtils.isEmpty(diabledinfoBean.getExt3())||"0".equals(diabledinfoBean.getExt3()))
            holder.tv_send.setText("发放");
        else
            holder.tv_send.setText("取消发放");


    }


    @Override
    public void onClick(View v) {
        // The tag is absent on views that were never bound by a content method. The null check
        // means such taps do nothing.
        ToolsApplicationBean bean =(ToolsApplicationBean)v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean!=null)
        {
            switch (v.getId()) {
                // Any tagged view other than the two buttons opens the detail screen with the bean
                // id and workType 0, which is the same result as tv_look.
                default:
                    Intent intent=new Intent(mContext, ActivityToolsInfoShow.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("workType",0);
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_look:
                    Intent intent_look=new Intent(mContext, ActivityToolsInfoShow.class);
                    intent_look.putExtra("id",bean.getId());
                    intent_look.putExtra("workType",0);
                    mContext.startActivity(intent_look);
                    break;
                // Sending only forwards the bean. Any later change to Ext3 shows up only once the
                // list is updated and the cells are bound again.
                case R.id.tv_send:
                    if (onSendCallBack!=null)
                        onSendCallBack.onSend(bean);
                    break;

            }

        }
    }

    /**
     * The listener can be set or replaced at any time. onClick reads the field on each tap.
     */
    public void setOnSendCallBack(OnSendCallBack onSendCallBack) {
        this.onSendCallBack = onSendCallBack;
    }

    /**
     * The phone listener also takes effect on the next tap, because each phone cell's listener
     * reads this field when clicked.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }
}
