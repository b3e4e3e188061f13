/*
 * Reports member credit-earning actions to a server and shows the credit message that comes back.
 * The public overloads build a parameter map holding "operation" and optional ids, and pass it to
 * creditOpration(Map, View, boolean); creditShareOpration follows the same branches but has no
 * view. Each call first checks Variable.closeCreditUpdate, which hands mapped operations to
 * NthhCreditUtil by category id. Otherwise Variable.USE_XY_MEMBER selects a signed POST to
 * userInfo/xy_memberTrigger, and failing that a request goes to
 * userInfo/m_member_credit_rules_update, whose response adds to the shared Variable.GOLD_OR_JIFEN
 * total. Messages pass through toastCredit, which picks a plain toast or a sliding animation from
 * configuration.
 */
package com.zenbefen.android.factory.util.credit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;
import com.zenbefen.android.util.security.EncodeUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CCMemberCreditUtil {

    public static void creditOpration(String opration, View view) {
        creditOpration(opration, view, true);
    }

    /**
     * Sends only the "operation" key; no content, topic or column id goes with it.
     */
    public static void creditOpration(String opration, View view, boolean isShowToast) {
        Map<String, String> params = new HashMap<>();
        params.put("operation", opration);
        creditOpration(params, view, isShowToast);
    }

    public static void creditOprationWithParam(String opration, String content_id, View view) {
        // topic_id is passed as empty, so only content_id is added, and only when it is not empty.
        creditOprationWithParam(opration, "", content_id, view);
    }

    public static void creditOprationWithParam(String opration, String topic_id, String content_id, View view) {
        Map<String, String> params = new HashMap<>();
        // Empty ids are left out of the map rather than sent as empty values.
        if (!Util.isEmpty(content_id)) {
            params.put("content_id", content_id);
        }
        if (!Util.isEmpty(topic_id)) {
            params.put("topic_id", topic_id);
        }
        params.put("operation", opration);
        creditOpration(params, view);
    }

    public static void creditOpration(String opration, String column_id, View view) {

        Map<String, String> params = new HashMap<>();
        // column_id is put unconditionally here, even when empty, unlike the content_id and
        // topic_id overload.
        params.put("column_id", column_id);
        params.put("operation", opration);

        creditOpration(params, view);
    }

    public static void creditOpration(Map<String, String> params, final View view) {
        creditOpration(params, view, true);
    }

    /**
     * Central dispatcher with three mutually exclusive paths, tried in this order:
     * closeCreditUpdate, USE_XY_MEMBER, then the default rules endpoint. Results arrive later
     * through callbacks, so nothing is returned.
     */
    public static void creditOpration(Map<String, String> params, final View view, final boolean isShowToast) {
        // While closeCreditUpdate is on, the special path consumes every operation, including
        // unmapped ones, so neither server request below runs.
        if (creditSpecialOperation(params, view, isShowToast)) {
            return;
        }

        if (Variable.USE_XY_MEMBER) {
            try {
                HashMap<String, String> parmas_list = new HashMap<>();
                // Only the operation is forwarded on this path; content_id, topic_id and column_id
                // in params are not sent.
                String opration = params.get("operation");
                // Timestamp in whole seconds, for example 12345678 ms becomes "12345".
                String timestamp = "" + System.currentTimeMillis() / 1000L;
                // The sign is the MD5 of platform, task_key and timestamp joined in this fixed
                // order, and the same three values are also sent as plain parameters.
                String sign = EncodeUtils.md5(String.format(Locale.getDefault(), "platform=%s&task_key=%s&timestamp=%s", "plus", opration, timestamp));
                parmas_list.put("sign", sign);
                parmas_list.put("task_key", opration);
                parmas_list.put("timestamp", timestamp);
                parmas_list.put("platform", "plus");

                String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/xy_memberTrigger", parmas_list);

                DataRequestUtil.getInstance(BaseApplication.getInstance()).post(url, new HGLNet.SuccessResponseListener() {
                    @Override
                    public void successResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject jsonData = jsonObject.optJSONObject("result");
                            // A missing result, template or empty template_notice simply skips the
                            // message.
                            if (jsonData != null) {
                                JSONObject template = jsonData.optJSONObject("template");
                                if (template != null) {
                                    String content = template.optString("template_notice");
                                    if (!TextUtils.isEmpty(content)) {
                                        toastCredit(content, view, isShowToast);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new HGLNet.ErrorResponseListener() {
                    // Failures produce no message and no retry.
                    @Override
                    public void errorResponse(String s) {

                    }
                }, null);

            } catch (Exception ignored) {
            }
            // Returning here keeps the default endpoint below from also being called.
            return;
        }

        // On this path the whole params map, optional ids included, becomes the query.
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/m_member_credit_rules_update", params);
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String response) {
                // Responses that ValidateHelper.isHogeValidData rejects are dropped with no credit
                // update and no message.
                if (!ValidateHelper.isHogeValidData(BaseApplication.getInstance(), response, "", false)) {
                    return;
                }
                try {
                    JSONObject jsonObject;
                    // 返回数组时取第一个对象
                    if (response.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(response);
                        // An empty array gives null here; updateCredit ignores null, the key
                        // lookup that follows throws into the catch, and nothing is shown.
                        jsonObject = jsonArray.optJSONObject(0);
                    } else {
                        jsonObject = new JSONObject(response);
                    }

                    // The local credit total is updated before the message is shown.
                    updateCredit(jsonObject);
                    String copywriting_credit = jsonObject.has("copywriting_credit") ? jsonObject.optString("copywriting_credit") : jsonObject.optString("copyright_credit");
                    toastCredit(copywriting_credit, view, isShowToast);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * content_id defaults to "" when params has no such key.
     */
    private static boolean creditSpecialOperation(Map<String, String> params, View view, boolean is_show_toast) {
        String content_id = "";
        if (params != null && params.containsKey("content_id")) {
            content_id = params.get("content_id");
        }

        return creditSpecialOperation(params.get("operation"), content_id, view, is_show_toast);
    }

    /**
     * 开启closeCreditUpdate时，按操作类型映射category_id并交由NthhCreditUtil处理
     */
    private static boolean creditSpecialOperation(final String opration, String content_id, View view, boolean is_show_toast) {
        if (Variable.closeCreditUpdate) {
            String category_id = "";
            // Several viewing operations share one category, for example "watch_vod" and "live"
            // both map to "3".
            switch (opration) {
                case "login":// 登录
                    category_id = "1";
                    break;
                case "watch_news"://新闻详情
                    category_id = "2";
                    break;
                case "watch_dsp":
                case "watch_vod":
                case "twlive"://互动
                case "live"://视频直播
                    category_id = "3";
                    break;
                case "first_sure_add":
                    category_id = "4";
                    break;
                case "share": //分享
                    category_id = "5";
                    break;
                case "comment":// 评论
                    category_id = "6";
                    break;
                default:
                    break;
            }

            // Unmapped operations send no request but still return true, so the caller skips its
            // normal endpoint.
            if (!TextUtils.isEmpty(category_id)) {
                NthhCreditUtil.requestCreditOperation(content_id, category_id, new CreditRequestListener() {

                    @Override
                    public void callBack(String msg) {
                        // The message NthhCreditUtil returns goes through the same display rules
                        // as server messages.
                        toastCredit(msg, view, is_show_toast);
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Lets NthhCreditUtil hand back the message text once its request completes.
     */
    public interface CreditRequestListener {
        void callBack(String msg);
    }

    private static void toastCredit(String copyright_credit, final View view, boolean isShowToast) {
        if (TextUtils.isEmpty(copyright_credit))
            return;

        if (isShowToast) {
            // A config value of "0", which is also the default when the key is unset, means a
            // plain toast; any other value selects the sliding style.
            String show_style = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/changcheng_share_tip_style", "0");
            if (TextUtils.equals(show_style, "0")) {
                ToastUtil.showToast(BaseApplication.getInstance(), copyright_credit);
                return;
            }

            if (view == null) {
                // With no view, a custom sliding toast is built by showCCToast.
                showCCToast(BaseApplication.getInstance(), copyright_credit);
            }

            float width = 0;
            // Only a TextView gets the text and a measured width; any other view slides by the
            // 16dp padding alone.
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setText(copyright_credit);
                width = tv.getPaint().measureText(copyright_credit);
            }

            // Slide offset is text width plus 16dp, for example 120px of text at 3x density gives
            // 120 + 48 = 168px.
            final float finalWidth = width + SizeUtils.dp2px(16);

            // The parent container is made visible, pushed right by the offset, slides in over 500
            // ms, then slides back out after a 2000 ms delay over another 500 ms.
            if (view != null && view.getParent() != null) {
                ResourceUtils.setVisibility((ViewGroup) view.getParent(), View.VISIBLE);
                ((ViewGroup) view.getParent()).setTranslationX(finalWidth);
                ((ViewGroup) view.getParent()).animate()
                        .translationX(0)
                        .setDuration(500)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ((ViewGroup) view.getParent()).animate()
                                        .translationX(finalWidth)
                                        .setDuration(500)
                                        .setStartDelay(2000).start();
                            }
                        }).start();
            }
        } else {
            // With isShowToast false the message still appears, but always as a plain toast with
            // no styling.
            ToastUtil.showToast(BaseApplication.getInstance(), copyright_credit);
        }
    }

    /**
     * Share variant with no view: the special path gets a null view, while the XY and default
     * paths call ToastUtil directly and so never use the configured slide style.
     */
    public static void creditShareOpration(String opration, String content_id) {
        if (creditSpecialOperation(opration, content_id, null, true)) {
            return;
        }

        if (Variable.USE_XY_MEMBER) {
            try {
                HashMap<String, String> parmas_list = new HashMap<>();
                String timestamp = "" + System.currentTimeMillis() / 1000L;
                String sign = EncodeUtils.md5(String.format(Locale.getDefault(), "platform=%s&task_key=%s&timestamp=%s", "plus", opration, timestamp));
                parmas_list.put("sign", sign);
                parmas_list.put("task_key", opration);
                parmas_list.put("timestamp", timestamp);
                parmas_list.put("platform", "plus");

                String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/xy_memberTrigger", parmas_list);

                DataRequestUtil.getInstance(BaseApplication.getInstance()).post(url, new HGLNet.SuccessResponseListener() {
                    @Override
                    public void successResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject jsonData = jsonObject.optJSONObject("result");

                            // A missing result or template throws, and the empty catch drops it,
                            // so no toast appears.
                            JSONObject template = jsonData.optJSONObject("template");
                            String content = template.optString("template_notice");

                            ToastUtil.showToast(BaseApplication.getInstance(), content);
                        } catch (Exception e) {
                        }
                    }
                }, new HGLNet.ErrorResponseListener() {
                    @Override
                    public void errorResponse(String s) {

                    }
                }, null);

            } catch (Exception ignored) {
            }
            return;
        }

        // Only content_id, when not empty, and operation are sent.
        Map<String, String> params = new HashMap<>();

        if (!Util.isEmpty(content_id)) {
            params.put("content_id", content_id);
        }

        params.put("operation", opration);
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/m_member_credit_rules_update", params);
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String response) {
                if (!ValidateHelper.isHogeValidData(BaseApplication.getInstance(), response, "", false)) {
                    return;
                }
                try {
                    JSONObject jsonObject;
                    // 返回数组时取第一个对象
                    if (response.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(response);
                        jsonObject = jsonArray.optJSONObject(0);
                    } else {
                        jsonObject = new JSONObject(response);
                    }

                    updateCredit(jsonObject);
                    String copywriting_credit;
                    if (jsonObject.has("copywriting_credit")) {
                        copywriting_credit = jsonObject.optString("copywriting_credit");
                    } else {
                        copywriting_credit = jsonObject.optString("copyright_credit");
                    }

                    if (!TextUtils.isEmpty(copywriting_credit)) {
                        ToastUtil.showToast(BaseApplication.getInstance(), copywriting_credit);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * The layout is inflated with the application instance, and the context argument is used only
     * to show the toast. The message is measured, the inflated view becomes the toast's content,
     * and its toast_layout slides in over 700 ms, holds 2500 ms, then slides out over 700 ms.
     */
    public static void showCCToast(Context context, String copyright_credit) {
        View toastRoot = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.cc_common_credit_layout, null);
        TextView tvMessage = toastRoot.findViewById(R.id.message);
        tvMessage.setText(copyright_credit);
        float width = tvMessage.getPaint().measureText(copyright_credit);
        ToastUtil.showToast(context, copyright_credit, toastRoot);

        final RelativeLayout toast_layout = toastRoot.findViewById(R.id.toast_layout);

        // Same offset rule as toastCredit: measured text width plus 16dp of padding.
        final float finalWidth = width + SizeUtils.dp2px(16);
        ResourceUtils.setVisibility(toast_layout, View.VISIBLE);
        toast_layout.setTranslationX(finalWidth);
        toast_layout.animate()
                .translationX(0)
                .setDuration(700)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        toast_layout.animate()
                                .translationX(finalWidth)
                                .setDuration(700)
                                .setStartDelay(2500).start();
                    }
                }).start();
    }

    /**
     * 更新积分
     * 顶层没有credit1时，取credit_detail下的credit1
     */
    private static void updateCredit(JSONObject dataObj) {
        if (dataObj == null) {
            return;
        }

        // Top-level credit1 is read first, and credit_detail.credit1 only when that is empty.
        String creditStr = JsonUtil.parseJsonBykey(dataObj, "credit1");
        if (TextUtils.isEmpty(creditStr)) {
            JSONObject creditObj = dataObj.optJSONObject("credit_detail");
            if (creditObj != null) {
                creditStr = JsonUtil.parseJsonBykey(creditObj, "credit1");
            }
        }

        if (!TextUtils.isEmpty(creditStr)) {
            // Adds the earned amount to the shared total string, for example GOLD_OR_JIFEN "100"
            // plus credit1 "5" gives "105".
            int creditInt = ConvertUtils.toInt(Variable.GOLD_OR_JIFEN);
            int addCredit = ConvertUtils.toInt(creditStr);
            Variable.GOLD_OR_JIFEN = String.valueOf(creditInt + addCredit);
        }
    }

}
