/*
 * Sends requests described by NewHYTask over OkHttp and reports each outcome to a
 * RequestCallBackIterFace. It handles JSON posts, multipart uploads of form fields and files, and
 * plain GET downloads into a temporary file. Every request method first calls setCard, which
 * stores the context and rebuilds the client so it trusts the certificate in the app's server.cer
 * asset. Calls run asynchronously through enqueue, so callbacks fire on OkHttp's worker thread
 * after the service result or the task's temp file is set. cancelRequest stops running calls and
 * drops the client until the next request rebuilds it.
 */
package com.synenex.jn_worker.Utils.HttpUtils;

import android.content.Context;

import com.synenex.jn_worker.Utils.FileUtil;
import com.synenex.jn_worker.Utils.ImageUtil;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestCallBackIterFace;
import com.synenex.jn_worker.net.RequestServiceList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求数据
 */

public class HttpUtil {
	static String result = "0";


    /**
     * Rebuilt by setCard on every request and set to null by cancelRequest.
     */
    private OkHttpClient okhttpClient;
    /**
     * Kept so the download callback can resolve its temp file after the request method has
     * returned.
     */
    private Context mContext;
    /**
     * Application/json方式 请求 把请求参数转换成json字符串写进请求流中
     *
     * @param context
     */
    public void okhttpRequestJsonStream(final Context context,
                                        final NewHYTask task, final RequestCallBackIterFace callBackIterFace) {
        // Must run before newCall so that okhttpClient exists and trusts the bundled certificate.
        setCard(context);
        RequestServiceList service = task.getService();
        //MediaType  设置Content-Type 标头中包含的媒体类型值
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The whole body is the JSON string from getParams2Json, sent with a UTF-8 JSON content
        // type.
        RequestBody body = RequestBody.create(JSON, task.getParams2Json());
        final Request request = new Request.Builder()
                .url(service.getRequestPtah())
                .post(body)
                .build();
        NewLogUtil.debug("请求接口地址：" + service.getRequestPtah());
        NewLogUtil.debug("参数列表：" + task.getParams2Json());
        //new call
        Call call = okhttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewLogUtil.debug("服务器异常");
                callBackIterFace.onResponseErr(task);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Big services stream the body straight to DtgxFiles/<fileName>.txt through
                    // FileUtil instead of reading it into memory, then signal onResponseBigData.
                    // Other services store the body text on the service and signal onResponseSuc.
                    if (service.isBig()) {
                        FileUtil fileUtil = new FileUtil();
                        InputStream is = response.body().byteStream();
                        fileUtil.write2SDFromInput("DtgxFiles/", service.getFileName() + ".txt", is);
                        NewLogUtil.debug("写入文件DtgxFiles/" + service.getFileName()
                                + ".txt成功");
                        callBackIterFace.onResponseBigData(task);
                    } else {
                        // This local hides the static field result; only the service keeps the
                        // text.
                        String result = response.body().string();
                        task.getService().setResult(result);
                        callBackIterFace.onResponseSuc(task);
                        NewLogUtil.debug("响应数据:" + result);
                    }
                } else {
                    // Non-2xx statuses go to onResponseErr, the same as transport failures.
                    callBackIterFace.onResponseErr(task);
                }
            }
        });
    }

    /***
     * 文件上传
     * @param context
     * @param task
     * @param callBackIterFace
     */
    public void oKHttpFileUpload(Context context,
                                 final NewHYTask task, final RequestCallBackIterFace callBackIterFace) {
        setCard(context);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 设置为表单类型
        builder.setType(MultipartBody.FORM);
        // 参数
        HashMap<String,String> params = task.getParamsMap();
        // Only values that are Strings are added, so null values are skipped.
        for (String key : params.keySet()) {
            Object object=params.get(key);
            if (object instanceof String) {
                builder.addFormDataPart(key, object.toString());
            }
        }
        // Each value is a file path. The file is sent under its key, with its own name as the
        // filename and a body with no media type.
        HashMap<String,String> fileParams = task.getImgFileMap();
        for (String key : fileParams.keySet()) {
            Object object=fileParams.get(key);
            if (object instanceof String) {
                File tempFile = new File(fileParams.get(key).toString());
                builder.addFormDataPart(key, tempFile.getName(), RequestBody.create(null, tempFile));
            }
        }
        NewLogUtil.debug("请求接口地址：" + task.getService().getRequestPtah());
        NewLogUtil.debug("参数列表：" + task.getParams2Json());
        RequestBody body = builder.build();
        //创建一个请求对象
        final Request request = new Request.Builder()
                .url(task.getService().getRequestPtah())
                .post(body)
                .build();
        //new call
        Call call = okhttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewLogUtil.debug("服务器异常");
                callBackIterFace.onResponseErr(task);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Returning early keeps the error path from reading the body.
                if (!response.isSuccessful()) {
                    callBackIterFace.onResponseErr(task);
                    return;
                }
                String result = response.body().string();
                task.getService().setResult(result);
                callBackIterFace.onResponseSuc(task);
                NewLogUtil.debug("响应数据:" + result);
            }

        });
    }

    public void okhttpFileDownLoad(Context context,
                                   final NewHYTask task, final RequestCallBackIterFace callBackIterFace) {
        setCard(context);
        //多类型请求
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 设置为表单类型
        builder.setType(MultipartBody.FORM);
        // The download URL comes from the task's "path" parameter rather than from the service,
        // and the request is a plain GET.
        final String path=task.getParamsMap().get("path");
        //创建一个请求对象
        final Request request = new Request.Builder()
                .url(path)
                .build();
        //new call
        Call call = okhttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBackIterFace.onResponseErr(task);
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    callBackIterFace.onResponseErr(task);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // ImageUtil derives the target file from mContext and the URL. mContext is
                    // whatever the latest setCard call stored.
                    File file=ImageUtil.getTempFileNamePath(mContext,path);
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    NewLogUtil.debug("临时文件位置:"+file.getAbsolutePath());
                    // The absolute path is recorded on the task before onResponseBigData, so the
                    // callback can open the file.
                    task.setTempFile(file.getAbsolutePath());
                    callBackIterFace.onResponseBigData(task);
                } catch (Exception e) {
                    callBackIterFace.onResponseErr(task);
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output be closed. A failure on close is also reported through
                    // onResponseErr.
                    try {
                        if (is != null)
                            is.close();
                    }catch (IOException e){
                        callBackIterFace.onResponseErr(task);
                    }
                    try{
                        if (fos != null)
                            fos.close();
                    }catch (IOException e){
                        callBackIterFace.onResponseErr(task);
                    }
                }
            }
        });
    }

    private void setCard(Context context){
        mContext = context;
        try{
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // load(null) creates an empty in-memory store, so the certificate added under alias
            // "0" is the only trust anchor.
            keyStore.load(null);
            String certificateAlias = Integer.toString(0);
            keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(mContext.getAssets().open("server.cer")));
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //信任管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Passing null key managers means no client certificate is presented. Only servers
            // whose chain leads to server.cer pass the handshake.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            okhttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)//设置链接超时
                    .writeTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)//设置读取超时
                    .sslSocketFactory(sslContext.getSocketFactory())//证书认证
                    .hostnameVerifier(new HostnameVerifier() {
                        // Delegates to the platform's default HTTPS verifier, so the host name
                        // must still match the server certificate.
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                        }
                    })
                    .build();
        }catch(Exception e){
            // Errors are printed and okhttpClient is left as it was before this call.
            e.printStackTrace();
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        if (okhttpClient != null) {
            // Only calls already running are cancelled, and OkHttp reports them through onFailure.
            // Nulling the client afterwards means the next request method builds a new one in
            // setCard.
            for (Call call : okhttpClient.dispatcher().runningCalls()) {
                call.cancel();
            }
            okhttpClient = null;
        }

    }
}
