/*
 * Signs a worker in. If a non-empty token is already stored, it goes straight to the home screen.
 * Otherwise it reads the account and password fields and runs a login task, with a progress dialog
 * around the request, error messages shown as toasts and server failures shown as a dialog. On
 * success it stores the token, an optional code taken from data3, the credentials and an
 * auto-login flag, saves a UserInfo in the application and opens the home screen.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.CodeBean;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private TitleView title_login;
	private EditText userName, passWord;
	private Button bt_login;
	private TextView getback_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.page_login);
		super.onCreate(savedInstanceState);
		String token = SharedPreferencedUtils.getInstance(mContext).getString(
				"token");
		// A stored token skips login, and finish() takes this screen off the back stack so
		// pressing back on the home screen does not return here.
		if (token != null && token.length() > 0) {
			Intent intent = new Intent(this, HomeFragActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onResponseBefore(NewHYTask task) {
		RequestServiceList service = task.getService();
		switch (service) {
		case CLIENT_LOGIN:
			// Paired with cancleProgress in onResponseAfter for the same service.
			showProgress("加载中", false);
			break;

		}
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
		RequestServiceList service = task.getService();
		switch (service) {
		case CLIENT_LOGIN:
			cancleProgress();
			break;
		}
	}

	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {

		RequestServiceList service = task.getService();
		switch (service) {
		case CLIENT_LOGIN:
			BaseResult result = object;
			// 解析dat3成bean对象
			String data3 = result.getJsonObject().optString("data3");
			CodeBean codeBean = null;
			if (!isNull(data3)) {
				JSONObject objData3;
				try {
					objData3 = new JSONObject(data3);
					codeBean = new CodeBean(objData3);
				} catch (JSONException e) {
				}
			}
			SharedPreferencedUtils.getInstance(mContext).putString("code",
					codeBean == null ? "" : codeBean.getCode());
			// This is the token that onCreate checks, so the next launch skips this screen.
			SharedPreferencedUtils.getInstance(mContext).putString("token",
					result.getData());
			UserInfo userInfo = new UserInfo();
			userInfo.setToken(result.getData());
			userInfo.setRoleIdList(result.getData2());
			// The username and password are read back from the request's own params map, which
			// holds the trimmed values from when the request was built.
			userInfo.setUsername(task.getParamsMap().get("loginName"));
			MyApplication.getInstance().saveUserInfo(userInfo);
			SharedPreferencedUtils.getInstance(mContext).putString("loginName",
					task.getParamsMap().get("loginName"));
			SharedPreferencedUtils.getInstance(mContext).putString("password",
					task.getParamsMap().get("password"));
			SharedPreferencedUtils.getInstance(mContext).putString(
					"autoLogin", "yes");
			Intent intent = new Intent(this, HomeFragActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
		RequestServiceList service = task.getService();
		switch (service) {
		case CLIENT_LOGIN:
			ToastUtils.showShortToast(mContext, object.getMsg());
			break;
		}
	}

	@Override
	public void onServerError(NewHYTask task, int failedType) {
		RequestServiceList service = task.getService();
		switch (service) {
		case CLIENT_LOGIN:
			// The click callback is empty, so the user stays on this screen and can try again.
			TishiDialog("服务器错误，请稍后重试!", false,
					new OnTishiDialogClicked() {

						@Override
						public void onTishiDialogClicked(
								DialogInterface dialogInterface, int which) {

						}
					});
			break;
		}
	}

	// 初始化控件
	@Override
	public void initViews() {
		title_login = (TitleView) findViewById(R.id.titleview_login);
		title_login.setOnTitleClik(null, null);
		userName = (EditText) findViewById(R.id.edt_login_user);
		passWord = (EditText) findViewById(R.id.edt_login_password);
		getback_pwd = (TextView) findViewById(R.id.getback_pwd);
		bt_login = (Button) findViewById(R.id.bt_login);
	}

	// 设置监听事件
	@Override
	public void setListener() {
		getback_pwd.setOnClickListener(this);
		bt_login.setOnClickListener(this);
	}

	// 监听事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			// 判断空
			String username = userName.getText().toString().trim();
			String password = passWord.getText().toString().trim();
			if (isNull(username)) {
				ToastUtils.showShortToast(mContext, "请输入账号");
			} else if (isNull(password)) {
				ToastUtils.showShortToast(mContext, "请输入密码");
			} else {
				// The keys loginName and password are read back in onResponseSuccessful and must
				// match there.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("loginName", username);
				params.put("password", password);
				NewHYTask task = new LoginTask(
						RequestServiceList.CLIENT_LOGIN, params);
				executeRequest(task);
			}
			break;
		}
	}
}
