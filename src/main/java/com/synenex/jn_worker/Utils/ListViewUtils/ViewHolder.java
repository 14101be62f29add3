/*
 * Caches one inflated list row together with its child views, so an adapter's getView can reuse
 * rows. get either inflates a new row and tags it with its holder, or returns the holder found on
 * a recycled convertView. getView looks each id up once and then serves it from the SparseArray,
 * and setText and setImage return the holder so calls can be chained.
 */
package com.synenex.jn_worker.Utils.ListViewUtils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/*****
 *
 * ViewHolder说明：
 *
 *   CommonAdapter的通用行视图，convertView复用时以tag取回，
 *   子控件按id缓存在SparseArray中
 *
 */
public class ViewHolder {

    // 子控件缓存
    private final SparseArray<View> mViews;

    // 行视图
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<>();
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the row, because the list adds rows itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 获取ViewHolder
     * A convertView that carries no ViewHolder tag (such as the adapter's empty-hint row) is not
     * reused, and a new row is inflated.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled row is reused as it is, so every row handed back through this holder must
        // come from the same layoutId.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getconvertView() {
        return mConvertView;
    }

    /**
     * 通过id获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Rows are recycled, so each id costs one findViewById for the life of the row.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置TextView的文字
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置ImageView的图片
     */
    public ViewHolder setImage(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
