/*
 * Shows a consultation thread as a list with two row layouts: records with an empty consulting id
 * render as the question, and all others render as replies. getItemViewType picks the type from
 * that id. getView inflates the matching layout only when no recycled view is given, keeps its
 * holder in a view tag, and then calls the holder's setData to fill the row from the shared data
 * list. Taps on the voice icon in either layout reach onClick, which passes the tapped record to
 * the registered OnVoicePlay callback. The icon's animation then follows the record's playing flag
 * on the next bind.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.Bean.ConsultionBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.GlideUtils;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.listener.OnVoicePlay;

import java.util.List;

public class ConsultReplyAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * These match the values getItemViewType returns, though getView's switch uses the literals 0
     * and 1.
     */
    public static final int ITEM_CONSULTION = 0;
    public static final int ITEM_CONSULTION_REPLY = 1;
    private Context mContext;
    private OnVoicePlay onVoicePlay;
    private List<ConsultionBean> data;

    /**
     * The icon listener is attached once in the constructor, so a recycled view keeps it and only
     * the icon's tag changes per bind.
     */
    class ViewHolderConsultion {
        public int position;
        private ImageView mAvatar;
        private TextView mNickname;
        private TextView mQuestion;
        private TextView mRegdate;
        private ImageView mVoice;

        public ViewHolderConsultion(View view) {
            this.mQuestion = (TextView) view.findViewById(R.id.question);
            this.mRegdate = (TextView) view.findViewById(R.id.regdate);
            this.mVoice = (ImageView) view.findViewById(R.id.voice);
            this.mAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.mNickname = (TextView) view.findViewById(R.id.name);
            this.mVoice.setOnClickListener(ConsultReplyAdapter.this);
        }

        public void setData(int position) {
            ConsultionBean consultionBean = ConsultReplyAdapter.this.data.get(position);
            this.mQuestion.setText(consultionBean.getContent());
            this.mRegdate.setText(DataUtil.formatDateOther(consultionBean.getCreateDate()));
            GlideUtils.loadRadiusImage(ConsultReplyAdapter.this.mContext, consultionBean.getAvatar(), this.mAvatar, 100, R.drawable.heyd_def_logo);
            this.mNickname.setText(consultionBean.getName());
            // The icon is VISIBLE (0) only when the sound flag is set and the sound list has at
            // least one entry; otherwise it is GONE (8). For example, a set flag with an empty
            // list still hides it.
            if (consultionBean.isSoundFlag()) {
                if (consultionBean.getSoundList() == null || consultionBean.getSoundList().size() <= 0) {
                    this.mVoice.setVisibility(8);
                } else {
                    this.mVoice.setVisibility(0);
                }
            } else {
                this.mVoice.setVisibility(8);
            }
            // A reused view may still be animating for another record, so a non-playing record
            // stops any running animation and restores a still image. That image is voice_playing
            // when the consulting id is empty and voice_right otherwise. A playing record starts
            // the animation instead. Both branches act only when the current drawable is an
            // AnimationDrawable.
            if (!consultionBean.isPlaying()) {
                if (this.mVoice.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) this.mVoice.getDrawable();
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                        ImageView imageView = this.mVoice;
                        imageView.setImageResource(TextUtils.isEmpty(consultionBean.getConsultingId()) ? R.drawable.voice_playing : R.drawable.voice_right);
                    }
                }
            } else if (this.mVoice.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable2 = (AnimationDrawable) this.mVoice.getDrawable();
                if (animationDrawable2 != null) {
                    animationDrawable2.start();
                }
            }
            AvatarBean cdpfCitizen = consultionBean.getCdpfCitizen();
            // The photo path is appended to NewHYConfig.ROOT and is used only when the citizen
            // object exists and the path is non-empty.
            if (cdpfCitizen != null && !TextUtils.isEmpty(cdpfCitizen.getPhotoPath())) {
                GlideUtils.loadRadiusImage(ConsultReplyAdapter.this.mContext, NewHYConfig.ROOT + cdpfCitizen.getPhotoPath(), this.mAvatar, 100, R.drawable.heyd_def_logo);
            }
            // onClick reads this tag to learn which record's voice icon was tapped.
            this.mVoice.setTag(consultionBean);
        }
    }

    /**
     * Mirrors the question holder for the reply layout, but it has no citizen-photo step and sets
     * the icon tag before the visibility and animation steps.
     */
    class ViewHolderReply {
        public int position;
        private TextView mNickname;
        private TextView mReply;
        private ImageView mReplyAvatar;
        private TextView mReplyRegdate;
        private ImageView mReplyVoice;

        public ViewHolderReply(View view) {
            this.mReply = (TextView) view.findViewById(R.id.reply);
            this.mReplyRegdate = (TextView) view.findViewById(R.id.reply_regdate);
            this.mReplyVoice = (ImageView) view.findViewById(R.id.reply_voice);
            this.mReplyAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.mNickname = (TextView) view.findViewById(R.id.reply_name);
            this.mReplyVoice.setOnClickListener(ConsultReplyAdapter.this);
        }

        public void setData(int position) {
            ConsultionBean consultionBean = ConsultReplyAdapter.this.data.get(position);
            this.mReply.setText(consultionBean.getContent());
            this.mReplyRegdate.setText(DataUtil.formatDateOther(consultionBean.getCreateDate()));
            GlideUtils.loadRadiusImage(ConsultReplyAdapter.this.mContext, consultionBean.getAvatar(), this.mReplyAvatar, 100, R.drawable.heyd_def_logo);
            this.mNickname.setText(consultionBean.getName());
            this.mReplyVoice.setTag(consultionBean);
            if (consultionBean.isSoundFlag()) {
                if (consultionBean.getSoundList() == null || consultionBean.getSoundList().size() <= 0) {
                    this.mReplyVoice.setVisibility(8);
                } else {
                    this.mReplyVoice.setVisibility(0);
                }
            } else {
                this.mReplyVoice.setVisibility(8);
            }
            if (!consultionBean.isPlaying()) {
                if (this.mReplyVoice.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) this.mReplyVoice.getDrawable();
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                        ImageView imageView = this.mReplyVoice;
                        imageView.setImageResource(TextUtils.isEmpty(consultionBean.getConsultingId()) ? R.drawable.voice_playing : R.drawable.voice_right);
                    }
                }
            } else if (this.mReplyVoice.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable2 = (AnimationDrawable) this.mReplyVoice.getDrawable();
                if (animationDrawable2 != null) {
                    animationDrawable2.start();
                }
            }
        }
    }

    public ConsultReplyAdapter(Context context, List data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; nothing here redraws rows, so the adapter's change
     * notification is still needed before the list shows the new data.
     */
    public void setData(List<ConsultionBean> list) {
        this.data = list;
    }

    @Override // android.widget.Adapter
    public int getViewTypeCount() {
        // Declaring two types gives the ListView separate recycle pools, so any convertView passed
        // to getView was built for the same type as its position.
        return 2;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null or empty list yields zero rows, so getView is never asked for a position.
        return (this.data == null || this.data.size() == 0) ? 0 : this.data.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public int getItemViewType(int position) {
        // A null or empty consulting id gives type 0 (the question layout); any other value gives
        // type 1 (a reply). For example, "" gives 0 and "12" gives 1.
        return TextUtils.isEmpty(this.data.get(position).getConsultingId()) ? 0 : 1;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // A fresh view is inflated only when no recycled one is supplied. A recycled view already
        // holds the holder for this type under TAG_VIEWHOLDER.
        if (convertView == null) {
            switch (itemViewType) {
                case 0:
                    convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_consultion, null);
                    ViewHolderConsultion viewHolderConsultion = new ViewHolderConsultion(convertView);
                    convertView.setTag(R.id.TAG_VIEWHOLDER, viewHolderConsultion);
                    break;
                case 1:
                    convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_consultion_reply, null);
                    ViewHolderReply viewHolderReply = new ViewHolderReply(convertView);
                    convertView.setTag(R.id.TAG_VIEWHOLDER, viewHolderReply);
                    break;
            }
        }
        // Binding runs on every call, for fresh and recycled views alike, because recycled views
        // still show their previous record.
        switch (itemViewType) {
            case 0:
                ((ViewHolderConsultion) convertView.getTag(R.id.TAG_VIEWHOLDER)).setData(position);
                break;
            case 1:
                ((ViewHolderReply) convertView.getTag(R.id.TAG_VIEWHOLDER)).setData(position);
                break;
        }
        return convertView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // The two voice icons are the only views given this listener; the id check filters
        // anything else.
        if (id == R.id.reply_voice || id == R.id.voice) {
            ConsultionBean consultionBean = (ConsultionBean) view.getTag();
            // Without a registered callback, voice taps do nothing.
            if (this.onVoicePlay != null) {
                this.onVoicePlay.onPlay((ImageView) view, consultionBean);
            }
        }
    }

    /**
     * Registering a new callback replaces the previous one, and passing null turns voice taps off.
     */
    public void setOnVoicePlay(OnVoicePlay onVoicePlay) {
        this.onVoicePlay = onVoicePlay;
    }
}
