/*
 * A list adapter base that shows either one row per data item or, when the list is null or empty,
 * a single hint row that fills the parent. getCount reports 1 in the empty case, so the list still
 * asks getView for position 0. getView then inflates the empty layout with the hint text and an
 * optional image. Otherwise it gets a ViewHolder through ViewHolder.get, lets the subclass fill it
 * in convert, and returns the holder's view. The hint text and image are kept in fields set
 * through the setters.
 */
package com.synenex.jn_worker.Utils.ListViewUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synenex.jn_worker.R;

import java.util.List;

/*****
 *
 * CommonAdapter说明：
 *
 *   代替listview/gridview/等的适配器，主要方案见ViewHolder类
 *   使用两种视图：一般和没有数据时的提示
 *
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    // 上下文句柄
    protected Context mContext;

    // 适配的数据源
    protected List<T> mData;

    // 布局扩张器
    protected LayoutInflater mInflater;

    // 布局id
    private int layoutId;


    /**
     * Default hint text, used when a null string is given or a string resource lookup fails.
     */
    private static final String EMPTY_STR = "暂无数据";

    private String hintStr = EMPTY_STR; // 提示的字
    private Drawable dw = null; // 提示的图


    /**
     * 构造器
     * @param context，上下文
     * @param data，数据源
     * @param layoutId，布局id
     */
    public CommonAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }


    @Override
    public int getCount() {
        // Reports one row in the empty case so the hint row is drawn: a null list gives 1, and a
        // list of three items gives 3.
        return isEmpty() ? 1 : mData.size();
    }


    @Override
    public T getItem(int position) {
        // Position 0 of the hint row has no item, so null is returned in the empty case.
        return isEmpty()? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 返回true说明当前adapter加载的是空视图
     * @return
     */
    @Override
    public boolean isEmpty() {
        // This same test decides getCount, getItem, getViewTypeCount and getView, so all four
        // switch between the hint row and data rows together.
        return (mData == null || mData.size() == 0);
    }


    @Override
    public int getViewTypeCount() {
        // Two view types while the hint row is shown, one otherwise.
        return isEmpty() ? 2 : 1;
    }


    /**
     * 重置数据
     * @param data
     */
    public void setmData(List<T> data){
        // Only the reference is replaced; the list is not refreshed here, so notifyDataSetChanged
        // must be called afterwards for the change to appear.
        mData = data;
    }


    public List<T> getmData(){
        return mData;
    }


    /**
     * 设置提示的字体
     * @param str
     */
    public void setEmptyHintStr(String str) {

        // A null argument resets the hint to the default text instead of storing null.
        if(str != null){
            hintStr = str;
        }else{
            hintStr = EMPTY_STR;
        }
    }


    /**
     * 设置提示的字体
     * @param resId
     */
    public void setEmptyHintStr(int resId) {

        // If the resource lookup throws, for example a NotFoundException for an unknown id, the
        // default text is used.
        try {
            hintStr = mContext.getResources().getString(resId);
        }catch(Exception e){
            hintStr = EMPTY_STR;
        }
    }


    /**
     * 获取提示的字
     * @return
     */
    public String getHintStr() {return hintStr;}


    /**
     * 设置加载为空的图
     * @param resId，资源id
     */
    public void setEmptyHintImage(int resId){
        // If the lookup throws, the image is cleared, so getView leaves the layout's own image in
        // place.
        try{
            dw = mContext.getResources().getDrawable(resId);
        }catch (Exception e){
            dw = null;
        }
    }


    /**
     * 返回显示为空的时候的图标
     * @return
     */
    public Drawable getDw() {
        return dw;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        if (isEmpty()) {
            // The hint row is inflated anew on every call; convertView is not reused in this
            // branch.
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_empty, null);
            TextView emptyTv = (TextView) view.findViewById(R.id.hint_tv);
            emptyTv.setText(getHintStr());

            ImageView emptyIv = (ImageView) view.findViewById(R.id.empty_img);
            // The background is only set when an image was configured.
            if(getDw() != null)
                emptyIv.setBackground(getDw());

            // 充满整个parent
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(parent.getWidth(), parent.getHeight());
            // Sizes the hint row to the parent's current width and height so it fills the whole
            // list area.
            view.setLayoutParams(lp);

        } else {
            // The subclass fills the holder in convert with the item for this position, and the
            // holder's view is what the list shows.
            ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
            convert(position, viewHolder, getItem(position));
            view = viewHolder.getconvertView();
        }

        return view;
    }


    /**
     * 实现该类，以便接收定制化视图
     * @param position
     * @param helper
     * @param item
     */
    public abstract void convert(int position, ViewHolder helper, T item);


}
