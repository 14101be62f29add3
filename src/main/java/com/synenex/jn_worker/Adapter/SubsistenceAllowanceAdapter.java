/*
 * Renders a list of SubsistenceInfoBean records as a scrollable ten-column table through the
 * PanelAdapter contract. Row 0 holds the column headers, and every later row r shows the record at
 * data index r - 1. getItemViewType maps each (row, column) cell to one of the view-type
 * constants, onCreateViewHolder inflates a matching holder for that type, and onBindViewHolder
 * casts the holder back and calls the set...View method that fills it. Content cells store their
 * record as a view tag, so the shared onClick can open a detail screen for it, while the phone
 * column instead hands its number to an optional OnMobileCallBack. Both workType and callBack are
 * read at tap time, so they take effect whenever they are set.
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
import com.synenex.jn_worker.Activity.ActivitySubsistenceAllowInfoShow;
import com.synenex.jn_worker.Bean.SubsistenceInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

/**
 * Acts as both the table adapter and the click listener shared by the content cells, so one
 * onClick handles taps on every tagged column except the phone one.
 */
public class SubsistenceAllowanceAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * View-type codes, which must stay distinct because getItemViewType, onCreateViewHolder and
     * onBindViewHolder all switch on them. 15/14 are the header/content of column 9, 13/12 of
     * column 7, 11/10 of column 0, 9/8 of column 2, 7/6 of column 6 and 5/4 of column 3, while 1
     * and 3 cover the plain columns 1, 4, 5 and 8.
     */
    private static final int EDIT_ID = 15;
    private static final int EDIT = 14;
    private static final int ADDRESS_ID = 13;
    private static final int ADDRESS = 12;
    private static final int SEQ_ID = 11;
    private static final int SEQ = 10;
    private final static int CONTENT_CITIZENID_ID = 9;
    private final static int CONTENT_CITIZENID = 8;
    private final static int CONTENT_DIS_CONTRACT_ID = 7;
    private final static int CONTENT_DIS_CONTRACT = 6;
    private final static int CONTENT_DIS_ID = 4;
    private final static int TITLE_DIS_ID = 5;
    private final static int CONTENT_TYPE = 3;
    private final static int TITLE_TYPE = 1;
    /**
     * Used for resources when shading cells and as the context that starts the detail activity in
     * onClick.
     */
    private android.content.Context mContext;
    /**
     * Passed unchanged as the "workType" extra to the detail screen; stays "1" unless setWorkType
     * is called.
     */
    private String workType = "1";
    /**
     * Backing records; table row r reads data.get(r - 1), so binding a row past the end of the
     * list would throw IndexOutOfBoundsException.
     */
    private List<SubsistenceInfoBean> data;
    /**
     * Receives the phone number when a column-6 cell is tapped; while null, those taps do nothing.
     */
    private OnMobileCallBack callBack;
    private DictionaryDatabaseManager dictionaryDatabaseManager;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up once the
     * panel is refreshed.
     */
    public SubsistenceAllowanceAdapter(Context context, List<SubsistenceInfoBean> data) {
        this.data = data;
        this.mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(context);
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * 获取表格的行数;
     *
     * @return 行数;
     */
    @Override
    public int getRowCount() {
        // One extra row for the headers, so three records give four rows; a null list yields only
        // the header row.
        return data == null ? 1 : data.size() + 1;
    }

    /**
     * 获取表格的列数;
     *
     * @return 列数;
     */
    @Override
    public int getColumnCount() {
        // Fixed at ten columns, indices 0 to 9, matching the column cases in getItemViewType and
        // the set...View methods.
        return 10;
    }

    /**
     * Recomputes the view type from the cell position, then casts the holder to the class that
     * onCreateViewHolder built for that type. If the two switches ever disagree, the cast throws
     * ClassCastException. Types with no case are left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int rowIndex, int columnIndex) {

        final int type = getItemViewType(rowIndex, columnIndex);

        switch (type) {
            case TITLE_TYPE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                setTitleView(rowIndex, columnIndex, titleViewHolder);
                break;
            case CONTENT_TYPE:
                ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
                setContentView(rowIndex, columnIndex, contentViewHolder);
                break;
            case TITLE_DIS_ID:
                DisTitleViewHolder disTitleViewHolder = (DisTitleViewHolder) viewHolder;
                setDisTitleView(disTitleViewHolder);
                break;
            case CONTENT_DIS_ID:
                DisContentViewHolder disContentViewHolder = (DisContentViewHolder) viewHolder;
                setDisContentView(rowIndex, disContentViewHolder);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                ContractTitleViewHolder cTitleViewHolder = (ContractTitleViewHolder) viewHolder;
                setContractTitleView(cTitleViewHolder);
                break;
            case CONTENT_DIS_CONTRACT:
                ContractContentViewHolder cContentViewHolder = (ContractContentViewHolder) viewHolder;
                setContractContentView(rowIndex, cContentViewHolder);
                break;
            case CONTENT_CITIZENID_ID:
                CitizenIdTitleViewHolder cIdTitleViewHolder = (CitizenIdTitleViewHolder) viewHolder;
                setCitizenTitleView(cIdTitleViewHolder);
                break;
            case CONTENT_CITIZENID:
                CitizenIdContentViewHolder cIdContentViewHolder = (CitizenIdContentViewHolder) viewHolder;
                setCitizenContentView(rowIndex, cIdContentViewHolder);
                break;
            case ADDRESS_ID:
                AddressTitleViewHolder addressTitleViewHolder = (AddressTitleViewHolder) viewHolder;
                setAddressTitleView(addressTitleViewHolder);
                break;
            case ADDRESS:
                AddressContentViewHolder addressContentViewHolder = (AddressContentViewHolder) viewHolder;
                setAddressContentView(rowIndex, addressContentViewHolder);
                break;
            case SEQ_ID:
                SeqTitleViewHolder seqTitleViewHolder = (SeqTitleViewHolder) viewHolder;
                setSeqTitleView(seqTitleViewHolder);
                break;
            case SEQ:
                SeqContentViewHolder seqContentViewHolder = (SeqContentViewHolder) viewHolder;
                setSeqContentView(rowIndex, seqContentViewHolder);
                break;
            case EDIT_ID:
                EditTitleViewHolder editTitleViewHolder = (EditTitleViewHolder) viewHolder;
                setEditTitleView(editTitleViewHolder);
                break;
            case EDIT:
                EditContentViewHolder editContentViewHolder = (EditContentViewHolder) viewHolder;
                setEditContentView(rowIndex, editContentViewHolder);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the holder class and layout for a view type. The column 3, column 2 and column 7
     * holders share the item_project_id_title / item_project_id_content layouts and differ only in
     * which setter fills them. Unknown types fall back to a plain content holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder container;

        switch (viewType) {
            case TITLE_TYPE:
                container = new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_title, viewGroup, false));
                break;
            case CONTENT_TYPE:
                container = new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_content, viewGroup, false));
                break;
            case TITLE_DIS_ID:
                container = new DisTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_title, viewGroup, false));
                break;
            case CONTENT_DIS_ID:
                container = new DisContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_content, viewGroup, false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                container = new ContractTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dis_status_title, viewGroup, false));
                break;
            case CONTENT_DIS_CONTRACT:
                container = new ContractContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dis_status_content, viewGroup, false));
                break;
            case CONTENT_CITIZENID_ID:
                container = new CitizenIdTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_title, viewGroup, false));
                break;
            case CONTENT_CITIZENID:
                container = new CitizenIdContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_content, viewGroup, false));
                break;
            case ADDRESS_ID:
                container = new AddressTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_title, viewGroup, false));
                break;
            case ADDRESS:
                container = new AddressContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_id_content, viewGroup, false));
                break;
            case SEQ_ID:
                container = new SeqTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seq_id_title, viewGroup, false));
                break;
            case SEQ:
                container = new SeqContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seq_id_content, viewGroup, false));
                break;
            case EDIT:
                container = new EditContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_edit, viewGroup, false));
                break;
            case EDIT_ID:
                container = new EditTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_title, viewGroup, false));
                break;
            default:
                container = new ContentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_item_content, viewGroup, false));
                break;
        }
        return container;
    }

    /**
     * 由于第一行(位置为0)的是标题,而标题是和其它行的内容有所区别的,
     * 所以需要根据不同的行列号生成不同的ViewHolder,
     * 这里根据不同的情况返回不同的值,这些值是统一定义好的常量值,
     * 在{@link #onCreateViewHolder(ViewGroup, int)}和{@link #onBindViewHolder(RecyclerView.ViewHolder, int, int)}
     * 这两个方法里会用到它.
     *
     * @param rowIndex    行号,从0开始;
     * @param columnIndex 列号,从0开始;
     * @return type, 返回一个整型的值.
     */
    @Override
    public int getItemViewType(int rowIndex, int columnIndex) {
        // Header checks come first, so row 0 never reaches the content branches; for example, (0,
        // 3) yields TITLE_DIS_ID while (2, 3) yields CONTENT_DIS_ID.
        if (rowIndex == 0 && columnIndex == 0) {
            return SEQ_ID;
        } else if (rowIndex == 0 && columnIndex == 2) {
            return CONTENT_CITIZENID_ID;
        } else if (rowIndex == 0 && columnIndex == 3) {
            return TITLE_DIS_ID;
        } else if (rowIndex == 0 && columnIndex == 6) {
            return CONTENT_DIS_CONTRACT_ID;
        } else if (rowIndex == 0 && columnIndex == 7) {
            return ADDRESS_ID;
        } else if (rowIndex == 0 && columnIndex == 9) {
            return EDIT_ID;
        } else if (rowIndex == 0 && columnIndex != 0) {
            // Only row 0 columns 1, 4, 5 and 8 reach here, and they share the plain header type.
            return TITLE_TYPE;
        } else if (columnIndex == 0) {
            return SEQ;
        } else if (columnIndex == 2) {
            return CONTENT_CITIZENID;
        } else if (columnIndex == 3) {
            return CONTENT_DIS_ID;
        } else if (columnIndex == 6) {
            return CONTENT_DIS_CONTRACT;
        } else if (columnIndex == 7) {
            return ADDRESS;
        } else if (columnIndex == 9) {
            return EDIT;
        } else {
            // Columns 1, 4, 5 and 8 of data rows fall through to the plain content type, whose
            // text setContentView chooses per column.
            return CONTENT_TYPE;
        }
    }

    /**
     * Sets the header label for columns 1, 4, 5 and 8 (name, disability category, disability level
     * and import batch), the only columns given the plain header type; the row index is not used.
     */
    public void setTitleView(int rowIndex, int columnIndex, TitleViewHolder viewHolder) {
        switch (columnIndex) {
            case 1:
                viewHolder.title.setText("姓名");
                break;
            case 4:
                viewHolder.title.setText("残疾类别");
                break;
            case 5:
                viewHolder.title.setText("残疾等级");
                break;
            case 8:
                viewHolder.title.setText("导入批次");
                break;
        }

    }

    /**
     * Shared binder for the plain content columns. Each call sets the row background, tags the
     * cell with its record and registers the adapter's onClick, then writes the value for that
     * column.
     */
    public void setContentView(int rowIndex, int columnIndex, ContentViewHolder viewHolder) {
        // Alternates row shading: odd rows such as row 1 (record 0) get shap_90_divide, and even
        // rows such as row 2 (record 1) get shap_90_divide_p. The same rule repeats in every
        // content binder, so all cells of one row match.
        if ((rowIndex % 2) != 0) {
            viewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            viewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Row 0 is the header, so data row r maps to record r - 1.
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        // onClick reads this tag back to know which record was tapped.
        viewHolder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        viewHolder.content.setOnClickListener(this);
        switch (columnIndex) {
            case 1:
                viewHolder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getName()));
                break;
            case 4:
                // Kind and level are stored as keys and turned into display text by
                // NewUtil.keyToValues, with the dictionary code given as the third argument.
                viewHolder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtKind(), "O15"));
                break;
            case 5:
                viewHolder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtLevel(), "O16"));
                break;
            case 8:
                // The batch column joins year and month with a dash, each passed through
                // NewUtil.dataShowWithoutNull first.
                viewHolder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getYear()) + "-" + NewUtil.dataShowWithoutNull(diabledinfoBean.getMonth()));
                break;
        }
    }

    /**
     * Header text for column 3, the disability certificate number.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    /**
     * Header text for column 6, the contact phone.
     */
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    /**
     * Header text for column 2, the ID card number.
     */
    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");
    }

    /**
     * Binds column 2 with the record's ID card value; shading, tag and click listener follow the
     * same pattern as setContentView.
     */
    public void setCitizenContentView(int rowIndex, CitizenIdContentViewHolder cIdContentViewHolder) {
        if ((rowIndex % 2) != 0) {
            cIdContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            cIdContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        cIdContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        cIdContentViewHolder.Content.setOnClickListener(this);
        cIdContentViewHolder.Content.setText(diabledinfoBean.getIdcard());
    }

    /**
     * Binds column 3 with the record's card number, opening the detail screen on tap like the
     * other tagged cells.
     */
    public void setDisContentView(int rowIndex, DisContentViewHolder disContentViewHolder) {
        if ((rowIndex % 2) != 0) {
            disContentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            disContentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        disContentViewHolder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        disContentViewHolder.disContent.setOnClickListener(this);
        disContentViewHolder.disContent.setText(diabledinfoBean.getCardNum());
    }

    /**
     * Binds the phone column. Unlike the other content cells, it gets its own listener, so tapping
     * it reports the number to callBack instead of opening the detail screen.
     */
    public void setContractContentView(int rowIndex, ContractContentViewHolder cContentViewHolder) {
        if ((rowIndex % 2) != 0) {
            cContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            cContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Captured as final so the anonymous listener below uses the record bound at this moment;
        // rebinding a recycled holder replaces the listener with one for the new record.
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        cContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        cContentViewHolder.Content.setText(diabledinfoBean.getTel());
        cContentViewHolder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads callBack at tap time, so a callback set after binding still takes effect;
                // with none set, the tap is ignored.
                if (callBack != null) {
                    SubsistenceAllowanceAdapter.this.callBack.onCall(diabledinfoBean.getTel());
                }
            }
        });
    }

    /**
     * Header text for column 0, the sequence number.
     */
    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * Binds column 0 with the record's local id rather than the row position, so the number shown
     * depends on the record, not on its place in the list.
     */
    public void setSeqContentView(int rowIndex, SeqContentViewHolder seqContentViewHolder) {
        if ((rowIndex % 2) != 0) {
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        seqContentViewHolder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        seqContentViewHolder.seqContent.setOnClickListener(this);
        // Converted with String.valueOf so that setText receives text.
        seqContentViewHolder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    /**
     * Header text for column 9, the operation column.
     */
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }

    /**
     * Binds column 9 with a fixed "查看" (view) label. The cell is tagged and wired to onClick like
     * the data columns, so it offers one more way to open the detail screen.
     */
    public void setEditContentView(int rowIndex, EditContentViewHolder editContentViewHolder) {
        if ((rowIndex % 2) != 0) {
            editContentViewHolder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            editContentViewHolder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        editContentViewHolder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        editContentViewHolder.tv_edit.setOnClickListener(this);
        editContentViewHolder.tv_edit.setText("查看");

    }

    /**
     * Handles taps on every tagged content cell except the phone column: it reads the record from
     * the tag and, when one is present, starts ActivitySubsistenceAllowInfoShow for it.
     */
    @Override
    public void onClick(View v) {
        SubsistenceInfoBean bean = (SubsistenceInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        // Guards against a view that carries no record under TAG_VIEWHOLDER; the binders here
        // always set the tag before the listener.
        if (bean != null) {
            Intent intent = new Intent(mContext, ActivitySubsistenceAllowInfoShow.class);
            // The detail screen receives the current workType and the record itself under the keys
            // "workType" and "bean", so the receiving activity must read these same keys.
            intent.putExtra("workType", getWorkType());
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        }

    }

    /**
     * Header text for column 7, the household registration address.
     */
    public void setAddressTitleView(AddressTitleViewHolder addressTitleViewHolder) {
        addressTitleViewHolder.title.setText("户籍地址");
    }

    /**
     * Binds column 7 with the record's household register value, tagged for the detail click like
     * the other columns.
     */
    public void setAddressContentView(int rowIndex, AddressContentViewHolder addressContentViewHolder) {
        if ((rowIndex % 2) != 0) {
            addressContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            addressContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final SubsistenceInfoBean diabledinfoBean = data.get(rowIndex - 1);
        addressContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        addressContentViewHolder.Content.setOnClickListener(this);
        addressContentViewHolder.Content.setText(diabledinfoBean.getHouseholdRegister());
    }

    /**
     * Holder for plain header cells, reading tv_title from the item_item_title layout.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for the plain content cells (columns 1, 4, 5 and 8) and the fallback for unknown view
     * types; reads tv_content.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Column 3 header holder; the tv_distitle id it reads is shared by the phone, ID card and
     * address header holders.
     */
    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Column 3 content holder; the tv_discontent id is shared in the same way by the phone, ID
     * card and address content holders.
     */
    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Phone header holder, inflated from item_dis_status_title.
     */
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Phone content holder, inflated from item_dis_status_content.
     */
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public ContractContentViewHolder(View itemView) {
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
     * Column 0 holders read their own ids, tv_seqtitle and tv_seqcontent, from the seq_id_title
     * and seq_id_content layouts.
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

    public static class AddressTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public AddressTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class AddressContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Holder for the last column's clickable label, read from tv_edit in item_item_edit.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Header holder for the last column; it reuses item_item_title and tv_title like
     * TitleViewHolder, but gets its text from setEditTitleView.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Sets the receiver of phone-column taps; it may be called before or after binding because the
     * listener reads the field only when tapped.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }
}
