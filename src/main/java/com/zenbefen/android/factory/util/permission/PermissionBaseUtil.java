package com.zenbefen.android.factory.util.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.util.SharedPreferenceService;

/**
 * Asks the user to accept a privacy notice before a use of personal data.
 */
public class PermissionBaseUtil {

    public interface PermissionCallbck {
        void confirm();

        void cancle();
    }

    /**
     * The notice (desc is HTML, its links open) for the use named key, at the given version: once that
     * version is accepted (kept under SP_VERSION_FOR_PRIVACY + key) the callback confirms at once.
     */
    public static void showPermissionPrivacy(Context context, String title, String desc, float version,
                                             final String key, final PermissionCallbck callback) {
        final SharedPreferenceService prefs = SharedPreferenceService.getInstance(context);
        final String spKey = Constants.SP_VERSION_FOR_PRIVACY + key;
        final String accepted = String.valueOf(version);
        if (accepted.equals(prefs.get(spKey, ""))) {
            callback.confirm();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(Html.fromHtml(desc))
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.put(spKey, accepted);
                        callback.confirm();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.cancle();
                    }
                })
                .show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
