/*
 * Shows the administrators of one township or street area. The area id and title come from the
 * launching Intent. A StreetListTask is sent with the stored token and that id, and the parsed
 * Street list fills a ListView through StreetAdapter. The activity is also the adapter's call
 * listener, so tapping a mobile or landline number in a row comes back here, asks for confirmation
 * and then opens the phone dialer. Every request callback checks the service, so only
 * WORKER_GETUSERLISTBYOFFICECODE drives the progress dialog, the list refresh and the error
 * messages.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.synenex.jn_worker.Adapter.StreetAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.Street;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.net.StreetListTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 乡镇或街道管理员列表
 */
public class ActivityStreet extends BaseActivity implements StreetAdapter.onCallListener{
    private TitleView titleView;
    private ListView list;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each successful response
     * rather than replaced.
     */
    private ArrayList<Street>streets=new ArrayList<>();
    private String title;
    /**
     * Area code read from the "id" extra in getExtraParam and sent as the request's id parameter.
     */
    private String id;
    private StreetAdapter streetAdatper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the lines after it use titleView and id, so
        // they depend on initViews and getExtraParam having run inside the base onCreate.
        setContentView(R.layout.activity_street);
        super.onCreate(savedInstanceState);
        title=getIntent().getStringExtra("title");
        titleView.setTextName(title);
        // The list is loaded once at creation; nothing else in this class sends the request again.
        getUserListByOfficeCode();
    }

    /**
     * 根据区域编码获取管理员列表
     * */
    public void getUserListByOfficeCode(){
        HashMap<String, String> params = new HashMap<>();
        //通用
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        //请求接口必传字段
        params.put("id", id);//区域编码
        // executeRequest hands the task to the base class, which reports back through the
        // onResponse and onServerError callbacks below, each keyed by task.getService().
        NewHYTask task = new StreetListTask(RequestServiceList.WORKER_GETUSERLISTBYOFFICECODE, params);
        executeRequest(task);
    }

    /**
     * 请求前的操作
     */
    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_GETUSERLISTBYOFFICECODE:
                // Progress dialog opened with false as its second argument; it is closed again in
                // onResponseAfter.
                showProgress("请稍后", false);
                break;
        }
    }

    /**
     * 请求之后
     */
    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()) {
            case WORKER_GETUSERLISTBYOFFICECODE:
                cancleProgress();
                break;
        }
    }

    /**
     * 请求成功的操作
     */
    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_GETUSERLISTBYOFFICECODE:
                // Raw cast, since the result type comes from StreetListTask; a null result leaves
                // the current list and adapter untouched.
                DataParser<Street> mResult = (DataParser) object;
                if (mResult!=null) {
                   List<Street>mDataList =  mResult.getObjects();
                    streets.clear();
                    streets.addAll(mDataList);
                    freshData();
                }
                break;
        }
    }

    public void freshData(){
        // A new adapter is built on every refresh instead of reusing the old one, so the call
        // listener and the title shown as street name must be set again each time.
        streetAdatper=new StreetAdapter(mContext,streets,R.layout.item_street);
        streetAdatper.setListener(this);
        streetAdatper.setStreetName(title);
        list.setAdapter(streetAdatper);
    }

    /**
     * 请求失败的操作
     */
    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()) {
            case WORKER_GETUSERLISTBYOFFICECODE:
                // Shows the message carried by the failed result as a short toast.
                ToastUtils.showShortToast(mContext,object.getMsg());
                break;
        }
    }

    /**
     * 服务器异常的操作
     */
    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()) {
            case WORKER_GETUSERLISTBYOFFICECODE:
                // failedType is passed on to the base class's onResultShow, which decides what the
                // user sees.
                onResultShow(failedType);
                break;
        }
    }

    @Override
    public void initViews() {
        titleView=(TitleView)findViewById(R.id.titleview_consult);
        list=(ListView)findViewById(R.id.list);

    }

    @Override
    public void setListener() {
        titleView.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                // Back in the title bar closes the screen; no second listener is given.
                finish();
            }
        },null);
    }

    @Override
    public void getExtraParam() {
        id=getIntent().getStringExtra("id");
    }

    @Override
    public void onCallMobile(Street item){
        // Called by StreetAdapter for a row's mobile number; a null item, or a number that isNull
        // rejects, does nothing.
        if(item!=null){
            if(!isNull(item.getMobile())){
                final String mobile = item.getMobile();
                ChoiceTishiDialog("确定拨打" +mobile + "？", false, new OnChoiceDialogYes() {

                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int id) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                }, new OnChoiceDialogNo() {

                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int id) {

                    }
                });
            }
        }
    }

    @Override
    public void onCallPhone(Street item){
        // Same flow as onCallMobile, but for the landline number from getPhone.
        if(item!=null){
            if(!isNull(item.getPhone())){
                final String mobile = item.getPhone();
                ChoiceTishiDialog("确定拨打" +mobile + "？", false, new OnChoiceDialogYes() {

                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + mobile));
                        startActivity(intent);
                    }
                }, new OnChoiceDialogNo() {

                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int id) {

                    }
                });
            }
        }
    }
}
