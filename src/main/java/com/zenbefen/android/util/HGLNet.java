/*
 * Wraps OkHttp for GETs, form POSTs and file downloads. Each public call builds a Request through
 * request, enqueues it on the shared client, and turns the callback into listener calls. Every
 * failure goes through fail, which logs it and posts the message to err. Successes are posted to
 * the main Handler, while network and file I/O stay on OkHttp's threads. A URL that cannot be
 * parsed is reported through err before anything is sent.
 */
package com.zenbefen.android.util;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP calls over the OkHttp client set up at start (OkGo's); every listener is called on the
 * main thread, and any listener may be null.
 */
public class HGLNet {

    public interface SuccessResponseListener<T> {
        void successResponse(String response);
    }

    public interface ErrorResponseListener<T> {
        void errorResponse(String message);
    }

    public interface FileResponseListener {
        void successResponse(File file);
    }

    public interface ProgressResponseListener {
        void progressResponse(int progress);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static OkHttpClient client() {
        return OkGo.getInstance().getOkHttpClient();
    }

    /** GET url; the body text goes to ok, a failure or a non-2xx status to err. */
    public static void get(String url, SuccessResponseListener ok, ErrorResponseListener err) {
        send(url, null, ok, err);
    }

    /** POST the params as a form (all in the URL when params is null). */
    public static void post(String url, Map<String, ?> params, SuccessResponseListener ok, ErrorResponseListener err) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // A null value becomes an empty field rather than the text "null"; other values go
                // through String.valueOf, so numbers are sent as their decimal text.
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        send(url, form.build(), ok, err);
    }

    private static void send(String url, FormBody form, final SuccessResponseListener ok, final ErrorResponseListener err) {
        // request has already told err about a bad URL, so a null here only needs to stop.
        Request request = request(url, form, err);
        if (request == null) {
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(err, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // The body is read in full here, on the callback thread, because the try
                    // closes it afterwards. The error path also uses it: a 404 with body "not
                    // found" reports "404 not found".
                    final String text = body == null ? "" : body.string();
                    // isSuccessful means a status from 200 to 299.
                    if (!response.isSuccessful()) {
                        fail(err, response.code() + " " + text);
                    } else if (ok != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                ok.successResponse(text);
                            }
                        });
                    }
                }
            }
        });
    }

    /** Fetches url into dir/fileName, reporting progress 0..100 (100 once it is done). */
    public static void downLoad(String url, String dirPath, String fileName, final FileResponseListener ok,
                                final ErrorResponseListener err, final ProgressResponseListener progress) {
        Request request = request(url, null, err);
        if (request == null) {
            return;
        }
        final File file = new File(dirPath, fileName);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(err, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(err, String.valueOf(response.code()));
                        return;
                    }
                    // The result of mkdirs is not checked. A directory that cannot be created
                    // shows up as the FileOutputStream's IOException, which is reported through
                    // err.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; every chunk then
                    // computes 0 percent.
                    long total = body.contentLength(), done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Percent of bytes so far: 3000 of 12000 bytes gives 25. The
                            // arithmetic is done in long, so done * 100 stays in range for large
                            // files.
                            final int p = total > 0 ? (int) (done * 100 / total) : 0;
                            // A progress message is posted only when the whole percent changes, so
                            // at most 101 progress messages reach the main thread per download.
                            if (progress != null && p != last) {
                                last = p;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progress.progressResponse(p);
                                    }
                                });
                            }
                        }
                    }
                    final boolean unreported = last != 100; // a body of unknown length reports its end here
                    // If the loop already reported 100 and there is no ok listener, nothing is
                    // left to post.
                    if (ok != null || unreported) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progress != null && unreported) progress.progressResponse(100);
                                if (ok != null) ok.successResponse(file);
                            }
                        });
                    }
                } catch (IOException e) {
                    // Read and write failures while copying the body arrive here.
                    fail(err, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** A GET, or a POST of the form; null, with err told, when the url is no URL. */
    private static Request request(String url, FormBody form, ErrorResponseListener err) {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            // A non-null form makes the builder a POST; otherwise Request.Builder builds a GET.
            return (form == null ? builder : builder.post(form)).build();
        } catch (Exception e) {
            // Request.Builder.url throws for a null url or text it cannot parse as an http or
            // https URL; both end here.
            fail(err, "bad url: " + url);
            return null;
        }
    }

    private static void fail(final ErrorResponseListener err, final String message) {
        // The failure is logged even when no err listener is given; the listener itself runs later
        // on the main thread.
        LogUtil.e("HGLNet", message);
        if (err != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    err.errorResponse(message);
                }
            });
        }
    }
}
