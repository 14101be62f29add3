/*
 * Shows and edits the signed-in user's profile: name, email, two phone parts, mobile number and
 * remarks. When the screen opens it sends a CLIENT_GET request with the stored token, and the
 * first returned UserBean fills the fields and is kept in bean. Saving checks the mobile and email
 * fields, then sends a CLIENT_UPDATE request that includes bean's id. After a successful update
 * the screen closes a moment later. Both requests share the same progress dialog and server-error
 * handling.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.model.UserBean;
import com.synenex.jn_worker.net.ClientInfoTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.HashMap;

public class MineXiugaiZiliaoActivity extends BaseActivity {
    private TitleView title_xgzl;

    private EditText edt_name;
    private EditText edt_email;
    private EditText edt_remark;
    private EditText edt_phone1;
    private EditText edt_phone2;
    private EditText edt_mobile;
    private Button btnSave;
    /**
     * Holds the profile from the last successful CLIENT_GET. It stays null if that request fails
     * or returns no objects, and SaveInfo then sends an empty id.
     */
    private UserBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.page_mine_xgziliao);

        // GetInfo runs after super.onCreate, so the view fields are expected to be assigned by
        // then; otherwise the success callback could not fill them.
        super.onCreate(savedInstanceState);
        //获取个人信息，包含电子邮箱和手机号码
        GetInfo();
    }

    //获取个人信息，包含电子邮箱和手机号码
    private void GetInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new ClientInfoTask(RequestServiceList.CLIENT_GET, params);
        executeRequest(task);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case CLIENT_GET:
            case CLIENT_UPDATE:
                showProgress("请稍后", false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case CLIENT_GET:
            case CLIENT_UPDATE:
                cancleProgress();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case CLIENT_GET:
                DataParser<UserBean> result = (DataParser<UserBean>) object;
                // The response is cast to DataParser<UserBean>. Only the first object is used, and
                // an empty or missing list leaves the fields and bean untouched.
                if (result != null && result.getObjects() != null && result.getObjects()
                        .size() > 0) {
                    bean = result.getObjects()
                            .get(0);
                    // The name is shown but is not one of the values SaveInfo sends, so edits to
                    // it are not submitted.
                    edt_name.setText(bean.getName());
                    edt_email.setText(bean.getEmail());
                    edt_phone1.setText(bean.getPhone1());
                    edt_phone2.setText(bean.getPhone2());
                    edt_mobile.setText(bean.getMobile());
                    edt_remark.setText(bean.getRemarks());
                }
                break;
            case CLIENT_UPDATE:
                ToastUtils.showShortToast(mContext, object.getMsg());
                // The toast is shown first and the activity closes 300 ms later. postDelayed on
                // the title view is used only to get that delay on the UI thread.
                title_xgzl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },300);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case CLIENT_GET:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;

            case CLIENT_UPDATE:
                ToastUtils.showShortToast(mContext, object.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case CLIENT_GET:
            case CLIENT_UPDATE:
                // The same failure handling covers both the load and the save. -3 shows a dialog
                // that closes the screen, -2 shows a no-network toast, and other codes show
                // nothing.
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
        title_xgzl = (TitleView) findViewById(R.id.titleview_mine_xgzl);

        edt_name = (EditText) findViewById(R.id.edt_mine_xgziliao_name);
        edt_email = (EditText) findViewById(R.id.edt_mine_xgziliao_email);
        edt_remark = (EditText) findViewById(R.id.edt_mine_xgziliao_remark);
        edt_phone1 = (EditText) findViewById(R.id.edt_mine_xgziliao_phone1);
        edt_phone2 = (EditText) findViewById(R.id.edt_mine_xgziliao_phone2);
        edt_mobile = (EditText) findViewById(R.id.edt_mine_xgziliao_mobile);

        btnSave = (Button) findViewById(R.id.btn_save);


    }

    @Override
    public void setListener() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs a mobile number that CheckMobile accepts and a non-empty trimmed
                // email that isEmail accepts. The same checks are repeated in the branches below
                // to choose which toast to show.
                if (CheckMobile(edt_mobile) && edt_email.getText()
                        .toString()
                        .trim()
                        .length() > 0 && isEmail(edt_email.getText()
                        .toString()
                        .trim())) {
                    SaveInfo();
                } else if (!CheckMobile(edt_mobile)) {
                    Toast.makeText(MineXiugaiZiliaoActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT)
                            .show();
                } else if (edt_email.getText()
                        .toString()
                        .trim()
                        .length() <= 0 || !isEmail(edt_email.getText()
                        .toString()
                        .trim())) {
                    Toast.makeText(MineXiugaiZiliaoActivity.this, "请输入正确的邮箱号码", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        // The back listener just finishes the activity, so unsaved edits are dropped without a
        // prompt.
        title_xgzl.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
        edt_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The email is checked only when the field loses focus. The error mark is set
                // whenever isEmail rejects the trimmed text, which decides the empty case too.
                if (!hasFocus) {
                    if (!isEmail(edt_email.getText()
                            .toString()
                            .trim())) {
                        edt_email.setError("您输入的邮箱格式不正确");
                    }
                }
            }
        });
        // Both phone-part listeners have empty bodies, so these fields get no format check.
        edt_phone1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        edt_phone2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        edt_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // An empty mobile field gets no error mark on losing focus, but the save
                    // button still rejects it if CheckMobile fails.
                    if (!CheckMobile(edt_mobile) && edt_mobile.getText()
                            .toString()
                            .length() > 0) {
                        edt_mobile.setError("您输入的手机号码格式不正确");
                    }
                }
            }
        });
    }

    //保存信息
    private void SaveInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        // The id comes from the loaded profile. If nothing was loaded the server receives an empty
        // id.
        params.put("id", bean == null ? "" : bean.getId());
        params.put("email", edt_email.getText()
                .toString());
        // The two phone parts are joined with no separator. For example, "0531" and "88889999" are
        // sent as "053188889999".
        params.put("phone", edt_phone1.getText()
                .toString() + edt_phone2.getText()
                .toString());
        // The field values are sent without trimming, even though the email was trimmed for
        // validation.
        params.put("mobile", edt_mobile.getText()
                .toString());
        params.put("remarks", edt_remark.getText()
                .toString());
        // The update goes through a LoginTask, not a ClientInfoTask, but it is still tagged
        // CLIENT_UPDATE, so the callbacks above route it by service.
        NewHYTask task = new LoginTask(RequestServiceList.CLIENT_UPDATE, params);
        executeRequest(task);
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }
}
