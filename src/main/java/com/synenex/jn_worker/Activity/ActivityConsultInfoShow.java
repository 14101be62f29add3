/*
 * Shows one consultation together with its replies and lets the signed-in user answer it by typed
 * text or by a recorded voice message. Opening the screen loads the reply list and rebuilds the
 * list view with the original consultation first. A typed or recognized reply goes through a
 * VoiceDialog for confirmation, then to sendReply; after the server accepts it, any recorded wav
 * file is uploaded as an attachment tied to the new reply, and the list is reloaded. Tapping a
 * voice item downloads its first sound file and plays it while an animation runs on the item's
 * icon.
 */
package com.synenex.jn_worker.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.synenex.jn_worker.Adapter.ConsultReplyAdapter;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ConsultionBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.SoundBean;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.HttpUtils.HttpUtil;
import com.synenex.jn_worker.Utils.ImageUtil;
import com.synenex.jn_worker.Utils.KeyBoardUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.VoiceDialog;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.listener.OnVoicePlay;
import com.synenex.jn_worker.media.Media;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.net.AttachUploadTask;
import com.synenex.jn_worker.net.LoginTask;
import com.synenex.jn_worker.net.ConsultionListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestCallBackIterFace;
import com.synenex.jn_worker.net.RequestServiceList;
import com.synenex.jn_worker.voice.Utils.AuthorityUtils;
import com.synenex.jn_worker.voice.Utils.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The network callbacks below are driven by service type: reply list load, reply send, attachment
 * upload. Each one ends by reloading the list, or by clearing the voice state on failure.
 */
public class ActivityConsultInfoShow extends BaseActivity implements View.OnClickListener, OnVoicePlay, VoiceDialog.OnDialogConfirmClick {
    private EditText mReplyEt;
    private TitleView mTitleviewService;
    private Button sendBtn;
    private String consultingId;
    private ArrayList<ConsultionBean> replys = new ArrayList<>();
    private RefreshLoadmoreLayout layout;
    private ListView listView;
    private ConsultReplyAdapter consultReplyAdapter;
    private LinearLayout voice_btn = null;
    private ImageButton voice_ib;
    private TextView speak_tv;
    private UserInfo userInfo;
    private ConsultionBean bean;
    /**
     * Collects recognized speech text chunk by chunk until the recognizer reports its last result;
     * cleared on each new recording, on cancel, on error and after an upload.
     */
    private StringBuilder sb = new StringBuilder();
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Path of the recorded wav file; an empty string means there is no recording to upload, and
     * both deleteTempFile and the send-success branch test for that.
     */
    private String tempPath = "";
    private VoiceDialog voiceDialog;
    /**
     * The reply whose voice is playing now, paired with voicePlay, so that the next onPlay call
     * can reset the previous item's icon and playing flag.
     */
    private ConsultionBean replyBean;
    private Media player;
    private AnimationDrawable animationDrawable = null;
    private ImageView voicePlay;//播放语音 图片view

    private String content,ext1;//发送回复的内容及标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, and requestData at the end relies on
        // consultingId already being filled from the intent extras by getExtraParam.
        setContentView(R.layout.activity_consult_info_show);
        super.onCreate(savedInstanceState);
        userInfo = MyApplication.getInstance().getUserInfo();
        // Request code 1 is matched in onRequestPermissionsResult, which reads the grant results
        // in this same order: audio first, storage second.
        if(!AuthorityUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO))
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

        requestData();
    }

    public void requestData(){
        //请求会话回复记录
        HashMap<String,String> params = new HashMap<>();
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        params.put("consultingId",consultingId);
        // The FRONTLOGIN_HFLB service returns the replies of the consultation, and a successful
        // response replaces the whole replys list.
        NewHYTask task = new ConsultionListTask(RequestServiceList.FRONTLOGIN_HFLB,params);
        executeRequest(task);
    }

    /**
     * style and relationId come from the data2 and data fields of the reply-send response, so the
     * upload is linked to the reply just created; the file at tempPath is sent under the
     * "uploadify" key.
     */
    public void attachData(String style,String consultingId){
        HashMap<String,String> paramsAttach = new HashMap<>();
        paramsAttach.put("style",style);
        paramsAttach.put("relationId",consultingId);
        HashMap<String, String> imgFileMap = new HashMap<>();
        imgFileMap.put("uploadify", tempPath);
        NewHYTask task1 = new AttachUploadTask(RequestServiceList.ATTACHMENT_UPLOAD, paramsAttach, imgFileMap);
        executeRequest(task1);
    }

    @Override
    public void onResponseBefore(NewHYTask task) {
        switch (task.getService()){
            case FRONTLOGIN_HFLB:
            case FRONTLOGIN_CONSULTATIONLISTADM:
            case ATTACHMENT_UPLOAD:
            case ATTACHMENT_CALLBACK:
                showProgress("请稍后",false);
                break;
        }
    }

    @Override
    public void onResponseAfter(NewHYTask task) {
        switch (task.getService()){
            case FRONTLOGIN_HFLB:
            case FRONTLOGIN_CONSULTATIONLISTADM:
            case ATTACHMENT_UPLOAD:
                cancleProgress();
                break;
        }
    }

    /**
     * After a send succeeds, the attachment upload, if any, runs before the list reload. This
     * chain makes the list come back only once the voice file has been attached.
     */
    @Override
    public void onResponseSuccessful(NewHYTask task, BaseResult object) {
        switch (task.getService()){
            case FRONTLOGIN_HFLB:
                layout.refreshSuccess();
                DataParser<ConsultionBean> mResult=(DataParser<ConsultionBean>)object;
                replys = mResult.getObjects();
                freshData();
                break;
            case FRONTLOGIN_CONSULTATIONLISTADM:
                // Posts an UN_READ event with this consultation's id on the EventBus, so other
                // subscribers learn that a reply was sent.
                MessageEvent msg = new MessageEvent("回复咨询");
                msg.setType(NewHYConfig.UN_READ);
                msg.setId(consultingId);
                EventBus.getDefault().post(msg);
                mReplyEt.setText("");
                ToastUtils.showShortToast(mContext,object.getMsg());
                // A non-empty tempPath means the reply came from a recording, so the upload is
                // started; its own success branch then reloads the list.
                if(!isNull(tempPath))
                    attachData(object.getData2(),object.getData());
                else
                    requestData();
                break;
            case ATTACHMENT_UPLOAD:
                // After a successful upload the recognized text and the local wav file are
                // discarded, so a later typed reply is not sent with a stale attachment.
                sb.delete(0, sb.length());
                deleteTempFile();
                ToastUtils.showShortToast(mContext,object.getMsg());
                requestData();
                break;
        }
    }

    /**
     * Deletes the file if it still exists and resets tempPath to empty; it does nothing when no
     * path is set.
     */
    public void deleteTempFile() {
        if (!isNull(tempPath)) {
            File file = new File(tempPath);
            if (file.exists()) {
                file.delete();
            }
            tempPath = "";
        }
    }

    /**
     * Builds a fresh list with the original consultation first and the replies after it in server
     * order; when bean is null, nothing is shown. The adapter is created once and afterwards only
     * given new data.
     */
    public void freshData() {
        ArrayList<ConsultionBean> replyAll = new ArrayList<>();
        if(bean != null){
            replyAll.add(bean);
            if(replys != null && replys.size()>0){
                for(int i=0;i<replys.size();i++){
                    replyAll.add(replys.get(i));
                }
            }
            if (consultReplyAdapter == null) {
                consultReplyAdapter = new ConsultReplyAdapter(mContext, replyAll);
                consultReplyAdapter.setOnVoicePlay(this);
                listView.setAdapter(consultReplyAdapter);
            } else {
                consultReplyAdapter.setData(replyAll);
                consultReplyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The refresh case has no break and falls through, so a failed list load stops the refresh
     * indicator and also shows the server message, as a failed send does.
     */
    @Override
    public void onResponseError(NewHYTask task, BaseResult object) {
        switch (task.getService()){
            case FRONTLOGIN_HFLB:
                layout.refreshFailed();
            case FRONTLOGIN_CONSULTATIONLISTADM:
                ToastUtils.showShortToast(mContext,object.getMsg());
                break;
            case ATTACHMENT_UPLOAD:
                sb.delete(0, sb.length());
                deleteTempFile();
                ToastUtils.showShortToast(mContext,object.getMsg());
                break;
        }
    }

    /**
     * Same fall-through as in onResponseError: a list-load failure stops the refresh and reports
     * the failure type.
     */
    @Override
    public void onServerError(NewHYTask task, int failedType) {
        switch (task.getService()){
            case FRONTLOGIN_HFLB:
                layout.refreshFailed();
            case FRONTLOGIN_CONSULTATIONLISTADM:
                onResultShow(failedType);
                break;
            case ATTACHMENT_UPLOAD:
                sb.delete(0, sb.length());
                deleteTempFile();
                onResultShow(failedType);
                break;
        }
    }

    @Override
    public void initViews() {
        mTitleviewService = (TitleView)findViewById(R.id.titleview_service);
        mReplyEt = (EditText)findViewById(R.id.reply_et);
        listView = (ListView) findViewById(R.id.list);
        layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
        voice_btn = (LinearLayout) findViewById(R.id.voice_btn);
        voice_ib = (ImageButton) findViewById(R.id.voice_ib);
        speak_tv = (TextView) findViewById(R.id.speak_tv);
        sendBtn = (Button) findViewById(R.id.send_btn);
        // The recognizer and its dialog share mInitListener, which only shows a toast when the
        // engine fails to start.
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        mIatDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void getExtraParam() {
        consultingId = getIntent().getStringExtra("id");
        bean = (ConsultionBean)getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        mTitleviewService.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        },null);
        voice_btn.setOnClickListener(this);
        speak_tv.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        // Press-and-hold recording: pressing down clears earlier text, prepares a new wav file
        // through setParam and opens the recognition dialog; lifting the finger stops listening,
        // and the final text then comes back through mRecognizerDialogListener.
        speak_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    mReplyEt.setText("");
                    speak_tv.setText("松开 结束");
                    mIatResults.clear();
                    sb.delete(0, sb.length());
                    setParam();
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();

                }
                if(motionEvent.getAction()== MotionEvent.ACTION_UP)
                    mIat.stopListening();
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // and its click listener still run.
                return false;
            }
        });

        layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
                requestData();
            }

            @Override
            public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {

            }
        });
        // Only pull-to-refresh is used; load-more is turned off, which is why onStartLoadmore is
        // empty.
        layout.setLoadmoreable(false);
    }

    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "3000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置音频保存格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording target is recreated empty for each session, and this same path is what
        // attachData later uploads and deleteTempFile removes.
        tempPath = ImageUtil.getTempFileDir(mContext) + "/msc/iat.wav";
        File tempFile = new File(tempPath);
        if (tempFile.exists())
            tempFile.delete();
        try {
            tempFile.createNewFile();
        } catch (IOException e) {
        }
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, tempPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.voice_btn:
                // The voice button toggles between two input modes: the hold-to-speak label, with
                // the keyboard hidden, or the text field.
                if (speak_tv.getVisibility() == View.GONE) {
                    voice_ib.setImageResource(R.drawable.keyword_selector);
                    speak_tv.setVisibility(View.VISIBLE);
                    speak_tv.setText("按住 说话");
                    mReplyEt.setVisibility(View.GONE);
                    KeyBoardUtil.hideKeyBoardBaseActivity(mContext);
                } else {
                    voice_ib.setImageResource(R.drawable.voice_selector);
                    speak_tv.setVisibility(View.GONE);
                    mReplyEt.setVisibility(View.VISIBLE);
                }
                break;
            // A typed reply is not sent at once; it is shown in the VoiceDialog with flag 1, and
            // the actual send happens in inputConfirm.
            case R.id.send_btn:
                content = mReplyEt.getText().toString().toString().trim();
                if(isNull(content)){
                    ToastUtils.showShortToast(mContext, "请输入回复内容");
                }else{
                    // The same VoiceDialog is reused once it exists; its title is set on every use.
                    if(voiceDialog == null){
                        voiceDialog = new VoiceDialog(mContext);
                        voiceDialog.setOnClickBack(this);
                    }
                    voiceDialog.setFlag(1);
                    voiceDialog.setContent(content);
                    voiceDialog.show();
                }
                break;
        }
    }

    /**
     * 回复咨询
     */
    public void sendReply(){
        // content and ext1 must already be set, by inputConfirm, before this runs; a missing user
        // or office falls back to an empty string.
        HashMap<String,String> params = new HashMap<>();
        params.put("consultingId",consultingId);
        params.put("content",content);
        params.put("name",userInfo == null ? "" : userInfo.getNickname());
        params.put("ext1",ext1);
        params.put("officeid",bean == null ? "" : (bean.getOffice() == null ? "" : bean.getOffice().getId()));//机构Id
        params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
        NewHYTask task = new LoginTask(RequestServiceList.FRONTLOGIN_CONSULTATIONLISTADM,params);
        executeRequest(task);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("权限回调代码",requestCode+"+"+grantResults.length);

        switch (requestCode) {
            case 1:
                // An empty result array, seen when the request is interrupted, is ignored and no
                // dialog is shown.
                if (grantResults.length == 0)
                    break;
                // A result of 0 equals PackageManager.PERMISSION_GRANTED; index 0 is audio and
                // index 1 is storage, matching the request in onCreate. If either is refused, the
                // user is offered the app's system settings page.
                if (grantResults[0] == 0 && grantResults[1] == 0) {//允许所有权限
                    // Permission Granted
                } else {
                    // Permission Denied
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setTitle("提示");
                    dialog.setMessage("此操作需要音频权限权限，是否去设置？");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(mContext, "软件太累了，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // Each partial result is parsed from the recognizer's JSON and appended to sb. Only on the
        // last chunk is the full text shown in the VoiceDialog with flag 0, so that confirming it
        // sends the text together with the recorded file.
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            sb.append(text);
            if (isLast) {
                speak_tv.setText("按住 说话");

                if (voiceDialog == null) {
                    voiceDialog = new VoiceDialog(mContext);
                    voiceDialog.setOnClickBack(ActivityConsultInfoShow.this);
                }
                voiceDialog.setFlag(0);
                voiceDialog.setContent(sb.toString());
                voiceDialog.show();
            }

        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // On an error the label is reset, and sb and the temp file are cleared as on cancel.
            speak_tv.setText("按住 说话");
            deleteTempFile();
            sb.delete(0, sb.length());
        }

    };

    /**
     * The recognizer is cancelled and destroyed so its session is released; the player is stopped
     * only when the recognizer exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIat != null) {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
            if (player != null) {
                if (player.isPlaying())
                    player.stop();
                player.stop();
            }
        }
    }

    /**
     * Called by the adapter when a voice item is tapped. It first resets the item that was
     * playing, then downloads and plays the first sound of the new item.
     */
    @Override
    public void onPlay(ImageView voicePlay, ConsultionBean bean) {
        //停止上一个正在播放的动画
        if (this.voicePlay != null && this.voicePlay.getDrawable() instanceof AnimationDrawable) {
            // This runs before replyBean and voicePlay are overwritten, so the icon that is reset
            // belongs to the previous item. An empty consultingId selects the voice_playing icon,
            // otherwise voice_right.
            animationDrawable = (AnimationDrawable) this.voicePlay.getDrawable();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
                this.voicePlay.setImageResource(isNull(replyBean.getConsultingId()) ? R.drawable.voice_playing : R.drawable.voice_right);
                replyBean.setPlaying(false);
            }
        }

        replyBean = bean;
        this.voicePlay = voicePlay;
        // Any sound still playing is stopped before the new download, so two clips never overlap.
        if (player != null && player.isPlaying())
            player.stop();
        // Only the first entry of the sound list is played; the server URL is ROOT followed by the
        // file path and the stored file name.
        SoundBean soundBean = replyBean.getSoundList().get(0);
        String path = NewHYConfig.ROOT + soundBean.getFilePath() + soundBean.getNewFileName();
        HttpUtil httpUtil = new HttpUtil();
        HashMap<String, String> params = new HashMap<>();
        params.put("path", path);
        NewHYTask task = new LoginTask(RequestServiceList.ATTACH_FILE_DOWNLOAD, params);
        showProgress("请稍后", false);
        // Download results are forwarded to the handler as messages 100 for the downloaded file
        // and 101 for failure; onResponseSuc is left empty.
        httpUtil.okhttpFileDownLoad(mContext, task, new RequestCallBackIterFace() {
            @Override
            public void onResponseSuc(NewHYTask task) {

            }

            @Override
            public void onResponseErr(NewHYTask task) {
                Message message = new Message();
                message.what = 101;
                handler.sendMessage(message);
            }

            @Override
            public void onResponseBigData(NewHYTask task) {
                Message message = new Message();
                message.obj = task;
                message.what = 100;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper; the UI
     * changes in handleMessage therefore run on the main thread whatever thread the download
     * callback used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress shown in onPlay is closed for either message.
            cancleProgress();
            switch (msg.what) {
                case 100:
                    NewHYTask task = (NewHYTask) msg.obj;
                    // The animation is chosen the same way as the static icons: left_voice_anim
                    // for an empty consultingId, right_voice_anim otherwise.
                    voicePlay.setImageResource(isNull(replyBean.getConsultingId()) ? R.drawable.left_voice_anim : R.drawable.right_voice_anim);
                    animationDrawable = (AnimationDrawable) voicePlay.getDrawable();
                    animationDrawable.start();
                    replyBean.setPlaying(true);

                    // The downloaded file's local path is taken from the task. This local variable
                    // shadows the tempPath field, so the recording path is not touched.
                    String tempPath = task.getTempFile();
                    // On completion the animation is stopped, the item's static icon is restored
                    // and its playing flag is cleared; the same reset is done if starting playback
                    // throws.
                    player = new Media(tempPath, new Media.OnCompleteListener() {
                        @Override
                        public void onComplete(MediaPlayer mediaPlayer) {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                voicePlay.setImageResource(isNull(replyBean.getConsultingId()) ? R.drawable.voice_playing : R.drawable.voice_right);
                                replyBean.setPlaying(false);

                            }
                        }
                    });
                    try {
                        player.start();
                    } catch (IOException e) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                            voicePlay.setImageResource(isNull(replyBean.getConsultingId()) ? R.drawable.voice_playing : R.drawable.voice_right);
                            replyBean.setPlaying(false);
                        }
                    }
                    break;
                case 101:
                    ToastUtils.showShortToast(mContext,"语音文件不存在或文件已损坏!");
                    break;
            }
        }
    };

    /**
     * Confirming the dialog, for typed or spoken input, stores the possibly edited text and the
     * dialog's ext marker, then sends the reply.
     */
    @Override
    public void inputConfirm(String content, String ext) {
        ext1 = ext;
        this.content = content;
        sendReply();
    }

    /**
     * Cancelling drops the recording, the recognized text and the input field, so the next send
     * starts from nothing.
     */
    @Override
    public void inputCancel() {
        deleteTempFile();
        sb.delete(0, sb.length());
        mReplyEt.setText("");
    }
}
