/*
 * Maps layout names to int resource ids that are passed to inflation calls such as View.inflate.
 * The values rise down the list, which is ordered by name, but there are gaps between groups, so
 * no id can be derived from a neighbor by arithmetic. As static final ints, these values are
 * copied into every caller at compile time, so changing one here does not reach code compiled
 * against the old value.
 */
package app.ticket5;

/**
 * Layout resource ids.
 */
public final class Layouts {
    /**
     * The abc_ entries run without gaps from 0x7f0d000e to 0x7f0d0029.
     */
    public final static int abc_action_bar_title_item=0x7f0d000e;
    public final static int abc_action_bar_up_container=0x7f0d000f;
    public final static int abc_action_menu_item_layout=0x7f0d0010;
    public final static int abc_action_menu_layout=0x7f0d0011;
    public final static int abc_action_mode_bar=0x7f0d0012;
    public final static int abc_action_mode_close_item_material=0x7f0d0013;
    public final static int abc_activity_chooser_view=0x7f0d0014;
    public final static int abc_activity_chooser_view_list_item=0x7f0d0015;
    public final static int abc_alert_dialog_button_bar_material=0x7f0d0016;
    public final static int abc_alert_dialog_material=0x7f0d0017;
    public final static int abc_alert_dialog_title_material=0x7f0d0018;
    public final static int abc_cascading_menu_item_layout=0x7f0d0019;
    public final static int abc_dialog_title_material=0x7f0d001a;
    public final static int abc_expanded_menu_layout=0x7f0d001b;
    public final static int abc_list_menu_item_checkbox=0x7f0d001c;
    public final static int abc_list_menu_item_icon=0x7f0d001d;
    public final static int abc_list_menu_item_layout=0x7f0d001e;
    public final static int abc_list_menu_item_radio=0x7f0d001f;
    public final static int abc_popup_menu_header_item_layout=0x7f0d0020;
    public final static int abc_popup_menu_item_layout=0x7f0d0021;
    public final static int abc_screen_content_include=0x7f0d0022;
    public final static int abc_screen_simple=0x7f0d0023;
    public final static int abc_screen_simple_overlay_action_mode=0x7f0d0024;
    public final static int abc_screen_toolbar=0x7f0d0025;
    public final static int abc_search_dropdown_item_icons_2line=0x7f0d0026;
    public final static int abc_search_view=0x7f0d0027;
    public final static int abc_select_dialog_material=0x7f0d0028;
    public final static int abc_tooltip=0x7f0d0029;
    /**
     * Values jump here from 0x7f0d0029 to 0x7f0d0052; no constant in this class uses the values in
     * between.
     */
    public final static int browser_actions_context_menu_page=0x7f0d0052;
    public final static int browser_actions_context_menu_row=0x7f0d0053;
    public final static int com_facebook_activity_layout=0x7f0d0054;
    public final static int com_facebook_device_auth_dialog_fragment=0x7f0d0055;
    public final static int com_facebook_login_fragment=0x7f0d0056;
    public final static int com_facebook_smart_device_dialog_fragment=0x7f0d0057;
    public final static int com_facebook_tooltip_bubble=0x7f0d0058;
    /**
     * custom_dialog at 0x7f0d0064 is followed by the design_ entries, which run without gaps to
     * 0x7f0d0073.
     */
    public final static int custom_dialog=0x7f0d0064;
    public final static int design_bottom_navigation_item=0x7f0d0065;
    public final static int design_bottom_sheet_dialog=0x7f0d0066;
    public final static int design_layout_snackbar=0x7f0d0067;
    public final static int design_layout_snackbar_include=0x7f0d0068;
    public final static int design_layout_tab_icon=0x7f0d0069;
    public final static int design_layout_tab_text=0x7f0d006a;
    public final static int design_menu_item_action_area=0x7f0d006b;
    public final static int design_navigation_item=0x7f0d006c;
    public final static int design_navigation_item_header=0x7f0d006d;
    public final static int design_navigation_item_separator=0x7f0d006e;
    public final static int design_navigation_item_subheader=0x7f0d006f;
    public final static int design_navigation_menu=0x7f0d0070;
    public final static int design_navigation_menu_item=0x7f0d0071;
    public final static int design_text_input_end_icon=0x7f0d0072;
    public final static int design_text_input_start_icon=0x7f0d0073;
    /**
     * A gap separates this entry from the fui_ entries, which start at 0x7f0d00c8 and run without
     * gaps to 0x7f0d00e1.
     */
    public final static int fingerprint_dialog_layout=0x7f0d0076;
    public final static int fui_activity_invisible=0x7f0d00c8;
    public final static int fui_activity_register_email=0x7f0d00c9;
    public final static int fui_activity_register_phone=0x7f0d00ca;
    public final static int fui_auth_method_picker_layout=0x7f0d00cb;
    public final static int fui_check_email_layout=0x7f0d00cc;
    public final static int fui_confirmation_code_layout=0x7f0d00cd;
    public final static int fui_dgts_country_row=0x7f0d00ce;
    public final static int fui_email_link_cross_device_linking=0x7f0d00cf;
    public final static int fui_email_link_sign_in_layout=0x7f0d00d0;
    public final static int fui_email_link_trouble_signing_in_layout=0x7f0d00d1;
    public final static int fui_forgot_password_layout=0x7f0d00d2;
    public final static int fui_idp_button_apple=0x7f0d00d3;
    public final static int fui_idp_button_facebook=0x7f0d00d4;
    public final static int fui_idp_button_github=0x7f0d00d5;
    public final static int fui_idp_button_google=0x7f0d00d6;
    public final static int fui_idp_button_microsoft=0x7f0d00d7;
    public final static int fui_idp_button_twitter=0x7f0d00d8;
    public final static int fui_idp_button_yahoo=0x7f0d00d9;
    public final static int fui_phone_layout=0x7f0d00da;
    public final static int fui_provider_button_anonymous=0x7f0d00db;
    public final static int fui_provider_button_email=0x7f0d00dc;
    public final static int fui_provider_button_phone=0x7f0d00dd;
    public final static int fui_register_email_layout=0x7f0d00de;
    public final static int fui_welcome_back_email_link_prompt_layout=0x7f0d00df;
    public final static int fui_welcome_back_idp_prompt_layout=0x7f0d00e0;
    public final static int fui_welcome_back_password_prompt_layout=0x7f0d00e1;
    /**
     * The material_ entries run from 0x7f0d010c to 0x7f0d0119; the mtrl_ entries then start at
     * 0x7f0d011b, skipping 0x7f0d011a, and run to 0x7f0d0137.
     */
    public final static int material_chip_input_combo=0x7f0d010c;
    public final static int material_clock_display=0x7f0d010d;
    public final static int material_clock_display_divider=0x7f0d010e;
    public final static int material_clock_period_toggle=0x7f0d010f;
    public final static int material_clock_period_toggle_land=0x7f0d0110;
    public final static int material_clockface_textview=0x7f0d0111;
    public final static int material_clockface_view=0x7f0d0112;
    public final static int material_radial_view_group=0x7f0d0113;
    public final static int material_textinput_timepicker=0x7f0d0114;
    public final static int material_time_chip=0x7f0d0115;
    public final static int material_time_input=0x7f0d0116;
    public final static int material_timepicker=0x7f0d0117;
    public final static int material_timepicker_dialog=0x7f0d0118;
    public final static int material_timepicker_textinput_display=0x7f0d0119;
    public final static int mtrl_alert_dialog=0x7f0d011b;
    public final static int mtrl_alert_dialog_actions=0x7f0d011c;
    public final static int mtrl_alert_dialog_title=0x7f0d011d;
    public final static int mtrl_alert_select_dialog_item=0x7f0d011e;
    public final static int mtrl_alert_select_dialog_multichoice=0x7f0d011f;
    public final static int mtrl_alert_select_dialog_singlechoice=0x7f0d0120;
    public final static int mtrl_calendar_day=0x7f0d0121;
    public final static int mtrl_calendar_day_of_week=0x7f0d0122;
    public final static int mtrl_calendar_days_of_week=0x7f0d0123;
    public final static int mtrl_calendar_horizontal=0x7f0d0124;
    public final static int mtrl_calendar_month=0x7f0d0125;
    public final static int mtrl_calendar_month_labeled=0x7f0d0126;
    public final static int mtrl_calendar_month_navigation=0x7f0d0127;
    public final static int mtrl_calendar_months=0x7f0d0128;
    public final static int mtrl_calendar_vertical=0x7f0d0129;
    public final static int mtrl_calendar_year=0x7f0d012a;
    public final static int mtrl_layout_snackbar=0x7f0d012b;
    public final static int mtrl_layout_snackbar_include=0x7f0d012c;
    public final static int mtrl_navigation_rail_item=0x7f0d012d;
    public final static int mtrl_picker_actions=0x7f0d012e;
    public final static int mtrl_picker_dialog=0x7f0d012f;
    public final static int mtrl_picker_fullscreen=0x7f0d0130;
    public final static int mtrl_picker_header_dialog=0x7f0d0131;
    public final static int mtrl_picker_header_fullscreen=0x7f0d0132;
    public final static int mtrl_picker_header_selection_text=0x7f0d0133;
    public final static int mtrl_picker_header_title_text=0x7f0d0134;
    public final static int mtrl_picker_header_toggle=0x7f0d0135;
    public final static int mtrl_picker_text_input_date=0x7f0d0136;
    public final static int mtrl_picker_text_input_date_range=0x7f0d0137;
    /**
     * The notification_ entries run without gaps from 0x7f0d0146 to 0x7f0d0154.
     */
    public final static int notification_action=0x7f0d0146;
    public final static int notification_action_tombstone=0x7f0d0147;
    public final static int notification_media_action=0x7f0d0148;
    public final static int notification_media_cancel_action=0x7f0d0149;
    public final static int notification_template_big_media=0x7f0d014a;
    public final static int notification_template_big_media_custom=0x7f0d014b;
    public final static int notification_template_big_media_narrow=0x7f0d014c;
    public final static int notification_template_big_media_narrow_custom=0x7f0d014d;
    public final static int notification_template_custom_big=0x7f0d014e;
    public final static int notification_template_icon_group=0x7f0d014f;
    public final static int notification_template_lines_media=0x7f0d0150;
    public final static int notification_template_media=0x7f0d0151;
    public final static int notification_template_media_custom=0x7f0d0152;
    public final static int notification_template_part_chronometer=0x7f0d0153;
    public final static int notification_template_part_time=0x7f0d0154;
    /**
     * The select_dialog_ entries take 0x7f0d015e to 0x7f0d0160, and
     * support_simple_spinner_dropdown_item then jumps to 0x7f0d0164.
     */
    public final static int select_dialog_item_material=0x7f0d015e;
    public final static int select_dialog_multichoice_material=0x7f0d015f;
    public final static int select_dialog_singlechoice_material=0x7f0d0160;
    public final static int support_simple_spinner_dropdown_item=0x7f0d0164;
    /**
     * The test_ entries are ordinary constants like the rest, running from 0x7f0d0167 to
     * 0x7f0d0170.
     */
    public final static int test_action_chip=0x7f0d0167;
    public final static int test_chip_zero_corner_radius=0x7f0d0168;
    public final static int test_design_checkbox=0x7f0d0169;
    public final static int test_design_radiobutton=0x7f0d016a;
    public final static int test_navigation_bar_item_layout=0x7f0d016b;
    public final static int test_reflow_chipgroup=0x7f0d016c;
    public final static int test_toolbar=0x7f0d016d;
    public final static int test_toolbar_custom_background=0x7f0d016e;
    public final static int test_toolbar_elevation=0x7f0d016f;
    public final static int test_toolbar_surface=0x7f0d0170;
    /**
     * The text_view_ entries start at 0x7f0d0172 after a one-value gap and end the class at
     * 0x7f0d0176, the largest value here.
     */
    public final static int text_view_with_line_height_from_appearance=0x7f0d0172;
    public final static int text_view_with_line_height_from_layout=0x7f0d0173;
    public final static int text_view_with_line_height_from_style=0x7f0d0174;
    public final static int text_view_with_theme_line_height=0x7f0d0175;
    public final static int text_view_without_line_height=0x7f0d0176;
}
