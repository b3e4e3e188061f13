/*
 * Loads images into views using OkHttp directly. Local paths are decoded at once on the calling
 * thread. Web URLs are fetched on the shared client and decoded on its callback thread, and only
 * setImageBitmap is posted to the main looper. Each view carries the URL it was last given as a
 * tag, and a late response for an older URL is dropped by comparing against that tag.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.zenbefen.android.factory.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads an image (http(s) URL or local file path) into an ImageView, scaled down to about the size asked;
 * the placeholder shows until it arrives. A view reused for another URL meanwhile keeps the newer one.
 */
public class HGLImageLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadingImg(Context context, String url, ImageView view) {
        loadingImg(context, url, view, 0, 0, 0);
    }

    public static void loadingImg(Context context, final String url, final ImageView view, int placeholder,
                                  final int width, final int height) {
        if (view == null) {
            return;
        }
        // The tag is set before any early return, so even an empty url replaces an earlier pending
        // load for this view.
        view.setTag(R.id.image_url_tag, url);
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Anything not starting with http is read as a file path. A missing or undecodable file
        // leaves the placeholder, or whatever was shown before.
        if (!url.startsWith("http")) {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            if (new File(path).exists()) {
                Bitmap bitmap = decode(null, path, width, height);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
            return;
        }
        Request request;
        try {
            // Request.Builder.url throws for text it cannot parse as a URL; such a url is dropped
            // without a message.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("HGLImageLoader", url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    // Decoding runs here on OkHttp's thread, so large images do not block the main
                    // thread.
                    final Bitmap bitmap = decode(body.bytes(), null, width, height);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // The tag is checked when the image is delivered, not when it was
                            // requested, because the view may have been given a newer url while
                            // this download ran.
                            if (bitmap != null && url.equals(view.getTag(R.id.image_url_tag))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    private static Bitmap decode(byte[] data, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        read(data, path, options);
        options.inSampleSize = 1;
        // inSampleSize doubles while halving once more still leaves both sides at least the
        // requested size. For a 4000x3000 image asked at 500x500: 2000x1500 fits, 1000x750 fits,
        // 500x375 fails on height, so the sample size is 4 and the bitmap is 1000x750. A width or
        // height of 0 decodes at full size.
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return read(data, path, options);
    }

    private static Bitmap read(byte[] data, String path, BitmapFactory.Options options) {
        return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                : BitmapFactory.decodeFile(path, options);
    }
}
