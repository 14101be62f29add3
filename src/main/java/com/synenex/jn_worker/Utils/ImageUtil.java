/*
 * Manages a "temp" folder inside the app's cache directory and writes smaller JPEG copies of
 * images into it. Every method goes through getTempFileDir, which tries to create the folder
 * whenever it is missing. compressImage decodes each source at a power-of-two sample size and
 * re-encodes it at NewHYConfig's quality. deleteTempFile empties the folder but leaves the folder
 * itself in place.
 */
package com.synenex.jn_worker.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.synenex.jn_worker.config.NewHYConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩与临时文件
 */
public class ImageUtil {

    private static final String TEMP_DIR = "temp";

    /**
     * 临时文件目录（应用缓存目录下，随清除缓存一起删除），不存在时创建
     */
    public static String getTempFileDir(Context context) {
        File dir = new File(context.getCacheDir(), TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 下载文件在临时目录中的位置，文件名取自地址最后一段
     *
     * @param url 下载地址
     */
    public static File getTempFileNamePath(Context context, String url) {
        // Example: an address ending in "/files/a.pdf" gives "a.pdf". An address with no path
        // segment falls back to the current time in milliseconds as the file name.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return new File(getTempFileDir(context), name);
    }

    /**
     * 删除临时目录中的文件
     */
    public static void deleteTempFile(Context context) {
        deleteFiles(new File(getTempFileDir(context)));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }

    /**
     * 压缩图片：按 IMAGE_WIDTH x IMAGE_HEIGHT 缩小后以JPEG存入临时目录
     *
     * @param paths 原图路径
     * @return 压缩后的路径，顺序同原图；某张无法解码时保留其原路径
     */
    public static List<String> compressImage(Context context, ArrayList<String> paths) {
        List<String> result = new ArrayList<>();
        if (paths == null) {
            return result;
        }
        for (String path : paths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and loads
            // no pixels. If the file cannot be read, both stay -1, and the loop below ends at
            // sample 1.
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // The sample doubles until both scaled sides fit. Example with limits of 1280 by 1280:
            // a 4000 x 3000 image gives 2000 x 1500 at sample 2, which is still too wide, and 1000
            // x 750 at sample 4, which fits. The decoder may round a sample that is not a power of
            // two, which is why the sample only ever doubles.
            while (options.outWidth / sample > NewHYConfig.IMAGE_WIDTH
                    || options.outHeight / sample > NewHYConfig.IMAGE_HEIGHT) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                result.add(path);
                continue;
            }
            // The timestamp plus the running result count keeps file names distinct within one
            // call, even when two images are written in the same millisecond.
            File out = new File(getTempFileDir(context), "compress_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, NewHYConfig.IMAGE_QUALITY, fos);
                fos.flush();
                result.add(out.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                result.add(path);
            } finally {
                // The bitmap is recycled whether or not writing succeeded, because only the file
                // on disk is kept.
                bitmap.recycle();
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
