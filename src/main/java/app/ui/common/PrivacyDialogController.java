package app.ui.common;

/**
 * What the host app hands the privacy dialogs: its listener and the look of the two buttons.
 */
public class PrivacyDialogController {

    /**
     * Static and null until the host sets it. The same holds for buttonStyle.
     */
    public static DialogListener listener;

    public static ButtonStyle buttonStyle;

    public static class ButtonStyle {
        /**
         * The agree* fields style the agree button and the disAgree* fields the disagree button.
         * Each is 0 or null until set.
         */
        public int agreeBackground;
        public String agreeText;
        public float agreeFontSize;
        public int agreeTextColor;
        public int disAgreeBackground;
        public String disAgreeText;
        public float disAgreeFontSize;
        public int disAgreeTextColor;
    }
}
