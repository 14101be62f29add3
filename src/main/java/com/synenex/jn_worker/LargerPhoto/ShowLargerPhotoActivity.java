/*
 * Full-screen photo viewer that pages through a list of AvatarBean photos with a "current/total"
 * counter. getExtraParam reads the photo list and start index from the intent, initViews finds the
 * pager and labels, and onCreate then calls initPhoto to attach a LargerPagerAdapter, jump to the
 * start page and keep the counter in step with paging. The back label simply finishes the
 * activity.
 */
package com.synenex.jn_worker.LargerPhoto;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.LargerPhoto.view.HackyViewPager;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.ArrayList;

public class ShowLargerPhotoActivity extends BaseActivity {

    //上个界面传值来的值
    private int position = 0;
    //头像链接
    private ArrayList<AvatarBean> photos;
    //返回按钮
    private TextView mTvBack;
    //显示第几张图片
    private TextView mTvIndex;
    //图片展示
    private HackyViewPager viewPager;

    private LargerPagerAdapter largerPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before super.onCreate; initPhoto then needs viewPager and mTvIndex from
        // initViews and photos and position from getExtraParam to be assigned by then.
        setContentView(R.layout.activity_show_larger_photo);
        super.onCreate(savedInstanceState);
        initPhoto();
    }


    public void initPhoto() {
        largerPagerAdapter = new LargerPagerAdapter(mContext, photos);
        viewPager.setAdapter(largerPagerAdapter);
        viewPager.setCurrentItem(position);

        // The counter is 1-based over the total, so position 0 of three photos reads "1/3".
        mTvIndex.setText(String.valueOf(position + 1) + "/" + String.valueOf(photos.size()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This position parameter shadows the field, so the counter follows the selected
                // page while the field keeps the start index.
                mTvIndex.setText(String.valueOf(position + 1) + "/" + String.valueOf(photos.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvIndex = (TextView) findViewById(R.id.tv_index);
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public void getExtraParam() {
        photos = (ArrayList<AvatarBean>) getIntent().getSerializableExtra("photos");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void setListener() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLargerPhotoActivity.this.finish();
            }
        });
    }
}
