/*
 * Shows the installed version name and lets the user start a Beta update check, with a toast if no
 * network is connected. A Handler turns update results into either a yes/no dialog or a toast.
 * Accepting calls VersionUpdate, which downloads from the server root plus the returned address,
 * or sends the user to download settings if downloads are unavailable. dealUpdataData maps a JSON
 * response to the Handler's message codes. A storage permission grant retries the download with
 * the address kept in UpdateURl.
 */
package com.synenex.jn_worker.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.Utils.VesionUpdate.ApkUpdateUtils;
import com.synenex.jn_worker.View.PhotoSelect.CommonMethod;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;
import com.tencent.bugly.beta.Beta;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAboutActivity extends BaseActivity {

	private TitleView title_about;
	private TextView tv_checknew;
	/**
	 * Set when message 128 arrives, then read by the dialog's yes button and by the permission
	 * result that retries the download.
	 */
	private String UpdateURl="";
	private CommonMethod commonMethod;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.page_mine_about);
		super.onCreate(savedInstanceState);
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

	// 初始化控件
	@Override
	public void initViews() {
		title_about=(TitleView)findViewById(R.id.titleview_mine_about);
		title_about.setOnTitleClik(null, null);
		tv_checknew=(TextView)findViewById(R.id.tv_mine_about_checknew);
		tv_checknew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CheckNewDialog();
			}
		});
		//显示版本号
		try {
			// Flags 0 fetch only basic package info; if the app's own package is not found, the
			// error is only logged and no version is shown.
			PackageInfo packageInfo  = getPackageManager().getPackageInfo(getPackageName(), 0);
			TextView sversion=(TextView)findViewById(R.id.tv_sversion);
			sversion.setText("版本号"+packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
	}

	// 设置监听事件
	@Override
	public void setListener() {
		
	}
	//处理版本检查结果
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String message="";
			// 128 asks whether to update and 131 reports the app is current; any other code falls
			// to default and shows nothing.
			switch (msg.what) {
			case 128:
				UpdateURl = String.valueOf(msg.obj);
				message="服务器有新版本,是否更新?";
				ChoiceTishiDialog(message, false, new OnChoiceDialogYes() {
					@Override
					public void onChoiceDialogYes(
							DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
						VersionUpdate(UpdateURl);
						
					}
				}, new OnChoiceDialogNo() {
					@Override
					public void onChoiceDialogNo(DialogInterface dialogInterface,
							int which) {
						ToastUtils.showShortToast(MineAboutActivity.this,"您稍后可以通过此功能进行手动更新");
						dialogInterface.dismiss();
					}
				});
				break;
			case 131:
				message="您当前APP是最新版本";
				ToastUtils.showShortToast(MineAboutActivity.this,message);
				break;

			default:
				break;
			}
		}
	};
	//检查更新弹窗
	private void CheckNewDialog() {
		// The network test runs after the Beta call, so the call is made either way and the toast
		// is only an added hint.
		Beta.checkUpgrade(true, false);
		 if(!super.testConnectivityManager()) {
			 ToastUtils.showShortToast(MineAboutActivity.this,"当前未连接任何网络");
		 }
	}
	private  void dealUpdataData(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			// A false or missing result flag and a parse failure both end in message -2.
			if (jsonObj.optBoolean("result")) {
				Message msg=handler.obtainMessage();
				JSONObject jsonObject = jsonObj.optJSONObject("data");
				PackageInfo packageInfo=null;
				try {
					packageInfo  = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// isForce takes priority over isUpdate only when the reported version differs from
				// the installed versionCode. Example: isForce "1" with version 12 against an
				// installed 11 gives 129. isForce "1" with version 11 against 11 falls through to
				// the isUpdate check. isForce "0" with isUpdate "1" gives 128 with the address,
				// and both "0" gives 131.
				if("1".equals(jsonObject.optString("isForce"))&& packageInfo.versionCode!= jsonObject.optInt("version")){
					msg.obj=jsonObject.optString("address");
					msg.what=129;
				}else if("1".equals(jsonObject.optString("isUpdate"))){
					msg.what=128;
					msg.obj=jsonObject.optString("address");
				}else{
					msg.what=131;
				}
				handler.sendMessage(msg);
			}else{
				handler.sendEmptyMessage(-2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-2);
		}
	}
	/**
	 * 开始更新版本
	 * @param url_download
	 */
	public void VersionUpdate(String url_download) {
		// If downloads are unavailable, the user is sent to settings and nothing is downloaded;
		// the download must be started again afterwards.
		if(!canDownloadState()){
			Toast.makeText(this, "下载服务不可用,请您启用", Toast.LENGTH_SHORT).show();
			showDownloadSetting();
		}else{
			// The address is relative and is appended to NewHYConfig.ROOT, then passed along with
			// the app name.
			ApkUpdateUtils.download(this,NewHYConfig.ROOT+url_download, getResources().getString(R.string.app_name));
		}
	}
	//判断权限
	public void requestStoragePermission() {
		commonMethod=new CommonMethod(this);
		// Nothing is requested below Android 6.0. Storage is requested first with code 129, and
		// the camera is requested with code 130 only once storage is already granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(mContext,Manifest.permission. WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(MineAboutActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 129);
			} else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(MineAboutActivity.this,new String[]{Manifest.permission.CAMERA}, 130);
			}
		}
	}
	//权限请求结果
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 129:  {
				// Only the first result, write storage, decides. On grant the saved UpdateURl is
				// downloaded; otherwise the user gets a prompt about the storage permission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
  					VersionUpdate(UpdateURl);
				}else{
					if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
						commonMethod.dialogAndInset("读写手机存储权限");
					}else{
						commonMethod.dialogAndInset("读写手机存储权限");
					}
				}
				break;
			}
			default:
				// Code 130 and every other code get the default handling.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
}
