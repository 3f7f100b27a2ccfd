/*
 * Maps drawable names to fixed int identifiers, so other code can refer to a drawable by field
 * name instead of by a raw number. Most fields get their value in the declaration, which makes
 * them compile-time constants that the Java compiler copies into every class that reads them.
 * Seven fields are blank finals set in the static block at the end, so reads of those go through
 * this class at run time and trigger its initialization. Values rise strictly in declaration order
 * and no two fields share one, with the static-block values filling the holes between their
 * declared neighbours.
 */
package app.res;

/**
 * The class is final, has no methods and holds only static fields. If any inlined value changes,
 * every class that read it must be recompiled, because each of those classes keeps its own copy of
 * the number.
 */
public final class DrawableIds {

    /**
     * This is the first and lowest value. Each later declaration is higher, mostly by exactly one,
     * so a name added in the middle needs an unused number between its neighbours to keep the
     * ascending pattern.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165581;

    public static final int abc_action_bar_item_background_material = 2131165582;

    public static final int abc_btn_borderless_material = 2131165583;

    public static final int abc_btn_check_material = 2131165584;

    public static final int abc_btn_check_material_anim = 2131165585;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165586;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165587;

    public static final int abc_btn_colored_material = 2131165588;

    public static final int abc_btn_default_mtrl_shape = 2131165589;

    public static final int abc_btn_radio_material = 2131165590;

    public static final int abc_btn_radio_material_anim = 2131165591;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165592;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165593;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165594;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165595;

    public static final int abc_cab_background_internal_bg = 2131165596;

    public static final int abc_cab_background_top_material = 2131165597;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165598;

    public static final int abc_control_background_material = 2131165599;

    public static final int abc_dialog_material_background = 2131165600;

    public static final int abc_edit_text_material = 2131165601;

    public static final int abc_ic_ab_back_material = 2131165602;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165603;

    public static final int abc_ic_clear_material = 2131165604;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165605;

    public static final int abc_ic_go_search_api_material = 2131165606;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165607;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165608;

    public static final int abc_ic_menu_overflow_material = 2131165609;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165610;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165611;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165612;

    public static final int abc_ic_search_api_material = 2131165613;

    public static final int abc_ic_star_black_16dp = 2131165614;

    public static final int abc_ic_star_black_36dp = 2131165615;

    public static final int abc_ic_star_black_48dp = 2131165616;

    public static final int abc_ic_star_half_black_16dp = 2131165617;

    public static final int abc_ic_star_half_black_36dp = 2131165618;

    public static final int abc_ic_star_half_black_48dp = 2131165619;

    public static final int abc_ic_voice_search_api_material = 2131165620;

    public static final int abc_item_background_holo_dark = 2131165621;

    public static final int abc_item_background_holo_light = 2131165622;

    public static final int abc_list_divider_material = 2131165623;

    public static final int abc_list_divider_mtrl_alpha = 2131165624;

    public static final int abc_list_focused_holo = 2131165625;

    public static final int abc_list_longpressed_holo = 2131165626;

    public static final int abc_list_pressed_holo_dark = 2131165627;

    public static final int abc_list_pressed_holo_light = 2131165628;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165629;

    public static final int abc_list_selector_background_transition_holo_light = 2131165630;

    public static final int abc_list_selector_disabled_holo_dark = 2131165631;

    public static final int abc_list_selector_disabled_holo_light = 2131165632;

    public static final int abc_list_selector_holo_dark = 2131165633;

    public static final int abc_list_selector_holo_light = 2131165634;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165635;

    public static final int abc_popup_background_mtrl_mult = 2131165636;

    public static final int abc_ratingbar_indicator_material = 2131165637;

    public static final int abc_ratingbar_material = 2131165638;

    public static final int abc_ratingbar_small_material = 2131165639;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165640;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165641;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165642;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165643;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165644;

    public static final int abc_seekbar_thumb_material = 2131165645;

    public static final int abc_seekbar_tick_mark_material = 2131165646;

    public static final int abc_seekbar_track_material = 2131165647;

    public static final int abc_spinner_mtrl_am_alpha = 2131165648;

    public static final int abc_spinner_textfield_background_material = 2131165649;

    public static final int abc_switch_thumb_material = 2131165650;

    public static final int abc_switch_track_mtrl_alpha = 2131165651;

    public static final int abc_tab_indicator_material = 2131165652;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165653;

    public static final int abc_text_cursor_material = 2131165654;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131165655;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165656;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165657;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165658;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165659;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165660;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165661;

    public static final int abc_textfield_default_mtrl_alpha = 2131165662;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165663;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165664;

    public static final int abc_textfield_search_material = 2131165665;

    /**
     * This value is 2131165666 and the next declared one is 2131165669, so the two numbers in
     * between have no field here.
     */
    public static final int abc_vector_test = 2131165666;

    public static final int avd_hide_password = 2131165669;

    public static final int avd_show_password = 2131165670;

    /**
     * The sequence jumps from 2131165670 above to 2131165677 here, and runs in steps of one
     * through 2131165684.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165677;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165678;

    public static final int btn_checkbox_unchecked_mtrl = 2131165679;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165680;

    public static final int btn_radio_off_mtrl = 2131165681;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165682;

    public static final int btn_radio_on_mtrl = 2131165683;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165684;

    /**
     * This is a blank final that the static block sets to 2131165742. That is one below
     * design_fab_background's 2131165743, so the ascending order still holds even though no value
     * appears on this line.
     */
    public static final int design_bottom_navigation_item_background;

    public static final int design_fab_background = 2131165743;

    public static final int design_ic_visibility = 2131165744;

    public static final int design_ic_visibility_off = 2131165745;

    /**
     * The static block gives this field 2131165746, which sits between design_ic_visibility_off at
     * 2131165745 and design_snackbar_background at 2131165747.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background = 2131165747;

    /**
     * The value jumps from 2131165747 to 2131165792 here, and again to 2131165829 and 2131165850
     * in the next two fields. Numbers in those gaps are not named in this class.
     */
    public static final int ic_clock_black_24dp = 2131165792;

    public static final int ic_keyboard_black_24dp = 2131165829;

    public static final int ic_mtrl_checked_circle = 2131165850;

    public static final int ic_mtrl_chip_checked_black = 2131165851;

    public static final int ic_mtrl_chip_checked_circle = 2131165852;

    public static final int ic_mtrl_chip_close_circle = 2131165853;

    /**
     * The gap after the chip icons is large, from 2131165853 to 2131165910, and the run that
     * follows mixes declared and static-block values.
     */
    public static final int material_cursor_drawable = 2131165910;

    /**
     * The static block sets this field to 2131165911. Together with material_ic_edit_black_24dp at
     * 2131165913, it interleaves with the declared 2131165910, 2131165912 and 2131165914 to form
     * one unbroken run.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp = 2131165912;

    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165914;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165915;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165916;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165917;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165918;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165919;

    public static final int mtrl_dialog_background = 2131165929;

    /**
     * The static block assigns 2131165930, between mtrl_dialog_background at 2131165929 and
     * mtrl_ic_arrow_drop_down at 2131165931.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down = 2131165931;

    public static final int mtrl_ic_arrow_drop_up = 2131165932;

    /**
     * The static block assigns 2131165933, between mtrl_ic_arrow_drop_up at 2131165932 and
     * mtrl_ic_error at 2131165934.
     */
    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_error = 2131165934;

    public static final int mtrl_popupmenu_background = 2131165935;

    public static final int mtrl_popupmenu_background_dark = 2131165936;

    public static final int mtrl_tabs_default_indicator = 2131165937;

    /**
     * The static block assigns 2131165946, which lies in the gap between
     * mtrl_tabs_default_indicator at 2131165937 and notification_action_background at 2131165950.
     */
    public static final int navigation_empty_icon;

    public static final int notification_action_background = 2131165950;

    public static final int notification_bg = 2131165951;

    public static final int notification_bg_low = 2131165952;

    public static final int notification_bg_low_normal = 2131165953;

    public static final int notification_bg_low_pressed = 2131165954;

    public static final int notification_bg_normal = 2131165955;

    public static final int notification_bg_normal_pressed = 2131165956;

    /**
     * The value skips from 2131165956 to 2131165958, leaving 2131165957 without a field.
     */
    public static final int notification_icon_background = 2131165958;

    public static final int notification_template_icon_bg = 2131165959;

    public static final int notification_template_icon_low_bg = 2131165960;

    public static final int notification_tile_bg = 2131165961;

    public static final int notify_panel_notification_icon_bg = 2131165962;

    /**
     * The largest jump in the class, from 2131165962 to 2131166031. It is followed by another gap,
     * to 2131166035, before the last two fields.
     */
    public static final int test_custom_background = 2131166031;

    public static final int tooltip_frame_dark = 2131166035;

    /**
     * This is the highest value assigned in the class. Any name added after it in declaration
     * order would need a number above 2131166036 to keep the rising sequence.
     */
    public static final int tooltip_frame_light = 2131166036;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Java requires each blank final declared above to be assigned exactly once in this block.
        // Leaving one out, or assigning one twice, stops the class from compiling. Moving a value
        // into its declaration instead would make that field a constant that callers inline.
        design_bottom_navigation_item_background = 2131165742;
        design_password_eye = 2131165746;
        material_ic_calendar_black_24dp = 2131165911;
        material_ic_edit_black_24dp = 2131165913;
        mtrl_dropdown_arrow = 2131165930;
        mtrl_ic_cancel = 2131165933;
        // This is the last of the seven assignments. The order of these lines does not matter,
        // because each one writes a separate field and none of them reads another.
        navigation_empty_icon = 2131165946;
    }
}
