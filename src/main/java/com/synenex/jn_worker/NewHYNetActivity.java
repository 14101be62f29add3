/*
 * An abstract Activity base that runs NewHYTask requests and sends their results to abstract
 * callbacks on the looper of the thread that created the screen. executeRequest checks
 * connectivity, posts a "before" message, and passes the task to a new HttpUtil as an upload, a
 * download or a JSON request. The single RequestCallBack turns HttpUtil results into messages for
 * EventHandler, which parses the JSON and picks the callback. EventHandler also renews tokens:
 * tasks that fail with error code 100 are queued, one auto-login is sent, and after it succeeds
 * every queued task is sent again with the new token.
 */
package com.synenex.jn_worker;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.synenex.jn_worker.Utils.HttpUtils.HttpUtil;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestCallBackIterFace;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewHYNetActivity extends Activity {
    /**
     * Set in onCreate, so executeRequest and getCallBackIterFace need onCreate to have run.
     */
    private EventHandler eventHandler = null;
    private RequestCallBackIterFace callBackIterFace = null;
    protected Context mContext=null;

    /**
     * Replaced by each doRequest, so cancelRequest reaches only the latest request.
     */
    private  HttpUtil util = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Uses the creating thread's looper, which is the main looper for a screen in onCreate.
        if (Looper.myLooper() != null) {
            eventHandler = new EventHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            eventHandler = new EventHandler(Looper.getMainLooper());
        }else{
            eventHandler=null;
        }
    }
    protected void onResponseBigData(NewHYTask task) {
    }
    class EventHandler extends Handler {
        /**
         * Tasks that got error code 100 and wait for the running auto-login; null until the first
         * one.
         */
        private ArrayList<NewHYTask> tasks = null;

        public EventHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs only when the task is an auto-login (isThirdAutoLogin "1" or "2"). It drops the
         * queued tasks, so the next code-100 failure finds an empty queue and starts a new login.
         */
        private void clearPendingTasks(NewHYTask task) {
            Object auto = task.getParamsMap().get("isThirdAutoLogin");
            if (("1".equals(auto) || "2".equals(auto)) && tasks != null) {
                tasks.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 a JSON response, 2 big data, 10 before sending, -3 server error, -2 no
            // network.
            int type = msg.what;
            final NewHYTask task = (NewHYTask) msg.obj;
            switch (type) {
                case 0:
                    // onResponseAfter runs before parsing, so it is reached on success, parse
                    // failure and error codes alike.
                    onResponseAfter(task);
                    String resultJson = task.getService().getResult();
                    BaseResult result = null;
                    try {

                         result= task.parse(new JSONObject(resultJson));
                    } catch (JSONException e) {
                        clearPendingTasks(task);
                        onServerError(task,-3);
                        return;
                    }
                    if (result != null) {
                        if (result.isResult()){
                            onResponseSuccessful( task, result);
                            // A successful auto-login returns the new token in its data. Each
                            // queued task gets it as "token" and is sent again, then the queue is
                            // emptied.
                            if("1".equals(task.getParamsMap().get("isThirdAutoLogin"))||"2".equals(task.getParamsMap().get("isThirdAutoLogin"))){
                                if(tasks.size()>0&&result!=null&&!TextUtils.isEmpty(result.getData())){
                                    for (NewHYTask tk:tasks){
                                        tk.getParamsMap().put("token",result.getData());
                                        executeRequest(tk);
                                    }
                                }
                                tasks.clear();
                            }

                        }else{
                            switch (result.getErrorcode()){
                                case 1:
                                    // For an ordinary task, code 1 is a plain error. For an
                                    // auto-login task it means the login itself failed, so the
                                    // queue is dropped and onAutoLogin gets code 1.
                                    if(!"1".equals(task.getParamsMap().get("isThirdAutoLogin"))&&!"2".equals(task.getParamsMap().get("isThirdAutoLogin"))){
                                        onResponseError(task,result);
                                        // The early returns skip the shared call at the end, so
                                        // each branch calls super.handleMessage itself.
                                        super.handleMessage(msg);
                                        return;
                                    }
                                    clearPendingTasks(task);
                                    onAutoLogin( task, 1);
                                    super.handleMessage(msg);
                                    return;
                                case 100:
                                    if(tasks==null) {
                                        tasks = new ArrayList<>();
                                    }
                                    tasks.add(task);
                                    // Only the task that makes the queue size 1 starts a login.
                                    // E.g. three requests fail with 100: the first sends a login,
                                    // the other two only join the queue, and all three are sent
                                    // again once it succeeds.
                                    if(tasks.size()<=1) {
                                        String loginType=SharedPreferencedUtils.getInstance(mContext).getString("type");
                                        NewLogUtil.debug("自动登录");
                                        // A missing login type counts as "0", a password login.
                                        // Types 1 to 3 log in again with the stored third-party
                                        // profile. Any other type sends nothing and the queue is
                                        // cleared.
                                        if(TextUtils.isEmpty(loginType)){
                                            loginType="0";
                                        }
                                        if("0".equals(loginType)){
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("loginName",SharedPreferencedUtils.getInstance(mContext).getString("loginName"));
                                            params.put("password",SharedPreferencedUtils.getInstance(mContext).getString("password"));
                                            params.put("type", "0");
                                            params.put("isThirdAutoLogin", "1");
                                            NewHYTask taskAutoLogin = new LoginTask(RequestServiceList.CLIENT_LOGIN, params);
                                            executeRequest(taskAutoLogin);
                                        }else if("1".equals(loginType)||"2".equals(loginType)||"3".equals(loginType)){
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("loginName", "");
                                            params.put("password", "");
                                            params.put("type",SharedPreferencedUtils.getInstance(mContext).getString("type"));
                                            params.put("forumID",SharedPreferencedUtils.getInstance(mContext).getString("forumID"));
                                            params.put("name",SharedPreferencedUtils.getInstance(mContext).getString("name"));
                                            params.put("photo",SharedPreferencedUtils.getInstance(mContext).getString("photo"));
                                            params.put("sex",SharedPreferencedUtils.getInstance(mContext).getString("sex"));

                                            params.put("isThirdAutoLogin", "2");
                                            NewHYTask taskThirdLogin = new LoginTask(RequestServiceList.CLIENT_LOGIN, params);
                                            executeRequest(taskThirdLogin);
                                        }else{
                                            tasks.clear();
                                        }
                                    }
                                    // No error callback runs here; the queued task waits for the
                                    // auto-login result.
                                    super.handleMessage(msg);
                                    return;
                                default:
                                    // Any other error code goes straight to onResponseError.
                                    onResponseError(task,result);
                                    break;
                            }
                        }
                    }else{
                        // A null parse result is also reported as a server error.
                        clearPendingTasks(task);
                        onServerError(task,-3);
                    }
                    break;
                case 2:
                    onResponseAfter( task);
                    // Big-data responses skip JSON parsing and go to onResponseBigData, which does
                    // nothing by default.
                    onResponseBigData(task);
                    break;
                case 10:
                    onResponseBefore(task);
                    break;
                case -3:
                    onResponseAfter(task);
                    clearPendingTasks(task);
                    onServerError(task,-3);
                    break;
                // Only shows a toast; no other callback runs for this code.
                case -2:
                    ToastUtils.showShortToast(mContext,"无网络访问权限");
                    break;

            }
            super.handleMessage(msg);

        }
    }

    /**
     * Returns true as soon as any network is CONNECTED. From Lollipop on it walks getAllNetworks,
     * otherwise getAllNetworkInfo. It returns false when no ConnectivityManager is available.
     */
    public  boolean isCanConnectNetWorker() {
        boolean isNetConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if(cm!=null){
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                Network[] networks = cm.getAllNetworks();
                NetworkInfo netInfo;
                for (Network network : networks) {
                    netInfo = cm.getNetworkInfo(network);
                    if (netInfo != null && netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        isNetConnected=true;
                        break;
                    }
                }
            }else{
                NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
                if(networkInfos!=null){
                    for (NetworkInfo anInfo : networkInfos) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isNetConnected=true;
                            break;
                        }
                    }
                }
            }
        }
        return isNetConnected;
    }
    public abstract void onAutoLogin(NewHYTask task, int failedType);

    public abstract void onResponseAfter(NewHYTask task);

    public abstract void onResponseBefore(NewHYTask task);

    public abstract void onResponseError(NewHYTask task, BaseResult result);

    public abstract void onResponseSuccessful(NewHYTask task, BaseResult result);

    public abstract void onServerError(NewHYTask task, int failedType);


    /**
     * Without a network the handler is skipped: onServerError(-2) runs at once, and
     * onResponseBefore and onResponseAfter do not run for the task.
     */
    public void executeRequest(NewHYTask task){
        if(isCanConnectNetWorker()){
            beforeDoTask(task);
            doRequest(task);
        }else{
            if (eventHandler != null) {
                eventHandler.clearPendingTasks(task);
            }
           onServerError(task,-2);
        }
    }
    /**
     * Posted as a message, so onResponseBefore runs later on the handler's looper, not inside
     * executeRequest.
     */
    private void beforeDoTask(NewHYTask task) {
        Message msg =new Message();
        msg.obj=task;
        msg.what=10;
        eventHandler.sendMessage(msg);
    }
    /**
     * Tasks with image files or attached params are uploaded; otherwise a service marked big is
     * downloaded, and everything else is a JSON request.
     */
    public void doRequest(NewHYTask task) {
        util=new HttpUtil();
        if(task.getImgFileMap()!=null){
            util.oKHttpFileUpload(mContext,task,getCallBackIterFace());
        }else if(task.getAttachParams()!=null){
            util.oKHttpFileUpload(mContext,task,getCallBackIterFace());
        }else {
            if(task.getService().isBig()){
                util.okhttpFileDownLoad(mContext, task, getCallBackIterFace());
            }else {
                util.okhttpRequestJsonStream(mContext, task, getCallBackIterFace());
            }
        }
    }
    protected void cancelRequest() {
        if(util!=null)
            util.cancelRequest();
    }

    /**
     * Created once and tied to eventHandler, so it must first be called after onCreate.
     */
    public RequestCallBackIterFace getCallBackIterFace() {
        if (callBackIterFace == null) {
            callBackIterFace = new RequestCallBack(eventHandler);
        }
        return callBackIterFace;

    }
    /**
     * Wraps each HttpUtil result in a message, so the handling always runs on the handler's
     * looper, whatever thread HttpUtil calls from.
     */
    private class RequestCallBack implements RequestCallBackIterFace {
        private EventHandler eventHandler = null;
        public RequestCallBack(EventHandler eventHandler) {
            this.eventHandler = eventHandler;
        }
        public void onResponseSuc(NewHYTask task) {
            // obtainMessage takes a pooled message already targeted at this handler.
            Message msg = eventHandler.obtainMessage();
            msg.what = 0;
            msg.obj = task;
            eventHandler.sendMessage(msg);
        }
        public void onResponseErr(final NewHYTask task) {
            Message msg = eventHandler.obtainMessage();
            msg.what = -3;
            msg.obj = task;
            eventHandler.sendMessage(msg);
        }

        public void onResponseBigData(NewHYTask task) {
            Message msg = eventHandler.obtainMessage();
            msg.what = 2;
            msg.obj = task;
            eventHandler.sendMessage(msg);
        }
    }
}
