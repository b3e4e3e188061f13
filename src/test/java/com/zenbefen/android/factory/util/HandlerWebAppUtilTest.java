/*
 * Exercises HandlerWebAppUtil under Robolectric in three areas: checking and launching an
 * installed package with its query-string parameters as intent extras, downloading a file once
 * into a directory, and downloading then installing an APK. During the install, the static
 * HandlerWebAppUtil.isLoading flag keeps a second install from starting. Results are read back
 * from Robolectric shadows (started activities and the latest toast) and from the server's record
 * of received requests, which the class gets from ServerTesting. Toast texts are compared through
 * their string resources, so the assertions follow whatever wording the resources hold.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zenbefen.android.factory.compweb.R;
import com.zenbefen.stub.server.ServerTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The web-app handler against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class HandlerWebAppUtilTest extends ServerTesting {

    /**
     * Resolves a string resource through the test application, so assertions compare against the
     * same text the handler puts into its toasts.
     */
    private static String toast(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void opensAnInstalledAppWithItsParamsAsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.webapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registers the package with the shadow package manager; without it getAppState reports
        // the package missing and openApp shows the error toast instead of starting an activity.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(HandlerWebAppUtil.getAppState("com.example.webapp", app));
        assertFalse(HandlerWebAppUtil.getAppState("com.example.absent", app));

        // The parameter string "id=7&from=web" becomes two extras on the launched component: id=7
        // and from=web.
        HandlerWebAppUtil.openApp(app, "com.example.webapp", "com.example.webapp.Main", "id=7&from=web");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.webapp.Main", started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertEquals("web", started.getStringExtra("from"));

        // For a package that is not installed, no activity is started and the web_open_app_error
        // toast is shown.
        HandlerWebAppUtil.openApp(app, "com.example.absent", null, "id=7");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(toast(R.string.web_open_app_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsOnceAndInstallsOneDownloadAtATime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.getBaseUrl() + "/download/webapp.apk";
        String dir = app.getCacheDir() + "/dl/";

        // download returns its target path: the directory plus the URL's last segment without its
        // extension, so ".../webapp.apk" gives dir + "webapp".
        assertEquals(dir + "webapp", HandlerWebAppUtil.download(app, url, dir));
        waitFor(() -> toast(R.string.web_download_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40000, new File(dir, "webapp").length());
        // When the target file already exists, download only shows web_file_exist, so the server
        // still counts a single request for the path.
        HandlerWebAppUtil.download(app, url, dir);
        assertEquals(toast(R.string.web_file_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received("/download/webapp.apk").size());

        String installDir = app.getCacheDir() + "/install/";
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // An install download is written to webapp.tmp first; the checks below expect webapp.apk
        // in its place once the install intent goes out.
        HandlerWebAppUtil.downloadAndInstall(page, url, installDir);
        File tmp = new File(installDir, "webapp.tmp");
        waitFor(() -> tmp.length() == 40000);
        Thread.sleep(200);
        // Runs main-looper tasks one at a time until the handler has set isLoading, stopping if
        // the looper goes idle, so the next call is made while the first install is still under
        // way.
        while (!HandlerWebAppUtil.isLoading && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(HandlerWebAppUtil.isLoading);
        // The count of 2 is the earlier plain download plus this install's download; the call made
        // while isLoading is true adds no request.
        HandlerWebAppUtil.downloadAndInstall(page, url, installDir);
        assertEquals(2, server.received("/download/webapp.apk").size());
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(installDir, "webapp.apk").getPath(), install.getData().getPath());
        assertFalse(tmp.exists());

        // webapp.apk now exists, so this call shows web_file_exist and goes straight to the
        // ACTION_VIEW install intent without a new request.
        HandlerWebAppUtil.downloadAndInstall(page, url, installDir);
        assertEquals(toast(R.string.web_file_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        assertEquals(2, server.received("/download/webapp.apk").size());

        // a last path segment without a dot (the host has dots) is the whole file name
        assertEquals("webapp", HandlerWebAppUtil.getApkName(server.getBaseUrl() + "/download/webapp"));
        // A download from "/download/other" ends with the web_download_fail toast after exactly
        // one request.
        HandlerWebAppUtil.downloadAndInstall(page, server.getBaseUrl() + "/download/other", installDir);
        waitFor(() -> toast(R.string.web_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.received("/download/other").size());
    }

    @Test
    public void anEmptyDownloadUrlReportsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty URL still leads to the web_download_fail toast instead of returning silently.
        HandlerWebAppUtil.download(app, "", app.getCacheDir() + "/empty/");
        waitFor(() -> toast(R.string.web_download_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
