/*
 * Supplies a ViewPager with one ImageView per photo. instantiateItem builds the view, starts its
 * Glide load, adds it to the container and returns the view itself as the page key.
 * isViewFromObject then compares views by identity, and destroyItem removes the view again.
 */
package com.synenex.jn_worker.LargerPhoto;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.config.NewHYConfig;

import java.util.ArrayList;

/**
 * One full-screen page per photo, loaded from NewHYConfig.ROOT + its path as ShowPhotoAdapter
 * does; empty_photo shows when loading fails.
 */
public class LargerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<AvatarBean> photos;

    public LargerPagerAdapter(Context context, ArrayList<AvatarBean> photos) {
        this.mContext = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null photo list gives zero pages instead of throwing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The address is ROOT joined directly to the stored path with nothing added between them,
        // so the path must already fit after ROOT.
        Glide.with(mContext)
                .load(NewHYConfig.ROOT + photos.get(position).getPhotoPath())
                .fitCenter()
                .error(R.drawable.empty_photo)
                .into(imageView);
        // The pager shows only views that instantiateItem attaches itself, so leaving out addView
        // would leave every page blank.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
