/* Stand-in for the SafeKeyboard library (com.henley.safekeyboard), not served: an in-app
   keyboard for one EditText in a KeyboardView of the layout, instead of the system input method. Its keys
   (the app's xml/safe_keyboard_number and safe_keyboard_letter) type into the EditText. Types: 1 number, 6 letters and
   numbers; states: 1 shown, 2 hidden. */
package com.henley.safekeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SafeKeyboard {

    private static final int TYPE_NUMBER = 1;
    private static final int TYPE_LETTER_NUMBER = 6;
    private static final int STATE_SHOW = 1;
    private static final int STATE_HIDE = 2;

    private final EditText editText;
    private final KeyboardView keyboardView;

    private SafeKeyboard(Builder builder) {
        editText = builder.editText;
        keyboardView = builder.keyboardView;
        editText.setShowSoftInputOnFocus(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                editText.getText().insert(Math.max(editText.getSelectionStart(), 0), String.valueOf((char) primaryCode));
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        setKeyboardType(builder.keyboardType);
        if (builder.keyboardState == STATE_SHOW) {
            show();
        } else {
            hide();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void show() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    public void setKeyboardType(int keyboardType) {
        Context context = keyboardView.getContext();
        keyboardView.setKeyboard(new Keyboard(context, context.getResources().getIdentifier(keyboardType == TYPE_NUMBER
                ? "safe_keyboard_number" : "safe_keyboard_letter", "xml", context.getPackageName())));
    }

    public static class Builder {
        private EditText editText;
        private KeyboardView keyboardView;
        private int keyboardType = TYPE_LETTER_NUMBER;
        private int keyboardState = STATE_HIDE;

        /**
         * This stub ignores the random flag, so keys always appear in the order of the xml layout,
         * whereas the library's setRandom shuffles the key positions.
         */
        public Builder setRandom(boolean random) {
            return this;
        }

        /**
         * This stub also ignores the uppercase flag, so letters appear only as the xml layout
         * defines them, whereas the library starts the letter keyboard in uppercase when this is
         * set.
         */
        public Builder setUpperLetter(boolean upper) {
            return this;
        }

        public Builder setEditText(EditText editText) {
            if (editText == null) {
                throw new IllegalArgumentException("EditText is null");
            }
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            if (keyboardView == null) {
                throw new IllegalArgumentException("KeyboardView is null");
            }
            this.keyboardView = keyboardView;
            return this;
        }

        public Builder setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
            return this;
        }

        public Builder setKeyboardState(int keyboardState) {
            this.keyboardState = keyboardState;
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
