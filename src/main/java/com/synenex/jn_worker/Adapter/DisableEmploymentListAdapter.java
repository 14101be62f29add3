/*
 * Drives a scrollable grid of employment records in which row 0 is a header row and each later row
 * r shows the record at data.get(r - 1) across nine columns. getItemViewType turns a (row, column)
 * pair into a view type, onCreateViewHolder inflates the matching layout and holder for that type,
 * and onBindViewHolder casts the holder back and hands it to one of the set*View methods. Those
 * methods fill in the text, alternate the cell background by row parity and tag each data cell
 * with its EmploymentBean. Tapping a tagged cell opens ActivityEmploymentInfoShow for that bean,
 * except in the phone column, whose taps go to the OnMobileCallBack registered through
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
import com.synenex.jn_worker.Activity.ActivityEmploymentInfoShow;
import com.synenex.jn_worker.Bean.EmploymentBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

/**
 * Column layout: 0 sequence, 1 name, 2 age, 3 disability card number, 4 business address, 5 number
 * of disabled workers, 6 business licence, 7 phone, 8 a "view" action. The adapter is itself the
 * click listener for every data cell except the phone cells.
 */
public class DisableEmploymentListAdapter extends PanelAdapter implements View.OnClickListener {


    private DictionaryDatabaseManager dictionaryDatabaseManager;
    /**
     * The list passed in is stored as is, without a copy, so later changes to it show up on the
     * next bind. Row r (r >= 1) reads element r - 1.
     */
    private List<EmploymentBean> data;
    private Context mContext;

    /**
     * Stays null until setCallBack is called, and while it is null a tap on a phone cell does
     * nothing.
     */
    private OnMobileCallBack callBack;

    public DisableEmploymentListAdapter(Context context, List<EmploymentBean> data) {
        this.data = data;
        this.mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(context);
    }

    @Override
    public int getRowCount() {
        // One header row plus one row per record; for example, 3 records give 4 rows. A null list
        // still yields the header row, so nothing reads data in that case.
        return (data == null) ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed at nine, matching the column cases used in getItemViewType and the title/content
        // setters; adding a column means changing all of them together.
        return 9;
    }

    @Override

    public int getItemViewType(int row, int column) {
        // Header cells are checked first, then data cells by column. For example, (0,3) gives
        // TITLE_DIS_ID, (2,3) gives CONTENT_DIS_ID, (0,2) gives TITLE_TYPE and (2,1) gives
        // CONTENT_TYPE. Columns 1, 2 and 5 have no dedicated type, so they share the generic title
        // and content types, and setTitleView and setContentView tell them apart by column.
        return (row == 0 && column == 0) ? SEQ_ID : (row == 0 && column == 3) ? TITLE_DIS_ID : (row == 0 && column == 4) ? CONTENT_ADDRESS_ID : (row == 0 && column == 6) ? CONTENT_LICENSE_ID : (row == 0 && column == 7) ? CONTENT_DIS_CONTRACT_ID : (row == 0 && column == 8) ? EDIT_ID : (row == 0) ? TITLE_TYPE : (column == 0) ? SEQ : (column == 3) ? CONTENT_DIS_ID : (column == 4) ? CONTENT_ADDRESS : (column == 6) ? CONTENT_LICENSE : (column == 7) ? CONTENT_DIS_CONTRACT : (column == 8) ? EDIT : CONTENT_TYPE;
    }

    /**
     * The ids only need to be distinct from one another, because both onCreateViewHolder and
     * onBindViewHolder switch on them to pair each layout with its holder class.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_DIS_ID = 4;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_CONTRACT = 6;
    private static final int CONTENT_DIS_CONTRACT_ID = 7;
    private static final int CONTENT_ADDRESS = 8;
    private static final int CONTENT_ADDRESS_ID = 9;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private static final int CONTENT_LICENSE = 12;
    private static final int CONTENT_LICENSE_ID = 13;
    private static final int EDIT = 14;
    private static final int EDIT_ID = 15;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is recomputed from the position rather than read from the holder, and each cast
        // below assumes onCreateViewHolder built the matching holder class for that same type. A
        // mismatch between the two switches would throw ClassCastException here.
        int type = getItemViewType(row, column);
        switch (type) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder) (holder));
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row, (DisContentViewHolder) (holder));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) (holder));
                break;
            case CONTENT_DIS_CONTRACT:
                setContractContentView(row, (ContractContentViewHolder) (holder));
                break;
            case CONTENT_ADDRESS_ID:
                setAddressTitleView((AddressTitleViewHolder) (holder));
                break;
            case CONTENT_ADDRESS:
                setAddressContentView(row, (AddressContentViewHolder) (holder));
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) (holder));
                break;
            case SEQ:
                setSeqContentView(row, (SeqContentViewHolder) (holder));
                break;
            case CONTENT_LICENSE_ID:
                setLiscenseTitleView((LiscenseTitleViewHolder) (holder));
                break;
            case CONTENT_LICENSE:
                setLiscenseContentView(row, (LiscenseContentViewHolder) (holder));
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder) (holder));
                break;
            case EDIT:
                setEditContentView(row, (EditContentViewHolder) (holder));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Address, licence and card-number cells reuse the item_project_id title/content layouts,
        // and the edit header reuses item_item_title. Each still gets its own holder class so the
        // bind switch can cast by type. Any unlisted type falls back to a generic content cell.
        switch (viewType) {
            case TITLE_TYPE:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false);
                vh = new TitleViewHolder(titleView);
                break;
            case CONTENT_TYPE:
                View infoContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false);
                vh = new ContentViewHolder(infoContent);
                break;
            case TITLE_DIS_ID:
                View disTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false);
                vh = new DisTitleViewHolder(disTitle);
                break;
            case CONTENT_DIS_ID:
                View disContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false);
                vh = new DisContentViewHolder(disContent);
                break;
            case CONTENT_DIS_CONTRACT:
                View contractContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false);
                vh = new ContractContentViewHolder(contractContent);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                View contractTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false);
                vh = new ContractTitleViewHolder(contractTitle);
                break;
            case CONTENT_ADDRESS:
                View AddressContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false);
                vh = new AddressContentViewHolder(AddressContent);
                break;
            case CONTENT_ADDRESS_ID:
                View AddressTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false);
                vh = new AddressTitleViewHolder(AddressTitle);
                break;
            case SEQ:
                View seqContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false);
                vh = new SeqContentViewHolder(seqContent);
                break;
            case SEQ_ID:
                View seqTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false);
                vh = new SeqTitleViewHolder(seqTitle);
                break;
            case CONTENT_LICENSE_ID:
                View LiscenseTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false);
                vh = new LiscenseTitleViewHolder(LiscenseTitle);
                break;
            case CONTENT_LICENSE:
                View LiscenseContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false);
                vh = new LiscenseContentViewHolder(LiscenseContent);
                break;
            case EDIT:
                View editContent = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit, parent, false);
                vh = new EditContentViewHolder(editContent);
                break;
            case EDIT_ID:
                View editTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false);
                vh = new EditTitleViewHolder(editTitle);
                break;
            default:
                View infoContent1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false);
                vh = new ContentViewHolder(infoContent1);
                break;
        }
        return vh;
    }

    /**
     * Only reached for header cells in columns 1, 2 and 5, since every other header column has its
     * own type. The headers read name, age and number of disabled workers employed.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 2:
                holder.title.setText("年龄");
                break;
            case 5:
                holder.title.setText("从业残疾人数");
                break;
        }
    }


    /**
     * Odd rows get shap_90_divide and even rows get shap_90_divide_p, which stripes the records;
     * for example, row 1 (the first record) is odd. The bean is stored under TAG_VIEWHOLDER so
     * that onClick can recover which record was tapped.
     */
    public void setContentView(int row, int column, ContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getName()));
                break;
            case 2:
                // Numeric fields go through String.valueOf before the null-display helper, which
                // only ever receives a String here.
                holder.content.setText(NewUtil.dataShowWithoutNull(String.valueOf(diabledinfoBean.getAge())));
                break;
            case 5:
                holder.content.setText(NewUtil.dataShowWithoutNull(String.valueOf(diabledinfoBean.getWorkerNum())));
                break;
        }
    }

    /**
     * Header for the action column; the text reads "operation".
     */
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }

    /**
     * Every record's action cell shows the fixed text "view" and, like the other data cells, opens
     * the detail screen through onClick using the tagged bean.
     */
    public void setEditContentView(int row, EditContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        holder.tv_edit.setText("查看");
    }

    /**
     * Header for column 3, the disability card number.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    /**
     * Header for column 7; the text reads "contact phone".
     */
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    /**
     * Header for column 4; the text reads "business address".
     */
    public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("经营地址");
    }

    /**
     * Same striping and tagging as setContentView, showing the business address through the
     * null-display helper.
     */
    public void setAddressContentView(int row, AddressContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getBusinessAddress()));
    }

    /**
     * Header for column 6; the text reads "business licence".
     */
    public void setLiscenseTitleView(LiscenseTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("营业执照");
    }

    /**
     * Shows the record's licence value with the same row-parity background and tag-based click
     * handling as the other data cells.
     */
    public void setLiscenseContentView(int row, LiscenseContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getBusinessLince()));
    }

    /**
     * Shows the disability card number. Tapping it opens the detail screen through the shared
     * onClick.
     */
    public void setDisContentView(int row, DisContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getCardNum()));//残疾证号码
    }

    /**
     * Unlike the other data cells, the phone text is set directly without
     * NewUtil.dataShowWithoutNull. The click goes to callBack instead of opening the detail
     * screen.
     */
    public void setContractContentView(int row, ContractContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }

        // Declared final so the anonymous listener below can capture it. Each bind installs a new
        // listener, replacing the one left on a recycled view.
        final EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setText(diabledinfoBean.getTel());

        // This per-cell listener replaces the adapter-wide one, so phone taps never reach onClick
        // even though the tag is set.
        holder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onCall(diabledinfoBean.getTel());
            }
        });
    }

    /**
     * Header for column 0; the text reads "sequence number".
     */
    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * The number shown is the record's local id, not its position, so it need not run 1, 2, 3 in
     * display order.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        EmploymentBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    /**
     * Shared handler for every data cell except phone cells. Header cells never register it, and a
     * view without a bean tag is ignored. The bean is passed under the extra key "bean", so
     * EmploymentBean must match a Serializable or Parcelable overload of putExtra for this to
     * compile.
     */
    @Override
    public void onClick(View v) {
        EmploymentBean bean = (EmploymentBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (null != bean) {
            Intent intent = new Intent(mContext, ActivityEmploymentInfoShow.class);
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        }
    }

    /**
     * Header holder for the action column. It looks up tv_title because it is inflated from
     * item_item_title, the same layout TitleViewHolder uses.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the action cell's TextView, which bind code fills with the "view" label and the row's
     * bean tag.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_edit;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Holds the sequence header's TextView from seq_id_title.
     */
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    /**
     * Holds the sequence cell's TextView from seq_id_content.
     */
    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {

        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }


    /**
     * Generic data cell used for columns 1, 2 and 5, and also built by the default branch of
     * onCreateViewHolder.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Generic header cell for columns 1, 2 and 5.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * The licence, address, contract and card-number header holders all read tv_distitle, because
     * the layouts they are inflated from must contain that id.
     */
    public static class LiscenseTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public LiscenseTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Like the other content holders built from item_project_id_content or
     * item_dis_status_content, it reads tv_discontent.
     */
    public static class LiscenseContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public LiscenseContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Address header holder sharing the item_project_id_title layout.
     */
    public static class AddressTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public AddressTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Address cell holder sharing the item_project_id_content layout.
     */
    public static class AddressContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Phone header holder, built from item_dis_status_title.
     */
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Phone cell holder, built from item_dis_status_content.
     */
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Card-number header holder.
     */
    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Card-number cell holder.
     */
    public static class DisContentViewHolder extends RecyclerView.ViewHolder {

        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Can be called at any time, because the phone-cell listener reads the field when tapped
     * rather than at bind time. Passing null turns phone taps back into no-ops.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }
}
