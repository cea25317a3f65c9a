// Stand-in for the carrier one-key login SDK (not served): its auth page settings. The stand-in shows no page,
// so the builder keeps only the back handler, which the caller reads back.
package authconfig;

import mobileauth.BackPressedListener;

/**
 * Every Builder setter except setBackPressedListener returns the same builder and ignores its
 * arguments. build() copies only that listener into the config, so the getter gives null if it was
 * never set.
 */
public class AuthUiConfig {
    private final BackPressedListener backPressedListener;

    private AuthUiConfig(Builder builder) {
        backPressedListener = builder.backPressedListener;
    }

    public BackPressedListener getBackPressedListener() {
        return backPressedListener;
    }

    public static class Builder {
        private BackPressedListener backPressedListener;

        public Builder setBackPressedListener(BackPressedListener listener) {
            backPressedListener = listener;
            return this;
        }

        public Builder setShowLoading(boolean show) { return this; }
        public Builder setContentLayout(int layoutId) { return this; }
        public Builder setPrivacyCheckBoxState(int state) { return this; }
        public Builder setBackgroundColor(int color) { return this; }
        public Builder setNumberStyle(int sizeSp, boolean bold) { return this; }
        public Builder setNumberOffsetY(int offset) { return this; }
        public Builder setLoginButtonText(String text) { return this; }
        public Builder setLoginButtonTextColor(int color) { return this; }
        public Builder setLoginButtonBackground(String drawableName) { return this; }
        public Builder setLoginButtonOffset(int offset) { return this; }
        public Builder setLoginButtonSize(int width, int height) { return this; }
        public Builder setCheckBoxImages(String checked, String unchecked, int width, int height) { return this; }
        public Builder setPrivacyOffset(int offset) { return this; }
        public Builder setPrivacyMargin(int left, int right) { return this; }
        public Builder setPrivacyText(int sizeSp, int baseColor, int clauseColor, boolean gravityCenter, boolean bold) { return this; }

        public AuthUiConfig build() {
            return new AuthUiConfig(this);
        }
    }
}
