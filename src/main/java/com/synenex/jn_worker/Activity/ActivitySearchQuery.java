/*
 * Lets the user enter a name and an ID number as search filters and hands them back to the caller.
 * Query puts the non-blank fields into params under name and sfzNum and returns the map as the
 * params extra with RESULT_OK. Reset clears both fields and the map. A DictionaryDatabaseManager
 * is opened in onCreate and closed in onDestroy, and the network callbacks do nothing.
 */
package com.synenex.jn_worker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.HashMap;

public class ActivitySearchQuery extends BaseActivity implements View.OnClickListener {

    private TitleView titleView = null;
    private EditText mEtName;
    private EditText mEtId;
    private TextView mReset;
    private TextView mQuery;
    private DictionaryDatabaseManager dictionaryDatabaseManager = null;
    /**
     * Kept across taps: a key stays until reset clears it or a later query overwrites it.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_query);
        super.onCreate(savedInstanceState);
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
        titleView = (TitleView) findViewById(R.id.titleview_service);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtId = (EditText) findViewById(R.id.et_id);
        mReset = (TextView) findViewById(R.id.reset);
        mQuery = (TextView) findViewById(R.id.query);
    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
        mReset.setOnClickListener(this);
        mQuery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                mEtName.setText("");
                mEtId.setText("");
                params.clear();
                break;
            case R.id.query:
                Intent intent = new Intent();
                // Blank fields, as judged by isNull, add no key, so only filled-in filters reach
                // the list request.
                if (!isNull(mEtName.getText().toString())) {
                    params.put("name", mEtName.getText().toString());
                }
                if (!isNull(mEtId.getText().toString())) {
                    params.put("sfzNum", mEtId.getText().toString());
                }
                // With no filters at all, the screen stays open and shows a prompt instead of
                // returning.
                if(params.isEmpty()){
                    ToastUtils.showShortToast(mContext, "请输入查询内容");
                }else{
                    // HashMap is Serializable, so the caller reads it back with
                    // getSerializableExtra.
                    intent.putExtra("params", params);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dictionaryDatabaseManager.closeDB();
    }
}
