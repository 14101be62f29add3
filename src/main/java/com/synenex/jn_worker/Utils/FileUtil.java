/*
 * Copies an InputStream into a file inside a directory on external storage, creating the directory
 * when it is missing. The stream is read to its end but not closed here. The return value is the
 * file, or null when writing failed.
 */
package com.synenex.jn_worker.Utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写
 */
public class FileUtil {

    /**
     * 将输入流写入SD卡
     *
     * @param path     SD卡根目录下的目录，如 "DtgxFiles/"
     * @param fileName 文件名
     * @param input    输入流（不在此关闭）
     * @return 写入的文件，失败时为null
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the directory still cannot be used, opening
            // the output throws an IOException, which the catch turns into a null return.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A copy that fails partway can leave part of the file on disk; only the null return
            // reports the failure.
            file = null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
