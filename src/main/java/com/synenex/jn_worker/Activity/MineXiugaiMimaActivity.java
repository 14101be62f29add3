/*
 * Lets a signed-in user change their password by entering the old password and the new one twice.
 * The confirm button checks the three fields and sends a USER_UPDATEPWD request with the stored
 * token. The base activity's request callbacks then run in order: show a progress dialog, hide it,
 * and report success, a business error or a server failure. On success the saved token is removed
 * and the user is sent to log in again, so the session cannot outlive the old password.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.HashMap;

public class MineXiugaiMimaActivity extends BaseActivity {
    private TitleView title_xgmm;
    private EditText edt_mima1;
    private EditText edt_mima2;
    private EditText edt_mima3;
    private Button bt_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookups the base class makes during
        // its own onCreate can already find the views in this layout.
        setContentView(R.layout.page_mine_aqzhongxin);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        // Only USER_UPDATEPWD is handled here and in the other callbacks; any other service
        // reaching this activity is ignored.
        switch (task.getService()) {
            case USER_UPDATEPWD:
                showProgress("请稍后",false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case USER_UPDATEPWD:
                cancleProgress();
                break;

            default:
                break;
        }
    }
    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case USER_UPDATEPWD:
                // The stored token is removed before the dialog is shown, so the old session is
                // gone even if the user never presses the dialog button.
                SharedPreferencedUtils.getInstance(mContext).remove("token");
                // The dialog is created with false, and its only action is ReLogin, so the user
                // must log in again with the new password.
                TishiDialog("修改密码成功，请重新登陆",false, new OnTishiDialogClicked() {
                    @Override
                    public void onTishiDialogClicked(DialogInterface dialog, int which) {
                        ReLogin();
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case USER_UPDATEPWD:
                // The server's own message is shown as it is, so the wording of a failure such as
                // a wrong old password comes from the backend.
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;

            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case USER_UPDATEPWD:
                // Only two failure codes produce feedback. -3 shows a dialog that closes this
                // screen, and -2 shows a no-network toast. Any other code does nothing.
                switch (failedType) {
                    case -3:
                        TishiDialog("服务器错误，请稍后重试",false, new OnTishiDialogClicked() {
                            @Override
                            public void onTishiDialogClicked(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        break;

                    case -2:
                        ToastUtils.showShortToast(mContext, "暂无网络访问");
                        break;

                    default:
                        break;
                }

            default:
                break;
        }
    }
    @Override
    public void initViews() {
        title_xgmm =(TitleView) findViewById(R.id.titleview_mine_aqzhongxin);
        // Both title callbacks are null, so the title bar gets no back handler from this screen.
        title_xgmm.setOnTitleClik(null, null);
        edt_mima1 = (EditText) findViewById(R.id.edt_mine_xgmima_1);
        edt_mima2 = (EditText) findViewById(R.id.edt_mine_xgmima_2);
        edt_mima3 = (EditText) findViewById(R.id.edt_mine_xgmima_3);
        bt_confirm = (Button) findViewById(R.id.bt_mine_xgmima_confirm);
    }

    @Override
    public void setListener() {
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty. The text is not trimmed, so a field that
                // holds only spaces passes this check.
                if (edt_mima1.getText().toString().length() != 0 && edt_mima2.getText().toString().length() != 0 && edt_mima3.getText().toString().length() != 0) {//填写了
                    // The comparison is exact, so "abc" and "abc " count as different and only
                    // trigger the mismatch toast.
                    if (!edt_mima2.getText().toString().equals(edt_mima3.getText().toString())) {//两次密码不一样
                        ToastUtils.showShortToast(mContext, "两次新密码不一致，请重新输入");
                    } else {
                        //修改密码
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
                        // edt_mima1 holds the current password and is sent as "password". The
                        // matching new value goes out as "newPassword".
                        params.put("password", edt_mima1.getText().toString());
                        params.put("newPassword", edt_mima2.getText().toString());
                        NewHYTask task = new LoginTask(RequestServiceList.USER_UPDATEPWD, params);
                        executeRequest(task);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "请完善信息");
                }
            }
        });
    }
}
