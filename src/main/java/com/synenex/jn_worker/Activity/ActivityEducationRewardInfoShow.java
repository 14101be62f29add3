/*
 * Shows one preschool-education aid registration record, read only, from the RewardInfoBean passed
 * in the launching Intent under the key "bean". getExtraParam takes the bean and initViews binds
 * the text views. freshData then copies the bean's fields into those views once during onCreate,
 * and nothing here reloads them later. Tapping the contact number asks for confirmation and then
 * opens the phone dialer with that number.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.RewardInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**
 * 普惠性学前教育资助登记信息展示
 *
 */
public class ActivityEducationRewardInfoShow extends BaseActivity implements
		View.OnClickListener {
	private TextView mNameTv;
	private TextView mSexTv;
	private TextView mEducationTv;
	private TextView mCertTv;
	private TextView mContactTv;
	private TextView mAddressTv;
	private TextView mSchoolTv;
	private TextView mBankIdTv;
	private TitleView mTitleviewService;

	/**
	 * Record to display. It stays null when the Intent carries no "bean" extra, and then freshData
	 * and the contact click do nothing.
	 */
	private RewardInfoBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and freshData runs after it, because freshData
		// writes into the views found by initViews and reads the bean from getExtraParam.
		setContentView(R.layout.activity_education_reward_info_show);
		super.onCreate(savedInstanceState);
		freshData();
	}

	public void freshData() {
		if (bean != null) {
			mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
			// The sex and education codes are turned into display text by keyToValues using the
			// code-table keys given here. The other fields are plain strings shown through
			// dataShowWithoutNull.
			mSexTv.setText(NewUtil.dataShowWithoutNull(NewUtil.keyToValues(
					mContext, bean.getSex(), "O18")));
			mEducationTv.setText(NewUtil.keyToValues(mContext,
					bean.getEducation(), "G13"));
			mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));
			mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));
			mAddressTv.setText(NewUtil.dataShowWithoutNull(bean
					.getHouseAddress()));
			mSchoolTv.setText(NewUtil.dataShowWithoutNull(bean
					.getGraduateSchool()));
			mBankIdTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNo()));
		}
	}

	@Override
	public void initViews() {
		mTitleviewService = (TitleView) findViewById(R.id.titleview_service);
		mNameTv = (TextView) findViewById(R.id.name_tv);
		mSexTv = (TextView) findViewById(R.id.sex_tv);
		mEducationTv = (TextView) findViewById(R.id.education_tv);
		mCertTv = (TextView) findViewById(R.id.cert_tv);
		mContactTv = (TextView) findViewById(R.id.contact_tv);
		mAddressTv = (TextView) findViewById(R.id.address_tv);
		mSchoolTv = (TextView) findViewById(R.id.school_tv);
		mBankIdTv = (TextView) findViewById(R.id.bank_id_tv);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getExtraParam() {
		bean = (RewardInfoBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void setListener() {
		mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, null);
		mContactTv.setOnClickListener(this);
	}

	/**
	 * This screen issues no requests of its own, so the task callbacks required by BaseActivity
	 * have nothing to handle.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_tv:
			// The dialog only appears for a loaded bean with a non-empty phone number. ACTION_DIAL
			// opens the dialer with the number filled in and leaves placing the call to the user.
			if (bean != null && !isNull(bean.getTel())) {
				ChoiceTishiDialog("确定拨打" + bean.getTel()+"？",
						false, new OnChoiceDialogYes() {

							@Override
							public void onChoiceDialogYes(
									DialogInterface dialog, int which) {
								Intent intent = new Intent(
										Intent.ACTION_DIAL);
								intent.setData(Uri.parse("tel:"
										+ bean.getTel()));
								startActivity(intent);
							}
						}, new OnChoiceDialogNo() {

							@Override
							public void onChoiceDialogNo(
									DialogInterface dialog, int which) {
							}
						});
			}
			break;
		}
	}
}
