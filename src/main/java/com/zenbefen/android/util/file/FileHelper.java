/*
 * Reads a whole asset into memory as UTF-8 text, and logs and returns "" on any IOException.
 */
package com.zenbefen.android.util.file;

import android.content.Context;

import com.zenbefen.android.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File reading helpers.
 */
public class FileHelper {

    /**
     * The whole asset as UTF-8 text; "" when it cannot be read.
     */
    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // For a non-empty buffer, InputStream.read returns at least one byte or -1 at end, so
            // the > 0 test stops exactly at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("readAssetFile " + name + ": " + e);
            return "";
        }
    }
}
