/* Stand-in for the SafeKeyboard library (com.henley.safekeyboard), not served: a touch on
   the EditText sets the keyboard's type and shows it. */
package com.henley.safekeyboard;

import android.view.MotionEvent;
import android.view.View;

public class KeyboardEditTextTouchListener implements View.OnTouchListener {

    private final SafeKeyboard keyboard;
    private final int keyboardType;

    public KeyboardEditTextTouchListener(SafeKeyboard keyboard, int keyboardType) {
        this.keyboard = keyboard;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (keyboard != null && event.getAction() == MotionEvent.ACTION_UP) {
            keyboard.setKeyboardType(keyboardType);
            keyboard.show();
        }
        return false;
    }
}
