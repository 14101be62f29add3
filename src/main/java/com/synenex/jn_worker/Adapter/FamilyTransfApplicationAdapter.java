/*
 * Fills a scrollable ten-column table of FamilyTransfApplicationBean records, with one header row
 * followed by one row per bean in the supplied list. getItemViewType maps each (row, column) cell
 * to a view-type code, onCreateViewHolder inflates the matching layout and holder for that code,
 * and onBindViewHolder casts the holder back and passes it to the set...View method for the cell.
 * Data cells read bean row - 1 and alternate between two background drawables by row parity. They
 * also store the bean as a view tag with this adapter as click listener. onClick reads that tag
 * and opens ActivityFamilyTransformationInfoShow with the bean's id and a workType of 1 for the
 * edit button or 0 for any other tapped cell.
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
import com.synenex.jn_worker.Activity.ActivityFamilyTransformationInfoShow;
import com.synenex.jn_worker.Bean.FamilyTransfApplicationBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

/**
 * Column layout is fixed by getItemViewType and setTitleView: 0 sequence number, 1 year, 2 month,
 * 3 name, 4 ID card number, 5 disability category, 6 disability level, 7 home address, 8 audit
 * state, 9 edit and delete buttons.
 */
public class FamilyTransfApplicationAdapter extends PanelAdapter implements View.OnClickListener {

    private List<FamilyTransfApplicationBean> data;
    private Context mContext;
    /**
     * View-type codes: each code returned by getItemViewType must have a case in both
     * onCreateViewHolder and onBindViewHolder. Otherwise the default holder is created and the
     * cast in onBindViewHolder fails. The values only need to differ from one another.
     */
    private static final int TITLE_TYPE = 1;
    private static final int PROJECT_ID = 5;
    private static final int CONTENT_PROJECT = 4;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_STATUS = 6;
    private static final int CONTENT_STATUS_ID = 7;
    private static final int CONTENT_CITIZENID = 8;
    private static final int CONTENT_CITIZENID_ID = 9;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private static final int EDIT = 12;
    private static final int EDIT_ID = 13;


    private DictionaryDatabaseManager dictionaryDatabaseManager;

    /**
     * Keeps the caller's list reference rather than a copy of its contents, and every bind reads
     * it through data.get. The list's size and order at bind time decide what each row shows.
     */
    public FamilyTransfApplicationAdapter(Context context, List<FamilyTransfApplicationBean> data) {
        this.data = data;
        this.mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // With a null list only the header row is reported, so no data-row binder, which would
        // call data.get, is ever reached.
        if (data == null) return 1;
        // One extra row for the header: a list of 5 beans gives rows 0 to 5, with row 0 the titles
        // and rows 1 to 5 the beans.
        return data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Columns 0 to 9. Any change here must be matched in getItemViewType, setTitleView and
        // setContentView, which assume this numbering.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type comes from the same getItemViewType the panel used when creating the holder, so
        // each cast below matches the holder class built for that code in onCreateViewHolder.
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
            default:
                break;
        }
    }

    //列表标题
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    //身份证号
    public static class CitizenIdTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CitizenIdTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    //身份证号内容
    public static class CitizenIdContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public CitizenIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    //状态
    public static class StatusTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public StatusTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    //状态内容
    public static class StatusContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public StatusContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    //家庭住址
    public static class ProjectTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public ProjectTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    //家庭住址内容
    public static class ProjectContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public ProjectContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    //列表内容
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    //序号
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    //序号内容
    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    //编辑
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    //编辑内容
    public static class EditContentViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_edit;
        public TextView tv_delete;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Several codes share layouts. The ID card and address cells use the same item_project_id
        // layouts, and their holders all look up tv_distitle and tv_discontent, so those ids must
        // exist in every layout used for them.
        switch (viewType) {
            case TITLE_TYPE:
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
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
            case SEQ:
                viewHolder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                viewHolder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case EDIT:
                // The edit cell layout must contain both tv_edit and tv_delete, since onClick
                // tells the two buttons apart by these view ids.
                viewHolder=new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit_two,parent,false));
                break;
            case EDIT_ID:
                // The operations header reuses the plain title layout, so EditTitleViewHolder
                // finds the same tv_title view as TitleViewHolder.
                viewHolder=new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title,parent,false));
                break;
            default:
                // Unknown codes fall back to a plain content cell.
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Row 0 checks come first so header cells never take a data type. For example, row 0
        // column 4 gives CONTENT_CITIZENID_ID, while row 3 column 4 skips every row-0 branch and
        // gives CONTENT_CITIZENID.
        if (row == 0 && column == 0) {
            return SEQ_ID;
        } else if (row == 0 && column == 4) {
            return CONTENT_CITIZENID_ID;
        } else if (row == 0 && column == 7) {
            return PROJECT_ID;
        } else if (row == 0 && column == 8) {
            return CONTENT_STATUS_ID;
        } else if (row == 0 && column == 9) {
            return EDIT_ID;
        } else if (row == 0) {
            // Header columns 1, 2, 3, 5 and 6 end up here and get their text from setTitleView.
            return TITLE_TYPE;
        } else if (column == 0) {
            return SEQ;
        } else if (column == 4) {
            return CONTENT_CITIZENID;
        } else if (column == 7) {
            return CONTENT_PROJECT;
        } else if (column == 8) {
            return CONTENT_STATUS;
        } else if (column == 9) {
            return EDIT;
        } else {
            // Data columns 1, 2, 3, 5 and 6 end up here and are filled by setContentView.
            return CONTENT_TYPE;
        }
    }

    public void setTitleView(int row, int column, TitleViewHolder viewHolder) {
        // Only the columns routed to TITLE_TYPE appear as cases. The other columns have their own
        // title holders and setters.
        switch (column) {
            case 1:
                viewHolder.title.setText("年度");
                break;
            case 2:
                viewHolder.title.setText("月份");
                break;
            case 3:
                viewHolder.title.setText("姓名");
                break;
            case 5:
                viewHolder.title.setText("残疾类别");
                break;
            case 6:
                viewHolder.title.setText("残疾等级");
                break;
        }
    }

    public void setContentView(int row, int column, ContentViewHolder contentViewHolder) {
        // Alternating stripes by row number: data rows 1, 3, 5 get shap_90_divide and rows 2, 4
        // get shap_90_divide_p. The same parity rule is repeated in every data-cell setter, so the
        // cells of one row match.
        if (row % 2 != 0) {
            contentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            contentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Row 0 is the header, so data row n shows list element n - 1. For example, row 1 binds
        // data.get(0).
        FamilyTransfApplicationBean diabledinfoBean = data.get(row - 1);
        // The bean is stored under R.id.TAG_VIEWHOLDER and re-set on every bind, so a recycled
        // cell's click always refers to the bean it currently shows.
        contentViewHolder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        contentViewHolder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                contentViewHolder.content.setText(diabledinfoBean.getYear());
                break;
            case 2:
                contentViewHolder.content.setText(diabledinfoBean.getMouth());
                break;
            case 3:
                contentViewHolder.content.setText(diabledinfoBean.getName());
                break;
            case 5:
                // The stored category key is turned into display text by NewUtil.keyToValues,
                // using the code string this column passes. The level column below uses the same
                // call with its own code string.
                contentViewHolder.content.setText(NewUtil.keyToValues(mContext,diabledinfoBean.getIdtKind(),"O15"));
                break;
            case 6:
                contentViewHolder.content.setText(NewUtil.keyToValues(mContext,diabledinfoBean.getIdtLevel(),"O16"));
                break;
        }
    }

    public void setProjectTitleView(ProjectTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("家庭住址");
    }

    public void setStatusIdView(StatusTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("审核状态");
    }

    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");
    }

    //身份证号内容
    public void setCitizenContentView(int row, CitizenIdContentViewHolder disContentViewHolder) {
        if (row % 2 != 0) {
            disContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            disContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FamilyTransfApplicationBean diabledinfoBean = data.get(row - 1);
        disContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        disContentViewHolder.Content.setOnClickListener(this);
        // The card number is passed through NewUtil.getCitizenId before display instead of being
        // shown as stored.
        disContentViewHolder.Content.setText(NewUtil.getCitizenId(diabledinfoBean.getCardNum()));
    }


    public void setProjectContentView(int row, ProjectContentViewHolder disContentViewHolder) {
        if (row % 2 != 0) {
            disContentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            disContentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FamilyTransfApplicationBean diabledinfoBean = data.get(row - 1);
        disContentViewHolder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        disContentViewHolder.disContent.setOnClickListener(this);
        disContentViewHolder.disContent.setText(diabledinfoBean.getAddress());
    }


    public void setStatusContentView(int row, StatusContentViewHolder disContentViewHolder) {
        if (row % 2 != 0) {
            disContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            disContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FamilyTransfApplicationBean diabledinfoBean = data.get(row - 1);
        disContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        disContentViewHolder.Content.setOnClickListener(this);
        // The audit state uses NewUtil.keyNumToValues, a different lookup from the keyToValues
        // calls used for category and level, with the code string "State".
        disContentViewHolder.Content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getAuditState(), "State"));
    }

    //序号

    public void setSeqTitleView(SeqTitleViewHolder seqTitleViewHolder) {
        seqTitleViewHolder.seqTitle.setText("序号");
    }

    public void setSeqContentView(int row, SeqContentViewHolder seqContentViewHolder) {
        if (row % 2 != 0) {
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FamilyTransfApplicationBean diabledinfoBean = data.get(row - 1);
        seqContentViewHolder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        seqContentViewHolder.seqContent.setOnClickListener(this);
        // Shows the bean's own local id, not the row position. String.valueOf makes it text,
        // because if getLocalId returns an int, passing it straight to setText would be treated as
        // a string resource id.
        seqContentViewHolder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    public void setEditTitleView(EditTitleViewHolder editTitleViewHolder) {
        editTitleViewHolder.tv_title.setText("操作");
    }

    public void setEditContentView(int row, EditContentViewHolder editContentViewHolder) {
        // Both buttons are striped separately because they are two views inside one cell.
        if (row % 2 != 0) {
            editContentViewHolder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            editContentViewHolder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            editContentViewHolder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            editContentViewHolder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FamilyTransfApplicationBean diabledinfoBean = data.get(row - 1);
        editContentViewHolder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        editContentViewHolder.tv_edit.setOnClickListener(this);
        // Visibility of the edit button is decided from the bean's audit state on every bind, so a
        // recycled cell takes the current row's state.
        NewUtil.setCheckBtnVisibility(editContentViewHolder.tv_edit, diabledinfoBean.getAuditState());
        editContentViewHolder.tv_delete.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        editContentViewHolder.tv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every clickable data cell, including the two buttons, carries its bean under
        // R.id.TAG_VIEWHOLDER. Cells that were never bound as data have no tag and are ignored by
        // the null check.
        FamilyTransfApplicationBean diabledinfoBean = (FamilyTransfApplicationBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (diabledinfoBean != null) {
            switch (v.getId()) {
                case R.id.tv_edit:
                    Intent it = new Intent(mContext, ActivityFamilyTransformationInfoShow.class);
                    it.putExtra("id", diabledinfoBean.getId());
                    // The edit button opens the detail screen with workType 1.
                    it.putExtra("workType", 1);
                    mContext.startActivity(it);
                    break;
                case R.id.tv_delete:
                    Intent it1 = new Intent(mContext, ActivityFamilyTransformationInfoShow.class);
                    it1.putExtra("id", diabledinfoBean.getId());
                    // The delete button opens the same screen with workType 0, the same value an
                    // ordinary cell tap sends.
                    it1.putExtra("workType", 0);
                    mContext.startActivity(it1);
                    break;
                default:
                    // A tap on any other data cell, such as a name or address, opens the detail
                    // screen for that row's bean with workType 0.
                    Intent it2 = new Intent(mContext, ActivityFamilyTransformationInfoShow.class);
                    it2.putExtra("id", diabledinfoBean.getId());
                    it2.putExtra("workType", 0);
                    mContext.startActivity(it2);
                    break;
            }
        }

    }
}
