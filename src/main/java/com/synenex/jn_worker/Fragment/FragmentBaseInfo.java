/*
 * Shows one person's record from a WholeLifeBean passed in through the fragment arguments, split
 * into six collapsible sections: basic details, health status, work, guardian, certificate and
 * common contact. newInstance packs the tab key and the bean into a Bundle. onCreate unpacks them,
 * takes the citizen record from the bean's data and calls freshData, which writes each field into
 * its TextView, turning coded values into display text through the parse and lookup helpers.
 * initViews binds the views that freshData and setListener use, and onClick folds or unfolds a
 * section when its container is tapped. The network callbacks exist only to satisfy the base class
 * and do nothing.
 */
package com.synenex.jn_worker.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.TabItem;
import com.synenex.jn_worker.Bean.UserBean;
import com.synenex.jn_worker.Bean.WholeLifeBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataParseUtil;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**显示基础信息
*/
public class FragmentBaseInfo extends BaseFragment implements View.OnClickListener{
    /**
     * Bundle key for the tab key string; it is static, so newInstance writes and onCreate reads
     * the same key.
     */
    public static String TABLAYOUT_FRAGMENT = "FragmentBaseInfo";
    private String keytype;

    /**
     * Section containers. Each is a clickable LinearLayout whose children onClick expects in a
     * fixed order: the header FrameLayout at index 0 and the collapsible content at index 2.
     */
    private LinearLayout base_info_ll = null;
    private LinearLayout status_ll = null;
    private LinearLayout job_ll = null;
    private LinearLayout guardian_ll = null;
    private LinearLayout cert_ll = null;
    private LinearLayout common_ll = null;

    // 基本资料信息
    private TextView mTvName;
    private TextView mTvOtherName;
    private TextView mTvIdCard;
    private TextView mTvSex;
    private TextView mTvNation;
    private TextView mTvBirth;
    private TextView mTvKind;

    private TextView mTvHourseAddress;
    private TextView mTvRegAddress;
    private TextView mTvMarriage;
    private TextView mTvEduLevel;
    private TextView mTvNowAddress;
    private TextView mTvZip;
    private TextView mTvPhone;
    private TextView mTvAreaCode;
    private TextView mTvHukouCode;

    private TextView mTvType;
    private TextView mTvLevel;
    private TextView mTvReason;
    private TextView mTvCertTYpe;
    private TextView mTvMethod;
    private TextView mTvHospital;
    private TextView mTvDoctor;
    private TextView mTvAdvice;
    private TextView mTvDate;

    private TextView mTvJobNature;
    private TextView mTvWelfare;
    private TextView mTvCompanyType;
    private TextView mTvCompanyNature;

    private TextView tvGuardianName;
    private TextView tvRelation;
    private TextView tvContract;

    private TextView mTvPublishName;
    private TextView mTvDisId;
    private TextView mTvPublishDate;

    private TextView mTvCommonAddress;
    private TextView mTvCommonContract;
    private TextView mTvCommonZip;

    /**
     * Argument bean as received; only the citizen record inside its data is read.
     */
    private WholeLifeBean wholeLifeBean;
    /**
     * Citizen record taken from wholeLifeBean in onCreate. It stays null when the bean carries no
     * data, and then freshData leaves every field as the layout defines it.
     */
    private UserBean wholeLifeBaseBean;

    /**
     * Only the tab's key string is kept, not the TabItem itself. The bean goes under "bean", the
     * same key onCreate reads back.
     */
    public static FragmentBaseInfo newInstance(TabItem tabItem, WholeLifeBean summary) {

        FragmentBaseInfo fragment = new FragmentBaseInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, tabItem.getKeytpe());
        bundle.putSerializable("bean", summary);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. freshData at the end of this method writes into
        // TextViews that initViews binds, so those views must already be bound when control
        // reaches freshData.
        setContentView(R.layout.fragment_base_info);
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            keytype = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
            wholeLifeBean = (WholeLifeBean) getArguments().getSerializable("bean");
            // When the bean has no data part, wholeLifeBaseBean stays null here instead of this
            // step failing.
            if(wholeLifeBean.getData()!=null) {
                wholeLifeBaseBean= wholeLifeBean.getData().getCdpfCitizen();
            }
        }
        freshData();
    }

    /**
     * Copies the citizen record into the views, one field per TextView. Plain strings are shown as
     * they are; coded fields go through NewUtil.keyNumToValues with a named code table or through
     * a DataParseUtil converter, and timestamps go through the date helpers. Nothing is written
     * when no record was loaded.
     */
    public void freshData(){
        if(wholeLifeBaseBean!=null) {
            mTvName.setText(wholeLifeBaseBean.name);
            mTvOtherName.setText(wholeLifeBaseBean.oldname);
            mTvIdCard.setText(wholeLifeBaseBean.citizenId);
            // keyNumToValues turns a stored code into its label from the code table named by the
            // last argument. Each field uses its own table name, which has to match that field's
            // code set.
            mTvSex.setText(NewUtil.keyNumToValues(mContext, wholeLifeBaseBean.gender, "O18"));
            mTvNation.setText(DataParseUtil.getMinZu(wholeLifeBaseBean.race));
            mTvBirth.setText(DataUtil.formatDateOther(wholeLifeBaseBean.birthdate));
            mTvKind.setText(NewUtil.keyNumToValues(mContext, wholeLifeBaseBean.hukouKind, "G3"));

            mTvHourseAddress.setText(wholeLifeBaseBean.jiguanCode);
            mTvRegAddress.setText(wholeLifeBaseBean.residentAdd);
            mTvMarriage.setText(DataParseUtil.getMarriager(wholeLifeBaseBean.marriager));
            mTvEduLevel.setText(NewUtil.keyNumToValues(mContext, wholeLifeBaseBean.eduLevel, "d_education"));
            mTvNowAddress.setText(wholeLifeBaseBean.nowAdd);
            mTvZip.setText(wholeLifeBaseBean.zipcode);
            mTvPhone.setText(wholeLifeBaseBean.phoneNo);
            mTvAreaCode.setText(wholeLifeBaseBean.cityName);
            // The household number is the only field passed through dataShowWithoutNull before
            // display.
            mTvHukouCode.setText(NewUtil.dataShowWithoutNull(wholeLifeBaseBean.familyno));

            mTvType.setText(NewUtil.keyNumToValues(mContext, wholeLifeBaseBean.idtKind, "O15"));
            mTvLevel.setText(NewUtil.keyNumToValues(mContext, wholeLifeBaseBean.idtLevel, "O16"));
            mTvReason.setText(wholeLifeBaseBean.o1);
            mTvCertTYpe.setText(DataParseUtil.getNewType(wholeLifeBaseBean.newType));
            mTvMethod.setText(DataParseUtil.getIdtType(wholeLifeBaseBean.idtType));
            mTvHospital.setText(wholeLifeBaseBean.idtHospital);
            mTvDoctor.setText(wholeLifeBaseBean.idtName);
            mTvAdvice.setText(wholeLifeBaseBean.idtComment);
            // idtDate is turned into a String first because getDateFromTimeStamp is given a
            // string. certDate further down is passed as it is.
            mTvDate.setText(NewUtil.getDateFromTimeStamp(String.valueOf(wholeLifeBaseBean.idtDate)));

            mTvJobNature.setText(wholeLifeBaseBean.workUnit);
            mTvWelfare.setText(DataParseUtil.isFuliQIye(wholeLifeBaseBean.isfuli));
            mTvCompanyType.setText(wholeLifeBaseBean.workKind);
            mTvCompanyNature.setText(DataParseUtil.danweiXingZhi(wholeLifeBaseBean.workUnitP));
            tvGuardianName.setText(wholeLifeBaseBean.guardian);
            tvRelation.setText(DataParseUtil.getRelation(wholeLifeBaseBean.guardianR));
            tvContract.setText(wholeLifeBaseBean.guardianPhone);
            mTvPublishName.setText(wholeLifeBaseBean.certName);
            mTvDisId.setText(wholeLifeBaseBean.cardNum);
            mTvPublishDate.setText(NewUtil.getDateFromTimeStamp(wholeLifeBaseBean.certDate));
            mTvCommonAddress.setText(wholeLifeBaseBean.commonAddr);
            mTvCommonContract.setText(wholeLifeBaseBean.commonTel);
            mTvCommonZip.setText(wholeLifeBaseBean.commonZipcode);
        }
    }

    /**
     * The fragment sends no requests, so every request callback is left empty.
     */
    @Override
    public void onResponseBefore(NewHYTask task) {

    }

    @Override
    public void onResponseAfter(NewHYTask task) {

    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {

    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {

    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {

    }

    /**
     * Binds every view that freshData and setListener use. Any of these left unbound makes those
     * methods fail on a null reference.
     */
    @Override
    public void initViews() {
//基本资料
        base_info_ll = (LinearLayout) findViewById(R.id.base_info_ll);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvOtherName = (TextView) findViewById(R.id.other_name);
        mTvIdCard = (TextView) findViewById(R.id.tv_idcard);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvNation = (TextView) findViewById(R.id.tv_nation);
        mTvBirth = (TextView) findViewById(R.id.tv_birth);
        mTvKind = (TextView) findViewById(R.id.tv_kind);


        mTvHourseAddress = (TextView) findViewById(R.id.tv_hourse_address);
        mTvRegAddress = (TextView) findViewById(R.id.reg_address);
        mTvMarriage = (TextView) findViewById(R.id.tv_mari);
        mTvEduLevel = (TextView) findViewById(R.id.tv_edu_level);
        mTvNowAddress = (TextView) findViewById(R.id.tv_now_address);
        mTvZip = (TextView) findViewById(R.id.tv_zip);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvAreaCode = (TextView) findViewById(R.id.tv_area_code);
        mTvHukouCode = (TextView) findViewById(R.id.tv_hukou_code);

        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvLevel = (TextView) findViewById(R.id.tv_level);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mTvCertTYpe = (TextView) findViewById(R.id.tv_cert_type);

//健康状态
        status_ll = (LinearLayout) findViewById(R.id.status_ll);
        mTvMethod = (TextView) findViewById(R.id.tv_method);
        mTvHospital = (TextView) findViewById(R.id.tv_hospital);
        mTvDoctor = (TextView) findViewById(R.id.tv_doctor);
        mTvAdvice = (TextView) findViewById(R.id.tv_advice);
        mTvDate = (TextView) findViewById(R.id.tv_date);

//工作信息
        job_ll = (LinearLayout) findViewById(R.id.job_ll);
        mTvJobNature = (TextView) findViewById(R.id.tv_job_nature);
        mTvWelfare = (TextView) findViewById(R.id.tv_welfare);
        mTvCompanyType = (TextView) findViewById(R.id.tv_company_type);
        mTvCompanyNature = (TextView) findViewById(R.id.tv_company_nature);

//监护人信息
        guardian_ll = (LinearLayout) findViewById(R.id.guardian_ll);
        tvGuardianName = (TextView) findViewById(R.id.tv_guardian_name);
        tvRelation = (TextView) findViewById(R.id.tv_relation);
        tvContract = (TextView) findViewById(R.id.tv_contract);
//残疾证信息
        cert_ll = (LinearLayout) findViewById(R.id.cert_ll);
        mTvPublishName = (TextView) findViewById(R.id.tv_publish_name);
        mTvDisId = (TextView) findViewById(R.id.tv_dis_id);
        mTvPublishDate = (TextView) findViewById(R.id.tv_publish_date);

//常用紧急联系人信息
        common_ll = (LinearLayout) findViewById(R.id.common_ll);
        mTvCommonAddress = (TextView) findViewById(R.id.tv_common_address);
        mTvCommonContract = (TextView) findViewById(R.id.tv_common_contract);
        mTvCommonZip = (TextView) findViewById(R.id.tv_common_zip);
    }

    @Override
    public void setListener() {
        // The whole section containers receive taps, not just the arrow icons.
        base_info_ll.setOnClickListener(this);
        status_ll.setOnClickListener(this);
        job_ll.setOnClickListener(this);
        guardian_ll.setOnClickListener(this);
        cert_ll.setOnClickListener(this);
        common_ll.setOnClickListener(this);
    }

    /**
     * Toggles one section open or shut. All six containers share this handler and need the same
     * child layout.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_info_ll: //基本资料
            case R.id.status_ll: //健康状态
            case R.id.common_ll://常用紧急联系人信息
            case R.id.job_ll: //工作信息
            case R.id.guardian_ll: //监护人信息
            case R.id.cert_ll://残疾证信息
                //内容显示
                View convertView  =  ((LinearLayout) view).getChildAt(2);
                ImageView imageView  = (ImageView)((FrameLayout)((LinearLayout) view).getChildAt(0)).getChildAt(1);
                // 8 is the value of View.GONE. Example: content that is GONE becomes VISIBLE and
                // the arrow points down; content that is VISIBLE or INVISIBLE becomes GONE and the
                // arrow points right.
                if(8 == convertView.getVisibility()){
                    convertView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.heyd_life_arrow_down);
                }else{
                    convertView.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.heyd_life_arrow_right);
                }
                break;
            default:
                break;
        }
    }
}
