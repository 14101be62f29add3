/*
 * Renders a list of WalkBean records as a scrollable grid for a ScrollablePanel: row 0 holds
 * column headers and each later row shows one record, read from data at index row - 1.
 * getItemViewType maps each (row, column) cell to a type constant, onCreateViewHolder builds the
 * holder class for that type, and onBindViewHolder casts back to the same class and calls the
 * matching set*View method. Every data cell except the phone cell carries its bean as a tag and
 * routes taps to onClick, which opens ActivityWalkInfoShow. The phone cell instead forwards the
 * guardian's number to an optional OnMobileCallBack set through setCallBack.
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
import com.synenex.jn_worker.Activity.ActivityWalkInfoShow;
import com.synenex.jn_worker.Bean.CompanyBean;
import com.synenex.jn_worker.Bean.WalkBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

/**
 * Column layout, fixed by getItemViewType and the setters: 0 sequence number, 1 name, 2 sex, 3
 * age, 4 certificate number, 5 address, 6 guardian name, 7 guardian phone, 8 street or office, 9
 * year, 10 status, 11 action buttons.
 */
public class WalkListAdapter extends PanelAdapter implements View.OnClickListener {
    /**
     * View type ids. The values are not contiguous, but each must stay distinct because
     * RecyclerView pools holders by type, and every onCreateViewHolder case must build the class
     * that the matching onBindViewHolder case casts to.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_DIS_ID = 4;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_AREA = 12;//所属街道
    private static final int CONTENT_AREA_ID = 13;//所属街道
    private static final int CONTENT_DIS_CONTRACT = 6;
    private static final int CONTENT_DIS_CONTRACT_ID = 7;
    private static final int CONTENT_ADDRESS = 8;
    private static final int CONTENT_ADDRESS_ID = 9;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private static final int EDIT=14;
    private static final int EDIT_ID=15;

    /**
     * Held by reference, so the adapter sees later changes to the caller's list on the next bind.
     * It may be null, in which case only the header row exists.
     */
    private List<WalkBean> data;
    private Context mContext;
    /**
     * Opened once per adapter and used on every bind of column 2 to turn the stored sex key into
     * display text.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;

    public WalkListAdapter(Context context, List<WalkBean> data) {
        this.data = data;
        mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    /**
     * One header row plus one row per record. With null data the count is 1, so no bind method
     * ever reaches data.get.
     */
    @Override
    public int getRowCount() {
        return (data == null) ? 1 : data.size() + 1;
    }

    /**
     * Twelve columns, 0 to 11. This must agree with the column cases in getItemViewType and the
     * setters; a column past 11 would fall through to CONTENT_TYPE.
     */
    @Override
    public int getColumnCount() {
        return 12;
    }

    /**
     * Dispatches on the same type getItemViewType reports for this cell, so each cast matches the
     * holder onCreateViewHolder built for that type. CONTENT_AREA and CONTENT_AREA_ID reuse the
     * address holder classes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int itemType = getItemViewType(row, column);
        switch (itemType) {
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
            case CONTENT_AREA:
                setAreaContentView(row, (AddressContentViewHolder) holder);
                break;
            case CONTENT_AREA_ID:
                setAreaTitleView((AddressTitleViewHolder) holder);
                break;
            case EDIT:
                setEditContentView(row,(EditContentViewHolder) holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder)holder);
                break;
        }
    }

    /**
     * Several types inflate the same layout (for example CONTENT_ADDRESS and CONTENT_AREA), but
     * keeping separate type ids keeps their holders in separate pools.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TITLE_TYPE:
                viewHolder = new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_title, viewGroup, false));
                break;
            case CONTENT_TYPE:
                viewHolder = new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_content, viewGroup, false));
                break;
            case CONTENT_DIS_ID:
                viewHolder = new DisContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_content, viewGroup, false));
                break;
            case TITLE_DIS_ID:
                viewHolder = new DisTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_title, viewGroup, false));
                break;
            case CONTENT_DIS_CONTRACT:
                viewHolder = new ContractContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dis_status_content, viewGroup, false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                viewHolder = new ContractTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dis_status_title, viewGroup, false));
                break;
            case CONTENT_ADDRESS:
                viewHolder = new AddressContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_content, viewGroup, false));
                break;
            case CONTENT_ADDRESS_ID:
                viewHolder = new AddressTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_title, viewGroup, false));
                break;
            case SEQ:
                viewHolder = new SeqContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seq_id_content, viewGroup, false));
                break;
            case SEQ_ID:
                viewHolder = new SeqTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seq_id_title, viewGroup, false));
                break;
            case CONTENT_AREA:
                viewHolder = new AddressContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_content, viewGroup, false));
                break;
            case CONTENT_AREA_ID:
                viewHolder = new AddressTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_title, viewGroup, false));
                break;
            case EDIT:
                viewHolder=new EditContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_edit_two,viewGroup,false));
                break;
            case EDIT_ID:
                viewHolder = new EditTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_title, viewGroup, false));
                break;
            // getItemViewType returns only the types listed above, so this plain content holder is
            // a fallback for any other value.
            default:
                viewHolder = new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_content, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Header checks come first so header cells in special columns get their own title types before
     * the generic row-0 case. For example, (0, 4) returns TITLE_DIS_ID, (0, 1) returns TITLE_TYPE,
     * (3, 4) returns CONTENT_DIS_ID and (3, 2) returns CONTENT_TYPE.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (row == 0 && column == 0) {
            return SEQ_ID;
        } else if (row == 0 && column == 4) {
            return TITLE_DIS_ID;
        } else if (row == 0 && column == 5) {
            return CONTENT_ADDRESS_ID;
        } else if (row == 0 && column == 7) {
            return CONTENT_DIS_CONTRACT_ID;
        }else if (row == 0 && column == 8) {
            return CONTENT_AREA_ID;
        }else if (row==0&&column==11){
            return EDIT_ID;
        }
        else if (row == 0) {
            return TITLE_TYPE;
        } else if (column == 0) {
            return SEQ;
        } else if (column == 4) {
            return CONTENT_DIS_ID;
        } else if (column == 5) {
            return CONTENT_ADDRESS;
        } else if (column == 7) {
            return CONTENT_DIS_CONTRACT;
        }else if (column == 8) {
            return CONTENT_AREA;
        }else if (column==11){
            return EDIT;
        }
        return CONTENT_TYPE;
    }

    /**
     * Only columns 1, 2, 3, 6, 9 and 10 reach here, labelled name, sex, age, guardian name, year
     * and status. Other columns have dedicated title types, so the switch needs no default.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 2:
                holder.title.setText("性别");
                break;
            case 3:
                holder.title.setText("年龄");
                break;
            case 6:
                holder.title.setText("监护人姓名");
                break;
            case 9:
                holder.title.setText("年度");
                break;
            case 10:
                holder.title.setText("状态");
                break;
        }
    }

    /**
     * Fills the plain text columns 1, 2, 3, 6, 9 and 10 for one record.
     */
    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Alternating stripe: odd rows, starting with the first data row 1, get shap_90_divide,
        // and even rows get the _p variant. The other content setters use the same rule.
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // The cell's id is not tv_edit, so a tap reaches the default branch of onClick and opens
        // the record with workType 0.
        holder.content.setOnClickListener(this);

        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 2:
                // Sex is stored as a key and converted through the dictionary table under the
                // "O18" code on every bind.
                holder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getSex(), "O18"));
                break;
            case 3:
                // Age is not stored on the bean; NewUtil.getAge derives it from the ID card
                // number.
                holder.content.setText(NewUtil.getAge(diabledinfoBean.getIdcard()));
                break;
            case 6:
                holder.content.setText(diabledinfoBean.getGuardianName());
                break;
            case 9:
                holder.content.setText(diabledinfoBean.getYear());
                break;
            case 10:
                // Status text comes from the bean's ext2 key, looked up under "State". The same
                // ext2 value also drives the review button in column 11.
                holder.content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getExt2(), "State"));
                break;
        }
    }

    /**
     * The header setters below each write one fixed label: certificate number, contact phone and
     * home address.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("家庭住址");
    }
     /**
      * Column 5 shows the record's address. The cell is tagged and clickable like the plain
      * content cells.
      */
     public void setAddressContentView(int row,AddressContentViewHolder holder){
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);

        holder.Content.setText(diabledinfoBean.getAddress());
     }
    /**
     * Column 4 shows the certificate number from getCardNum, with the same stripe, tag and click
     * wiring as the plain cells.
     */
    public void setDisContentView(int row, DisContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);

        holder.disContent.setText(diabledinfoBean.getCardNum());
    }

    /**
     * Column 7 shows the guardian's phone number, but unlike the other data cells it does not use
     * the adapter's onClick.
     */
    public void setContractContentView(int row, ContractContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);

        holder.Content.setText(diabledinfoBean.getGuardianTel());

        // This per-bind listener replaces any listener left on a recycled holder. A tap passes the
        // number to callBack if one has been set and otherwise does nothing, so it never opens the
        // detail screen.
        holder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCall(diabledinfoBean.getGuardianTel());
                }
            }
        });
    }
    /**
     * Column 8 shows the office name when the bean has an office; when getOffice returns null it
     * falls back to the address. Either value goes through dataShowWithoutNull before display.
     */
    public void setAreaContentView(int row, AddressContentViewHolder holder){
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        CompanyBean companyBean=diabledinfoBean.getOffice();
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);

        holder.Content.setText(NewUtil.dataShowWithoutNull(companyBean==null?diabledinfoBean.getAddress():companyBean.getName()));
    }
    /**
     * Column 8 header, labelled as the street the record belongs to.
     */
    public void setAreaTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("所属街道");
    }
    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * Column 0 shows the bean's local id as text rather than the row number, so the shown sequence
     * depends on how getLocalId was assigned.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);

        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }
    /**
     * Column 11 holds two buttons that share the row stripe and both carry the bean. tv_edit is
     * labelled as a review action, and tv_delete is labelled as a view action.
     */
    public void setEditContentView(int row, EditContentViewHolder holder){
        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final WalkBean diabledinfoBean = data.get(row - 1);//第0行为标题行，因此要减去1
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // The label is set before visibility is decided, and NewUtil.setCheckBtnVisibility then
        // adjusts tv_edit from the record's ext2 status on every bind, so recycled holders are
        // reset each time.
        holder.tv_edit.setText("审核");

        //审核按钮
        NewUtil.setCheckBtnVisibility(holder.tv_edit, diabledinfoBean.getExt2());
        // tv_delete's id has no case in onClick, so it takes the default branch and opens the
        // record with workType 0.
        holder.tv_delete.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_delete.setOnClickListener(this);
        holder.tv_delete.setText("查看");
    }
    /**
     * Shared handler for every tagged cell except the phone cell. Views with no bean tag are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        WalkBean diabledinfoBean = (WalkBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (diabledinfoBean != null) {
            // The tapped view's id picks the mode. tv_edit passes workType 1 (review), and any
            // other id passes workType 0 (view). Both pass the bean's id under the key "id".
            switch (v.getId()) {
                case R.id.tv_edit:
                    Intent intent = new Intent(mContext, ActivityWalkInfoShow.class);
                    intent.putExtra("id", diabledinfoBean.getId());
                    intent.putExtra("workType", 1);
                    mContext.startActivity(intent);
                    break;
                default:
                    Intent intent1 = new Intent(mContext, ActivityWalkInfoShow.class);
                    intent1.putExtra("id", diabledinfoBean.getId());
                    intent1.putExtra("workType",0 );
                    mContext.startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * Header holder for TITLE_TYPE, bound to tv_title in item_item_title.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
    /**
     * Uses the same layout and view id as TitleViewHolder, but it is a distinct class so the
     * EDIT_ID cast in onBindViewHolder succeeds.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for CONTENT_TYPE and the fallback type, bound to tv_content.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * The sequence holders use their own seq_id layouts and view ids, separate from the other
     * cells.
     */
    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }
    /**
     * Both buttons are looked up from item_item_edit_two, and their ids are what onClick uses to
     * choose the mode.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;
        public TextView tv_delete;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
    /**
     * The certificate, contact and address holders all read tv_discontent or tv_distitle, although
     * the contact holders inflate the item_dis_status layouts instead of item_project_id.
     */
    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Shared by CONTENT_ADDRESS and CONTENT_AREA cells. The field name Content is capitalised and
     * is referenced that way by the setters.
     */
    public static class AddressContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
    public static class AddressTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public AddressTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Optional receiver for phone taps in column 7. It stays null until setCallBack is called, and
     * taps are silently dropped while it is null.
     */
    private OnMobileCallBack callBack;

    /**
     * Can be set at any time. Listeners created in setContractContentView read this field when
     * tapped, so a later assignment also affects cells that are already bound.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }
}
