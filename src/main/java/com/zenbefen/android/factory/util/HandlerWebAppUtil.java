/*
 * Lets web pages work with other apps: checking whether a package is installed, launching it with
 * extras, and downloading, installing or uninstalling an APK. downloadAndInstall writes to a .tmp
 * file, renames it to .apk on success and then starts the system installer. The static isLoading
 * flag turns away a new downloadAndInstall while one is running. Errors are shown to the user as
 * toasts and are not returned.
 */
package com.zenbefen.android.factory.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbefen.android.factory.compweb.R;
import com.zenbefen.android.util.HGLNet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HandlerWebAppUtil {
	/**
	 * Set when a download starts and cleared on failure or when progress reaches 100; while it is
	 * true, downloadAndInstall returns before deleting or downloading anything. Being static, it
	 * blocks downloads from every caller.
	 */
	static boolean isLoading = false;

	private static List<String> getInstalledPackages(Context mContext) {// 获得应用
		List<String> appList = new ArrayList<String>();
		List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			// 只显示非系统应用程序
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				appList.add(packageInfo.packageName);
			}
		}
		return appList;
	}

	public static boolean getAppState(String appName, Context mContext) {// 判断应用是否存在
		// getInstalledPackages leaves out system apps, so this returns false for a preinstalled
		// package even when it is present.
		List<String> installPackList = getInstalledPackages(mContext);
		for (String str : installPackList) {
			if (TextUtils.equals(appName, str)) {
				return true;
			}
		}
		return false;
	}

	public static void openApp(Context mContext, String packageName, String name, String params) {
		try {
			if (!TextUtils.isEmpty(name)) {
				ComponentName cn = new ComponentName(packageName, name);
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.setAction(Intent.ACTION_VIEW);
				// params is read as a=1&b=2, and each pair becomes a string extra; a pair without
				// = makes item[1] throw, which ends in the error toast.
				if (!TextUtils.isEmpty(params)) {
					String[] param = params.split("&");
					for (String str : param) {
						String[] item = str.split("=");
						intent.putExtra(item[0], item[1]);
					}
				}
				intent.setComponent(cn);
				mContext.startActivity(intent);
			} else {
				// Without an activity name, the package's launch intent is used; a package with no
				// launcher activity yields null here, which the catch turns into the error toast.
				Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
				if (!TextUtils.isEmpty(params)) {
					String[] param = params.split("&");
					for (String str : param) {
						String[] item = str.split("=");
						intent.putExtra(item[0], item[1]);
					}
				}
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.web_open_app_error, Toast.LENGTH_LONG).show();
		}
	}

	public static void InstallApp(Context mContext, String filepath) {// 安装应用
		Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
		installApkIntent.setDataAndType(Uri.fromFile(new File(filepath)),
				"application/vnd.android.package-archive");
		mContext.startActivity(installApkIntent);
	}

	public static void uninstallApp(Context mContext, String packageName) {// 卸载应用
		Uri packageUri = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
		mContext.startActivity(uninstallIntent);
	}

	public static String getApkName(String appUrl) {
		if (TextUtils.isEmpty(appUrl)) {
			return null;
		}
		// Takes the text after the last slash and drops the extension: dl/files/news.apk gives
		// news, and dl/v1.2/news gives news, because a dot before the last slash is ignored.
		return appUrl.substring(appUrl.lastIndexOf("/") + 1, appUrl.lastIndexOf(".") > appUrl.lastIndexOf("/") ? appUrl.lastIndexOf(".") : appUrl.length());
	}

	public static String download(final Context mContext, String url, String path) {// 下载应用
		final String filename = getApkName(url);

		// path is joined directly to the name, so it has to end with a separator.
		String filepath = path + filename;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		File apkFile = new File(filepath);
		// An existing file is reported, and its path is returned without downloading again.
		if (apkFile.exists()) {
			Toast.makeText(mContext, R.string.web_file_exist, Toast.LENGTH_LONG).show();
			return filepath;
		}
		DataRequestUtil.getInstance(mContext).downLoad(url, path, filename,
				new HGLNet.FileResponseListener() {

					@Override
					public void successResponse(File downloadedFile) {
						Toast.makeText(mContext, R.string.web_download_success, Toast.LENGTH_SHORT).show();
					}
				}, new HGLNet.ErrorResponseListener() {

					@Override
					public void errorResponse(String error) {
						Toast.makeText(mContext, R.string.web_download_fail, Toast.LENGTH_SHORT).show();
						System.out.println("strMsg:" + error);
					}
				}, null);
		// The path is returned as soon as the download is queued; the result arrives later and is
		// shown only as a toast.
		return filepath;
	}

	public static void downloadAndInstall(final Context mContext, String url, String path) {// 下载并安装应用
		if(TextUtils.isEmpty(path)){
			// An empty path falls back to /sdcard/.
			path = "/sdcard/";
		}
		// Same naming rule as getApkName; the extension is dropped so that .tmp and .apk can be
		// appended.
		final String filename = url.substring(url.lastIndexOf("/") + 1,
				url.lastIndexOf(".") > url.lastIndexOf("/") ? url.lastIndexOf(".") : url.length());

		final String filepath = path + filename;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		if(isLoading)
			return;
		// A leftover .tmp from an interrupted download is deleted so the new download starts from
		// an empty file.
		File fileTemp = new File(filepath + ".tmp");
		if(fileTemp.exists()){
			fileTemp.delete();
		}
		File apkFile = new File(filepath + ".apk");
		// An already finished .apk is installed directly, without downloading.
		if (apkFile.exists()) {
			Toast.makeText(mContext, R.string.web_file_exist, Toast.LENGTH_LONG).show();
			InstallApp(mContext, filepath + ".apk");
			return;
		}
		isLoading = true;
		DataRequestUtil.getInstance(mContext).downLoad(url, path, filename + ".tmp",
				new HGLNet.FileResponseListener() {

					@Override
					public void successResponse(File file) {
						Toast.makeText(mContext,R.string.web_download_success, Toast.LENGTH_SHORT).show();
						// The file gets the .apk name only after success, so a half-written file
						// never carries the name that the check above relies on. isLoading is not
						// reset here; the progress callback clears it at 100.
						file.renameTo(new File(filepath + ".apk"));
						HandlerWebAppUtil.InstallApp(mContext, filepath
								+ ".apk");
					}
				}, new HGLNet.ErrorResponseListener() {

					@Override
					public void errorResponse(String error) {
						Toast.makeText(mContext, R.string.web_download_fail, Toast.LENGTH_SHORT)
								.show();
						isLoading = false;
						System.out.println("strMsg:" + error);
					}
				}, new HGLNet.ProgressResponseListener() {

					@Override
					public void progressResponse(int progress) {
						// Progress below 100 keeps the flag set and 100 clears it, which is what
						// lets a later downloadAndInstall run after a success.
						if(progress<100){
							isLoading = true;
						}else{
							isLoading = false;
						}
					}
				});
	}

}
