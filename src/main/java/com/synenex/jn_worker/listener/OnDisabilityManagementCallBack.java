/*
 * Callback through which a disabled person's entry reports which of four actions was chosen (call,
 * look, examine or record), passing that person's bean.
 */
package com.synenex.jn_worker.listener;

import com.synenex.jn_worker.Bean.DisabledPeopleBean;

/**
 * 残疾人管理（居家管理） 点击回调
 */
public interface OnDisabilityManagementCallBack {
	public void onCall(DisabledPeopleBean disabledPeopleBean);
	public void onLook(DisabledPeopleBean disabledPeopleBean);
	public void onExamine(DisabledPeopleBean disabledPeopleBean);
	public void onRecord(DisabledPeopleBean disabledPeopleBean);
}
