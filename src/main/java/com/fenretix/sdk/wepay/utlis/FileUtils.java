package com.fenretix.sdk.wepay.utlis;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Deletes the file at path; a null or empty path, or a missing file, gives false.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Writes data over the file at path (parent directories made as needed). Null on failure.
     */
    public static File saveFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            out.flush();
            return file;
        } catch (IOException e) {
            PLogUtil.w("saveFile", e);
            return null;
        }
    }
}
