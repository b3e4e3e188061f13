/* Stand-in for the GeYan (one-click login) SDK, not served: the authorisation page's look.
   The stand-in page draws nothing; it keeps what its behaviour reads (the privacy box and its toast). */
package com.g.gysdk.cta;

import android.graphics.Typeface;

public class ELoginThemeConfig {

    private final Builder builder;

    private ELoginThemeConfig(Builder builder) {
        this.builder = builder;
    }

    public boolean isPrivacyDefaultChecked() {
        return builder.privacyChecked;
    }

    public String getPrivacyUnCheckedToastText() {
        return builder.unCheckedToast;
    }

    public static class Builder {
        private boolean privacyChecked;
        private String unCheckedToast = "";

        /**
         * Like most setters in this builder, this one ignores its arguments and only returns the
         * builder. In the real SDK these values style the authorisation page, but this page draws
         * nothing.
         */
        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setDialogTheme(boolean dialog, int width, int height, int x, int y, boolean bottom, boolean webDialog) {
            return this;
        }

        public Builder setStatusBar(int color, int navColor, boolean lightText) {
            return this;
        }

        public Builder setAuthNavLayout(int color, int height, boolean transparent, boolean gone) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String img, int w, int h, boolean hidden, int x, int y) {
            return this;
        }

        public Builder setLogoImgView(String img, int w, int h, boolean hidden, int y, int yB, int x) {
            return this;
        }

        public Builder setNumberView(int color, int size, int y, int yB, int x) {
            return this;
        }

        public Builder setNumberViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int y, int yB, int x) {
            return this;
        }

        public Builder setSwitchViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setLogBtnLayout(String img, int w, int h, int y, int yB, int x) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setSloganView(int color, int size, int y, int yB, int x) {
            return this;
        }

        public Builder setSloganViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int y, int yB, int x) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean defaultChecked, int w, int h) {
            privacyChecked = defaultChecked;
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface base, Typeface clause) {
            return this;
        }

        public Builder setPrivacyTextView(String a, String b, String c, String d) {
            return this;
        }

        public Builder setHasQuotationMarkOnCarrierProtocol(boolean marks) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            unCheckedToast = text;
            return this;
        }

        public ELoginThemeConfig build() {
            return new ELoginThemeConfig(this);
        }
    }
}
