/*
 * Hosts the main screen, where a bottom RadioGroup and a separate consult image switch between
 * fragments that share one container. Each fragment class is created once and afterwards only
 * hidden or shown. On creation it shows the index fragment and starts a Beta upgrade check. It
 * also holds a two-press exit guard, one reusable progress dialog and a network check, and its
 * task callbacks are left empty.
 */
package com.synenex.jn_worker.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.synenex.jn_worker.BaseFragmentActiviy;
import com.synenex.jn_worker.Fragment.FragmentConsult;
import com.synenex.jn_worker.Fragment.FragmentIndex;
import com.synenex.jn_worker.Fragment.FragmentMine;
import com.synenex.jn_worker.Fragment.FragmentObject;
import com.synenex.jn_worker.Fragment.FragmentService;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;
import com.tencent.bugly.beta.Beta;

import java.util.List;

public class HomeFragActivity extends BaseFragmentActiviy {

	private RadioGroup radiogr_home;
	public ProgressDialog dialog;
	private ImageView consultView=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.page_home);
		super.onCreate(savedInstanceState);
		toogleFragment(FragmentIndex.class);  //默认显示首页
		Beta.checkUpgrade(false,false);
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
	//显示住的fragment
	private void toogleFragment(Class<? extends Fragment> c)  {
		// Fragments are tagged with their class name, so each class is added at most once; a later
		// call for the same class finds the existing instance instead of adding a new one.
		FragmentManager manager=getSupportFragmentManager();
		String tag=c.getName();
		FragmentTransaction transaction=manager.beginTransaction();
		Fragment fragment=manager.findFragmentByTag(tag);
		if (fragment == null) {
			try {
				fragment = c.newInstance();
				transaction.add(R.id.framelayout, fragment, tag);
			} catch (Exception e) {
			}
		}
		// Every fragment already in the manager other than the target is hidden in the same
		// transaction, so only the requested one is visible and the others keep their state.
		List<Fragment>fragments=manager.getFragments();
		if (fragments != null) {
			for (Fragment fm : fragments) {
				if (fm != null) {
					if (!fm.equals(fragment)) {
						transaction.hide(fm);
					}
				}
				
			}
		}
		transaction.show(fragment);
		
	
		transaction.commit();
	}
	@Override
	public void initViews() {
		radiogr_home=(RadioGroup) findViewById(R.id.radiogr_home);
		consultView=(ImageView) findViewById(R.id.consult);
	}
	
	@Override
	public void setListener() {
		consultView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Checking rh_2 fires the group listener below, which resets the consult image
					// to unselected and matches no case, so setting the selected image has to stay
					// after this call.
					toogleFragment(FragmentConsult.class);
					((RadioButton)radiogr_home.findViewById(R.id.rh_2)).setChecked(true);
					consultView.setImageResource(R.drawable.consult_select);
			}
		});
		//为底部导航栏设置监听
		radiogr_home.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				
				// Any tab change deselects the consult image first; rh_2 falls to default because
				// the consult image's click handler shows that fragment.
				consultView.setImageResource(R.drawable.consult_unselect);
				switch (checkedId) {
				case R.id.rh_0: //首页
					toogleFragment(FragmentIndex.class);
					break;
				case R.id.rh_1: //对象
					toogleFragment(FragmentObject.class);
					break;
				case R.id.rh_3: //服务
					toogleFragment(FragmentService.class);
					break;
				case R.id.rh_4: //我的
					toogleFragment(FragmentMine.class);
					break;
				default:
					break;
				}
			}
		});
	}

	private long firstBackTime;
	private long secondBackTime;
	/**
	 * Starts at 1 and becomes 2 after the first press; from then on each press is measured against
	 * firstBackTime.
	 */
	private int backNum = 1;

	@Override
	public void onBackPressed() {

		if (backNum == 1) {
			firstBackTime = System.currentTimeMillis();
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			backNum = 2;
		} else if (backNum == 2) {
			secondBackTime = System.currentTimeMillis();
			// Example: a first press at 10000 ms and a second at 11500 ms give 1500, which is
			// within 2000, so default back handling runs. A second press at 12500 ms gives 2500,
			// so the window restarts from that press and the hint shows again.
			if (secondBackTime - firstBackTime <= 2000) {
				super.onBackPressed(); // 返回键的功能
			} else {
				firstBackTime = System.currentTimeMillis();
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 判断是否有网络
	public boolean testConnectivityManager() {
		ConnectivityManager connectManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		
		NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
		// False when there is no active network at all, otherwise whether that network is
		// available.
		return networkinfo == null ? false : networkinfo.isAvailable();
	}

	/**
	 * 显示进度条对话框
	 */
	@Override
	public void showProgress(String msg, boolean isTouchDismiss) {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
		}
		dialog.setMessage(msg);
		dialog.setCanceledOnTouchOutside(isTouchDismiss);
		// When isTouchDismiss is false, neither the back key nor an outside touch closes the
		// dialog, so cancleProgress is the only way to close it.
		dialog.setCancelable(isTouchDismiss);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		dialog.show();
	}

	/**
	 * ***** 关闭进度条对话框
	 */
	@Override
	public void cancleProgress() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			// Clearing the field makes the next showProgress build a fresh dialog.
			dialog = null;
		}
	}

	/**
	 * **** 回调接口
	 */
	public interface RequestListenner {

		void Successful(String text);

		void Failuer(String text);
	}
	
}
