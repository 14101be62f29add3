/*
 * Base activity that sends HTTP requests through HttpUtil and delivers the results to abstract
 * hooks implemented by subclasses. executeRequest checks connectivity, posts a before message and
 * starts the call. RequestCallBack relays HttpUtil's outcome to EventHandler as code 0, -3 or 2,
 * and handleMessage parses the JSON and picks a hook on the looper the activity was created on. A
 * response with error code 100 queues the request and triggers one automatic login from saved
 * preferences. A successful login reruns each queued request with the returned token. onCreate
 * must run first, since it creates the handler.
 */
package com.synenex.jn_worker;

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
import android.support.v4.app.FragmentActivity;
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

/**
 * Description : 网络请求基类
 */
public abstract class NewHYNetFragmentActivity extends FragmentActivity {

    /**
     * Single looper-bound dispatcher for request events, which also holds the requests waiting for
     * an automatic login.
     */
    private EventHandler eventHandler = null;
    /**
     * Built on first use and shared by every request started from this activity.
     */
    private RequestCallBackIterFace callBackIterFace = null;
    protected Context mContext = null;
    /**
     * Overwritten by each doRequest, so cancelRequest only reaches the latest request.
     */
    private HttpUtil util = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // On the UI thread myLooper returns the main looper, so the hooks run there. The main
        // looper is the fallback for threads without a looper.
        if (Looper.myLooper() != null) {
            eventHandler = new EventHandler(Looper.myLooper());
        } else if (Looper.getMainLooper() != null) {
            eventHandler = new EventHandler(Looper.getMainLooper());
        } else {
            eventHandler = null;
        }
    }

    /**
     * 收到大文件处理函数
     */
    protected void onResponseBigData(NewHYTask task) {

    }

    /**
     * 返回结果前操作
     */
    public abstract void onResponseBefore(NewHYTask task);

    /**
     * 返回结果后操作
     */
    public abstract void onResponseAfter(NewHYTask task);

    /**
     * 服务器错误(-2:服务器连接失败；-3：数据解析异常)
     */
    public abstract void onServerError(NewHYTask task, int errorCode);

    /**
     * 返回成功回调处理
     */
    public abstract void onResponseSuccessful(NewHYTask task, BaseResult result);

    /**
     * 返回错误回调处理
     */
    public abstract void onResponseError(NewHYTask task, BaseResult result);

    /**
     * 自动登录
     */
    public abstract void onAutoLogin(NewHYTask task, int loginStyle);

    /**
     * Converts message codes into hook calls and keeps the queue of requests paused by an expired
     * token.
     */
    class EventHandler extends Handler {
        /**
         * Null until the first code-100 response. It then holds the request that started the login
         * plus any that arrived while the login ran.
         */
        private ArrayList<NewHYTask> tasks = null;

        public EventHandler(Looper looper) {
            super(looper);
        }

        /**
         * Clears the queue only when the task is an automatic login (isThirdAutoLogin "1" or "2").
         * It reads the task's params map, so the task must have one.
         */
        private void clearPendingTasks(NewHYTask task) {
            if (tasks != null && ("1".equals(task.getParamsMap().get("isThirdAutoLogin")) || "2".equals(task.getParamsMap().get("isThirdAutoLogin")))) {
                tasks.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            NewHYTask task = (NewHYTask) msg.obj;
            switch (type) {
                // 无网络
                case -2:
                    // Code -2 only shows a short toast and calls no hook; executeRequest reports
                    // missing connectivity through onServerError itself.
                    ToastUtils.showShortToast(mContext, "无网络访问权限");
                    break;
                // 请求失败
                case -3:
                    // HttpUtil failures arrive here, and a failed login also drops the waiting
                    // requests.
                    onResponseAfter(task);
                    clearPendingTasks(task);
                    onServerError(task, -3);
                    break;
                // 请求开始前
                case 10:
                    onResponseBefore(task);
                    break;
                // 请求成功
                case 0:
                    // The after-hook fires before parsing, so subclasses see it even for
                    // unreadable bodies.
                    onResponseAfter(task);
                    String resultJson = task.getService().getResult();
                    BaseResult result = null;
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        // Invalid JSON becomes server error -3 and returns early, skipping
                        // super.handleMessage.
                        result = task.parse(jsonObject);
                    } catch (JSONException e) {
                        clearPendingTasks(task);
                        onServerError(task, -3);
                        return;
                    }
                    if (result != null) {
                        if (result.isResult()) {
                            onResponseSuccessful(task, result);

                            // 自动登录成功后，用新token重新执行等待中的请求
                            if ("1".equals(task.getParamsMap().get("isThirdAutoLogin")) || "2".equals(task.getParamsMap().get("isThirdAutoLogin"))) {
                                // Only a successful login reaches this, and its data field carries
                                // the new token. Example: requests X and Y got code 100, so the
                                // queue is [X, Y]. A login answer with data "abc" stores token
                                // "abc" in both and reruns them. An empty data value reruns none.
                                if (tasks.size() > 0) {
                                    if (result != null && !TextUtils.isEmpty(result.getData())) {
                                        for (NewHYTask tk : tasks) {
                                            tk.getParamsMap().put("token", result.getData());
                                            executeRequest(tk);
                                        }
                                    }
                                }
                                // Emptied in every case, so the next code-100 response sends a
                                // fresh login.
                                tasks.clear();
                            }
                        } else {
                            // A failed login task empties the queue before the error code is
                            // examined. If that login is itself answered with code 100, it becomes
                            // the only queued entry and a new login is sent.
                            clearPendingTasks(task);
                            switch (result.getErrorcode()) {
                                case 1:
                                    // Code 1 on a login request means the automatic login was
                                    // rejected, and it goes to onAutoLogin with style 1. On any
                                    // other request, code 1 is a normal error.
                                    if ("1".equals(task.getParamsMap().get("isThirdAutoLogin")) || "2".equals(task.getParamsMap().get("isThirdAutoLogin"))) {
                                        onAutoLogin(task, 1);
                                    } else {
                                        onResponseError(task, result);
                                    }
                                    break;
                                // token失效：缓存请求并自动登录
                                case 100:
                                    // Code 100 marks the token as expired.
                                    if (tasks == null) {
                                        tasks = new ArrayList<NewHYTask>();
                                    }
                                    tasks.add(task);
                                    // The login is sent only when this request is first in the
                                    // queue; later ones wait for the same login to finish.
                                    if (tasks.size() <= 1) {
                                        String loginType = SharedPreferencedUtils.getInstance(mContext).getString("type");
                                        NewLogUtil.debug("自动登录");
                                        // Without a stored type, the name-and-password login "0"
                                        // is used.
                                        if (TextUtils.isEmpty(loginType)) {
                                            loginType = "0";
                                        }
                                        // Type "0" sends the saved credentials tagged
                                        // isThirdAutoLogin "1". Types "1" to "3" send the saved
                                        // profile fields with blank credentials tagged "2". The
                                        // tag lets the success branch treat the answer as a login
                                        // and rerun the queue.
                                        if ("0".equals(loginType)) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("loginName", SharedPreferencedUtils.getInstance(mContext).getString("loginName"));
                                            params.put("password", SharedPreferencedUtils.getInstance(mContext).getString("password"));
                                            params.put("type", "0");
                                            params.put("isThirdAutoLogin", "1");
                                            NewHYTask taskAutoLogin = new LoginTask(RequestServiceList.CLIENT_LOGIN, params);
                                            executeRequest(taskAutoLogin);
                                        } else if ("1".equals(loginType) || "2".equals(loginType) || "3".equals(loginType)) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("loginName", "");
                                            params.put("password", "");
                                            params.put("type", SharedPreferencedUtils.getInstance(mContext).getString("type"));
                                            params.put("forumID", SharedPreferencedUtils.getInstance(mContext).getString("forumID"));
                                            params.put("name", SharedPreferencedUtils.getInstance(mContext).getString("name"));
                                            params.put("photo", SharedPreferencedUtils.getInstance(mContext).getString("photo"));
                                            params.put("sex", SharedPreferencedUtils.getInstance(mContext).getString("sex"));
                                            params.put("isThirdAutoLogin", "2");
                                            NewHYTask taskThirdLogin = new LoginTask(RequestServiceList.CLIENT_LOGIN, params);
                                            executeRequest(taskThirdLogin);
                                        } else {
                                            // For any other login type no login is sent, so the
                                            // queue is cleared rather than left waiting.
                                            tasks.clear();
                                        }

                                    }
                                    break;
                                default:
                                    onResponseError(task, result);
                                    break;
                            }
                        }
                    } else {
                        // A null parse result counts like invalid JSON.
                        clearPendingTasks(task);
                        onServerError(task, -3);
                    }
                    break;
                // 大文件下载完成
                case 2:
                    // Large downloads are not parsed; onResponseBigData reads them from the task.
                    onResponseAfter(task);
                    onResponseBigData(task);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isCanConnectNetWorker() {
        // True once any network is CONNECTED, and false if none is or the service is absent.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // API 21 and above iterate getAllNetworks; earlier releases use getAllNetworkInfo.
            if (Build.VERSION.SDK_INT >= 21) {
                Network[] networks = manager.getAllNetworks();
                NetworkInfo networkInfo;
                for (Network mNetwork : networks) {
                    networkInfo = manager.getNetworkInfo(mNetwork);
                    if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo anInfo : networkInfos) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 网络请求
     */
    public void executeRequest(NewHYTask task) {
        // Without connectivity no message is posted, and onServerError(-2) is called directly on
        // the caller's thread, after a login task drops the queue.
        if (isCanConnectNetWorker()) {
            beforeDoTask(task);
            doRequest(task);
        } else {
            if (eventHandler != null) {
                eventHandler.clearPendingTasks(task);
            }
            onServerError(task, -2);
        }
    }

    /**
     * 回调前操作
     */
    private void beforeDoTask(NewHYTask task) {
        // Posting code 10 runs onResponseBefore on the handler's looper instead of inside
        // executeRequest.
        Message msg = new Message();
        msg.obj = task;
        msg.what = 10;
        eventHandler.sendMessage(msg);
    }

    public void doRequest(NewHYTask task) {
        // Each request gets a fresh HttpUtil, and the previous one is no longer held.
        util = new HttpUtil();
        // Image files or attachment parameters mean an upload. Otherwise the service's isBig flag
        // chooses between a file download and a JSON request.
        if (task.getImgFileMap() != null) {
            util.oKHttpFileUpload(mContext, task, getCallBackIterFace());
        } else if (task.getAttachParams() != null) {
            util.oKHttpFileUpload(mContext, task, getCallBackIterFace());
        } else {
            if (task.getService().isBig()) {
                util.okhttpFileDownLoad(mContext, task, getCallBackIterFace());
            } else {
                util.okhttpRequestJsonStream(mContext, task, getCallBackIterFace());
            }
        }
    }

    protected void cancelRequest() {
        if (util != null) {
            util.cancelRequest();
        }
    }

    public RequestCallBackIterFace getCallBackIterFace() {
        // A single callback serves all requests, because each message carries its own task.
        if (callBackIterFace == null) {
            callBackIterFace = new RequestCallBack(eventHandler);
        }
        return callBackIterFace;
    }

    /**
     * 对返回数据进行二次封装
     */
    private class RequestCallBack implements RequestCallBackIterFace {
        /**
         * Receives HttpUtil's callbacks and posts them to the handler, moving the work onto its
         * looper.
         */
        private EventHandler eventHandler = null;

        public RequestCallBack(EventHandler eventHandler) {
            this.eventHandler = eventHandler;
        }

        @Override
        public void onResponseSuc(NewHYTask task) {
            // A pooled message targeted at this handler; the three callbacks use codes 0, -3 and
            // 2.
            Message msg = eventHandler.obtainMessage();
            msg.what = 0;
            msg.obj = task;
            eventHandler.sendMessage(msg);
        }

        @Override
        public void onResponseErr(NewHYTask task) {
            Message msg = eventHandler.obtainMessage();
            msg.what = -3;
            msg.obj = task;
            eventHandler.sendMessage(msg);
        }

        @Override
        public void onResponseBigData(NewHYTask task) {
            Message msg = eventHandler.obtainMessage();
            msg.what = 2;
            msg.obj = task;
            eventHandler.sendMessage(msg);
        }
    }

}
