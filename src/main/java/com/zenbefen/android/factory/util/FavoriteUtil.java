/*
 * Keeps a per-member list of favourites in a local FinalDb table of FavorBean rows, and also sends
 * add, delete and has-favourite calls to the cloudCollection server API. Every local query is
 * limited to the member id from MemberManager.getCurrentUserMemberIdForFavor. Each string value
 * passes through escapeSql before it is placed inside single quotes in the where text.
 * handlerFavor and handlerNetFavor are the toggle entry points: true means the item is already a
 * favourite and is removed, false means it is added. Network results reach callers only through
 * FavorListener, and login is checked before the network add and delete, and before the local
 * toggle when a context is given.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.ExtraBean;
import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONObject;

public class FavoriteUtil {
    /**
     * Set to true just before requestAddNetFavor opens the login screen, and cleared by the first
     * onLoginSuccess, so a pending add request is posted at most once even if the login listener
     * fires again; being static, it is shared by all callers.
     */
    public static boolean isFirst;
    /**
     * Keys a caller puts in the map given to handlerFavor; the _ID entry is stored as both
     * content_id and data_id, and the _COUNT entry becomes the Tuji count.
     */
    public static final String _TITLE = "title";
    public static final String _BRIEF = "brief";
    public static final String _INTRODUCE = "introduce";
    public static final String _CONTENT_COUNT = "content_count";
    public static final String _PIC1 = "pic1";
    public static final String _PIC2 = "pic2";
    public static final String _PIC3 = "pic3";
    public static final String _COMMENT_COUNT = "comment_count";
    public static final String _CONTENT_URL = "content_url";
    public static final String _OUTLINK = "outlink";
    public static final String _MODULE_ID = "module_id";
    public static final String _ID = "id";
    public static final String _COUNT = "count";
    public static final String _FAVOR_COUNT = "favor_count";

    // 转义单引号，避免拼接 SQL 条件时被注入
    private static String escapeSql(String value) {
        // Doubling each quote keeps a value such as it's inside its quotes as 'it''s'; a null
        // stays null and, once concatenated, reads as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Deletes any row with the same content, module and current member before saving, so adding
     * twice never leaves duplicates; the member id is stamped on the bean here, replacing whatever
     * the caller set.
     */
    public static void addFavor(FinalDb fdb, FavorBean data) {
        removeFavor(fdb, data.getContent_id(), data.getModule_id());
        data.setMember_id(MemberManager.getCurrentUserMemberIdForFavor());
        fdb.save(data);
    }

    /**
     * Deletes only the current member's row for this content in this module; other members'
     * favourites of the same content stay.
     */
    public static void removeFavor(FinalDb fdb, String content_id, String module_id) {
        String member_id = MemberManager.getCurrentUserMemberIdForFavor();
        fdb.deleteByWhere(FavorBean.class, "content_id='" + escapeSql(content_id) + "' and module_id='" + escapeSql(module_id) + "' and member_id='" + escapeSql(member_id) + "'");
    }

    /**
     * Like the three-key delete but without module_id, so this content id is cleared from every
     * module for the current member.
     */
    public static void removeFavor(FinalDb fdb, String content_id) {
        String member_id = MemberManager.getCurrentUserMemberIdForFavor();
        fdb.deleteByWhere(FavorBean.class, "content_id='" + escapeSql(content_id) + "' and member_id='" + escapeSql(member_id) + "'");
    }

    /**
     * A null or empty list does nothing; otherwise one delete query runs per id, all with the same
     * module.
     */
    public static void removeFavors(FinalDb fdb, List<String> list, String module_id) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            removeFavor(fdb, list.get(i), module_id);
        }
    }

    /**
     * 判断是否当前用户已收藏
     *
     * @param fdb
     * @param content_id
     * @param module_id
     * @return
     */
    public static boolean isFavor(FinalDb fdb, String content_id, String module_id) {
        // Any exception from the member lookup or the query is printed and reported as not
        // favourite, so callers get false instead of a crash.
        try {
            String member_id = MemberManager.getCurrentUserMemberIdForFavor();
            List<FavorBean> list = fdb.findAllByWhere(FavorBean.class, "content_id='" + escapeSql(content_id) + "' and module_id='" + escapeSql(module_id) + "' and member_id='" + escapeSql(member_id) + "'");
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否当前用户已收藏
     *
     * @param fdb
     * @param content_id
     * @return
     */
    public static boolean isFavor(FinalDb fdb, String content_id) {
        // Unlike the three-argument version, this matches the content id in any module.
        try {
            String member_id = MemberManager.getCurrentUserMemberIdForFavor();
            List<FavorBean> list = fdb.findAllByWhere(FavorBean.class, "content_id='" + escapeSql(content_id) + "' and member_id='" + escapeSql(member_id) + "'");
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns all of the current member's rows, ordered by save_time, which handlerFavor fills
     * with the millisecond time of the add.
     */
    public static List<FavorBean> getFavorList(FinalDb fdb) {
        String member_id = MemberManager.getCurrentUserMemberIdForFavor();
        return fdb.findAllByWhere(FavorBean.class, "member_id='" + escapeSql(member_id) + "'", " save_time ");
    }

    public static List<FavorBean> getFavorListByModule(FinalDb fdb, String module_id) {
        String where = "";
        // A null or empty module id leaves the filter empty, so getFavorListByWhere returns the
        // member's rows from every module.
        if (!TextUtils.isEmpty(module_id)) {
            // vod and video are treated as one module: asking for either returns rows saved under
            // both ids.
            if (module_id.equals("vod") || module_id.equals("video")) {
                where = "module_id='vod' or module_id='video'";
            } else {
                where = "module_id='" + escapeSql(module_id) + "'";
            }
        }
        return getFavorListByWhere(fdb, where);
    }

    public static List<FavorBean> getFavorListByModule(FinalDb fdb, String module_id1, String module_id2) {
        // Matches rows in either of two modules; the ids are escaped but not checked, so an empty
        // id matches rows whose module_id is empty.
        String where = "module_id='" + escapeSql(module_id1) + "' or " + "module_id='" + escapeSql(module_id2) + "'";
        return getFavorListByWhere(fdb, where);
    }

    public static List<FavorBean> getFavorListByWhere(FinalDb fdb, String where) {
        String member_id = MemberManager.getCurrentUserMemberIdForFavor();
        // The caller's where text is wrapped in parentheses before the member filter is added,
        // because AND binds tighter than OR. For example, module_id='vod' or module_id='video'
        // becomes (module_id='vod' or module_id='video') and member_id='m1'; without the
        // parentheses, the vod rows of every member would match. The where text is used as given,
        // so any values inside it must already be escaped.
        return fdb.findAllByWhere(FavorBean.class, (TextUtils.isEmpty(where) ? "" : "(" + where + ") and ") + "member_id='" + escapeSql(member_id) + "'", " save_time ");
    }

    public static void handlerFavor(Context context, String loginTime, boolean isFavor, FinalDb finalDb,
                                    Map<String, String> map, HandleFavor handleFavor) {
        // With a context and no logged-in user, the login screen opens with the caller's class
        // name, and nothing is changed locally or reported to handleFavor; the context-less
        // overload skips this check.
        if (context != null && !MemberManager.isUserLogin()) {
            LoginUtil.getInstance(context).goLogin(loginTime, context.getClass().getName(), null);
            return;
        }
        if (isFavor) {
            // Removal uses the _ID and _MODULE_ID entries, matching how the add branch stores them
            // as content_id and module_id.
            FavoriteUtil.removeFavor(finalDb, map.get(_ID), map.get(_MODULE_ID));
            handleFavor.removeFavorite();
        } else {
            FavorBean favor = new FavorBean();
            // The three timestamps come from separate currentTimeMillis calls and can differ by a
            // millisecond; save_time is the one getFavorList sorts by.
            favor.setCreate_time(System.currentTimeMillis() + "");
            favor.setUpdate_time(System.currentTimeMillis() + "");
            favor.setSave_time(System.currentTimeMillis() + "");
            favor.setTitle(map.get(_TITLE));
            favor.setIntroduce(map.get(_INTRODUCE));
            // content_count is converted with ConvertUtils.toInt, while comment_count below is
            // kept as the raw string.
            favor.setContent_count(ConvertUtils.toInt(map.get(_CONTENT_COUNT)));
            favor.setBrief(map.get(_BRIEF));
            // Optional fields are copied only when non-empty, so missing or blank entries leave
            // the bean's own defaults.
            if (!TextUtils.isEmpty(map.get(_PIC1))) {
                favor.setPic1(map.get(_PIC1));
            }
            if (!TextUtils.isEmpty(map.get(_PIC2))) {
                favor.setPic2(map.get(_PIC2));
            }
            if (!TextUtils.isEmpty(map.get(_PIC3))) {
                favor.setPic3(map.get(_PIC3));
            }
            if (!TextUtils.isEmpty(map.get(_COMMENT_COUNT))) {
                favor.setComment_count(map.get(_COMMENT_COUNT));
            }
            if (!TextUtils.isEmpty(map.get(_CONTENT_URL))) {
                favor.setContent_url(map.get(_CONTENT_URL));
            }
            if (!TextUtils.isEmpty(map.get(_OUTLINK))) {
                favor.setOutlink(map.get(_OUTLINK));
            }
            favor.setModule_id(map.get(_MODULE_ID));
            favor.setContent_id(map.get(_ID));
            favor.setTuji_Count(map.get(_COUNT));
            favor.setData_id(map.get(_ID));
            // addFavor deletes any existing row for this content first and then saves; the
            // callback runs after the save, on the same thread.
            FavoriteUtil.addFavor(finalDb, favor);
            handleFavor.addFavorite();
        }
    }

    /**
     * @param isFavor false-收藏 true-取消收藏
     * @param fdb
     * @param map
     * @param handleFavor
     */
    public static void handlerFavor(boolean isFavor, FinalDb fdb, Map<String, String> map,
                                    HandleFavor handleFavor) {
        // A null context turns off the login check in the full overload, so this form goes
        // straight to the local add or remove.
        handlerFavor(null, null, isFavor, fdb, map, handleFavor);
    }

    /**
     * 添加收藏 不做判断是否已经收藏，成功时把接口返回内容交给listener
     *
     * @param context
     * @param favorBean
     * @param mFavorListener
     */
    public static void addNetFavor(final Context context, final String sign, FavorBean favorBean, final FavorListener mFavorListener) {
        // Delegates with an empty special out-link.
        addNetFavor(context, sign, favorBean, "",  mFavorListener);
    }

    /**
     * 添加收藏 不做判断是否已经收藏，成功时把接口返回内容交给listener
     *
     * @param context
     * @param favorBean
     * @param specialOutLink 专题外链
     * @param mFavorListener
     */
    public static void addNetFavor(final Context context, final String sign, FavorBean favorBean, String specialOutLink, final FavorListener mFavorListener) {
        // A null bean is reported as an error without any request.
        if (favorBean == null) {
            if (mFavorListener != null) {
                mFavorListener.error();
            }
            return;
        }
        // The request body carries the ids and title directly and the indexpic object as JSON;
        // everything else is packed into one JSON extra field built from an ExtraBean.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("app_uniqueid", favorBean.getApp_uniqueid());
        params.put("mod_uniqueid", favorBean.getMod_uniqueid());
        params.put("content_id", favorBean.getContent_id());
        params.put("title", favorBean.getTitle());
        params.put("indexpic", JsonUtil.getJsonFromObject(favorBean.getIndexpic()));
        ExtraBean extraBean = new ExtraBean();
        // The bean's child_num is sent as the Tuji count inside extra.
        extraBean.setTuji_Count(favorBean.getChild_num());
        extraBean.setModule_id(favorBean.getModule_id());
        extraBean.setOutLink(favorBean.getOutlink());
        extraBean.setSpecial_outlink(specialOutLink);
        extraBean.setBrief(favorBean.getBrief());
        extraBean.setContent_url(favorBean.getContent_url());
        extraBean.setM3u8(favorBean.getM3u8());

        // When mark1 has a query string, the part before the first ? is sent as item_php_url; for
        // example, a/item.php?id=5 gives a/item.php. A mark1 without ? adds nothing.
        if (!TextUtils.isEmpty(favorBean.getMark1())) {
            Pattern pattern = Pattern.compile("\\?");
            String markStr = favorBean.getMark1();
            Matcher matcher = pattern.matcher(markStr);
            if (matcher.find()) {
                String host = markStr.substring(0, matcher.start());
                LogUtil.e("host = " + host);
                extraBean.setItem_php_url(host);
            }
        }

        params.put("extra", JsonUtil.getJsonFromObject(extraBean));
        // Login is checked inside the request step, so the body is built even for a logged-out
        // user and is reused once login succeeds.
        requestAddNetFavor(context, sign, mFavorListener, params);
    }

    /**
     * 请求添加收藏，未登录时先登录再请求
     *
     * @param context
     * @param mFavorListener
     * @param params
     */
    private static void requestAddNetFavor(final Context context, String time, final FavorListener mFavorListener, final HashMap<String, Object> params) {
        // A logged-out user sees a toast and the login screen; the post is made later from
        // onLoginSuccess with the login context, so the request waits for login instead of
        // failing.
        if (!MemberManager.isUserLogin()) {
            CustomToast.showToast(context, Util.getString(R.string.login_first), 100);
            isFirst = true;
            LoginUtil.getInstance(context).goLogin(time, new ILoginListener() {
                @Override
                public void onLoginSuccess(final Context mContext) {
                    // isFirst lets only the first success callback after this login post the
                    // request.
                    if (isFirst) {
                        isFirst = false;
                        final String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "cloudCollection/favorite_create", null);
                        HGLNet.SuccessResponseListener listener = new HGLNet.SuccessResponseListener() {
                            @Override
                            public void successResponse(String s) {
                                // A response counts as success only when
                                // ValidateHelper.isHogeValidData accepts it; the raw response text
                                // then goes to success, otherwise error is called.
                                if (ValidateHelper.isHogeValidData(mContext, s)) {
                                    if (mFavorListener != null) {
                                        mFavorListener.success(s);
                                    }
                                } else {
                                    if (mFavorListener != null) {
                                        mFavorListener.error();
                                    }
                                }
                            }
                        };
                        HGLNet.ErrorResponseListener errorListener = new HGLNet.ErrorResponseListener() {
                            @Override
                            public void errorResponse(String s) {
                                if (mFavorListener != null) {
                                    mFavorListener.error();
                                }
                            }
                        };
                        DataRequestUtil.getInstance(mContext).post(url, listener, errorListener, params);
                    }
                }
            });
            return;
        }
        // Logged-in path: the same create request is posted at once and validated against the
        // caller's context.
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "cloudCollection/favorite_create", null);
        HGLNet.SuccessResponseListener listener = new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String s) {
                if (ValidateHelper.isHogeValidData(context, s)) {
                    if (mFavorListener != null) {
                        mFavorListener.success(s);
                    }
                } else {
                    if (mFavorListener != null) {
                        mFavorListener.error();
                    }
                }
            }
        };
        HGLNet.ErrorResponseListener errorListener = new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String s) {
                if (mFavorListener != null) {
                    mFavorListener.error();
                }
            }
        };
        DataRequestUtil.getInstance(context).post(url, listener, errorListener, params);
    }


    /**
     * 删除收藏
     *
     * @param context
     * @param favorBean
     * @param mFavorListener
     */
    public static void removeNetFavor(final Context context, final String sign, FavorBean favorBean, final FavorListener mFavorListener) {
        // A null bean is reported to the listener as success with a null value, and no request is
        // made.
        if (favorBean == null) {
            if (mFavorListener != null) {
                mFavorListener.success(null);
            }
            return;
        }
        // When logged out, the login screen opens with an empty listener and the delete is
        // dropped; the listener gets neither success nor error, so the caller has to retry after
        // login.
        if (!MemberManager.isUserLogin()) {
            CustomToast.showToast(context, Util.getString(R.string.login_first), 100);
            LoginUtil.getInstance(context).goLogin(sign, new ILoginListener() {
                @Override
                public void onLoginSuccess(Context mContext) {
                }
            });
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // content_id falls back to data_id when the bean has no content id; handlerFavor stores
        // the same id in both fields.
        params.put("content_id", TextUtils.isEmpty(favorBean.getContent_id()) ? favorBean.getData_id() : favorBean.getContent_id());
        params.put("mod_uniqueid", favorBean.getMod_uniqueid());
        params.put("app_uniqueid", favorBean.getApp_uniqueid());
        // For delete, the parameters go into the URL built by ConfigureUtils.getUrl, and the call
        // uses request instead of post.
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "cloudCollection/favorite_delete", params);
        HGLNet.SuccessResponseListener listener = new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success is decided by passing the response's ErrorCode field through
                    // ConvertUtils.toBoolean; a false result and a body that is not JSON both end
                    // in error.
                    boolean value = ConvertUtils.toBoolean(JsonUtil.parseJsonBykey(jsonObject, "ErrorCode"));
                    if (value) {
                        if (mFavorListener != null) {
                            mFavorListener.success(s);
                        }
                    } else {
                        if (mFavorListener != null) {
                            mFavorListener.error();
                        }
                    }
                } catch (Exception e) {
                    if (mFavorListener != null) {
                        mFavorListener.error();
                    }
                }
            }
        };
        HGLNet.ErrorResponseListener errorListener = new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String s) {
                if (mFavorListener != null) {
                    mFavorListener.error();
                }
            }
        };
        DataRequestUtil.getInstance(context).request(url, listener, errorListener);
    }

    /**
     * 查询是否已经收藏
     *
     * @param context
     * @param favorBean
     * @param mFavorListener
     */
    public static void queryNetFavor(final Context context, String sign, FavorBean favorBean, final FavorListener mFavorListener) {
        // Only content_id is sent, and the bean is read without a null check, so callers must pass
        // a non-null bean.
        HashMap<String, String> params = new HashMap<>();
        params.put("content_id", favorBean.getContent_id());
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "cloudCollection/favorite_has", params);
        HGLNet.SuccessResponseListener listener = new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The answer is reduced to success with 1 when ErrorCode converts to true and
                    // 0 otherwise; an unparsable body also yields 0, and only a transport failure
                    // calls error.
                    boolean value = ConvertUtils.toBoolean(JsonUtil.parseJsonBykey(jsonObject, "ErrorCode"));
                    if (value) {
                        if (mFavorListener != null) {
                            mFavorListener.success("1");
                        }
                    } else {
                        if (mFavorListener != null) {
                            mFavorListener.success("0");
                        }
                    }
                } catch (Exception e) {
                    if (mFavorListener != null) {
                        mFavorListener.success("0");
                    }
                }
            }
        };
        HGLNet.ErrorResponseListener errorListener = new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String s) {
                if (mFavorListener != null) {
                    mFavorListener.error();
                }
            }
        };
        DataRequestUtil.getInstance(context).request(url, listener, errorListener);
    }

    /**
     * @param isFavor           false-收藏 true-取消收藏
     * @param context
     * @param favorBean
     * @param addFavorListener
     * @param deleteFavorListener
     */
    public static void handlerNetFavor(boolean isFavor, Context context, String sign, FavorBean favorBean, FavorListener addFavorListener, FavorListener deleteFavorListener) {
        // Delegates with an empty special out-link.
        handlerNetFavor(isFavor, context, sign, favorBean, "", addFavorListener,  deleteFavorListener);
    }

    /**
     * @param isFavor           false-收藏 true-取消收藏
     * @param context
     * @param favorBean
     * @param addFavorListener
     * @param deleteFavorListener
     */
    public static void handlerNetFavor(boolean isFavor, Context context, String sign, FavorBean favorBean, String specialOutLink, FavorListener addFavorListener, FavorListener deleteFavorListener) {
        // true means the item is currently a favourite, so it is deleted on the server; false adds
        // it. Each direction reports to its own listener.
        if (isFavor) {
            FavoriteUtil.removeNetFavor(context, sign, favorBean, deleteFavorListener);
        } else {
            FavoriteUtil.addNetFavor(context, sign, favorBean, specialOutLink, addFavorListener);
        }
    }

    /**
     * Callbacks for handlerFavor, called synchronously right after the local table has changed.
     */
    public interface HandleFavor {
        void addFavorite();

        void removeFavorite();
    }

    /**
     * Result callback for the network calls: success receives the raw response, 1 or 0 from
     * queryNetFavor, or null for a null bean in removeNetFavor; error carries no detail.
     */
    public interface FavorListener {
        void success(String val);

        void error();
    }

    /**
     * Calls the given callback at once on the caller's thread, without checking any favourite
     * state.
     */
    public static void isFavor(IsFavor isFavor) {
        isFavor.isFavorite();
    }

    public interface IsFavor {
        void isFavorite();
    }
}
