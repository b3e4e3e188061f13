/*
 * Keeps the signed-in member in a static field, copies its id, token, mobile and points into
 * Variable's static fields, and stores it as the only UserBean row of the current FinalDb. userDb
 * records which database the member came from; current() hides the member when Util.getFinalDb()
 * returns another database, so isUserLogin and the favourites id then act as signed out. A member
 * counts as signed in only with a non-empty token.
 */
package com.zenbefen.android.factory.member;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.DataConvertUtil;
import com.zenbefen.android.util.SharedPreferenceService;

import net.tsz.afinal.db.FinalDb;

import java.util.HashMap;

/**
 * The signed-in member: kept in memory, in {@link Variable} and in the app's database (one row); the member
 * kept in memory belongs to that database.
 */
public class MemberManager {

    private static UserBean user;
    private static FinalDb userDb;

    private static UserBean current() {
        // Compared by identity: the member counts only while the same FinalDb object is current.
        return userDb == Util.getFinalDb() ? user : null;
    }

    /** Keeps the member; a reply without a token keeps the current token. */
    public static void onUserInfoUpdate(Context context, UserBean bean) {
        if (bean == null) {
            return;
        }
        // Example: a refresh with an empty token, for a member who holds token T, keeps T, so an
        // info update does not sign the member out.
        if (TextUtils.isEmpty(bean.getAccess_token()) && current() != null) {
            bean.setAccess_token(user.getAccess_token());
        }
        user = bean;
        userDb = Util.getFinalDb();
        // Without a token the id is blanked, so Variable holds an id only for a member who has a
        // token.
        Variable.SETTING_USER_ID = TextUtils.isEmpty(bean.getAccess_token()) ? "" : nonNull(bean.getMember_id());
        Variable.SETTING_USER_TOKEN = nonNull(bean.getAccess_token());
        Variable.SETTING_USER_MOBILE = nonNull(bean.getMobile());
        Variable.IS_BIND_MOBILE = !TextUtils.isEmpty(bean.getMobile());
        Variable.GOLD_OR_JIFEN = nonNull(bean.getCredit1());
        // Deleting every row and then saving with id 0 leaves a single member row in the database.
        Util.getFinalDb().deleteAll(UserBean.class);
        bean.setId(0);
        Util.getFinalDb().save(bean);
    }

    public static void onUserLogin(Context context, UserBean bean) {
        onUserInfoUpdate(context, bean);
    }

    public static void onUserInfoClear() {
        // userDb is left as it is; with user null, current() returns null either way.
        user = null;
        Variable.SETTING_USER_ID = "";
        Variable.SETTING_USER_TOKEN = "";
        Variable.SETTING_USER_MOBILE = "";
        Variable.IS_BIND_MOBILE = false;
        Variable.GOLD_OR_JIFEN = "";
        Util.getFinalDb().deleteAll(UserBean.class);
    }

    public static boolean isUserLogin() {
        return current() != null && !TextUtils.isEmpty(user.getAccess_token());
    }

    /** The member whose local favourites are shown: the member id, "" for a guest. */
    public static String getCurrentUserMemberIdForFavor() {
        return isUserLogin() ? nonNull(user.getMember_id()) : "";
    }

    /** The daily sign-in: once a day per member, the "sign" credit operation. */
    public static void autoSignIn(Context context) {
        if (!isUserLogin()) {
            return;
        }
        SharedPreferenceService prefs = SharedPreferenceService.getInstance(context);
        String key = "auto_sign_in_" + user.getMember_id();
        String today = DataConvertUtil.getNowTime("yyyy-MM-dd");
        // The day is recorded before the request is sent, so each member sends at most one sign-in
        // request per day from here.
        if (today.equals(prefs.get(key, ""))) {
            return;
        }
        prefs.put(key, today);
        HashMap<String, String> params = new HashMap<>();
        params.put("operation", "sign");
        params.put("access_token", user.getAccess_token());
        DataRequestUtil.getInstance(context).request(
                ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/m_member_credit_rules_update", params), null, null);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
