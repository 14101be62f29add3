/*
 * Shows one photo thumbnail per AvatarBean in a RecyclerView, loading each image through Glide
 * from a path joined to a fixed root. Each image keeps its adapter position as a string tag.
 * Tapping an image parses the position back to an int and passes it to the OnBrowserLargerPhoto
 * listener set through setBrowserLargerPhoto.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.config.NewHYConfig;

import java.util.List;

public class ShowPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext = null;
    private List<AvatarBean> mItems;

    public ShowPhotoAdapter(Context mContext, List<AvatarBean> items) {
        this.mContext = mContext;
        mItems = items;
    }

    /**
     * Swaps the backing list without calling any notify method. The caller has to trigger a
     * refresh for the RecyclerView to show the new items.
     */
    public void setmItems(List<AvatarBean> mItems) {
        this.mItems = mItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_img, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(mContext,view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The URL is NewHYConfig.ROOT with the bean's photo path appended, so paths must be
        // relative to that root. A 10% thumbnail shows first, the disk cache keeps the transformed
        // result, and empty_photo is shown if loading fails. The position tag set afterwards is
        // what onClick reads.
        Glide.with(mContext)
                .load(NewHYConfig.ROOT + mItems.get(position).getPhotoPath())
                .thumbnail(0.1f)// 0.1 = 10%
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.drawable.empty_photo)
                .into(((ViewHolder) holder).IvAvatar);
        ((ViewHolder) holder).IvAvatar.setOnClickListener(this);
        ((ViewHolder) holder).IvAvatar.setTag(R.id.TAG_VIEWHOLDER, String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so the adapter can be attached before any data
        // arrives.
        return mItems == null || mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_avatar:
                // The tag was stored as a string in onBindViewHolder, so it is parsed back to an
                // int here. A missing or empty tag, or no listener, ends the click without any
                // callback.
                String position = (String) v.getTag(R.id.TAG_VIEWHOLDER);
                if (browserLargerPhoto!=null && !TextUtils.isEmpty(position))browserLargerPhoto.onBrowser(Integer.parseInt(position));
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView IvAvatar;
        View view;

        ViewHolder(Context mContext, View view) {
            super(view);
            this.view = view;
            IvAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * Receiver for photo taps; it is null until setBrowserLargerPhoto is called, and while it is
     * null taps do nothing.
     */
    private OnBrowserLargerPhoto browserLargerPhoto;

    public interface OnBrowserLargerPhoto{
        public void onBrowser(int position);
    }

    public void setBrowserLargerPhoto(OnBrowserLargerPhoto browserLargerPhoto) {
        this.browserLargerPhoto = browserLargerPhoto;
    }
}
