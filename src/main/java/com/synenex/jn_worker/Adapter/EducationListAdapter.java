/*
 * Shows a list of EducationInfoBean records as a scrollable grid of ten columns. Row 0 is a fixed
 * header, and each later row shows one record. getItemViewType maps every (row, column) cell to a
 * view-type constant, and onCreateViewHolder inflates the layout for that type. onBindViewHolder
 * then sends the cell to a setter that fills the text, stripes the background and attaches a click
 * handler. Body cells other than the phone column are tagged with their record and share this
 * adapter as listener, so onClick opens a detail screen chosen by workType; the phone cell hands
 * its number to an optional callback instead.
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
import com.synenex.jn_worker.Activity.ActivityChildEducationInfoShow;
import com.synenex.jn_worker.Activity.ActivityStudentEducationInfoShow;
import com.synenex.jn_worker.Bean.EducationInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.listener.OnMobileCallBack;

import java.util.List;

public class EducationListAdapter extends PanelAdapter implements View.OnClickListener {
    /**
     * View-type ids for the cells. Each value must be distinct, because the recycler pools holders
     * by type and onBindViewHolder casts the holder according to the same id. The TITLE and _ID
     * constants are used for header cells in row 0, and the rest are used for body cells.
     */
    private static final int CONTENT_TYPE = 3;
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_DIS_ID = 4;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_CONTRACT = 6;
    private static final int CONTENT_DIS_CONTRACT_ID = 7;
    private static final int CONTENT_ADDRESS = 8;
    private static final int CONTENT_ADDRESS_ID = 9;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;
    private static final int CONTENT_AREA = 12;
    private static final int CONTENT_AREA_ID = 13;
    private static final int EDIT=14;
    private static final int EDIT_ID=15;
    /**
     * Records in display order, so grid row r shows data.get(r - 1). The constructor keeps the
     * caller's list itself, so later changes to that list appear on the next rebind.
     */
    private List<EducationInfoBean> data;
    private Context mContext;
    /**
     * Read only in onClick to pick the detail screen. "1", the default, opens the child education
     * screen, and any other value opens the student screen.
     */
    private String workType = "1";
    /**
     * Stays null until setCallBack is called; while it is null, taps on the phone cell do nothing.
     */
    private OnMobileCallBack callBack;



    /**
     * Both arguments are stored as given. A null list is allowed by getRowCount but would fail in
     * the body setters if a body row were bound.
     */
    public EducationListAdapter(Context context, List<EducationInfoBean> list) {
        this.data = list;
        this.mContext = context;
    }


    /**
     * No rebind is needed after changing the type, because the value is read at tap time rather
     * than at bind time.
     */
    public void setWorkType(String type) {
        workType = type;
    }

    @Override
    public int getRowCount() {
        // Adds one row for the header, so 5 records give 6 rows. A null list and an empty list
        // both report just the header row.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Always ten columns, indexed as follows: 0 sequence, 1 name, 2 sex, 3 disability
        // certificate number, 4 phone, 5 address, 6 major, 7 education, 8 year, 9 view button.
        return 10;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is recomputed from the position instead of being read from the holder. Each
        // cast below therefore holds only because onCreateViewHolder built the holder for this
        // same type.
        int type = getItemViewType(row, column);

        switch (type) {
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
            case CONTENT_ADDRESS_ID:
                setAddressTitleView((AddressTitleViewHolder) holder);
                break;
            case CONTENT_ADDRESS:
                setAddressContentView(row, (AddressContentViewHolder) holder);
                break;
            case SEQ:
                setSeqContentView(row, (SeqContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;
            // The major column reuses AddressContentViewHolder and AddressTitleViewHolder, which
            // onCreateViewHolder also creates for CONTENT_AREA and CONTENT_AREA_ID.
            case CONTENT_AREA:
                setAreaContentView(row, (AddressContentViewHolder) holder);
                break;
            case CONTENT_AREA_ID:
                setAreaTitleView((AddressTitleViewHolder)holder);
                break;
            case EDIT:
                setEditContentView(row,(EditContentViewHolder)holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder)holder);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The address and major columns inflate the same id-column layouts as the certificate
        // column and differ only in their type ids and holder classes.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TITLE_DIS_ID:
                holder = new DisTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_DIS_ID:
                holder = new DisContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_DIS_CONTRACT:
                holder = new ContractContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case CONTENT_ADDRESS:
                holder = new AddressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_ADDRESS_ID:
                holder = new AddressTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_AREA:
                holder = new AddressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_AREA_ID:
                holder = new AddressTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case EDIT:
                holder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit, parent, false));
                break;
            case EDIT_ID:
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            // getItemViewType never returns a type outside the cases above, so this fallback plain
            // content cell is not reached by the types it produces.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;

        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The row-0 tests come first so that every header cell gets a title type, and the bare row
        // == 0 test catches header columns 1, 2, 7 and 8 as TITLE_TYPE. In body rows the column
        // alone decides the type. For example, (0, 4) gives CONTENT_DIS_CONTRACT_ID, (3, 4) gives
        // CONTENT_DIS_CONTRACT and (3, 7) falls through to CONTENT_TYPE.
        int type = row == 0 && column == 0 ? SEQ_ID : row == 0 && column == 3 ? TITLE_DIS_ID : row == 0 && column == 4 ? CONTENT_DIS_CONTRACT_ID : row == 0 && column == 5 ? CONTENT_ADDRESS_ID : row == 0 && column == 6 ? CONTENT_AREA_ID : row == 0 && column == 9 ? EDIT_ID : row == 0 ? TITLE_TYPE : column == 0 ? SEQ : column == 3 ? CONTENT_DIS_ID : column == 4 ? CONTENT_DIS_CONTRACT : column == 5 ? CONTENT_ADDRESS : column == 6 ? CONTENT_AREA : column == 9 ? EDIT : CONTENT_TYPE;
        return type;
    }


    /**
     * Reached only for header columns 1, 2, 7 and 8, because the other header columns have their
     * own types. The row argument is not used.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("学生姓名");
                break;
            case 2:
                holder.title.setText("性别");
                break;
            case 7:
                holder.title.setText("学历");
                break;
            case 8:
                holder.title.setText("年度");
                break;
        }
    }


    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Odd and even rows get different backgrounds. Row 1, which holds the first record, gets
        // shap_90_divide, and row 2 gets shap_90_divide_p.
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Subtracts one because row 0 is the header, so row 1 reads data.get(0).
        final EducationInfoBean diabledinfoBean = data.get(row - 1);
        // onClick reads this tag back to find the record. Without it, a tap on the cell is
        // ignored.
        holder.content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getName()));
                break;
            case 2:
                // Sex and education are stored as codes and turned into display text by
                // NewUtil.keyToValues with a dictionary key. Only the education result is also
                // passed through dataShowWithoutNull.
                holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getSex(), "O18"));
                break;
            case 7:
                holder.content.setText(NewUtil.dataShowWithoutNull(NewUtil.keyToValues(mContext, diabledinfoBean.getNowEducation(), "jybz")));
                break;
            case 8:
                holder.content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getYear()));
                break;
        }
    }

    /**
     * Header text "disability certificate number" for column 3.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    /**
     * Header text "contact phone" for column 4.
     */
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    /**
     * Header text "home address" for column 5.
     */
    public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("家庭住址");
    }

    public void setAddressContentView(int row, AddressContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        // Uses the same row-to-index rule as the other body setters: record row - 1.
        final EducationInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getHouseAddress()));
    }


    public void setDisContentView(int row, DisContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final EducationInfoBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getCardNum()));
    }

    /**
     * Phone column. The background and tag follow the other body setters, but the click handling
     * is different.
     */
    public void setContractContentView(int row, ContractContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final EducationInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.Content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getTel()));
        // This cell does not use the adapter as its listener, so it never opens the detail screen.
        // A tap passes the record's phone number to callBack, and callBack is read at tap time.
        holder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onCall(diabledinfoBean.getTel());
                }

            }
        });
    }

    public void setAreaContentView(int row, AddressContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final EducationInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.Content.setOnClickListener(this);
        // The major text is set directly, without the dataShowWithoutNull step that the other text
        // columns use.
        holder.Content.setText(diabledinfoBean.getMajor());
    }

    /**
     * Header text "major" for column 6.
     */
    public void setAreaTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("专业");
    }


    /**
     * Header text "sequence number" for column 0.
     */
    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }


    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final EducationInfoBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        // Shows the record's own local id rather than the grid row, so the number comes from the
        // data and not from the position.
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }


    @Override
    public void onClick(View v) {
        // Reads the record that a body setter stored. A view with no such tag, such as a header
        // cell, is ignored.
        EducationInfoBean bean = (EducationInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean != null) {
            // Picks the target activity class from workType at the moment of the tap.
            Intent intent = new Intent(mContext, "1".equals(workType) ? ActivityChildEducationInfoShow.class : ActivityStudentEducationInfoShow.class);
            // Passes the whole record as an extra. The putExtra overload this compiles against
            // requires EducationInfoBean to be Serializable or Parcelable.
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        }
    }

    /**
     * Each holder looks up one TextView by id in its inflated layout. That id must exist in the
     * layout onCreateViewHolder pairs with the holder.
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


    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Looks up tv_distitle inside item_dis_status_title, so that layout has to use the same view
     * ids as the id-column layouts.
     */
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Looks up tv_discontent inside item_dis_status_content, which matches the lookup used by the
     * id-column content holder.
     */
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public ContractContentViewHolder(View itemView) {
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
     * Shared by the address and major body columns, both of which are inflated from
     * item_project_id_content.
     */
    public static class AddressContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }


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

    public static class EditContentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_edit;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }

    /**
     * Header holder for the view-button column. It is inflated from the same item_item_title
     * layout and tv_title id as TitleViewHolder.
     */
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    //操作列的标题
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        // Header text "operation" for column 9.
        disTitleViewHolder.tv_title.setText("操作");
    }

    //操作列的"查看"按钮
    public void setEditContentView(int row,EditContentViewHolder holder) {
        // Uses the same striping as the other body cells, so the button column lines up with its
        // row.
        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        final  EducationInfoBean diabledinfoBean = data.get(row - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER,diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // Every body row shows the same "view" label. The tap goes through onClick and opens the
        // same detail screen as the other tagged cells.
        holder.tv_edit.setText("查看");
    }


    /**
     * The callback can be set or replaced at any time. The phone-cell listener reads the field
     * when tapped, so already-bound cells pick up the new value.
     */
    public void setCallBack(OnMobileCallBack callBack) {
        this.callBack = callBack;
    }


}
