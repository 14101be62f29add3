/*
 * Shows the details of one aid fund record, passed in as the serializable "bean" extra that
 * getExtraParam reads. freshData runs after super.onCreate and fills the text fields, turning
 * coded values for sex, kind, level and family type into labels through NewUtil lookups. It does
 * nothing while the bean is null. Tapping the contact number asks for confirmation and then opens
 * the dialer. The network callbacks are empty because this screen sends no requests of its own.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.AidFundBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityHomeAidFundInfoShow extends BaseActivity implements View.OnClickListener {
	

	private TitleView mTitleviewService;
	private TextView mNameTv;
	private TextView mSexTv;
	private TextView mTypeTv;
	private TextView mLevelTv;
	private TextView mCertTv;
	private TextView mFamilyTypeTv;
	private TextView mAddressTv;
	private TextView mContractTv;

	/**
	 * Set only from the launching intent in getExtraParam; it stays null when no "bean" extra was
	 * passed.
	 */
	private AidFundBean bean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home_aid_fund_info_show);
		super.onCreate(savedInstanceState);
		freshData();
	}

	public void freshData() {
		if (bean != null) {
			mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
			mSexTv.setText(NewUtil.keyToValues(mContext, bean.getSex(), "O18"));
			mTypeTv.setText(NewUtil.keyToValues(mContext, bean.getIdtKind(), "O15"));
			mLevelTv.setText(NewUtil.keyToValues(mContext, bean.getIdtLevel(), "O16"));
			mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));
			// An empty family type shows the placeholder "无" instead of being looked up.
			mFamilyTypeTv.setText(
					isNull(bean.getFamilyType()) ? "无" : NewUtil.keyNumToValues(mContext, bean.getFamilyType(), "familyType"));
			mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getAddress()));
			mContractTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));
		}
	}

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
	public void initViews() {
		mTitleviewService = (TitleView) findViewById(R.id.titleview_service);
		mNameTv = (TextView) findViewById(R.id.name_tv);
		mSexTv = (TextView) findViewById(R.id.sex_tv);
		mTypeTv = (TextView) findViewById(R.id.type_tv);
		mLevelTv = (TextView) findViewById(R.id.level_tv);
		mCertTv = (TextView) findViewById(R.id.cert_tv);
		mFamilyTypeTv = (TextView) findViewById(R.id.family_type_tv);
		mAddressTv = (TextView) findViewById(R.id.address_tv);
		mContractTv = (TextView) findViewById(R.id.contract_tv);
	}

	@Override
	public void getExtraParam() {
		bean = (AidFundBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void setListener() {
		// Only a back action is set; the title's right action is passed as null.
		mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, null);
		mContractTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.contract_tv: {
			// The dial prompt appears only when a bean is present and isNull accepts its phone
			// number. Confirming opens the dialer with that number filled in, without placing the
			// call.
			if (bean != null && !isNull(bean.getTel())) {
				ChoiceTishiDialog("确定拨打" + bean.getTel() + "？", false, new OnChoiceDialogYes() {
					@Override
					public void onChoiceDialogYes(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + bean.getTel()));
						startActivity(intent);
					}
				}, new OnChoiceDialogNo() {
					@Override
					public void onChoiceDialogNo(DialogInterface dialog, int which) {
					}
				});
			}
		}
			break;
		}
	}
}
