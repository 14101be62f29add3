/*
 * Feeds a fixed ten-column scrollable table of reward records to a PanelAdapter-based panel. Row 0
 * is a header row, and each later row shows the RewardInfoBean at list index row - 1.
 * getItemViewType maps each (row, column) cell to one of the integer view-type constants.
 * onCreateViewHolder inflates a matching layout and holder for that type, and onBindViewHolder
 * dispatches to a per-column setter that fills in the text. Every data cell stores its bean as a
 * view tag and shares this adapter as its click listener, so tapping any data cell opens the
 * detail screen for that record.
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
import com.synenex.jn_worker.Activity.ActivityEducationRewardInfoShow;
import com.synenex.jn_worker.Bean.RewardInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

/**
 * The adapter is the click listener for every data cell. The list passed in is kept by reference,
 * not copied, so changes to it show up on the next bind.
 */
public class RewardListAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * Rows 1 to size map to entries 0 to size - 1. A null list leaves only the header row (see
     * getRowCount).
     */
    private List<RewardInfoBean> data;
    /**
     * View-type ids must all be distinct because both onCreateViewHolder and onBindViewHolder
     * switch on them. The names don't always match the role: CONTENT_DIS_CONTRACT_ID is the header
     * type for column 4, and CONTENT_DIS_CONTRACT is its data cell.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_ID =4;
    private static final int CONTENT_DIS_CONTRACT =6;
    private static final int CONTENT_DIS_CONTRACT_ID =7;
    private static final int CONTENT_ADDRESS =8;
    private static final int CONTENT_ADDRESS_ID =9;
    private static final int SEQ=10;
    private static final int SEQ_ID=11;
    private static final int EDIT=14;
    private static final int EDIT_ID=15;

    private Context mContext;

    private DictionaryDatabaseManager dictionaryDatabaseManager;

    public  RewardListAdapter(Context mContext, List<RewardInfoBean> mDatas){
        this.data = mDatas;
        this.mContext = mContext;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // Adds one row for the header, so three records give four rows. A null list still yields
        // the header row alone, which means no data setter (each calls data.get) is reached.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at ten columns, 0 through 9. This count must agree with the column cases in
        // getItemViewType and in the setters, so adding a column means changing all three.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int row, int column) {
        // The holder was built by onCreateViewHolder for this same view type, so each cast below
        // matches. If the two switches disagreed, the cast would throw ClassCastException.
        int viewType = getItemViewType(row, column);
        switch (viewType) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) vh);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) vh);
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row,(DisContentViewHolder)vh);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder)vh);
                break;
            case CONTENT_DIS_CONTRACT:
                setContractContentView(row,(ContractContentViewHolder) vh);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder)vh);
                break;
            case CONTENT_ADDRESS:
                setAddressContentView(row,(AddressContentViewHolder)vh);
                break;
            case CONTENT_ADDRESS_ID:
                setAddressTitleView((AddressTitleViewHolder) vh);
                break;
            case SEQ:
                setSeqContentView(row,(SeqContentViewHolder)vh);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder)vh);
                break;
            case EDIT:
                setEditContentView(row,(EditContentViewHolder)vh);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder)vh);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Some layouts are shared between types. The address cells reuse the card-number layouts,
        // and the action header reuses the generic title layout, so each holder's view id must
        // exist in the layout chosen for it.
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case TITLE_DIS_ID:
                holder = new DisTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_DIS_ID:
                holder = new DisContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content,parent,false));
                break;
            case CONTENT_DIS_CONTRACT:
                holder = new ContractContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content,parent,false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title,parent,false));
                break;
            case CONTENT_ADDRESS:
                holder = new AddressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content,parent,false));
                break;
            case CONTENT_ADDRESS_ID:
                holder = new AddressTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case EDIT:
                holder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit, parent, false));
                break;
            case EDIT_ID:
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            // Any type not listed falls back to a plain content cell.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Special header columns are checked first, then the remaining header columns get TITLE_TYPE,
     * and then data rows are typed by column alone. Example: (0,7) returns 9, the same value as
     * CONTENT_ADDRESS_ID; (2,7) returns CONTENT_ADDRESS; (2,5) falls through to CONTENT_TYPE.
     */
    @Override
    public int getItemViewType(int row, int column) {
        int type = TITLE_TYPE;
        if (row == 0 && column == 0) {
            type = SEQ_ID;
            return type;
        }if (row == 0 && column == 3) {
            type = TITLE_DIS_ID;
            return type;
        }
        if(row==0&&column==4){
            type=CONTENT_DIS_CONTRACT_ID;
            return type;
        }
        if(row==0&&column==7){
            type=9;
            return type;
        }
        // 15 equals EDIT_ID, so this header cell gets the action-column title.
        if(row==0&&column==9){
            type=15;
            return type;
        }
        // Header columns 1, 2, 5, 6 and 8 share TITLE_TYPE, and setTitleView picks the text by
        // column.
        if (row == 0) {
            return TITLE_TYPE;
        }
        // From here on, row is at least 1, so the data setters can safely index data with row - 1.
        if(column==0){
            type=SEQ;
            return type;
        }
        if(column==3){
            type=CONTENT_DIS_ID;
            return type;
        }
        if (column == 4) {
            type = CONTENT_DIS_CONTRACT;
            return type;
        }
        if(column==7){
            type = CONTENT_ADDRESS;
            return type;
        }
        if(column==9){
            type = EDIT;
            return type;
        }

        type = CONTENT_TYPE;
        return type;
    }

    /**
     * Sets header text for the generic columns: student name, sex, education, reward standard and
     * year. Other columns never reach this method, because getItemViewType gives them their own
     * types.
     */
    public void setTitleView(int row, int column, TitleViewHolder titleLeftViewHolder) {
        switch (column) {
            case 1:
                titleLeftViewHolder.title.setText("学生姓名");
                break;
            case 2:
                titleLeftViewHolder.title.setText("性别");
                break;
            case 5:
                titleLeftViewHolder.title.setText("学历");
                break;
            case 6:
                titleLeftViewHolder.title.setText("奖励标准");
                break;
            case 8:
                titleLeftViewHolder.title.setText("年度");
                break;
        }
    }

    /**
     * Binds the generic data columns 1, 2, 5, 6 and 8 for the record at row - 1.
     */
    public void setContentView(int row, int column, ContentViewHolder viewholder) {
        // Alternating stripe: odd rows (the first record is row 1) use shap_90_divide and even
        // rows use shap_90_divide_p. Every content setter repeats this rule so that a whole row
        // shares one background.
        if ((row % 2) != 0) {
            viewholder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            viewholder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RewardInfoBean diabledinfoBean = data.get(row - 1);
        // The tag carries the record to onClick. It is reset on every bind, so a recycled view
        // doesn't keep a previous row's bean.
        viewholder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        viewholder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                //学生姓名
                viewholder.content.setText(diabledinfoBean.getName());
                break;
            // Sex and education go through NewUtil.keyToValues together with a category string
            // ("O18" for sex, "G13" for education). Education is also passed through
            // dataShowWithoutNull before display.
            case 2:
                //性别
                viewholder.content.setText(NewUtil.keyToValues(mContext,diabledinfoBean.getSex(),"O18"));
                break;
            case 5:
                //学历
                viewholder.content.setText(NewUtil.dataShowWithoutNull(NewUtil.keyToValues(mContext,diabledinfoBean.getEducation(),"G13")));
                break;
            // The subsidy value is turned into a String with String.valueOf, passed to
            // NewUtil.string2Double, and that result becomes the cell text.
            case 6:
                //奖励标准
                viewholder.content.setText(NewUtil.string2Double(String.valueOf(diabledinfoBean.getSubsidyStandard())));
                break;
            case 8:
                //年度
                viewholder.content.setText(diabledinfoBean.getYear());
                break;
        }
    }

    /**
     * Header for column 3: disability certificate number.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }
    /**
     * Header for column 4: graduated school.
     */
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder){
        disTitleViewHolder.title.setText("毕业学校");
    }

    /**
     * Header for column 7: home address.
     */
    public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder){
        disTitleViewHolder.title.setText("家庭住址");
    }

    /**
     * Data cell for column 7. It shows the house address, with the same stripe, tag and click
     * wiring as the other data cells.
     */
    public void setAddressContentView(int row,AddressContentViewHolder discontentholder){
        if ((row % 2) != 0) {
            discontentholder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            discontentholder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RewardInfoBean diabledinfoBean = data.get(row - 1);
        discontentholder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        discontentholder.Content.setOnClickListener(this);
        discontentholder.Content.setText(diabledinfoBean.getHouseAddress());
    }

    /**
     * Data cell for column 3. It shows the value from getCardNum.
     */
    public void setDisContentView(int row, DisContentViewHolder discontentholder) {
        if ((row % 2) != 0) {
            discontentholder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            discontentholder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RewardInfoBean diabledinfoBean = data.get(row - 1);
        discontentholder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        discontentholder.disContent.setOnClickListener(this);
        discontentholder.disContent.setText(diabledinfoBean.getCardNum());
    }

    /**
     * Data cell for column 4. It shows the graduate school.
     */
    public void setContractContentView(int row,ContractContentViewHolder discontentholder){
        if ((row % 2) != 0) {
            discontentholder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            discontentholder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RewardInfoBean diabledinfoBean = data.get(row - 1);
        discontentholder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        discontentholder.Content.setOnClickListener(this);
        discontentholder.Content.setText(diabledinfoBean.getGraduateSchool());
    }

    /**
     * Header for column 0: serial number.
     */
    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder){
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * Data cell for column 0. It shows the record's local id rather than its list position, so the
     * numbering follows getLocalId even if the list is reordered.
     */
    public void setSeqContentView(int row,SeqContentViewHolder discontentholder){
        if ((row % 2) != 0) {
            discontentholder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            discontentholder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RewardInfoBean diabledinfoBean = data.get(row - 1);
        discontentholder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        discontentholder.seqContent.setOnClickListener(this);
        discontentholder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    /**
     * Header for column 9: action.
     */
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder){
        disTitleViewHolder.tv_title.setText("操作");
    }

    /**
     * Data cell for column 9. It always reads "view" and, like every data cell, opens the detail
     * screen when tapped.
     */
    public void setEditContentView(int row,EditContentViewHolder discontentholder){
        if ((row % 2) != 0) {
            discontentholder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            discontentholder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        RewardInfoBean diabledinfoBean = data.get(row - 1);
        discontentholder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        discontentholder.tv_edit.setOnClickListener(this);
        discontentholder.tv_edit.setText("查看");
    }

    /**
     * Reads the bean stored under TAG_VIEWHOLDER during binding. Header cells never get this
     * listener, and the null check skips any view that has no tagged bean.
     */
    @Override
    public void onClick(View v) {
        RewardInfoBean entity = (RewardInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (entity != null) {
            Intent intent = new Intent(mContext, ActivityEducationRewardInfoShow.class);
            // This putExtra overload requires RewardInfoBean to be Serializable or Parcelable, or
            // this call won't compile.
            intent.putExtra("bean", entity);
            mContext.startActivity(intent);
        }
    }

    /**
     * Each holder caches the single TextView its layout exposes, looked up once when the holder is
     * created.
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

    /**
     * The holders for columns 3, 4 and 7 all look up tv_distitle or tv_discontent, so their
     * layouts must define those ids.
     */
    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView disTitle;
        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle=(TextView)itemView.findViewById(R.id.tv_distitle);
        }
    }
    public static class DisContentViewHolder extends RecyclerView.ViewHolder{


        public TextView disContent;


        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent=(TextView)itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder{

        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.tv_distitle);
        }

    }
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder{

        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content=(TextView) itemView.findViewById(R.id.tv_discontent);
        }

    }
    public static class AddressTitleViewHolder extends RecyclerView.ViewHolder{

        public TextView title;

        public AddressTitleViewHolder(View itemView) {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.tv_distitle);
        }

    }
    public static class AddressContentViewHolder extends RecyclerView.ViewHolder{

        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content=(TextView) itemView.findViewById(R.id.tv_discontent);
        }

    }
    /**
     * The serial-number holders depend on seq_id_title and seq_id_content providing tv_seqtitle
     * and tv_seqcontent.
     */
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle=(TextView)itemView.findViewById(R.id.tv_seqtitle);
        }
    }
    public static class SeqContentViewHolder extends RecyclerView.ViewHolder{

        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent=(TextView)itemView.findViewById(R.id.tv_seqcontent);
        }
    }
    /**
     * The action header uses item_item_title and reads tv_title, the same layout and id as
     * TitleViewHolder.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * Holder for the action cell; item_item_edit must provide tv_edit.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_edit;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit=(TextView)itemView.findViewById(R.id.tv_edit);
        }
    }
}
