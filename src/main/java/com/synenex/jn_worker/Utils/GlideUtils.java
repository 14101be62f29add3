/*
 * Loads an image into an ImageView with Glide, center-cropped. For a positive radius,
 * RoundTransform then draws rounded corners on the cropped bitmap. The radius is given in dp and
 * converted to pixels once, when the transform is built.
 */
package com.synenex.jn_worker.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    /**
     * 加载圆角图片
     *
     * @param url         网络地址或本地路径
     * @param radius      圆角半径(dp)，0为直角；大于图片一半时为圆形
     * @param placeholder 加载中及加载失败时显示的图片
     */
    public static void loadRadiusImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        if (radius > 0) {
            // CenterCrop runs first, so the corners are rounded on the bitmap already cut to the
            // view's shape, not on the uncropped source.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .transform(new CenterCrop(context), new RoundTransform(context, radius)).into(imageView);
        } else {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                    .centerCrop().into(imageView);
        }
    }

    /**
     * 圆角变换
     */
    static class RoundTransform extends BitmapTransformation {

        private float radius;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            // Example: 8 dp on a screen with density 2.0 gives a 16 px radius.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // A pooled bitmap of the same size is reused when one is available; otherwise a new
            // one is allocated.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source pixels, so drawing a rounded rectangle with this paint
            // copies the image cut to rounded corners.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The radius is clamped to half the short side, which turns a large radius into a circle.
            float r = Math.min(radius, Math.min(width, height) / 2f);
            canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached transformed bitmaps by this id, and including the pixel radius
            // keeps results with different radii apart.
            return getClass().getName() + radius;
        }
    }
}
