/*
 * Fills a two-way scrollable grid, built on PanelAdapter, with one header row followed by one row
 * per disabled-person record, across ten fixed columns. getItemViewType picks a cell kind from the
 * row and column: row 0 holds headers, columns 2 and 6 have their own layouts, and every other
 * cell uses a generic title or content view. onCreateViewHolder inflates the layout for that kind,
 * and onBindViewHolder dispatches to a setter that fills in the text. Content cells alternate
 * their background by row and carry their record as a view tag. When editing is enabled, a long
 * press passes the record's relation id and name to a registered listener. Coded fields are turned
 * into display text through a dictionary database.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.synenex.jn_worker.Bean.DisabledPersonInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataUtil;

import java.util.List;

/**
 * X轴滚动的自定义adapter
 */
public class DisableFosterListAdapter extends PanelAdapter implements View.OnClickListener ,
        View.OnLongClickListener{

    /**
     * Cell view type ids returned by getItemViewType and switched on by both onCreateViewHolder
     * and onBindViewHolder, so they only need to be distinct from each other.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_DIS_ID = 4;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_CONTRACT =6;
    private static final int CONTENT_DIS_CONTRACT_ID =7;
    /**
     * Held by reference, not copied, and indexed as data.get(row - 1) because row 0 is the header.
     */
    private List<DisabledPersonInfoBean> data;
    private Context mContext;
    /**
     * Created once in the constructor and used by setContentView to turn coded O15, O16 and G3
     * values into display text.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;
    /**
     * Null by default, in which case long presses find a record but notify no one.
     */
    private  OnDeletePersonListener personListener=null;
    private String workType="";
    /**
     * Read only while binding, so a change affects a cell once it is bound again.
     */
    private boolean isEditable=true;

    public DisableFosterListAdapter(Context mContext, List<DisabledPersonInfoBean> data) {
        this.data = data;
        this.mContext = mContext;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    public void setWorkType(String workType){
        this.workType=workType;

    }
    public void setEditable(boolean isEditable){
        this.isEditable=isEditable;
    }

    @Override
    public int getRowCount() {
        // Adds one row for the header, so three records give four rows; null data still yields the
        // header row alone.
        return data==null? 1 :data.size()+1;
    }

    @Override
    public int getColumnCount() {
        // Columns 0 to 9; columns 2 and 6 are routed to their own holder types by getItemViewType.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The casts below hold because onCreateViewHolder built a holder of the matching class for
        // the same type id.
        int type = getItemViewType(row, column);
        switch (type) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row,(DisContentViewHolder)holder);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT:
                setContractContentView(row,(ContractContentViewHolder)holder);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) holder);
                break;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_item_content, parent, false));
                break;
            case CONTENT_DIS_ID:
                holder = new DisContentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_content, parent, false));
                break;
            case TITLE_DIS_ID:
                holder = new DisTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_DIS_CONTRACT:
                holder = new ContractContentViewHolder(LayoutInflater.from((parent.getContext()))
                        .inflate(R.layout.item_dis_status_content,parent,false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dis_status_title,parent,false));
                break;
            // Any type id not listed falls back to a generic content cell.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Examples: (0,2) gives TITLE_DIS_ID, (0,6) gives CONTENT_DIS_CONTRACT_ID, which is used
        // as the header of column 6, (3,6) gives CONTENT_DIS_CONTRACT, and (3,4) gives
        // CONTENT_TYPE.
        return row == 0 ?(column==2?TITLE_DIS_ID:(column==6?CONTENT_DIS_CONTRACT_ID:TITLE_TYPE))
                : (column == 2 ? CONTENT_DIS_ID:(column==6?CONTENT_DIS_CONTRACT:CONTENT_TYPE));
    }

    /**
     * Covers every header column except 2 and 6, which are bound by setDisTitleView and
     * setContractTitleView.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 0://序号
                holder.title.setText("序号");
                break;
            case 1://姓名
                holder.title.setText("姓名");
                break;
            case 3://残疾类别
                holder.title.setText("残疾类别");
                break;
            case 4://残疾等级
                holder.title.setText("残疾等级");
                break;
            case 5://户口性质
                holder.title.setText("户口性质");
                break;
            case 7://落实人
                holder.title.setText("落实人");
                break;
            case 8://落实时间
                holder.title.setText("落实时间");
                break;
            case 9://更新时间
                holder.title.setText("更新时间");
                break;
        }
    }

    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Stripes the rows: odd rows, including the first record at row 1, use shap_90_divide, and
        // even rows use shap_90_divide_p.
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Only reached for row ≥ 1, which exists only when data holds at least row records.
        DisabledPersonInfoBean diabledinfoBean = data.get(row - 1);
        // The tag lets the shared onLongClick recover the record from whichever cell was pressed.
        holder.content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        // The listener is set or cleared on every bind because holders are recycled. Otherwise a
        // view bound while editable would keep its long-press handler after editing is turned off.
        if(isEditable) {
            holder.content.setOnLongClickListener(this);
        }
        else{
            holder.content.setOnLongClickListener(null);
        }
        holder.content.setOnClickListener(this);
        switch (column) {
            case 0://序号
                holder.content.setText(String.valueOf(diabledinfoBean.getLocalId()));
                break;
            case 1://姓名
                holder.content.setText(diabledinfoBean.getG1());
                break;
            case 3://残疾类别
                // The lookup key is the field code plus an underscore plus the stored value. For
                // example, an O15 value of 2 becomes the key "O15_2", which is looked up in the
                // "O15" group.
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue("O15_" + diabledinfoBean.getO15(), "O15"));
                break;
            case 4://残疾等级
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue("O16_" + diabledinfoBean.getO16(), "O16"));
                break;
            case 5://户口性质
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue("G3_" + diabledinfoBean.getG3(), "G3"));
                break;
            case 7://落实人
                holder.content.setText(diabledinfoBean.getWorkPerson());
                break;
            case 8://落实时间
                // Starts empty so that a formatting exception leaves the cell blank instead of
                // aborting the bind.
                String workTime="";
                try{
                    workTime=DataUtil.formatDateOther(diabledinfoBean.getWorkTime());
                }
                catch (Exception e){

                }
                holder.content.setText(workTime);
                break;
            case 9://更新时间
                String updateTime="";
                try {
                    updateTime = DataUtil.formatDateOther(diabledinfoBean.getUpdateDate());
                }
                catch (Exception e){

                }
                holder.content.setText(updateTime);
                break;
        }
    }

    /**
     * Header text for column 2, drawn with its own layout.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }
    /**
     * Header text for column 6.
     */
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder){
        disTitleViewHolder.title.setText("联系电话");
    }

    /**
     * Binds column 2, showing the G2 field with the same striping, tag and long-press rules as the
     * generic content cells.
     */
    public void setDisContentView(int row, DisContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        DisabledPersonInfoBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        if(isEditable) {
            holder.disContent.setOnLongClickListener(this);
        }
        else{
            holder.disContent.setOnLongClickListener(null);
        }
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(diabledinfoBean.getG2());
    }

    /**
     * Binds column 6, showing the contact number with the same striping, tag and long-press rules.
     */
    public void setContractContentView(int row,ContractContentViewHolder holder){
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        DisabledPersonInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        if(isEditable) {
            holder.Content.setOnLongClickListener(this);
        }
        else{
            holder.Content.setOnLongClickListener(null);
        }
        holder.Content.setOnClickListener(this);
        holder.Content.setText(diabledinfoBean.getContactNumber());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Header cells never register this handler, so the tag is normally a record. The null check
     * covers views without one.
     */
    @Override
    public boolean onLongClick(View v) {
        DisabledPersonInfoBean disDetailMessageInfo = (DisabledPersonInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if(disDetailMessageInfo!=null) {
            if(personListener!=null){
                // Passes the record's relation id and its G1 value, the text shown in the name
                // column.
                personListener.delete(disDetailMessageInfo.getRelationId(),disDetailMessageInfo.getG1());
            }
        }

        // Returning false leaves the long press not marked as consumed.
        return false;
    }

    /**
     * 标题的ViewHolder
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from tv_title in item_item_title.
         */
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from tv_content in item_item_content. Background, tag and listeners are all set
         * on this single view.
         */
        public TextView content;


        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }

    }

    /**
     * 标题的ViewHolder
     */
    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from tv_distitle in item_project_id_title.
         */
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from tv_discontent in item_project_id_content.
         */
        public TextView disContent;


        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);

        }

    }

    /**
     *标题
     */
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same tv_distitle id, but inside the item_dis_status_title layout.
         */
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }
    /**
     *内容
     */
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same tv_discontent id, but inside the item_dis_status_content layout.
         */
        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }


    /**
     * Callback invoked from onLongClick with the pressed record's relation id and name.
     */
    public  interface OnDeletePersonListener{
         void delete(String relationId,String name);
    }

    /**
     * Keeps only one listener, so a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void setPersonListener(OnDeletePersonListener personListener){
        this.personListener=personListener;
    }

}
