package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.util.SharedPreferenceService;

/**
 * The privacy policy prompt: the app version for which it was last shown and accepted is kept under
 * {@link Constants#SP_VERSION_FOR_PRIVACY}.
 */
public class PrivacyPolicyUtil {

    /** True while the prompt has not been shown for this app version (SDKs wait until it has). */
    public static boolean isFirstShowPrivacyPolicyViewForNewVersion(Context context) {
        String shown = SharedPreferenceService.getInstance(context).get(Constants.SP_VERSION_FOR_PRIVACY, "");
        return TextUtils.isEmpty(shown) || !shown.equals(Util.getVersionName(context));
    }
}
