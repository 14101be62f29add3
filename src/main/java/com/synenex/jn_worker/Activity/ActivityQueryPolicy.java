/*
 * Search form for policy documents that sends its criteria back to the calling screen. initViews
 * binds the inputs, and setListener wires the title back button, the reset and query buttons, the
 * type picker and the two date pickers. The query press gathers non-empty inputs into params. It
 * checks the date pair and returns params as an extra on an OK result before finishing. A
 * dictionary database manager is opened in onCreate and closed in onDestroy, and the query press
 * uses it to turn the chosen type label into a key.
 */
package com.synenex.jn_worker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.DateTimePickDialog;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.HashMap;

public class ActivityQueryPolicy extends BaseActivity implements View.OnClickListener{

    private TitleView titleView=null;
    private EditText mEtPolicyName;
    private LinearLayout mNameLl;
    private EditText mEtKeyword;
    private EditText mEtPublish;
    private TextView mPublicType;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mReset;
    private TextView mQuery;

    /**
     * Labels offered by the issue-type picker; the picked position indexes straight into this
     * array, so its order decides what text lands in mPublicType.
     */
    private String[] mType = new String[]{"通告", "命令（令）", "决定", "通知", "公告", "通报", "议案", "报告", "请示", "批复", "意见", "函", "会议纪要"};
    private String[] mStatus = new String[]{"已发布", "未发布", "已废止"};
    /**
     * Created in onCreate after super.onCreate and closed in onDestroy, so it is only usable
     * between those two calls.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager = null;

    /**
     * Both date dialogs are built lazily on the first tap of their text view and reused on later
     * taps.
     */
    private DateTimePickDialog dateTimePickDialogStart;
    private DateTimePickDialog dateTimePickDialogEnd;

    /**
     * Query keys go in here only for fields that have input. Each query press fills it afresh.
     */
    private HashMap<String, String> params = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_query_policy);
        super.onCreate(savedInstanceState);
        // Needed by the query branch of onClick to map the shown issue-type label to a key.
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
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
        //头部titleview
        titleView = (TitleView) findViewById( R.id.titleview_service );

        // 文件名称
        mEtPolicyName = (EditText) findViewById(R.id.et_policy_name);
        // 关键字
        mNameLl = (LinearLayout) findViewById(R.id.name_ll);

        mEtKeyword = (EditText) findViewById(R.id.et_keyword);
        // 发文单位
        mEtPublish = (EditText) findViewById(R.id.et_publish);
        // 发文类型
        mPublicType = (TextView) findViewById(R.id.public_type);
        // 开始时间
        mTvStartTime = (TextView) findViewById(R.id.start_time_tv);
        // 结束时间
        mTvEndTime = (TextView) findViewById(R.id.end_time_tv);

        // 重置按钮
        mReset = (TextView) findViewById(R.id.reset);
        // 查询button
        mQuery = (TextView) findViewById(R.id.query);

    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik( new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null );
        mReset.setOnClickListener(this);
        mQuery.setOnClickListener(this);
        mPublicType.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        // This listener replaces the one set to this activity just above, since a view holds one
        // click listener, so start-time taps open the picker instead of reaching onClick.
        mTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dateTimePickDialogStart==null) {
                    dateTimePickDialogStart = new DateTimePickDialog((BaseActivity) mContext, null);
                }
                // The dialog writes the chosen date into mTvStartTime, and the query branch reads
                // that text back as beginPublishDate.
                dateTimePickDialogStart.dateTimePicKDialog(mTvStartTime);
            }
        });
        mTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dateTimePickDialogEnd==null) {
                    dateTimePickDialogEnd = new DateTimePickDialog((BaseActivity) mContext, null);
                }
                dateTimePickDialogEnd.dateTimePicKDialog(mTvEndTime);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Restores the placeholder texts exactly, because the query branch detects an unchosen
            // date by comparing against these same strings.
            case R.id.reset:
                mEtPolicyName.setText("");
                mEtKeyword.setText("");
                mEtPublish.setText("");
                mPublicType.setText("");
                mTvStartTime.setText("请选择开始时间");
                mTvEndTime.setText("请选择结束时间");
                params.clear();
                break;

            case R.id.query:
                // Cleared first so keys from an earlier, rejected query press cannot leak into
                // this result.
                params.clear();
                Intent intent = new Intent();

                if(!isNull(mEtPolicyName.getText().toString())) {
                    params.put("title",mEtPolicyName.getText().toString());
                };
                if(!isNull(mEtKeyword.getText().toString())) {
                    params.put("reference",mEtKeyword.getText().toString());
                };
                if(!isNull(mEtPublish.getText().toString())) {
                    params.put("issueNumber",mEtPublish.getText().toString());
                };
                if(!isNull(mPublicType.getText().toString())) {
                    // The label is looked up in the issuetype dictionary. Only a key with exactly
                    // one underscore is used, and its second part becomes the value, so a key such
                    // as "issuetype_3" would send "3". Any other key shape drops the type filter
                    // silently.
                    String key = dictionaryDatabaseManager.valueTOkey(mPublicType.getText().toString(), "issuetype");
                    if(key.split("_").length==2) {
                        params.put("issuetype",key.split("_")[1]);
                    }
                }
                String beginPublishDate = mTvStartTime.getText().toString();
                String endPublishDate = mTvEndTime.getText().toString();

                // A date range needs both ends: if only one side is still the placeholder, a toast
                // is shown and the break leaves without returning a result.
                if("请选择开始时间".equals(beginPublishDate)&&!"请选择结束时间".equals(endPublishDate)) {
                    ToastUtils.showShortToast(mContext,"请选择开始时间!");
                    break;
                }

                if("请选择结束时间".equals(endPublishDate)&&!"请选择开始时间".equals(beginPublishDate)) {
                    ToastUtils.showShortToast(mContext,"请选择结束时间!");
                    break;
                }
                // Both dates chosen: a negative month difference (end before start) rejects the
                // query, otherwise both dates are sent as-is. If neither date is chosen, no date
                // keys are added.
                if(!"请选择结束时间".equals(endPublishDate)&&!"请选择开始时间".equals(beginPublishDate)) {
                    int i = NewUtil.getMonthDiff(beginPublishDate,endPublishDate);
                    if(i<0) {
                        ToastUtils.showShortToast(mContext,"时间无效，请重新选择!");
                        break;
                    }else {
                        params.put("beginPublishDate",beginPublishDate);
                        params.put("endPublishDate",endPublishDate);
                    }
                }
                // Guards against a query with no criteria, including the case where the only input
                // was a type whose key did not split into two parts.
                if(params.isEmpty()) {
                    ToastUtils.showShortToast(mContext,"请输入查询内容");
                    break;
                }
                // The HashMap goes in as a Serializable extra, and the caller reads it under
                // "params" from the RESULT_OK intent.
                intent.putExtra("params",params);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.public_type:
                // Single-choice dialog over mType; the callback uses the returned position, not
                // the inp text, to set the label.
                MyDialog myDialog = new MyDialog(mContext, mType, "发文类型", "取消", false);
                myDialog.setOnDiaLogListener(new MyDialog.OnDialogListenerD() {

                    @Override
                    public void dialogDanxuanListener(View view, String inp, int position) {
                        mPublicType.setText(mType[position]);

                    }
                }, null);
                myDialog.showDialog();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database opened in onCreate.
        dictionaryDatabaseManager.closeDB();
    }
}
