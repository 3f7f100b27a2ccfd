/*
 * Holds integer resource ids for sign-in button icons and the small "G" logo drawables, so code
 * can pass them wherever an Android resource id is expected. Each value must match the app's
 * resource table, or lookups with it fail.
 */
package app.gms.resources;

public final class CommonResourceIds {
    /**
     * This one is assigned in the static block instead of inline, so it is not a compile-time
     * constant: readers get its value when the class initializes rather than having it copied into
     * their own bytecode, and it cannot be used as a switch case label.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark = 2131165714;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165715;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165716;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165717;
    public static final int common_google_signin_btn_icon_disabled = 2131165718;
    public static final int common_google_signin_btn_icon_light = 2131165719;
    public static final int common_google_signin_btn_icon_light_focused = 2131165720;
    public static final int common_google_signin_btn_icon_light_normal = 2131165721;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165722;
    public static final int common_google_signin_btn_text_dark = 2131165723;
    public static final int common_google_signin_btn_text_dark_focused = 2131165724;
    public static final int common_google_signin_btn_text_dark_normal = 2131165725;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165726;
    public static final int common_google_signin_btn_text_disabled = 2131165727;
    public static final int common_google_signin_btn_text_light = 2131165728;
    public static final int common_google_signin_btn_text_light_focused = 2131165729;
    public static final int common_google_signin_btn_text_light_normal = 2131165730;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165731;
    public static final int googleg_disabled_color_18 = 2131165756;
    public static final int googleg_standard_color_18 = 2131165757;

    static {
        common_full_open_on_phone = 2131165713;
    }
}
