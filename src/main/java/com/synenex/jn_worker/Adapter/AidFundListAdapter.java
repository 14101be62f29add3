/*
 * Feeds a two-way scrolling PanelAdapter table of AidFundBean records: row 0 is a header and table
 * row r shows data.get(r - 1). getItemViewType maps each (row, column) to one of twelve cell
 * kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder to
 * a setter that fills text, background and click handling. Most data cells tag their bean and
 * share onClick, which opens a detail screen. The phone column instead reports its number through
 * the callback given to setCallBack.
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
import com.synenex.jn_worker.Activity.ActivityHomeAidFundInfoShow;
import com.synenex.jn_worker.Bean.AidFundBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

public class AidFundListAdapter extends PanelAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Backing list; because row 0 is the header, data index i appears at table row i + 1.
     */
    private List<AidFundBean> data;

    /**
     * View-type ids returned by getItemViewType; each header column with its own layout has a
     * title id and a content id, and the ids only need to be distinct, not consecutive.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_DIS_ID = 4;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_CONTRACT = 6;
    private static final int CONTENT_DIS_CONTRACT_ID = 7;
    private static final int CONTENT_ADDRESS_ID = 9;
    private static final int CONTENT_ADDRESS = 8;
    private static final int SEQ_ID = 11;
    private static final int SEQ = 10;
    private static final int EDIT = 14;
    private static final int EDIT_ID = 15;
    /**
     * Receives the phone number when a phone cell is tapped; while it is null, such taps do
     * nothing.
     */
    private OnMobileCallBack callBack;
    //残联字典
    private DictionaryDatabaseManager dictionaryDatabaseManager;


    public AidFundListAdapter(Context mContext, List<AidFundBean> data) {
        this.data = data;
        this.mContext = mContext;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // A null list still yields one row, so the header is drawn; e.g. 3 records give 4 rows.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at 10, which must match the column numbers 0 to 9 used in getItemViewType and the
        // setters.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The holder passed in was created by onCreateViewHolder for this same type, so each cast
        // below matches.
        int itemViewType = getItemViewType(row, column);
        switch (itemViewType) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row, (DisContentViewHolder) holder);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT:
                setContractContentView(row, (ContractContentViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) holder);
                break;
            case CONTENT_ADDRESS:
                setAddressContentView(row, (AddressContentViewHolder) holder);
                break;
            case CONTENT_ADDRESS_ID:
                setAddressTitleView((AddressTitleViewHolder) holder);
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
            default:
                break;
        }
    }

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
            case CONTENT_DIS_ID:
                holder = new DisContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case TITLE_DIS_ID:
                holder = new DisTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_DIS_CONTRACT:
                holder = new ContractContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case CONTENT_ADDRESS:
                // Address cells reuse the card-number layouts, since both holder kinds read
                // tv_distitle and tv_discontent.
                holder = new AddressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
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
                // The action header reuses the plain title layout, so its holder also reads
                // tv_title.
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            default:
                // Unknown types fall back to a plain content cell.
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Header checks come first, then column checks: row 0 column 5 gives TITLE_DIS_ID, row 0
        // column 2 gives TITLE_TYPE, row 3 column 7 gives CONTENT_DIS_CONTRACT and row 2 column 1
        // gives CONTENT_TYPE. Columns 1 to 4 and 8 are the only ones left to the generic title and
        // content types.
        return row == 0 && column == 0 ? SEQ_ID : row == 0 && column == 5 ? TITLE_DIS_ID : row == 0 && column == 6 ? CONTENT_ADDRESS_ID : row == 0 && column == 7 ? CONTENT_DIS_CONTRACT_ID : row == 0 && column == 9 ? EDIT_ID : row == 0 ? TITLE_TYPE : column == 0 ? SEQ : column == 5 ? CONTENT_DIS_ID : column == 6 ? CONTENT_ADDRESS : column == 7 ? CONTENT_DIS_CONTRACT : column == 9 ? EDIT : CONTENT_TYPE;
    }


    public void setTitleView(int row, int column, TitleViewHolder holder) {
        // Only columns 1 to 4 and 8 reach this method; the other header columns have their own
        // types and setters.
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 2:
                holder.title.setText("性别");
                break;
            case 3:
                holder.title.setText("残疾类别");
                break;
            case 4:
                holder.title.setText("残疾等级");
                break;
            case 8:
                holder.title.setText("家庭类型");
                break;
        }
    }

    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Odd rows get shap_90_divide and even rows shap_90_divide_p, so row 1 uses the first and
        // row 2 the second; every content setter repeats this rule so a whole row shares one
        // shade.
        if ((row % 2 != 0)) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        AidFundBean diabledinfoBean = data.get(row - 1);
        // The tag lets the shared onClick find this row's record without tracking positions.
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());//姓名
                break;
            case 2:
                //编码转为文字描述
                holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getSex(), "O18"));//性别
                break;
            case 3:
                holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtKind(), "O15"));//残疾类别
                break;
            case 4:
                holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtLevel(), "O16"));//残疾等级
                break;
            case 8:
                // Family type goes through keyNumToValues instead of keyToValues, with its own
                // dictionary key.
                holder.content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getFamilyType(), "familyType"));//家庭类型
                break;
        }
    }

    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }

    public void setEditContentView(int row, EditContentViewHolder holder) {
        if ((row % 2 != 0)) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        AidFundBean diabledinfoBean = data.get(row - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // The action cell always shows the same label and, like the other tagged data cells, opens
        // the record when tapped.
        holder.tv_edit.setText("查看");
    }

    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("家庭住址");
    }

    public void setAddressContentView(int row, AddressContentViewHolder holder) {
        if ((row % 2 != 0)) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        AidFundBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(diabledinfoBean.getAddress());
    }

    public void setDisContentView(int row, DisContentViewHolder holder) {
        if ((row % 2 != 0)) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        AidFundBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);

        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(diabledinfoBean.getCardNum());
    }

    public void setContractContentView(int row, ContractContentViewHolder holder) {
        if ((row % 2 != 0)) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final AidFundBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // A fresh listener capturing this row's bean is attached on every bind, so a recycled cell
        // never reports the number of the row it showed before. It replaces the shared onClick, so
        // phone cells do not open the detail screen.
        holder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onCall(diabledinfoBean.getTel());
                }
            }
        });
        holder.Content.setText(diabledinfoBean.getTel());
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if ((row % 2 != 0)) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        AidFundBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        // Shows the record's own local id, not the table row number.
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    @Override
    public void onClick(View v) {
        // A view without a record tag is ignored.
        AidFundBean bean = (AidFundBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean != null) {
            Intent intent = new Intent(mContext, ActivityHomeAidFundInfoShow.class);
            // The whole bean travels in the intent under the extra "bean".
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        }
    }

    /**
     * Each holder class keeps one TextView found by id in its inflated layout; which id it reads
     * depends on the layout that onCreateViewHolder chose for the view type.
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

    public static class LiscenseTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LiscenseTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class LiscenseContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public LiscenseContentViewHolder(View itemView) {
            super(itemView);
            Content = itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content = itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class AddressTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public AddressTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class AddressContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content = itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Phone cells read this field at tap time, so a later call also takes effect for cells that
     * are already bound.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }
}
