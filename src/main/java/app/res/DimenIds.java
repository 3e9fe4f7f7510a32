/*
 * Maps each of 510 names to a fixed positive int identifier, each just above 2.13 billion, and
 * exposes them only as public static final fields with no methods or instance state. Values rise
 * strictly as the names rise in ASCII order, so every value is distinct and no two names share
 * one. They run in steps of 1 over long stretches and jump by more at a few points, so no id can
 * be worked out by counting fields from another. Most fields are compile-time constants that javac
 * copies into the classes reading them. Three are blank finals set in the static initializer at
 * the bottom, so callers read those at run time, after DimenIds has been initialized.
 */
package app.res;

/**
 * The class is final and every member is static and final, so readers reach each value as
 * DimenIds.name. No value can change after class initialization, which lets callers store, pass
 * and compare the ints freely.
 */
public final class DimenIds {
	/**
	 * Each field with an initializer here is a constant variable, so javac copies its literal into
	 * every class that reads it when that class is compiled. A changed number here therefore
	 * reaches other classes only after they are recompiled, and reading such a field never
	 * triggers initialization of DimenIds. Starting at 2131165188, the values rise by exactly 1
	 * per field through def_drawer_elevation at 2131165304, a run of 117 fields.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165188;

	public static final int abc_action_bar_content_inset_with_nav = 2131165189;

	public static final int abc_action_bar_default_height_material = 2131165190;

	public static final int abc_action_bar_default_padding_end_material = 2131165191;

	public static final int abc_action_bar_default_padding_start_material = 2131165192;

	public static final int abc_action_bar_elevation_material = 2131165193;

	public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;

	public static final int abc_action_bar_overflow_padding_end_material = 2131165195;

	public static final int abc_action_bar_overflow_padding_start_material = 2131165196;

	public static final int abc_action_bar_stacked_max_height = 2131165197;

	public static final int abc_action_bar_stacked_tab_max_width = 2131165198;

	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;

	public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;

	public static final int abc_action_button_min_height_material = 2131165201;

	public static final int abc_action_button_min_width_material = 2131165202;

	public static final int abc_action_button_min_width_overflow_material = 2131165203;

	public static final int abc_alert_dialog_button_bar_height = 2131165204;

	public static final int abc_alert_dialog_button_dimen = 2131165205;

	public static final int abc_button_inset_horizontal_material = 2131165206;

	public static final int abc_button_inset_vertical_material = 2131165207;

	public static final int abc_button_padding_horizontal_material = 2131165208;

	public static final int abc_button_padding_vertical_material = 2131165209;

	public static final int abc_cascading_menus_min_smallest_width = 2131165210;

	/**
	 * Mixed case in a name does not change the ordering rule: abc_config_ sorts before
	 * abc_control_ because 'f' is below 't'. The values follow that order, 2131165211 then
	 * 2131165212.
	 */
	public static final int abc_config_prefDialogWidth = 2131165211;

	public static final int abc_control_corner_material = 2131165212;

	public static final int abc_control_inset_material = 2131165213;

	public static final int abc_control_padding_material = 2131165214;

	public static final int abc_dialog_corner_radius_material = 2131165215;

	public static final int abc_dialog_fixed_height_major = 2131165216;

	public static final int abc_dialog_fixed_height_minor = 2131165217;

	public static final int abc_dialog_fixed_width_major = 2131165218;

	public static final int abc_dialog_fixed_width_minor = 2131165219;

	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;

	public static final int abc_dialog_list_padding_top_no_title = 2131165221;

	public static final int abc_dialog_min_width_major = 2131165222;

	public static final int abc_dialog_min_width_minor = 2131165223;

	public static final int abc_dialog_padding_material = 2131165224;

	public static final int abc_dialog_padding_top_material = 2131165225;

	public static final int abc_dialog_title_divider_material = 2131165226;

	/**
	 * This value, 2131165227, is unrelated to that of disabled_alpha_material_dark further down,
	 * which holds 2131165394. Names that differ only by a leading prefix still get separate
	 * values.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131165227;

	public static final int abc_disabled_alpha_material_light = 2131165228;

	public static final int abc_dropdownitem_icon_width = 2131165229;

	public static final int abc_dropdownitem_text_padding_left = 2131165230;

	public static final int abc_dropdownitem_text_padding_right = 2131165231;

	public static final int abc_edit_text_inset_bottom_material = 2131165232;

	public static final int abc_edit_text_inset_horizontal_material = 2131165233;

	public static final int abc_edit_text_inset_top_material = 2131165234;

	public static final int abc_floating_window_z = 2131165235;

	public static final int abc_list_item_height_large_material = 2131165236;

	public static final int abc_list_item_height_material = 2131165237;

	public static final int abc_list_item_height_small_material = 2131165238;

	public static final int abc_list_item_padding_horizontal_material = 2131165239;

	public static final int abc_panel_menu_list_width = 2131165240;

	public static final int abc_progress_bar_height_material = 2131165241;

	public static final int abc_search_view_preferred_height = 2131165242;

	public static final int abc_search_view_preferred_width = 2131165243;

	public static final int abc_seekbar_track_background_height_material = 2131165244;

	public static final int abc_seekbar_track_progress_height_material = 2131165245;

	public static final int abc_select_dialog_padding_start_material = 2131165246;

	/**
	 * The order of values follows the spelling of the names and not any size the names suggest.
	 * Here big, medium and small take 2131165247, 2131165248 and 2131165249 only because that is
	 * their alphabetical order.
	 */
	public static final int abc_star_big = 2131165247;

	public static final int abc_star_medium = 2131165248;

	public static final int abc_star_small = 2131165249;

	public static final int abc_switch_padding = 2131165250;

	public static final int abc_text_size_body_1_material = 2131165251;

	public static final int abc_text_size_body_2_material = 2131165252;

	public static final int abc_text_size_button_material = 2131165253;

	public static final int abc_text_size_caption_material = 2131165254;

	public static final int abc_text_size_display_1_material = 2131165255;

	public static final int abc_text_size_display_2_material = 2131165256;

	public static final int abc_text_size_display_3_material = 2131165257;

	public static final int abc_text_size_display_4_material = 2131165258;

	public static final int abc_text_size_headline_material = 2131165259;

	public static final int abc_text_size_large_material = 2131165260;

	public static final int abc_text_size_medium_material = 2131165261;

	public static final int abc_text_size_menu_header_material = 2131165262;

	public static final int abc_text_size_menu_material = 2131165263;

	public static final int abc_text_size_small_material = 2131165264;

	public static final int abc_text_size_subhead_material = 2131165265;

	public static final int abc_text_size_subtitle_material_toolbar = 2131165266;

	public static final int abc_text_size_title_material = 2131165267;

	public static final int abc_text_size_title_material_toolbar = 2131165268;

	/**
	 * The step-by-1 run continues across the change of prefix, from 2131165268 on
	 * abc_text_size_title_material_toolbar to 2131165269 here. The ordering is by the whole name
	 * in ASCII order, with no regard to groups of names.
	 */
	public static final int action_bar_size = 2131165269;

	public static final int activity_horizontal_margin = 2131165270;

	public static final int activity_horizontal_margin_small = 2131165271;

	public static final int activity_vertical_margin = 2131165272;

	public static final int appcompat_dialog_background_inset = 2131165273;

	public static final int big_text_size = 2131165274;

	public static final int browser_actions_context_menu_max_width = 2131165275;

	public static final int browser_actions_context_menu_min_padding = 2131165276;

	public static final int cardview_compat_inset_shadow = 2131165277;

	public static final int cardview_default_elevation = 2131165278;

	public static final int cardview_default_radius = 2131165279;

	public static final int clock_face_margin_start = 2131165280;

	public static final int com_facebook_auth_dialog_corner_radius = 2131165281;

	public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165282;

	public static final int com_facebook_button_corner_radius = 2131165283;

	public static final int com_facebook_button_login_corner_radius = 2131165284;

	public static final int com_facebook_likeboxcountview_border_radius = 2131165285;

	public static final int com_facebook_likeboxcountview_border_width = 2131165286;

	public static final int com_facebook_likeboxcountview_caret_height = 2131165287;

	public static final int com_facebook_likeboxcountview_caret_width = 2131165288;

	public static final int com_facebook_likeboxcountview_text_padding = 2131165289;

	public static final int com_facebook_likeboxcountview_text_size = 2131165290;

	public static final int com_facebook_likeview_edge_padding = 2131165291;

	public static final int com_facebook_likeview_internal_padding = 2131165292;

	public static final int com_facebook_likeview_text_size = 2131165293;

	public static final int com_facebook_profilepictureview_preset_size_large = 2131165294;

	public static final int com_facebook_profilepictureview_preset_size_normal = 2131165295;

	public static final int com_facebook_profilepictureview_preset_size_small = 2131165296;

	/**
	 * Names with compat_ sort after those with com_facebook_ because, at the fourth character, '_'
	 * (95) is below 'p' (112). So com_facebook_profilepictureview_preset_size_small holds
	 * 2131165296 and this field holds 2131165297.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165297;

	public static final int compat_button_inset_vertical_material = 2131165298;

	public static final int compat_button_padding_horizontal_material = 2131165299;

	public static final int compat_button_padding_vertical_material = 2131165300;

	public static final int compat_control_corner_material = 2131165301;

	public static final int compat_notification_large_icon_max_height = 2131165302;

	public static final int compat_notification_large_icon_max_width = 2131165303;

	public static final int def_drawer_elevation = 2131165304;

	/**
	 * The step from def_drawer_elevation is 3, from 2131165304 to 2131165307, rather than 1. Code
	 * that adds an offset to one id to reach the next field's id gets a wrong value here. def_
	 * sorts before default_ because '_' (95) is below 'a' (97).
	 */
	public static final int default_dimension = 2131165307;

	/**
	 * The value jumps by 12, from 2131165307 to 2131165319. After that, the design_ fields run in
	 * steps of 1 through design_textinput_caption_translate_y at 2131165365, 47 fields in all.
	 */
	public static final int design_appbar_elevation = 2131165319;

	public static final int design_bottom_navigation_active_item_max_width = 2131165320;

	public static final int design_bottom_navigation_active_item_min_width = 2131165321;

	public static final int design_bottom_navigation_active_text_size = 2131165322;

	public static final int design_bottom_navigation_elevation = 2131165323;

	public static final int design_bottom_navigation_height = 2131165324;

	public static final int design_bottom_navigation_icon_size = 2131165325;

	public static final int design_bottom_navigation_item_max_width = 2131165326;

	public static final int design_bottom_navigation_item_min_width = 2131165327;

	public static final int design_bottom_navigation_label_padding = 2131165328;

	public static final int design_bottom_navigation_margin = 2131165329;

	public static final int design_bottom_navigation_shadow_height = 2131165330;

	public static final int design_bottom_navigation_text_size = 2131165331;

	public static final int design_bottom_sheet_elevation = 2131165332;

	public static final int design_bottom_sheet_modal_elevation = 2131165333;

	public static final int design_bottom_sheet_peek_height_min = 2131165334;

	public static final int design_fab_border_width = 2131165335;

	public static final int design_fab_elevation = 2131165336;

	public static final int design_fab_image_size = 2131165337;

	public static final int design_fab_size_mini = 2131165338;

	public static final int design_fab_size_normal = 2131165339;

	public static final int design_fab_translation_z_hovered_focused = 2131165340;

	public static final int design_fab_translation_z_pressed = 2131165341;

	public static final int design_navigation_elevation = 2131165342;

	public static final int design_navigation_icon_padding = 2131165343;

	public static final int design_navigation_icon_size = 2131165344;

	public static final int design_navigation_item_horizontal_padding = 2131165345;

	public static final int design_navigation_item_icon_padding = 2131165346;

	public static final int design_navigation_max_width = 2131165347;

	public static final int design_navigation_padding_bottom = 2131165348;

	public static final int design_navigation_separator_vertical_padding = 2131165349;

	public static final int design_snackbar_action_inline_max_width = 2131165350;

	public static final int design_snackbar_action_text_color_alpha = 2131165351;

	public static final int design_snackbar_background_corner_radius = 2131165352;

	public static final int design_snackbar_elevation = 2131165353;

	public static final int design_snackbar_extra_spacing_horizontal = 2131165354;

	public static final int design_snackbar_max_width = 2131165355;

	public static final int design_snackbar_min_width = 2131165356;

	public static final int design_snackbar_padding_horizontal = 2131165357;

	public static final int design_snackbar_padding_vertical = 2131165358;

	public static final int design_snackbar_padding_vertical_2lines = 2131165359;

	public static final int design_snackbar_text_size = 2131165360;

	public static final int design_tab_max_width = 2131165361;

	public static final int design_tab_scrollable_min_width = 2131165362;

	public static final int design_tab_text_size = 2131165363;

	public static final int design_tab_text_size_2line = 2131165364;

	public static final int design_textinput_caption_translate_y = 2131165365;

	/**
	 * The step-by-1 run resumes here at 2131165366. It carries on through dim_margin_12 at
	 * 2131165369 and then breaks at the first blank final below.
	 */
	public static final int dim_height_button_shop = 2131165366;

	public static final int dim_height_button_shop_with_margin = 2131165367;

	public static final int dim_margin = 2131165368;

	/**
	 * The suffix 12 puts this name before dim_margin_default because '1' (49) is below 'd' (100).
	 * Its value, 2131165369, is likewise below the 2131165371 that the static initializer gives
	 * dim_margin_default.
	 */
	public static final int dim_margin_12 = 2131165369;

	/**
	 * This field has no initializer, so it is a blank final and not a constant variable. It must
	 * be assigned exactly once in the static initializer, as 2131165371, or the class does not
	 * compile. Callers read it at run time, and their first read triggers initialization of
	 * DimenIds. It cannot appear where a constant expression is required, such as a switch case
	 * label or an annotation element, even though its value never changes after initialization.
	 */
	public static final int dim_margin_default;

    /**
     * The value 2131165372 sits just above the 2131165371 set for dim_margin_default and just
     * below the 2131165373 set for dim_margin_default_small. The blank finals therefore keep the
     * same sorted place as the constants around them.
     */
    public static final int dim_margin_default_big = 2131165372;

	/**
	 * This is the second blank final, set to 2131165373 in the static initializer. A change to
	 * that assignment takes effect in already compiled callers on their next run, unlike a change
	 * to any neighbour with an initializer, whose old literal stays copied into those callers
	 * until they are rebuilt.
	 */
	public static final int dim_margin_default_small;

	public static final int dim_margin_default_text = 2131165374;

	public static final int dim_margin_default_text_small = 2131165375;

	/**
	 * The step from dim_margin_default_text_small is 6, from 2131165375 to 2131165381. The next
	 * two fields continue by 1.
	 */
	public static final int dim_size_logo_network = 2131165381;

	public static final int dim_status_bar_size = 2131165382;

	public static final int dim_ticket_height = 2131165383;

	/**
	 * This is the third blank final, set to 2131165385 in the static initializer, 2 above
	 * dim_ticket_height at 2131165383. The following dimen_ fields resume at 2131165386.
	 */
	public static final int dimen_custom_popup_height;

	public static final int dimen_height_add_page = 2131165386;

	public static final int dimen_height_btn_send_document = 2131165387;

	public static final int dimen_height_document_delay = 2131165388;

	public static final int dimen_height_shop_item = 2131165389;

	/**
	 * The step here is 3, from 2131165389 to 2131165392. From dimen_width_add_page at 2131165393
	 * onward, the values rise by 1 for 282 fields, ending with navigation_drawer_width at
	 * 2131165674.
	 */
	public static final int dimen_text_item_price = 2131165392;

	public static final int dimen_width_add_page = 2131165393;

	/**
	 * Although this name differs from abc_disabled_alpha_material_dark only by its prefix, the two
	 * fields hold 2131165394 and 2131165227. A lookup must use the exact field name.
	 */
	public static final int disabled_alpha_material_dark = 2131165394;

	public static final int disabled_alpha_material_light = 2131165395;

	public static final int drawable_padding = 2131165396;

	public static final int fab_margin = 2131165397;

	public static final int fastscroll_default_thickness = 2131165398;

	public static final int fastscroll_margin = 2131165399;

	public static final int fastscroll_minimum_range = 2131165400;

	public static final int fingerprint_icon_size = 2131165401;

	public static final int fui_auth_method_button_drawablePadding = 2131165402;

	public static final int fui_auth_method_button_margin = 2131165403;

	public static final int fui_auth_method_button_width = 2131165404;

	public static final int fui_body_padding_bottom = 2131165405;

	public static final int fui_button_inset_bottom = 2131165406;

	public static final int fui_button_inset_left = 2131165407;

	public static final int fui_button_inset_right = 2131165408;

	public static final int fui_button_inset_top = 2131165409;

	public static final int fui_field_padding_vert = 2131165410;

	public static final int fui_heading_padding_bottom = 2131165411;

	public static final int fui_min_height_target = 2131165412;

	public static final int fui_wrapper_padding_horiz = 2131165413;

	public static final int highlight_alpha_material_colored = 2131165414;

	public static final int highlight_alpha_material_dark = 2131165415;

	public static final int highlight_alpha_material_light = 2131165416;

	public static final int hint_alpha_material_dark = 2131165417;

	public static final int hint_alpha_material_light = 2131165418;

	public static final int hint_pressed_alpha_material_dark = 2131165419;

	public static final int hint_pressed_alpha_material_light = 2131165420;

	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165421;

	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165422;

	public static final int item_touch_helper_swipe_escape_velocity = 2131165423;

	/**
	 * The name itineration_ sorts after item_touch_helper_ because, at the third character, 'e' is
	 * below 'i'. The values follow, 2131165423 then 2131165424.
	 */
	public static final int itineration_arrow_margin_right = 2131165424;

	public static final int itineration_arrow_size = 2131165425;

	public static final int margin_documents = 2131165426;

	public static final int margin_start_my_profile = 2131165427;

	public static final int margin_top_my_profile = 2131165428;

	/**
	 * The name material_ sorts after margin_top_my_profile because, at the fourth character, 'r'
	 * (114) is below 't' (116). The values follow, 2131165428 then 2131165429.
	 */
	public static final int material_bottom_sheet_max_width = 2131165429;

	public static final int material_clock_display_padding = 2131165430;

	public static final int material_clock_face_margin_top = 2131165431;

	public static final int material_clock_hand_center_dot_radius = 2131165432;

	public static final int material_clock_hand_padding = 2131165433;

	public static final int material_clock_hand_stroke_width = 2131165434;

	public static final int material_clock_number_text_size = 2131165435;

	public static final int material_clock_period_toggle_height = 2131165436;

	public static final int material_clock_period_toggle_margin_left = 2131165437;

	public static final int material_clock_period_toggle_width = 2131165438;

	public static final int material_clock_size = 2131165439;

	public static final int material_cursor_inset_bottom = 2131165440;

	public static final int material_cursor_inset_top = 2131165441;

	public static final int material_cursor_width = 2131165442;

	public static final int material_emphasis_disabled = 2131165443;

	public static final int material_emphasis_high_type = 2131165444;

	public static final int material_emphasis_medium = 2131165445;

	public static final int material_filled_edittext_font_1_3_padding_bottom = 2131165446;

	public static final int material_filled_edittext_font_1_3_padding_top = 2131165447;

	public static final int material_filled_edittext_font_2_0_padding_bottom = 2131165448;

	public static final int material_filled_edittext_font_2_0_padding_top = 2131165449;

	public static final int material_font_1_3_box_collapsed_padding_top = 2131165450;

	public static final int material_font_2_0_box_collapsed_padding_top = 2131165451;

	public static final int material_helper_text_default_padding_top = 2131165452;

	public static final int material_helper_text_font_1_3_padding_horizontal = 2131165453;

	public static final int material_helper_text_font_1_3_padding_top = 2131165454;

	public static final int material_input_text_to_prefix_suffix_padding = 2131165455;

	public static final int material_text_view_test_line_height = 2131165456;

	public static final int material_text_view_test_line_height_override = 2131165457;

	public static final int material_textinput_default_width = 2131165458;

	public static final int material_textinput_max_width = 2131165459;

	public static final int material_textinput_min_width = 2131165460;

	public static final int material_time_picker_minimum_screen_height = 2131165461;

	public static final int material_time_picker_minimum_screen_width = 2131165462;

	public static final int material_timepicker_dialog_buttons_margin_top = 2131165463;

	public static final int mtrl_alert_dialog_background_inset_bottom = 2131165464;

	public static final int mtrl_alert_dialog_background_inset_end = 2131165465;

	public static final int mtrl_alert_dialog_background_inset_start = 2131165466;

	public static final int mtrl_alert_dialog_background_inset_top = 2131165467;

	public static final int mtrl_alert_dialog_picker_background_inset = 2131165468;

	public static final int mtrl_badge_horizontal_edge_offset = 2131165469;

	public static final int mtrl_badge_long_text_horizontal_padding = 2131165470;

	public static final int mtrl_badge_radius = 2131165471;

	public static final int mtrl_badge_text_horizontal_edge_offset = 2131165472;

	public static final int mtrl_badge_text_size = 2131165473;

	public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131165474;

	public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131165475;

	public static final int mtrl_badge_with_text_radius = 2131165476;

	/**
	 * The ordering compares character codes without folding case. Uppercase 'O' (79) is below '_'
	 * (95), so fabOffsetEndMode takes 2131165477, ahead of fab_bottom_margin at 2131165478.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165477;

	public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165478;

	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165479;

	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165480;

	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165481;

	public static final int mtrl_bottomappbar_height = 2131165482;

	public static final int mtrl_btn_corner_radius = 2131165483;

	public static final int mtrl_btn_dialog_btn_min_width = 2131165484;

	public static final int mtrl_btn_disabled_elevation = 2131165485;

	public static final int mtrl_btn_disabled_z = 2131165486;

	public static final int mtrl_btn_elevation = 2131165487;

	public static final int mtrl_btn_focused_z = 2131165488;

	public static final int mtrl_btn_hovered_z = 2131165489;

	public static final int mtrl_btn_icon_btn_padding_left = 2131165490;

	public static final int mtrl_btn_icon_padding = 2131165491;

	public static final int mtrl_btn_inset = 2131165492;

	public static final int mtrl_btn_letter_spacing = 2131165493;

	public static final int mtrl_btn_max_width = 2131165494;

	public static final int mtrl_btn_padding_bottom = 2131165495;

	public static final int mtrl_btn_padding_left = 2131165496;

	public static final int mtrl_btn_padding_right = 2131165497;

	public static final int mtrl_btn_padding_top = 2131165498;

	public static final int mtrl_btn_pressed_z = 2131165499;

	public static final int mtrl_btn_snackbar_margin_horizontal = 2131165500;

	public static final int mtrl_btn_stroke_size = 2131165501;

	public static final int mtrl_btn_text_btn_icon_padding = 2131165502;

	public static final int mtrl_btn_text_btn_padding_left = 2131165503;

	public static final int mtrl_btn_text_btn_padding_right = 2131165504;

	public static final int mtrl_btn_text_size = 2131165505;

	public static final int mtrl_btn_z = 2131165506;

	public static final int mtrl_calendar_action_confirm_button_min_width = 2131165507;

	public static final int mtrl_calendar_action_height = 2131165508;

	public static final int mtrl_calendar_action_padding = 2131165509;

	public static final int mtrl_calendar_bottom_padding = 2131165510;

	public static final int mtrl_calendar_content_padding = 2131165511;

	public static final int mtrl_calendar_day_corner = 2131165512;

	public static final int mtrl_calendar_day_height = 2131165513;

	public static final int mtrl_calendar_day_horizontal_padding = 2131165514;

	public static final int mtrl_calendar_day_today_stroke = 2131165515;

	public static final int mtrl_calendar_day_vertical_padding = 2131165516;

	public static final int mtrl_calendar_day_width = 2131165517;

	/**
	 * The name days_of_week_height follows day_width because, at the fourth character, '_' (95) is
	 * below 's' (115). The values are 2131165517 for day_width and 2131165518 here.
	 */
	public static final int mtrl_calendar_days_of_week_height = 2131165518;

	public static final int mtrl_calendar_dialog_background_inset = 2131165519;

	public static final int mtrl_calendar_header_content_padding = 2131165520;

	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165521;

	public static final int mtrl_calendar_header_divider_thickness = 2131165522;

	public static final int mtrl_calendar_header_height = 2131165523;

	public static final int mtrl_calendar_header_height_fullscreen = 2131165524;

	public static final int mtrl_calendar_header_selection_line_height = 2131165525;

	public static final int mtrl_calendar_header_text_padding = 2131165526;

	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165527;

	public static final int mtrl_calendar_header_toggle_margin_top = 2131165528;

	public static final int mtrl_calendar_landscape_header_width = 2131165529;

	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165530;

	public static final int mtrl_calendar_month_horizontal_padding = 2131165531;

	public static final int mtrl_calendar_month_vertical_padding = 2131165532;

	public static final int mtrl_calendar_navigation_bottom_padding = 2131165533;

	public static final int mtrl_calendar_navigation_height = 2131165534;

	public static final int mtrl_calendar_navigation_top_padding = 2131165535;

	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165536;

	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165537;

	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165538;

	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165539;

	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165540;

	public static final int mtrl_calendar_text_input_padding_top = 2131165541;

	public static final int mtrl_calendar_title_baseline_to_top = 2131165542;

	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165543;

	public static final int mtrl_calendar_year_corner = 2131165544;

	public static final int mtrl_calendar_year_height = 2131165545;

	public static final int mtrl_calendar_year_horizontal_padding = 2131165546;

	public static final int mtrl_calendar_year_vertical_padding = 2131165547;

	public static final int mtrl_calendar_year_width = 2131165548;

	public static final int mtrl_card_checked_icon_margin = 2131165549;

	public static final int mtrl_card_checked_icon_size = 2131165550;

	public static final int mtrl_card_corner_radius = 2131165551;

	public static final int mtrl_card_dragged_z = 2131165552;

	public static final int mtrl_card_elevation = 2131165553;

	public static final int mtrl_card_spacing = 2131165554;

	public static final int mtrl_chip_pressed_translation_z = 2131165555;

	public static final int mtrl_chip_text_size = 2131165556;

	public static final int mtrl_edittext_rectangle_top_offset = 2131165557;

	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165558;

	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165559;

	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165560;

	public static final int mtrl_extended_fab_bottom_padding = 2131165561;

	public static final int mtrl_extended_fab_corner_radius = 2131165562;

	public static final int mtrl_extended_fab_disabled_elevation = 2131165563;

	public static final int mtrl_extended_fab_disabled_translation_z = 2131165564;

	public static final int mtrl_extended_fab_elevation = 2131165565;

	public static final int mtrl_extended_fab_end_padding = 2131165566;

	public static final int mtrl_extended_fab_end_padding_icon = 2131165567;

	public static final int mtrl_extended_fab_icon_size = 2131165568;

	public static final int mtrl_extended_fab_icon_text_spacing = 2131165569;

	public static final int mtrl_extended_fab_min_height = 2131165570;

	public static final int mtrl_extended_fab_min_width = 2131165571;

	public static final int mtrl_extended_fab_start_padding = 2131165572;

	public static final int mtrl_extended_fab_start_padding_icon = 2131165573;

	public static final int mtrl_extended_fab_top_padding = 2131165574;

	public static final int mtrl_extended_fab_translation_z_base = 2131165575;

	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165576;

	public static final int mtrl_extended_fab_translation_z_pressed = 2131165577;

	public static final int mtrl_fab_elevation = 2131165578;

	public static final int mtrl_fab_min_touch_target = 2131165579;

	public static final int mtrl_fab_translation_z_hovered_focused = 2131165580;

	public static final int mtrl_fab_translation_z_pressed = 2131165581;

	public static final int mtrl_high_ripple_default_alpha = 2131165582;

	public static final int mtrl_high_ripple_focused_alpha = 2131165583;

	public static final int mtrl_high_ripple_hovered_alpha = 2131165584;

	public static final int mtrl_high_ripple_pressed_alpha = 2131165585;

	public static final int mtrl_large_touch_target = 2131165586;

	public static final int mtrl_low_ripple_default_alpha = 2131165587;

	public static final int mtrl_low_ripple_focused_alpha = 2131165588;

	public static final int mtrl_low_ripple_hovered_alpha = 2131165589;

	public static final int mtrl_low_ripple_pressed_alpha = 2131165590;

	public static final int mtrl_min_touch_target_size = 2131165591;

	public static final int mtrl_navigation_bar_item_default_icon_size = 2131165592;

	public static final int mtrl_navigation_bar_item_default_margin = 2131165593;

	public static final int mtrl_navigation_elevation = 2131165594;

	public static final int mtrl_navigation_item_horizontal_padding = 2131165595;

	public static final int mtrl_navigation_item_icon_padding = 2131165596;

	public static final int mtrl_navigation_item_icon_size = 2131165597;

	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165598;

	public static final int mtrl_navigation_item_shape_vertical_margin = 2131165599;

	public static final int mtrl_navigation_rail_active_text_size = 2131165600;

	public static final int mtrl_navigation_rail_compact_width = 2131165601;

	public static final int mtrl_navigation_rail_default_width = 2131165602;

	public static final int mtrl_navigation_rail_elevation = 2131165603;

	public static final int mtrl_navigation_rail_icon_margin = 2131165604;

	public static final int mtrl_navigation_rail_icon_size = 2131165605;

	public static final int mtrl_navigation_rail_margin = 2131165606;

	public static final int mtrl_navigation_rail_text_bottom_margin = 2131165607;

	public static final int mtrl_navigation_rail_text_size = 2131165608;

	public static final int mtrl_progress_circular_inset = 2131165609;

	/**
	 * Again the order of values carries no meaning of size. At 2131165610, the extra_small variant
	 * falls between plain inset at 2131165609 and medium at 2131165611, with small last at
	 * 2131165612.
	 */
	public static final int mtrl_progress_circular_inset_extra_small = 2131165610;

	public static final int mtrl_progress_circular_inset_medium = 2131165611;

	public static final int mtrl_progress_circular_inset_small = 2131165612;

	public static final int mtrl_progress_circular_radius = 2131165613;

	public static final int mtrl_progress_circular_size = 2131165614;

	public static final int mtrl_progress_circular_size_extra_small = 2131165615;

	public static final int mtrl_progress_circular_size_medium = 2131165616;

	public static final int mtrl_progress_circular_size_small = 2131165617;

	public static final int mtrl_progress_circular_track_thickness_extra_small = 2131165618;

	public static final int mtrl_progress_circular_track_thickness_medium = 2131165619;

	public static final int mtrl_progress_circular_track_thickness_small = 2131165620;

	public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131165621;

	public static final int mtrl_progress_track_thickness = 2131165622;

	public static final int mtrl_shape_corner_size_large_component = 2131165623;

	public static final int mtrl_shape_corner_size_medium_component = 2131165624;

	public static final int mtrl_shape_corner_size_small_component = 2131165625;

	public static final int mtrl_slider_halo_radius = 2131165626;

	public static final int mtrl_slider_label_padding = 2131165627;

	public static final int mtrl_slider_label_radius = 2131165628;

	public static final int mtrl_slider_label_square_side = 2131165629;

	public static final int mtrl_slider_thumb_elevation = 2131165630;

	public static final int mtrl_slider_thumb_radius = 2131165631;

	public static final int mtrl_slider_track_height = 2131165632;

	public static final int mtrl_slider_track_side_padding = 2131165633;

	public static final int mtrl_slider_track_top = 2131165634;

	public static final int mtrl_slider_widget_height = 2131165635;

	public static final int mtrl_snackbar_action_text_color_alpha = 2131165636;

	public static final int mtrl_snackbar_background_corner_radius = 2131165637;

	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165638;

	public static final int mtrl_snackbar_margin = 2131165639;

	public static final int mtrl_snackbar_message_margin_horizontal = 2131165640;

	public static final int mtrl_snackbar_padding_horizontal = 2131165641;

	public static final int mtrl_switch_thumb_elevation = 2131165642;

	public static final int mtrl_textinput_box_corner_radius_medium = 2131165643;

	public static final int mtrl_textinput_box_corner_radius_small = 2131165644;

	public static final int mtrl_textinput_box_label_cutout_padding = 2131165645;

	public static final int mtrl_textinput_box_stroke_width_default = 2131165646;

	public static final int mtrl_textinput_box_stroke_width_focused = 2131165647;

	public static final int mtrl_textinput_counter_margin_start = 2131165648;

	public static final int mtrl_textinput_end_icon_margin_start = 2131165649;

	public static final int mtrl_textinput_outline_box_expanded_padding = 2131165650;

	public static final int mtrl_textinput_start_icon_margin_end = 2131165651;

	public static final int mtrl_toolbar_default_height = 2131165652;

	public static final int mtrl_tooltip_arrowSize = 2131165653;

	public static final int mtrl_tooltip_cornerSize = 2131165654;

	public static final int mtrl_tooltip_minHeight = 2131165655;

	public static final int mtrl_tooltip_minWidth = 2131165656;

	public static final int mtrl_tooltip_padding = 2131165657;

	public static final int mtrl_transition_shared_axis_slide_distance = 2131165658;

	/**
	 * The double underscore is kept as written. The names with mts__ sort after
	 * mtrl_transition_shared_axis_slide_distance because 'r' is below 's' at the third character,
	 * so the values go from 2131165658 to 2131165659.
	 */
	public static final int mts__activity_horizontal_margin = 2131165659;

	public static final int mts__activity_vertical_margin = 2131165660;

	public static final int mts__dimens_anti_fraud_circle = 2131165661;

	public static final int mts__dimens_anti_fraud_circle_semi = 2131165662;

	public static final int mts__dimens_corners_progress_bar = 2131165663;

	public static final int mts__dimens_loading_elevation = 2131165664;

	public static final int mts__dimens_status_bar_height = 2131165665;

	public static final int mts__dimens_subject_edge = 2131165666;

	public static final int mts__dimens_toolbar_button = 2131165667;

	public static final int mts__dimens_toolbar_button_padding = 2131165668;

	public static final int mts__dimens_toolbar_height = 2131165669;

	public static final int nav_header_height = 2131165670;

	public static final int nav_header_vertical_spacing = 2131165671;

	public static final int navigation_drawer_image_size = 2131165672;

	public static final int navigation_drawer_item_1_height = 2131165673;

	public static final int navigation_drawer_width = 2131165674;

	/**
	 * The step from navigation_drawer_width is 2, from 2131165674 to 2131165676. A run of 16
	 * values in steps of 1 follows, ending with padding_toggle_btn at 2131165691.
	 */
	public static final int notification_action_icon_size = 2131165676;

	public static final int notification_action_text_size = 2131165677;

	public static final int notification_big_circle_margin = 2131165678;

	public static final int notification_content_margin_start = 2131165679;

	public static final int notification_large_icon_height = 2131165680;

	public static final int notification_large_icon_width = 2131165681;

	public static final int notification_main_column_padding_top = 2131165682;

	public static final int notification_media_narrow_margin = 2131165683;

	public static final int notification_right_icon_size = 2131165684;

	public static final int notification_right_side_padding_top = 2131165685;

	public static final int notification_small_icon_background_padding = 2131165686;

	public static final int notification_small_icon_size_as_large = 2131165687;

	public static final int notification_subtext_size = 2131165688;

	public static final int notification_top_pad = 2131165689;

	public static final int notification_top_pad_large_text = 2131165690;

	public static final int padding_toggle_btn = 2131165691;

	/**
	 * The step from padding_toggle_btn is 5, from 2131165691 to 2131165696. The next 24 fields
	 * rise by 1 through tooltip_y_offset_touch at 2131165719.
	 */
	public static final int subtitle_corner_radius = 2131165696;

	public static final int subtitle_outline_width = 2131165697;

	public static final int subtitle_shadow_offset = 2131165698;

	public static final int subtitle_shadow_radius = 2131165699;

	public static final int test_mtrl_calendar_day_cornerSize = 2131165700;

	public static final int test_navigation_bar_active_item_max_width = 2131165701;

	public static final int test_navigation_bar_active_item_min_width = 2131165702;

	public static final int test_navigation_bar_active_text_size = 2131165703;

	public static final int test_navigation_bar_elevation = 2131165704;

	public static final int test_navigation_bar_height = 2131165705;

	public static final int test_navigation_bar_icon_size = 2131165706;

	public static final int test_navigation_bar_item_max_width = 2131165707;

	public static final int test_navigation_bar_item_min_width = 2131165708;

	public static final int test_navigation_bar_label_padding = 2131165709;

	public static final int test_navigation_bar_shadow_height = 2131165710;

	public static final int test_navigation_bar_text_size = 2131165711;

	public static final int tooltip_corner_radius = 2131165712;

	public static final int tooltip_horizontal_padding = 2131165713;

	public static final int tooltip_margin = 2131165714;

	public static final int tooltip_precise_anchor_extra_offset = 2131165715;

	public static final int tooltip_precise_anchor_threshold = 2131165716;

	public static final int tooltip_vertical_padding = 2131165717;

	public static final int tooltip_y_offset_non_touch = 2131165718;

	public static final int tooltip_y_offset_touch = 2131165719;

	/**
	 * The step from tooltip_y_offset_touch is 2, from 2131165719 to 2131165721. The last five
	 * fields then rise by 1 to 2131165725.
	 */
	public static final int ttlm_default_corner_radius = 2131165721;

	public static final int ttlm_default_elevation = 2131165722;

	public static final int ttlm_default_padding = 2131165723;

	public static final int ttlm_default_stroke_weight = 2131165724;

	/**
	 * This is the largest value in the class. It sits 16317922 below Integer.MAX_VALUE (2147483647
	 * - 2131165725), so adding a larger offset to any of these ids wraps to a negative int.
	 */
	public static final int version_drawer_text_size = 2131165725;

	static {
		// The static initializer runs once, when DimenIds is first initialized, and sets the three
		// blank finals in textual order. Each is assigned exactly once here, as Java requires for
		// a blank final static field. A second assignment, or a missing one, is a compile error.
		dim_margin_default = 2131165371;
		dim_margin_default_small = 2131165373;
		// This is the last assignment, and the static initializer reads no other class. No
		// circular initialization can therefore run code that sees the default 0 of these three
		// fields. Any other class's first read waits until all three hold their values.
		dimen_custom_popup_height = 2131165385;
	}

}
