/*
 * Drives a CircularProgressButton through idle, loading and message states for a login screen.
 * setProgressButton must run first, storing the button with its text and background.
 * setProgessButtonLoading starts the animation. The success and error paths revert it, show a
 * message, and after a delay either post a "login" event or restore the button. isProgressLoading
 * tracks the cycle for callers, and the work moves to the activity's UI thread through
 * runOnUiThread.
 */
package com.zenbefen.android.factory.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.circular.CircularProgressButton;
import com.zenbefen.android.factory.circular.OnAnimationEndListener;
import com.zenbefen.android.factory.comploginstyle15.R;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;
import com.zenbefen.android.util.ThreadPoolUtil;

public class Login15CircularUtil {

    private Context mContext;
    private Activity mActivity;
    private CircularProgressButton progressBtn;
    private Drawable progressBtnBg;

    private String btnInitText = "";
    private boolean isProgressLoading = false;

    public Login15CircularUtil(Context context) {
        this.mContext = context;
        // The cast means the context must be an Activity. It is used for isFinishing checks and
        // runOnUiThread.
        this.mActivity = (Activity) context;
    }

    public void setProgressButton(CircularProgressButton circularButton, int bgSolidColor, int bgStrokeColor) {
        this.progressBtn = circularButton;
        btnInitText = circularButton.getText().toString();
        // The corner size comes from a dimension resource and the stroke is 1 dp. The drawable is
        // kept so the reset and message paths can put it back after the animation replaces it.
        progressBtnBg = ShapeUtil.getDrawable((int) mContext.getResources().getDimension(R.dimen.login11_btn_progress_corner_angle), bgSolidColor, SizeUtils.dp2px(1), bgStrokeColor);
        circularButton.setBackgroundDrawable(progressBtnBg);
    }

    public void setProgressButton(CircularProgressButton circularButton, int drawableId) {
        this.progressBtn = circularButton;
        btnInitText = circularButton.getText().toString();
        progressBtnBg = ThemeUtil.getDrawable(drawableId);
        circularButton.setBackgroundDrawable(progressBtnBg);
    }

    public void setBtnEnableState(boolean enableState) {
        if (progressBtn == null) {
            return;
        }
        progressBtn.setEnabled(enableState);
        // Alpha also serves as the disabled marker: setProgessButtonCommon re-enables only at
        // alpha 1, so a button set disabled here stays disabled after a reset.
        progressBtn.setAlpha(enableState ? 1 : 0.5f);
    }

    /**
     * 当前是否处于Loading状态
     */
    public boolean isButtonLoading() {
        return isProgressLoading;
    }

    public void setProgessButtonCommon() {
        // This requires setProgressButton to have run, since progressBtn is dereferenced here
        // without a null check.
        if (progressBtn.getAlpha() == 1) {
            progressBtn.setEnabled(true);
        }
        if (progressBtn.isAnimating()) {
            // When animating, the background, the original text and the loading flag are restored
            // only after the reverse animation ends. Otherwise the text and flag reset at once.
            progressBtn.revertAnimation(new OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    progressBtn.setBackgroundDrawable(progressBtnBg);
                    progressBtn.setText(btnInitText);
                    isProgressLoading = false;
                }
            });
        } else {
            progressBtn.setText(btnInitText);
            isProgressLoading = false;
        }
    }

    public void setProgessButtonLoading() {
        this.isProgressLoading = true;
        progressBtn.startAnimation();
    }

    public void setProgessButtonError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            setProgessButtonCommon();
        } else {
            // A non-empty error message reuses the message path with finish false, so it is shown
            // and then the button resets after the delay.
            setProgressButtonSuccess(msg, false);
        }
    }

    public void setProgressButtonSuccess(final String msg, final boolean finish) {
        // Nothing happens once the activity is finishing, so no animation runs on a closing
        // screen.
        if (mActivity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            setProgessButtonCommon();
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button stays disabled while the message shows. It is enabled again only
                // through setProgessButtonCommon, which also requires alpha 1.
                progressBtn.setEnabled(false);
                progressBtn.revertAnimation(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        progressBtn.setBackgroundDrawable(progressBtnBg);
                        progressBtn.setText(msg);
                        delayReset(finish);
                    }
                });
            }
        });
    }

    private void delayReset(final boolean finish) {
        ThreadPoolUtil.executeScheduledThread(new Runnable() {
            @Override
            public void run() {
                // This is cleared on the scheduled thread, before the UI work, so isButtonLoading
                // can report false while the message is still on screen.
                isProgressLoading = false;
                if (!mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // finish true posts the success event instead of restoring the button,
                            // leaving the message in place.
                            if (finish) {
                                postEvent("login_success");
                            } else {
                                setProgessButtonCommon();
                            }
                        }
                    });
                }
            }
        }, 800);
    }

    private void postEvent(String state) {
        postEvent(state, null);
    }

    private void postEvent(String state, Bundle values) {
        EventUtil eventUtil = EventUtil.getInstance();
        // Every state is posted under the "login" key, with the state string telling listeners
        // what happened.
        eventUtil.post("login", state, values);
    }
}
