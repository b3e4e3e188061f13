/*
 * Runs the app's startup work in two phases, both driven by the caller. preInit sets up crash
 * handling, the media picker's image loader, the custom font, the shared HTTP client, QR encoding
 * hints and early analytics. delayInit then sets the first-install and first-open flags, push,
 * location and the stored user session, and starts many optional SDKs. Most optional SDKs are
 * reached by reflection, so a missing class only makes that step fail inside its own try. The
 * steps share state through static fields on Variable and ThirdPlatVariable, which later steps and
 * the report payloads read.
 */
package com.zenbefen.android.factory.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.baidu.location.BDLocation;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.constants.TemplateConstants;
import com.zenbefen.android.factory.exception.CrashHandler;
import com.zenbefen.android.factory.interfaces.LoadUserInfoListener;
import com.zenbefen.android.factory.member.MemberInfoStatistics;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.monitorreport.MonitorReportService;
import com.zenbefen.android.factory.service.AudioService;
import com.zenbefen.android.factory.util.apiservice.HgServiceFactory;
import com.zenbefen.android.factory.util.interceptor.TokenInterceptor;
import com.zenbefen.android.factory.util.newsfeed.HogeNewsFeedUtil;
import com.zenbefen.android.factory.util.system.SystemUtils;
import com.zenbefen.android.factory.variable.ThirdPlatVariable;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.MediaSelectorUtil;
import com.zenbefen.android.library.baidumap.bean.CurrentLocationListener;
import com.zenbefen.android.library.baidumap.util.LocationUtil;
import com.zenbefen.android.statistics.HGLNewsReport;
import com.zenbefen.android.statistics.util.StatsJsonUtil;
import com.zenbefen.android.util.CoreUtils;
import com.zenbefen.android.util.HGLImageLoader;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.ReflectUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SharedPreferenceService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class InitUtil {
    /**
     * 10 * 60 * 1000 = 600,000 ms. initOkHttp uses this value for the connect, write and read
     * timeouts of the shared client.
     */
    private static long DEFAULT_TIMEOUT_MS = 10 * 60 * 1000;//10分钟超时

    /**
     * The crash handler is set up first, so it is in place before any later step runs. initOkHttp
     * casts context to Application, so a non-Application context throws ClassCastException out of
     * this method.
     */
    public static void preInit(Context context) {
        CrashHandler.getInstance().init(context);
        initMediaSelector();
        initFont(context);
        initOkHttp(context);
        initQRConfig();
        perInitUmeng(context);
        perInitBaidu(context);
    }

    /**
     * initAppUpdate runs first because it sets IS_FIRST_INSTAL and IS_FIRST_OPEN, which
     * cloudWatchParams later reads. Only initLocation is wrapped here, so an exception escaping
     * any other direct call ends delayInit and skips the steps after it.
     */
    public static void delayInit(Context context) {
        initAppUpdate(context);
        initPushConfig();
        initJMLinkSDK(context);
        initBaiduMap(context);
        initYouZan(context.getApplicationContext());
        try {
            initLocation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initUser(context);
        initVariableParams(context);
        AudioService.reSetAudioSharedPreference();
        initSinaWeiBo(context);
        initAdHub(context);
        initADCSP(context);

        initRongIM(context);
        initGeYan(context);
        initYouLiao();
        initIBGP2P(context);
        startMonitorReport(context);
        initUniApp(context);
        initNewsReport(context);

        ThirdStatisticsUtil.initThirdStatistics(context);
        OpenInstallUtil.initOpenInstall(context);
        initX5Web(context);
        initWeex(context);
        initFacebook(context);
        initMAgent(context);
        initTLWallet(context);
        initSak(context);
        initDoraemonKit(context);
        initFlutter();
        initHanJSSDK(context);
        initMediumSDK(context);
        initJSTVSDK(context);
        initBONREESDK(context);
    }

    /**
     * Builds one OkHttpClient and hands the same instance to both OkGo and HgServiceFactory. Both
     * therefore share its cookies, interceptors and timeouts.
     */
    private static void initOkHttp(Context context) {
        CookieJar cookieJar = Util.getCookieJar(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // On API 23 and lower, the SSL socket factory is built explicitly from the platform trust
        // manager. Newer versions keep OkHttp's default.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            //使用https需要,适配低版本
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(okhttp3.internal.Util.platformTrustManager());
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }

        // The cookie jar is set only when Util supplies one; otherwise the builder keeps OkHttp's
        // default jar.
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        // Logging runs only in debug builds. It is added before TokenInterceptor, so it is the
        // outer application interceptor and logs the request before the token interceptor sees it.
        if (Variable.IS_DEBUG) {
            //log相关
            HttpLoggingInterceptor loggingInterceptorRequests = new HttpLoggingInterceptor("HOGE_OKGO");
            //log打印级别，决定了log显示的详细程度
            loggingInterceptorRequests.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            //log颜色级别，决定了log在控制台显示的颜色
            loggingInterceptorRequests.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptorRequests);//请求Requests
        }
        builder.addInterceptor(new TokenInterceptor());//过滤token

        //超时时间设置
        builder.connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);     //全局的连接超时时间
        builder.writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);      //全局的写入超时时间
        builder.readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);       //全局的读取超时时间

        OkHttpClient okhttpClient = builder.build();
        // The Application cast is not guarded. A non-Application context throws ClassCastException
        // here, after the client has already been built.
        OkGo.getInstance().init((Application) context)
                .setOkHttpClient(okhttpClient)
                .setCacheMode(CacheMode.NO_CACHE) // 全局统一缓存模式，不使用缓存
                .setCacheTime(-1)    // 全局统一缓存时间，永不过期
                .setRetryCount(3);                         // 全局统一超时重连次数，三次；那么最差的情况下会请求4次(一次原始请求，三次重连请求)

        // Handing over the same client keeps the service-factory calls consistent with OkGo
        // requests, including the 10-minute timeouts.
        HgServiceFactory.INSTANCE.setOkHttpClient(okhttpClient);
    }

    private static void initMediaSelector() {
        // The picker's loader ignores eImgType and sends every request to HGLImageLoader with the
        // same context, url and view.
        MediaSelectorUtil.initWithImageLoader(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, String url, int eImgType) {
                HGLImageLoader.loadingImg(context, url, imageView);
            }
        });
    }

    private static void initFont(Context context) {
        try {
            // The asset is opened only to test that the font file named by R.string.font_path
            // exists. A missing asset throws IOException, which sets HAS_NEW_FONT to false.
            InputStream fontStream = CoreUtils.getContext().getAssets().open(context.getResources().getString(R.string.font_path));
            Variable.HAS_NEW_FONT = fontStream != null;
            fontStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            Variable.HAS_NEW_FONT = false;
        }

        LogUtil.d("Variable.HAS_NEW_FONT?>>>>>>>>" + Variable.HAS_NEW_FONT);
        // With no font asset, the Calligraphy default config is never set, so views keep the
        // system font.
        if (!Variable.HAS_NEW_FONT) {
            return;
        }
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(context.getResources().getString(R.string.font_path))
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    private static void initQRConfig() {
        // HINTS is a shared static map, so error-correction level M applies to every later encode
        // that reads it.
        QRCodeEncoder.HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
    }

    private static void perInitUmeng(Context context) {
        // Both values come from manifest meta-data and are logged before being passed unchanged to
        // the Umeng pre-init.
        String appId = ResourceUtils.getMetaData("UMENG_APPKEY");
        String channelId = ResourceUtils.getMetaData("UMENG_CHANNEL");
        LogUtil.d("UMConfigure", "appkey:" + appId);
        LogUtil.d("UMConfigure", "channel:" + channelId);
        // 预初始化
        UMConfigure.preInit(context, appId, channelId);
    }

    private static void perInitBaidu(Context context) {
        ThirdStatisticsReflectUtil.initBaiduMTJ(context, false);
    }

    /**
     * ScreenUtil runs only while Variable.DESITY equals 1.0f. A density already holding any other
     * value is left as it is.
     */
    public static void initBase(Context context) {
        SystemPropertyUtil.initSystemProperties(context, SharedPreferenceService.getInstance(context));
        if (Variable.DESITY == 1.0f) {
            ScreenUtil.initScreenProperties(context);
        }
    }

    /**
     * 启动上报，
     *
     * @param context
     */
    private static void startMonitorReport(Context context) {
        // The monitor-report request is always started. The queued job, with id 1002, is added
        // only in the main process, identified by a process name equal to the package name.
        DataRequestUtil.getInstance(context).initMonitorReport();
        String processName = SystemUtils.getProcessName(context);
        // An unknown process name returns early, so no work is queued when the process cannot be
        // identified.
        if (TextUtils.isEmpty(processName)) return;
        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, Util.getPackageName(context))) {
            MonitorReportService.enqueueWork(context, new Intent(), 1002);
        }
    }


    /**
     * Calls RongIMClient.init(context, appKey) by reflection. Any failure, including a missing
     * class, is swallowed with no log.
     */
    private static void initRongIM(Context context) {
        try {
            Class clazz = Class.forName("io.rong.imlib.RongIMClient");
            Method method = clazz.getMethod("init", Context.class, String.class);
            method.invoke(null, context, Variable.RONGIM_APPKEY);
        } catch (Exception e) {
        }
    }

    private static void initYouLiao() {
        // Both values default to "" when the config map lacks the path. The SDK is given the
        // BaseApplication instance rather than the passed context.
        String app_id = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "thirdparty/CompNewsFeedsSDK/appKey", "");
        String secret = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "thirdparty/CompNewsFeedsSDK/appSecret", "");
        HogeNewsFeedUtil.initNewsFeeds(BaseApplication.getInstance(), app_id, secret);
    }

    /**
     * Compares the stored version name with the running one. Example: stored "" gives first
     * install and first open, then stores the current name. Stored "2.0" with current "2.1" gives
     * first open only, then stores "2.1". Equal names clear both flags.
     */
    private static void initAppUpdate(Context context) {
        SharedPreferenceService preferenceService = SharedPreferenceService.getInstance(context);
        String localName = preferenceService.get("APP_VERSION_NAME", "");
        if (TextUtils.isEmpty(localName)) {
            Variable.IS_FIRST_INSTAL = true;
            Variable.IS_FIRST_OPEN = true;
            preferenceService.put("APP_VERSION_NAME", Variable.APP_VERSION_NAME);
        } else {
            Variable.IS_FIRST_INSTAL = false;
            if (!TextUtils.equals(Variable.APP_VERSION_NAME, localName)) {
                Variable.IS_FIRST_OPEN = true;
                preferenceService.put("APP_VERSION_NAME", Variable.APP_VERSION_NAME);
            } else {
                Variable.IS_FIRST_OPEN = false;
            }
        }
    }

    private static void initPushConfig() {
        PushUtil.initPush();
    }

    private static void initBaiduMap(Context context) {
        try {
            // Calls SDKInitializer.initialize(context) by reflection and swallows every failure
            // silently.
            Class<?> clazz = Class.forName("com.baidu.mapapi.SDKInitializer");
            Method method = clazz.getMethod("initialize", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {

        }
    }

    private static void initYouZan(Context context) {

        try {
            // Receives the application context from delayInit and passes only the YOUZAN_APPID
            // string to the reflected init.
            Class clazz = Class.forName("com.zenbefen.android.factory.youzan.CompYouZanUtil");
            Method method = clazz.getMethod("init", String.class);
            method.invoke(null, ThirdPlatVariable.YOUZAN_APPID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public, so it can be rerun outside delayInit. On success it refreshes the local column name
     * and posts the user's location; a failure is only logged.
     */
    public static void initLocation(final Context context) {
        LocationUtil.getLocation(context, false, new CurrentLocationListener() {
            @Override
            public void onReceiveLocationSuccess(BDLocation bdLocation) {
                NewsLocationTabUtil.getLocalColumnName();
                MemberInfoStatistics.postUserLocation(context);
            }

            @Override
            public void onReceiveLocationFail() {
                LogUtil.d("getLocation receiveLocationFail");
            }
        });
    }

    private static void initGeYan(Context context) {
        try {
            // Skips the SDK when the id or key is empty or equals the literal "111111". Otherwise
            // the debug flag is passed through to the reflected initGeYan.
            if (TextUtils.isEmpty(ThirdPlatVariable.GEYAN_APPID) || TextUtils.isEmpty(ThirdPlatVariable.GEYAN_APPKEY)
                    || TextUtils.equals(ThirdPlatVariable.GEYAN_APPID, "111111") || TextUtils.equals(ThirdPlatVariable.GEYAN_APPKEY, "111111")) {
                return;
            }
            Class class_GeYan = Class.forName("com.zenbefen.android.factory.geyan.GeYanUtil");
            Method method_init_geyan = class_GeYan.getMethod("initGeYan", Context.class, String.class, String.class, boolean.class);
            method_init_geyan.invoke(null, context, ThirdPlatVariable.GEYAN_APPID, ThirdPlatVariable.GEYAN_APPKEY, Variable.IS_DEBUG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用户信息初始化
    private static void initUser(final Context context) {
        // The first row of the stored UserBean table is taken as the saved user and pushed into
        // MemberManager before any login check.
        List<UserBean> list = Util.getFinalDb().findAll(UserBean.class);
        if (list != null && list.size() > 0) {
            UserBean bean = list.get(0);
            MemberManager.onUserInfoUpdate(context, bean);
        }
        // The rest runs only with a saved user whose session MemberManager reports as logged in.
        if (list != null && list.size() > 0 && MemberManager.isUserLogin()) {
            MemberInfoStatistics.postUserLocation(context);
            MemberManager.autoSignIn(context);
            // 当后台有配置，且本地用户未绑手机的情况下 ，退出登录
            if (TextUtils.equals(Variable.IS_FORCE_MOBILE_BIND, "1") && !Variable.IS_BIND_MOBILE) {
                // When the force-bind flag is "1" and no mobile is bound, the user is logged out
                // and no profile refresh is made.
                Util.loginOut(context);
            } else {
                // A config value of exactly "1" at attrs/startAppLoginFirst selects the XinHua
                // user-info fetch; any other value uses the standard fetch.
                if (TextUtils.equals("1", ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/startAppLoginFirst", ""))) {
                    Util.getXinHuaUserInfo(context, new LoadUserInfoListener() {
                        @Override
                        public void success(UserBean userBean) {
                            MemberManager.onUserInfoUpdate(context, userBean);
                        }

                        @Override
                        public void error() {
                            // Any failure of the XinHua fetch logs the user out. The stored user
                            // info is cleared only when the device is online, so an offline
                            // failure keeps the cached data.
                            Util.loginOut(context);
                            if (Util.isConnected()) {
                                MemberManager.onUserInfoClear();
                            }
                        }
                    });
                } else {
                    // The standard fetch ignores its success result; only its error path acts.
                    Util.getUserInfo(context, new LoadUserInfoListener() {
                        @Override
                        public void success(UserBean userBean) {
                        }

                        @Override
                        public void error() {
                            // Clears user info only if still logged in, no mobile is bound, the
                            // force-bind flag is non-empty and not "0", and the device is online.
                            // Example: flag "1", unbound, online clears it; flag "0" keeps it.
                            if (MemberManager.isUserLogin() && !Variable.IS_BIND_MOBILE && !TextUtils.equals("0", Variable.IS_FORCE_MOBILE_BIND) && !TextUtils.isEmpty(Variable.IS_FORCE_MOBILE_BIND)) {
                                if (Util.isConnected()) {
                                    MemberManager.onUserInfoClear();
                                }
                            }
                        }
                    }, false);
                }
            }
        }
    }


    /**
     * 初始化Flutter
     */
    private static void initFlutter() {
        try {
            // Any failure to find or invoke FlutterUtil.initFlutter is swallowed with no log.
            Class<?> clazz = Class.forName("com.zenbefen.android.factory.flutter.FlutterUtil");
            Method method = clazz.getMethod("initFlutter");
            method.invoke(null);
        } catch (Exception e) {

        }
    }

    private static void initHanJSSDK(Context context) {
        DHJSSDKUtils.initHanJSSDK(context);
    }

    private static void initJSTVSDK(Context context) {
        JstvSdkUtils.initJSTVSDK(context);
    }

    private static void initJMLinkSDK(Context context) {
        JMLinkSdkUtil.init(context);
    }

    private static void initBONREESDK(Context context) {
        try {
            // THIRD_PARTY_CONFIG must be JSON text; a parse failure is caught and printed. When
            // the "CompBonree" object is absent, the SDK is not started.
            JSONObject ththen_party_config = new JSONObject(ThirdPlatVariable.THIRD_PARTY_CONFIG);
            JSONObject CompBonree_Params = StatsJsonUtil.getObjByKey(ththen_party_config, "CompBonree");
            if (null != CompBonree_Params) {
                String bonree_app_id = StatsJsonUtil.parseJsonBykey(CompBonree_Params, "BONREE_APP_ID");
                // The Bonree SDK receives the application context and the BONREE_APP_ID value read
                // from that object.
                BonreeSdkUtils.initBonreeSDK(context.getApplicationContext(), bonree_app_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the device parameters plus the debug value to the configured mobile_client_api URL,
     * then sends the same base data to the stat domain through initCloudWatch.
     */
    public static void initMobile_client(final Context context, SharedPreferenceService preferenceService) {
        HashMap<String, Object> params = cloudWatchParams(context);
        checkKeyValue(params, "debug", Util.getDebug());
        String url = ConfigureUtils.getUrl(ConfigureUtils.config_map, "mobile_client_api");
        DataRequestUtil.getInstance(context).post(url, null, null, params);
        initCloudWatch(context);
    }

    public static void initCloudWatch(final Context context) {
        // Without a stat-collect domain nothing is sent. Otherwise the POST goes to domain +
        // "/log/v1/appstart/" with pushclient set to "1".
        if (TextUtils.isEmpty(Variable.STATCOLLECT_DOMAIN)) return;
        String url = Variable.STATCOLLECT_DOMAIN + "/log/v1/appstart/";
        HashMap<String, Object> params = cloudWatchParams(context);
        checkKeyValue(params, "pushclient", "1");
        DataRequestUtil.getInstance(context).post(url, null, null, params);
    }

    /**
     * Builds a fresh map on each call, so the two start reports never share entries.
     */
    private static HashMap<String, Object> cloudWatchParams(Context context) {
        SharedPreferenceService.getInstance(context);
        HashMap<String, Object> params = new HashMap<>();
        checkKeyValue(params, "device_token", Util.getDeviceToken(context));
        checkKeyValue(params, "customer_id", Variable.CUSTOMER_ID);
        checkKeyValue(params, "appid", Variable.ANDROID_ID);
        checkKeyValue(params, "system", Util.getSystem());
        checkKeyValue(params, "types", Util.getTypes());
        checkKeyValue(params, "program_type", "Android");
        checkKeyValue(params, "program_version", Util.getVersionName(context));
        checkKeyValue(params, "program_name", Util.getProgramName(context));
        // insta is 1 on first install, 2 on the first open of a new version, and 0 otherwise.
        // Example: an upgrade from 2.0 to 2.1 gives 2.
        checkKeyValue(params, "insta", Variable.IS_FIRST_INSTAL ? 1 : (Variable.IS_FIRST_OPEN ? 2 : 0));
        checkKeyValue(params, "ip", Util.getPhoneIP(context));
        // Any non-WiFi connection, including none, is reported as "CellNetwork".
        checkKeyValue(params, "network", Util.isWifiActive(context) ? "WiFi" : "CellNetwork");
        checkKeyValue(params, "member_id", Variable.SETTING_USER_ID);
        return params;
    }

    /**
     * Drops entries with an empty key, a null value or a value whose string form is empty.
     * Example: Integer 0 is kept because "0" is non-empty, while "" is dropped. A repeated key
     * overwrites the earlier value.
     */
    private static void checkKeyValue(HashMap<String, Object> params, String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null || TextUtils.isEmpty("" + value)) return;
        params.put(key, value);
    }


    private static void initNewsReport(Context context) {
        // Marks app start before initStatistics is given its settings. The content endpoint is
        // always built by appending "/log/v1/content/" to the domain.
        HGLNewsReport.onAppStart();
        Bundle bundle = new Bundle();
        bundle.putString("socketUrl", Variable.SOCKETSTATISTICURL);
        bundle.putString("cloudUrl", Variable.CLOUDSTATISTICURL);
        bundle.putString("statcollectDomain", Variable.STATCOLLECT_DOMAIN + "/log/v1/content/");
        bundle.putString("statcollectKey", Variable.CUSTOMER_KEY);
        bundle.putString("statcollectId", Variable.CUSTOMER_ID);
        bundle.putString("thirdpartyParams", ThirdPlatVariable.THIRD_PARTY_CONFIG);
        bundle.putString("customerId", Variable.CUSTOMER_ID);
        bundle.putString("sendDataPlatform", Variable.SEND_DATA_PLATFORM);
        HGLNewsReport.initStatistics(context, bundle);
    }

    /**
     * 初始化Variable的一些参数
     */
    private static void initVariableParams(Context context) {
        // Reads the saved preference and defaults to false when it was never stored.
        Variable.NO_WIFI_NO_PIC = SharedPreferenceService.getInstance(context).get("No_Wifi_No_Pic", false);
    }

    /**
     * 初始化微博分享等sdk
     */
    private static void initSinaWeiBo(Context context) {
        try {
            // Builds an AuthInfo from the key, the redirect URL and the scope list, creates the
            // API object through WBAPIFactory, and then calls registerApp. All three steps run by
            // reflection.
            Class<?> authInfoCls = Class.forName("com.sina.weibo.sdk.auth.AuthInfo");
            String scope = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
                    + "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo";
            Constructor constructor = authInfoCls.getConstructor(Context.class, String.class, String.class, String.class);
            Object mAuthInfo = constructor.newInstance(context, ThirdPlatVariable.SINA_SUNSUMER_KEY,
                    ThirdPlatVariable.SINA_REDIRECT_URL, scope);

            Object mIWBAPI = ReflectUtil.invokeByStaticMethod(
                    "com.sina.weibo.sdk.openapi.WBAPIFactory",
                    "createWBAPI", new Class[]{Context.class}, new Object[]{context});
            Class<?> iWBApiCls = Class.forName("com.sina.weibo.sdk.openapi.IWBAPI");
            Method method = iWBApiCls.getMethod("registerApp", Context.class, authInfoCls);
            // Any reflective failure, such as the SDK class being absent, is printed and logged
            // but not rethrown.
            method.invoke(mIWBAPI, context, mAuthInfo);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
        }
    }

    private static void initAdHub(Context context) {
        // AdHub starts only when the IS_OPEN_ADHUB switch is on.
        if (!Variable.IS_OPEN_ADHUB) {
            return;
        }
        try {
            Class<?> adhub_cls = Class.forName("com.zenbefen.android.factory.AdHubUtils");
            Method method = adhub_cls.getMethod("initAdHub", Context.class, String.class);
            method.invoke(null, context, Variable.ADHUB_APPID);
        } catch (InvocationTargetException e) {
            // 此处接收被调用方法内部未被捕获的异常
            LogUtil.d("此处接收被调用方法内部未被捕获的异常");
            // InvocationTargetException wraps what AdHubUtils.initAdHub threw, so the inner cause
            // is printed rather than the wrapper.
            Throwable targetEx = e.getTargetException();
            targetEx.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initADCSP(Context context) {
        try {
            Class<?> class_ad = Class.forName("com.zenbefen.android.factory.AdCSPUtil");
            Method method = class_ad.getMethod("initSdk", Application.class);
            // The Application cast happens inside the try, so a non-Application context throws
            // ClassCastException, which is caught and printed.
            method.invoke(null, (Application) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initIBGP2P(Context context) {
        // The P2P service starts only when a user mobile number is stored, and that number is
        // passed as its argument.
        if (TextUtils.isEmpty(Variable.SETTING_USER_MOBILE)) {
            return;
        }
        ReflectUtil.invokeByStaticMethod("com.zenbefen.android.factory.SDKUtils", "startP2PService", new Class[]{Context.class, String.class},
                new Object[]{context, Variable.SETTING_USER_MOBILE});
        LogUtil.d("IBG_USER_ID_FIRST_INIT_SERVICE --> " + Variable.SETTING_USER_MOBILE);
    }

    //初始化 uniapp 移动应用
    private static void initUniApp(Context context) {
        try {
            // Calls UniAppInitUtil.initUniApp(Application) by reflection; a failure is printed.
            Class<?> uniapp_class = Class.forName("com.zenbefen.android.factory.util.UniAppInitUtil");
            Method method = uniapp_class.getMethod("initUniApp", Application.class);
            method.invoke(null, (Application) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //weex
    private static void initWeex(Context context) {
        try {
            Class<?> weexCls = Class.forName("com.zenbefen.android.factory.util.WeexUtils");
            Method method = weexCls.getMethod("init", Application.class);
            // The context fills an Application parameter. A context that is not an Application
            // makes invoke throw IllegalArgumentException, which is swallowed.
            method.invoke(null, context);

        } catch (Exception e) {

        }

    }

    private static void initX5Web(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // These TBS settings are applied before initX5Environment so the core loads with them. The
        // callback only logs whether the view init finished.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        com.tencent.smtt.sdk.QbSdk.initTbsSettings(map);
        com.tencent.smtt.sdk.QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                LogUtil.d("app", " onViewInitFinished is " + arg0);
            }
        });
    }

    private static void initFacebook(Context context) {
        try {
            Class class_Facebook = Class.forName("com.facebook.FacebookSdk");
            // Calls FacebookSdk.sdkInitialize(context) by reflection; every failure is swallowed
            // silently.
            Method method = class_Facebook.getMethod("sdkInitialize", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
        }
    }

    private static void initMAgent(Context context) {
        try {
            // Calls NewsAgent.init(context) by reflection; a failure is printed.
            Class<?> newsAgentCls = Class.forName("com.stonesun.newssdk.NewsAgent");
            Method method = newsAgentCls.getMethod("init", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initTLWallet(Context context) {
        try {
            Class<?> tlWalletCls = Class.forName("com.zenbefen.android.factory.TLWalletHelper");
            Method method = tlWalletCls.getMethod("initTLWallet", Application.class);
            method.invoke(null, (Application) context);
        } catch (Exception e) {
            // A failure is logged with only its message, under the tag "eeeee".
            LogUtil.e("eeeee", e.getMessage());
        }
    }

    private static void initSak(Context context){
        try {
            Class<?> sakCls = Class.forName("com.wanjian.sak.SAK");
            Class<?> configCls = Class.forName("com.wanjian.sak.config.Config");
            // SAK.init is looked up with the Config class but invoked with a null config.
            Method method = sakCls.getMethod("init", Application.class, configCls);
            method.invoke(null, context, null);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initDoraemonKit(Context context){
        try {
            Class<?> doraemonCls = Class.forName("com.didichuxing.doraemonkit.DoraemonKit");
            // Calls DoraemonKit.install(Application, String) with the given string literal; any
            // failure is printed.
            Method method = doraemonCls.getMethod("install", Application.class, String.class);
            method.invoke(null, context, "YOUR_DORAEMONKIT_PRODUCT_ID");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void initMediumSDK(Context context) {
        final String agentAppKey = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, TemplateConstants.agentAppKey, "");
        // The medium SDK starts only when the agentAppKey config value is non-empty. A wrapped
        // exception is unwrapped so the inner cause is printed.
        if (!TextUtils.isEmpty(agentAppKey)){
            try {
                Class<?> medium_cls = Class.forName("com.zenbefen.android.factory.utils.ThirdListMediumUtil");
                Method method = medium_cls.getMethod("init", Context.class, String.class);
                method.invoke(null, context, agentAppKey);
            } catch (InvocationTargetException e) {
                // 此处接收被调用方法内部未被捕获的异常
                LogUtil.d("此处接收被调用方法内部未被捕获的异常");
                Throwable targetEx = e.getTargetException();
                targetEx.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
