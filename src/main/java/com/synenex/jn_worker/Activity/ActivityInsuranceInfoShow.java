/*
 * Shows one person's record, handed over in the launching Intent under the key "bean", as
 * read-only text: personal and identity data, disability category and level, business details, and
 * pension and medical-care amounts. The layout is set before super.onCreate, and freshData runs
 * after it. freshData reads the view fields that initViews fills and the bean that getExtraParam
 * reads, so both hooks must have run by then. The network callbacks are empty because this screen
 * sends no request. The only interaction is tapping the phone number, which asks for confirmation
 * and then opens the dialer.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.InsuranceInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityInsuranceInfoShow extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the Intent carries no "bean" extra. In that case freshData sets no text and
     * the phone tap shows no prompt.
     */
    private InsuranceInfoBean bean;
    private TitleView mTitleviewDisable;
    /**
     * 姓名：
     */
    private TextView mNameTv;
    /**
     * 性别：
     */
    private TextView mSexTv;
    /**
     * 出生日期：
     */
    private TextView mBirthTv;
    /**
     * 证件号码：
     */
    private TextView mCertTv;
    private TextView mTextView9;
    /**
     * Shows the raw ID card number, the same value that mBirthTv derives the birth date from.
     */
    private TextView mCitizenTv;
    /**
     * 残疾类别：
     */
    private TextView mTypeTv;
    /**
     * 残疾等级：
     */
    private TextView mLevelTv;
    /**
     * 本人电话：
     */
    private TextView mMobileTv;
    /**
     * 营业执照：
     */
    private TextView mLicenseTv;
    /**
     * 营业地址：
     */
    private TextView mBusinessAddressTv;
    /**
     * 经营项目:
     */
    private TextView mProjectTv;
    /**
     * The amount views below are formatted with NewUtil.string2Double. The matching "...Month"
     * views show their counts unformatted.
     */
    private TextView mTvIncome;
    private TextView mTvPensionFirst;
    private TextView mTvPensionFirstMonth;
    private TextView mTvPensionSecond;
    private TextView mTvPensionSecondMonth;
    private TextView mTvPensionTotal;
    private TextView mTvMedicalcareFirst;
    private TextView mTvMedicalcareFirstMonth;
    private TextView mTvMedicalcareSecond;
    private TextView mTvMedicalcareSecondMonth;
    private TextView mTvMedicalcareTotal;
    private TextView mTvTotal;
    private TextView mTvYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view has to exist before super.onCreate and before freshData, which fill the
        // views found in this layout.
        setContentView(R.layout.activity_insurance_info_show);
        super.onCreate(savedInstanceState);
        freshData();
    }

    /**
     * This screen sends no request, so none of the network callbacks has any work to do.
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
     * Copies every bean field into its view. Sex, disability category and level are translated
     * from stored keys with NewUtil.keyToValues against the dictionaries "O18", "O15" and "O16".
     * Only sex is then passed through dataShowWithoutNull.
     */
    public void freshData() {
        if (bean != null) {
            mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
            mSexTv.setText(NewUtil.dataShowWithoutNull(NewUtil.keyToValues(mContext, bean.getSex(), "O18")));
            // The birth date has no field of its own; it is computed from the ID card number.
            mBirthTv.setText(NewUtil.getBirth(bean.getIdcard()));
            mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));
            mCitizenTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));
            mTypeTv.setText(NewUtil.keyToValues(mContext, bean.getIdtKind(), "O15"));
            mLevelTv.setText(NewUtil.keyToValues(mContext, bean.getIdtLevel(), "O16"));
            mMobileTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));
            mLicenseTv.setText(NewUtil.dataShowWithoutNull(bean.getBusinessLicense()));
            mBusinessAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getAddress()));
            mProjectTv.setText(NewUtil.dataShowWithoutNull(bean.getBusinessPro()));
            // Each amount is first turned into a String with String.valueOf, because string2Double
            // takes text.
            mTvIncome.setText(NewUtil.string2Double(String.valueOf(bean.getIncome())));
            mTvPensionFirst.setText(NewUtil.string2Double(String.valueOf(bean.getPensionFirst())));
            // Month counts are shown as plain String.valueOf output, with no number formatting.
            mTvPensionFirstMonth.setText(String.valueOf(bean.getPensionfirstMonth()));
            mTvPensionSecond.setText(NewUtil.string2Double(String.valueOf(bean.getPensionSecond())));
            mTvPensionSecondMonth.setText(String.valueOf(bean.getPensionsecondMonth()));
            mTvPensionTotal.setText(NewUtil.string2Double(String.valueOf(bean.getPensionTotal())));
            mTvMedicalcareFirst.setText(NewUtil.string2Double(String.valueOf(bean.getMedicalcareFirst())));
            mTvMedicalcareFirstMonth.setText(String.valueOf(bean.getMedicalfirstMonth()));
            mTvMedicalcareSecond.setText(NewUtil.string2Double(String.valueOf(bean.getMedicalcareSecond())));
            mTvMedicalcareSecondMonth.setText(String.valueOf(bean.getMedicalsecondMonth()));
            mTvMedicalcareTotal.setText(NewUtil.string2Double(String.valueOf(bean.getMedicalcareTotal())));
            mTvTotal.setText(NewUtil.string2Double(String.valueOf(bean.getTotalExpenses())));
            mTvYear.setText(bean.getYear());
        }
    }

    @Override
    public void initViews() {
        // Binds every view field that freshData and setListener use. Any id missing from the
        // layout would leave its field null.
        mTitleviewDisable = (TitleView) findViewById(R.id.titleview_disable);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mBirthTv = (TextView) findViewById(R.id.birth_tv);
        mCertTv = (TextView) findViewById(R.id.cert_tv);
        mTextView9 = (TextView) findViewById(R.id.textView9);
        mCitizenTv = (TextView) findViewById(R.id.citizen_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mMobileTv = (TextView) findViewById(R.id.mobile_tv);
        mLicenseTv = (TextView) findViewById(R.id.license_tv);
        mBusinessAddressTv = (TextView) findViewById(R.id.business_address_tv);
        mProjectTv = (TextView) findViewById(R.id.project_tv);
        mTvIncome = (TextView) findViewById(R.id.tv_income);
        mTvPensionFirst = (TextView) findViewById(R.id.tv_pension_first);
        mTvPensionFirstMonth = (TextView) findViewById(R.id.tv_pension_first_month);
        mTvPensionSecond = (TextView) findViewById(R.id.tv_pension_second);
        mTvPensionSecondMonth = (TextView) findViewById(R.id.tv_pension_second_month);
        mTvPensionTotal = (TextView) findViewById(R.id.tv_pension_total);
        mTvMedicalcareFirst = (TextView) findViewById(R.id.tv_medicalcare_first);
        mTvMedicalcareFirstMonth = (TextView) findViewById(R.id.tv_medicalcare_first_month);
        mTvMedicalcareSecond = (TextView) findViewById(R.id.tv_medicalcare_second);
        mTvMedicalcareSecondMonth = (TextView) findViewById(R.id.tv_medicalcare_second_month);
        mTvMedicalcareTotal = (TextView) findViewById(R.id.tv_medicalcare_total);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvYear = (TextView) findViewById(R.id.tv_year);
    }

    @Override
    public void getExtraParam() {
        // A missing or differently keyed extra gives null, and the screen then stays blank.
        bean = (InsuranceInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        // Back in the title bar simply closes the screen. No handler is given for the second slot.
        mTitleviewDisable.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
        // The phone number is the only clickable field; onClick routes it by view id.
        mMobileTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_tv:
                // The prompt appears only when there is a bean and its phone value passes the
                // isNull check, so an empty number never reaches the dialer.
                if (bean != null&&!isNull(bean.getTel())) {
                    ChoiceTishiDialog("确定拨打" + bean.getTel() + "？", false, new OnChoiceDialogYes() {

                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the number already filled in. The
                            // user still has to press call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + bean.getTel()));
                            startActivity(intent);
                        }
                    }, new OnChoiceDialogNo() {

                        // Choosing no only lets the dialog close; nothing else happens.
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int which) {
                        }
                    });

                }
                break;
        }
    }
}
