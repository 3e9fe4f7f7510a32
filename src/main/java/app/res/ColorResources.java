/*
 * Declares one public static final int per color name, with no methods and no state beyond these
 * constants. Every value shares the upper half 0x7f06, and the lower 16 bits rise in the same
 * order as the names sorted by character code. The lower halves have gaps, so the count of
 * constants cannot be read from the highest value. All are compile-time constants, so javac copies
 * each value into any class that reads it. A changed value reaches such a class only when that
 * class is recompiled too.
 */
package app.res;

/**
 * The class is final and holds only static members, so callers read every constant through the
 * class name and never need an instance. No two constants share a value, which lets any one of
 * them stand for a single entry in comparisons or switch labels.
 */
public final class ColorResources {

   /**
    * The leading underscore (0x5F) sorts below every lowercase letter (from 0x61), so the six
    * _xpopup names come first and take 0x7f060000 through 0x7f060005, ahead of the abc group.
    */
   public static final int _xpopup_content_color = 0x7f060000;

   public static final int _xpopup_dark_color = 0x7f060001;

   public static final int _xpopup_list_dark_divider = 0x7f060002;

   public static final int _xpopup_list_divider = 0x7f060003;

   public static final int _xpopup_title_color = 0x7f060004;

   public static final int _xpopup_white_color = 0x7f060005;

   /**
    * The abc group follows with no gap, from 0x7f060006 here to abc_tint_switch_track at
    * 0x7f06001e, which is 25 consecutive values.
    */
   public static final int abc_background_cache_hint_selector_material_dark = 0x7f060006;

   public static final int abc_background_cache_hint_selector_material_light = 0x7f060007;

   public static final int abc_btn_colored_borderless_text_material = 0x7f060008;

   public static final int abc_btn_colored_text_material = 0x7f060009;

   public static final int abc_color_highlight_material = 0x7f06000a;

   public static final int abc_decor_view_status_guard = 0x7f06000b;

   public static final int abc_decor_view_status_guard_light = 0x7f06000c;

   public static final int abc_hint_foreground_material_dark = 0x7f06000d;

   public static final int abc_hint_foreground_material_light = 0x7f06000e;

   public static final int abc_primary_text_disable_only_material_dark = 0x7f06000f;

   public static final int abc_primary_text_disable_only_material_light = 0x7f060010;

   public static final int abc_primary_text_material_dark = 0x7f060011;

   public static final int abc_primary_text_material_light = 0x7f060012;

   /**
    * A name sorts before every longer name it is a prefix of, so abc_search_url_text takes
    * 0x7f060013 and its _normal, _pressed and _selected forms take 0x7f060014 through 0x7f060016.
    */
   public static final int abc_search_url_text = 0x7f060013;

   public static final int abc_search_url_text_normal = 0x7f060014;

   public static final int abc_search_url_text_pressed = 0x7f060015;

   public static final int abc_search_url_text_selected = 0x7f060016;

   public static final int abc_secondary_text_material_dark = 0x7f060017;

   public static final int abc_secondary_text_material_light = 0x7f060018;

   public static final int abc_tint_btn_checkable = 0x7f060019;

   public static final int abc_tint_default = 0x7f06001a;

   public static final int abc_tint_edittext = 0x7f06001b;

   public static final int abc_tint_seek_thumb = 0x7f06001c;

   public static final int abc_tint_spinner = 0x7f06001d;

   public static final int abc_tint_switch_track = 0x7f06001e;

   public static final int accent_material_dark = 0x7f06001f;

   public static final int accent_material_light = 0x7f060020;

   public static final int androidx_core_ripple_material_light = 0x7f060021;

   public static final int androidx_core_secondary_text_default_material_light = 0x7f060022;

   /**
    * The b series sorts by characters, not by the number in the name. So b0 is 0x7f060023, b10 is
    * 0x7f060024, b100 is 0x7f060025 and b15 is 0x7f060026. A value therefore cannot be worked out
    * from the numeric suffix, and each entry must be named directly.
    */
   public static final int b0 = 0x7f060023;

   public static final int b10 = 0x7f060024;

   public static final int b100 = 0x7f060025;

   public static final int b15 = 0x7f060026;

   public static final int b20 = 0x7f060027;

   public static final int b25 = 0x7f060028;

   public static final int b30 = 0x7f060029;

   public static final int b35 = 0x7f06002a;

   public static final int b40 = 0x7f06002b;

   public static final int b45 = 0x7f06002c;

   /**
    * Because '5' sorts after '4' and '_' is absent, b5 lands at 0x7f06002d, between b45
    * (0x7f06002c) and b50 (0x7f06002e), rather than next to b0.
    */
   public static final int b5 = 0x7f06002d;

   public static final int b50 = 0x7f06002e;

   public static final int b55 = 0x7f06002f;

   public static final int b60 = 0x7f060030;

   public static final int b65 = 0x7f060031;

   public static final int b70 = 0x7f060032;

   public static final int b75 = 0x7f060033;

   public static final int b80 = 0x7f060034;

   public static final int b85 = 0x7f060035;

   public static final int b90 = 0x7f060036;

   public static final int b95 = 0x7f060037;

   /**
    * b95 ends the b series at 0x7f060037, and the next value here is 0x7f060039, so no constant in
    * this class takes 0x7f060038. The 21 b entries run from 0x7f060023 to 0x7f060037 without a
    * break.
    */
   public static final int background_floating_material_dark = 0x7f060039;

   public static final int background_floating_material_light = 0x7f06003a;

   public static final int background_material_dark = 0x7f06003b;

   public static final int background_material_light = 0x7f06003c;

   public static final int bg_color_popup = 0x7f06003d;

   public static final int biometric_error_color = 0x7f06003e;

   public static final int black = 0x7f06003f;

   /**
    * A name follows its own prefix, so black is 0x7f06003f and black_aplha is the next value,
    * 0x7f060040.
    */
   public static final int black_aplha = 0x7f060040;

   public static final int bright_foreground_disabled_material_dark = 0x7f060041;

   public static final int bright_foreground_disabled_material_light = 0x7f060042;

   public static final int bright_foreground_inverse_material_dark = 0x7f060043;

   public static final int bright_foreground_inverse_material_light = 0x7f060044;

   public static final int bright_foreground_material_dark = 0x7f060045;

   public static final int bright_foreground_material_light = 0x7f060046;

   public static final int browser_actions_bg_grey = 0x7f060047;

   public static final int browser_actions_divider_color = 0x7f060048;

   public static final int browser_actions_text_color = 0x7f060049;

   public static final int browser_actions_title_color = 0x7f06004a;

   public static final int button_material_dark = 0x7f06004b;

   public static final int button_material_light = 0x7f06004c;

   public static final int cardview_dark_background = 0x7f06004d;

   public static final int cardview_light_background = 0x7f06004e;

   public static final int cardview_shadow_end_color = 0x7f06004f;

   public static final int cardview_shadow_start_color = 0x7f060050;

   public static final int checkbox_themeable_attribute_color = 0x7f060051;

   public static final int close_color = 0x7f060052;

   /**
    * close_color is 0x7f060052 and color_disabled is 0x7f060057, so 0x7f060053 through 0x7f060056
    * belong to no constant here.
    */
   public static final int color_disabled = 0x7f060057;

   public static final int color_green = 0x7f060058;

   public static final int color_grey = 0x7f060059;

   public static final int color_orange = 0x7f06005a;

   public static final int color_orange_update = 0x7f06005b;

   public static final int color_orange_with_transparent = 0x7f06005c;

   public static final int color_pink = 0x7f06005d;

   public static final int color_poi_marker = 0x7f06005e;

   public static final int color_purple = 0x7f06005f;

   public static final int color_purple_progress = 0x7f060060;

   public static final int color_purple_with_transparent = 0x7f060061;

   /**
    * color_purple_with_transparent is 0x7f060061 and this entry is 0x7f060063, which leaves
    * 0x7f060062 unused in this class.
    */
   public static final int com_facebook_blue = 0x7f060063;

   public static final int com_facebook_button_background_color = 0x7f060064;

   public static final int com_facebook_button_background_color_disabled = 0x7f060065;

   public static final int com_facebook_button_background_color_pressed = 0x7f060066;

   public static final int com_facebook_button_text_color = 0x7f060067;

   public static final int com_facebook_device_auth_text = 0x7f060068;

   public static final int com_facebook_likeboxcountview_border_color = 0x7f060069;

   public static final int com_facebook_likeboxcountview_text_color = 0x7f06006a;

   public static final int com_facebook_likeview_text_color = 0x7f06006b;

   public static final int com_facebook_primary_button_disabled_text_color = 0x7f06006c;

   public static final int com_facebook_primary_button_pressed_text_color = 0x7f06006d;

   public static final int com_facebook_primary_button_text_color = 0x7f06006e;

   public static final int com_smart_login_code = 0x7f06006f;

   /**
    * The com_ names (0x7f060063 to 0x7f06006f) all sort before the common_ names because '_'
    * (0x5F) is lower than 'm' (0x6D) in the fourth character. That is why the common_ run starts
    * at 0x7f060070.
    */
   public static final int common_google_signin_btn_text_dark = 0x7f060070;

   public static final int common_google_signin_btn_text_dark_default = 0x7f060071;

   public static final int common_google_signin_btn_text_dark_disabled = 0x7f060072;

   public static final int common_google_signin_btn_text_dark_focused = 0x7f060073;

   public static final int common_google_signin_btn_text_dark_pressed = 0x7f060074;

   public static final int common_google_signin_btn_text_light = 0x7f060075;

   public static final int common_google_signin_btn_text_light_default = 0x7f060076;

   public static final int common_google_signin_btn_text_light_disabled = 0x7f060077;

   public static final int common_google_signin_btn_text_light_focused = 0x7f060078;

   public static final int common_google_signin_btn_text_light_pressed = 0x7f060079;

   public static final int common_google_signin_btn_tint = 0x7f06007a;

   /**
    * common_google_signin_btn_tint is 0x7f06007a and this entry is 0x7f060085, a gap of ten values
    * (0x7f06007b to 0x7f060084).
    */
   public static final int design_bottom_navigation_shadow_color = 0x7f060085;

   public static final int design_box_stroke_color = 0x7f060086;

   /**
    * "design_dark" sorts before "design_default" because 'a' is lower than 'e'. So the 13 dark
    * entries fill 0x7f060087 to 0x7f060093 and sit ahead of their plain counterparts.
    */
   public static final int design_dark_default_color_background = 0x7f060087;

   public static final int design_dark_default_color_error = 0x7f060088;

   public static final int design_dark_default_color_on_background = 0x7f060089;

   public static final int design_dark_default_color_on_error = 0x7f06008a;

   public static final int design_dark_default_color_on_primary = 0x7f06008b;

   public static final int design_dark_default_color_on_secondary = 0x7f06008c;

   public static final int design_dark_default_color_on_surface = 0x7f06008d;

   public static final int design_dark_default_color_primary = 0x7f06008e;

   public static final int design_dark_default_color_primary_dark = 0x7f06008f;

   public static final int design_dark_default_color_primary_variant = 0x7f060090;

   public static final int design_dark_default_color_secondary = 0x7f060091;

   public static final int design_dark_default_color_secondary_variant = 0x7f060092;

   public static final int design_dark_default_color_surface = 0x7f060093;

   /**
    * The plain design_default entries repeat the 13 dark suffixes in the same order, so each is
    * exactly 0x0d above its dark twin. For example, 0x7f060087 + 0x0d = 0x7f060094 for the
    * background pair.
    */
   public static final int design_default_color_background = 0x7f060094;

   public static final int design_default_color_error = 0x7f060095;

   public static final int design_default_color_on_background = 0x7f060096;

   public static final int design_default_color_on_error = 0x7f060097;

   public static final int design_default_color_on_primary = 0x7f060098;

   public static final int design_default_color_on_secondary = 0x7f060099;

   public static final int design_default_color_on_surface = 0x7f06009a;

   public static final int design_default_color_primary = 0x7f06009b;

   public static final int design_default_color_primary_dark = 0x7f06009c;

   public static final int design_default_color_primary_variant = 0x7f06009d;

   public static final int design_default_color_secondary = 0x7f06009e;

   public static final int design_default_color_secondary_variant = 0x7f06009f;

   public static final int design_default_color_surface = 0x7f0600a0;

   public static final int design_error = 0x7f0600a1;

   public static final int design_fab_shadow_end_color = 0x7f0600a2;

   public static final int design_fab_shadow_mid_color = 0x7f0600a3;

   public static final int design_fab_shadow_start_color = 0x7f0600a4;

   public static final int design_fab_stroke_end_inner_color = 0x7f0600a5;

   public static final int design_fab_stroke_end_outer_color = 0x7f0600a6;

   public static final int design_fab_stroke_top_inner_color = 0x7f0600a7;

   public static final int design_fab_stroke_top_outer_color = 0x7f0600a8;

   public static final int design_icon_tint = 0x7f0600a9;

   public static final int design_snackbar_background_color = 0x7f0600aa;

   public static final int dim_foreground_disabled_material_dark = 0x7f0600ab;

   public static final int dim_foreground_disabled_material_light = 0x7f0600ac;

   public static final int dim_foreground_material_dark = 0x7f0600ad;

   public static final int dim_foreground_material_light = 0x7f0600ae;

   public static final int disabled_c2 = 0x7f0600af;

   public static final int divider = 0x7f0600b0;

   /**
    * The six document_ names run unbroken from 0x7f0600b1 to 0x7f0600b6 in suffix order: divider,
    * empty, expired, pending, refused, valid.
    */
   public static final int document_divider = 0x7f0600b1;

   public static final int document_empty = 0x7f0600b2;

   public static final int document_expired = 0x7f0600b3;

   public static final int document_pending = 0x7f0600b4;

   public static final int document_refused = 0x7f0600b5;

   public static final int document_valid = 0x7f0600b6;

   /**
    * document_valid is 0x7f0600b6 and this entry is 0x7f0600b9, so 0x7f0600b7 and 0x7f0600b8 are
    * unused here.
    */
   public static final int error_color_material_dark = 0x7f0600b9;

   public static final int error_color_material_light = 0x7f0600ba;

   public static final int error_message = 0x7f0600bb;

   public static final int facebook_logo_background = 0x7f0600bc;

   public static final int foreground_material_dark = 0x7f0600bd;

   public static final int foreground_material_light = 0x7f0600be;

   /**
    * The fui_bg suffixes begin with capitals, and they sort among themselves by that capital
    * letter. The ten of them take 0x7f0600bf to 0x7f0600c8, and fui_transparent comes after them
    * at 0x7f0600c9 because 't' is above 'b'.
    */
   public static final int fui_bgAnonymous = 0x7f0600bf;

   public static final int fui_bgApple = 0x7f0600c0;

   public static final int fui_bgEmail = 0x7f0600c1;

   public static final int fui_bgFacebook = 0x7f0600c2;

   public static final int fui_bgGitHub = 0x7f0600c3;

   public static final int fui_bgGoogle = 0x7f0600c4;

   public static final int fui_bgMicrosoft = 0x7f0600c5;

   public static final int fui_bgPhone = 0x7f0600c6;

   public static final int fui_bgTwitter = 0x7f0600c7;

   public static final int fui_bgYahoo = 0x7f0600c8;

   public static final int fui_transparent = 0x7f0600c9;

   public static final int google_logo_background = 0x7f0600ca;

   /**
    * grey (0x7f0600cb) precedes grey_text (0x7f0600cc) because a name sorts ahead of any longer
    * name it prefixes.
    */
   public static final int grey = 0x7f0600cb;

   public static final int grey_text = 0x7f0600cc;

   public static final int highlighted_text_material_dark = 0x7f0600cd;

   public static final int highlighted_text_material_light = 0x7f0600ce;

   public static final int input_outlined = 0x7f0600cf;

   public static final int input_text_no_underline = 0x7f0600d0;

   /**
    * The numbered material_ names also sort by characters. Within material_grey, the order is 100
    * (0x7f0600d7), 300 (0x7f0600d8), 50 (0x7f0600d9) and then 600 (0x7f0600da).
    */
   public static final int material_blue_grey_800 = 0x7f0600d1;

   public static final int material_blue_grey_900 = 0x7f0600d2;

   public static final int material_blue_grey_950 = 0x7f0600d3;

   public static final int material_cursor_color = 0x7f0600d4;

   public static final int material_deep_teal_200 = 0x7f0600d5;

   public static final int material_deep_teal_500 = 0x7f0600d6;

   public static final int material_grey_100 = 0x7f0600d7;

   public static final int material_grey_300 = 0x7f0600d8;

   /**
    * material_grey_50 follows material_grey_300 because '5' is above '3'. Its smaller number does
    * not place it first.
    */
   public static final int material_grey_50 = 0x7f0600d9;

   public static final int material_grey_600 = 0x7f0600da;

   public static final int material_grey_800 = 0x7f0600db;

   public static final int material_grey_850 = 0x7f0600dc;

   public static final int material_grey_900 = 0x7f0600dd;

   /**
    * The material_on_ entries repeat three suffixes (disabled, emphasis_high_type,
    * emphasis_medium) for background (0x7f0600de–e0), primary (0x7f0600e1–e3) and surface
    * (0x7f0600e4–e6). material_on_surface_stroke then takes 0x7f0600e7.
    */
   public static final int material_on_background_disabled = 0x7f0600de;

   public static final int material_on_background_emphasis_high_type = 0x7f0600df;

   public static final int material_on_background_emphasis_medium = 0x7f0600e0;

   public static final int material_on_primary_disabled = 0x7f0600e1;

   public static final int material_on_primary_emphasis_high_type = 0x7f0600e2;

   public static final int material_on_primary_emphasis_medium = 0x7f0600e3;

   public static final int material_on_surface_disabled = 0x7f0600e4;

   public static final int material_on_surface_emphasis_high_type = 0x7f0600e5;

   public static final int material_on_surface_emphasis_medium = 0x7f0600e6;

   public static final int material_on_surface_stroke = 0x7f0600e7;

   public static final int material_slider_active_tick_marks_color = 0x7f0600e8;

   public static final int material_slider_active_track_color = 0x7f0600e9;

   public static final int material_slider_halo_color = 0x7f0600ea;

   public static final int material_slider_inactive_tick_marks_color = 0x7f0600eb;

   public static final int material_slider_inactive_track_color = 0x7f0600ec;

   public static final int material_slider_thumb_color = 0x7f0600ed;

   public static final int material_timepicker_button_background = 0x7f0600ee;

   public static final int material_timepicker_button_stroke = 0x7f0600ef;

   public static final int material_timepicker_clock_text_color = 0x7f0600f0;

   public static final int material_timepicker_clockface = 0x7f0600f1;

   public static final int material_timepicker_modebutton_tint = 0x7f0600f2;

   public static final int mtrl_btn_bg_color_selector = 0x7f0600f3;

   public static final int mtrl_btn_ripple_color = 0x7f0600f4;

   public static final int mtrl_btn_stroke_color_selector = 0x7f0600f5;

   public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600f6;

   public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600f7;

   public static final int mtrl_btn_text_color_disabled = 0x7f0600f8;

   public static final int mtrl_btn_text_color_selector = 0x7f0600f9;

   public static final int mtrl_btn_transparent_bg_color = 0x7f0600fa;

   public static final int mtrl_calendar_item_stroke_color = 0x7f0600fb;

   public static final int mtrl_calendar_selected_range = 0x7f0600fc;

   public static final int mtrl_card_view_foreground = 0x7f0600fd;

   public static final int mtrl_card_view_ripple = 0x7f0600fe;

   /**
    * This is the last value whose lower half fits in one byte, 0x7f0600ff. The next entry,
    * mtrl_chip_close_icon_tint, is 0x7f060100, with the carry staying inside the lower 16 bits so
    * the 0x7f06 upper half is unchanged.
    */
   public static final int mtrl_chip_background_color = 0x7f0600ff;

   public static final int mtrl_chip_close_icon_tint = 0x7f060100;

   public static final int mtrl_chip_surface_color = 0x7f060101;

   public static final int mtrl_chip_text_color = 0x7f060102;

   public static final int mtrl_choice_chip_background_color = 0x7f060103;

   public static final int mtrl_choice_chip_ripple_color = 0x7f060104;

   public static final int mtrl_choice_chip_text_color = 0x7f060105;

   public static final int mtrl_error = 0x7f060106;

   public static final int mtrl_fab_bg_color_selector = 0x7f060107;

   public static final int mtrl_fab_icon_text_color_selector = 0x7f060108;

   public static final int mtrl_fab_ripple_color = 0x7f060109;

   public static final int mtrl_filled_background_color = 0x7f06010a;

   public static final int mtrl_filled_icon_tint = 0x7f06010b;

   public static final int mtrl_filled_stroke_color = 0x7f06010c;

   public static final int mtrl_indicator_text_color = 0x7f06010d;

   public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06010e;

   public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f06010f;

   public static final int mtrl_navigation_bar_item_tint = 0x7f060110;

   public static final int mtrl_navigation_bar_ripple_color = 0x7f060111;

   public static final int mtrl_navigation_item_background_color = 0x7f060112;

   public static final int mtrl_navigation_item_icon_tint = 0x7f060113;

   public static final int mtrl_navigation_item_text_color = 0x7f060114;

   public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060115;

   public static final int mtrl_on_surface_ripple_color = 0x7f060116;

   public static final int mtrl_outlined_icon_tint = 0x7f060117;

   public static final int mtrl_outlined_stroke_color = 0x7f060118;

   public static final int mtrl_popupmenu_overlay_color = 0x7f060119;

   public static final int mtrl_scrim_color = 0x7f06011a;

   public static final int mtrl_tabs_colored_ripple_color = 0x7f06011b;

   public static final int mtrl_tabs_icon_color_selector = 0x7f06011c;

   public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06011d;

   public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06011e;

   public static final int mtrl_tabs_ripple_color = 0x7f06011f;

   public static final int mtrl_text_btn_text_color_selector = 0x7f060120;

   public static final int mtrl_textinput_default_box_stroke_color = 0x7f060121;

   public static final int mtrl_textinput_disabled_color = 0x7f060122;

   public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060123;

   public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060124;

   public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060125;

   /**
    * "mts__" sorts after every "mtrl_" name because 's' is above 'r'. Inside the group, capital
    * letters decide the order from mts__colorAccent (0x7f060126) to mts__colorWhite (0x7f060132).
    * mts__tutorial_background follows at 0x7f060133 because 't' is above 'c'.
    */
   public static final int mts__colorAccent = 0x7f060126;

   public static final int mts__colorBlack = 0x7f060127;

   public static final int mts__colorExpiredProgressBar = 0x7f060128;

   public static final int mts__colorExpiredTicket = 0x7f060129;

   public static final int mts__colorGreenProgressBar = 0x7f06012a;

   public static final int mts__colorLoadingTransparency = 0x7f06012b;

   public static final int mts__colorNavigationBarOverlay = 0x7f06012c;

   public static final int mts__colorPrimary = 0x7f06012d;

   public static final int mts__colorPrimaryDark = 0x7f06012e;

   public static final int mts__colorSemiTransparent = 0x7f06012f;

   public static final int mts__colorStatusBarOverlay = 0x7f060130;

   public static final int mts__colorTransparent = 0x7f060131;

   public static final int mts__colorWhite = 0x7f060132;

   public static final int mts__tutorial_background = 0x7f060133;

   public static final int network_name = 0x7f060134;

   public static final int notification_action_color_filter = 0x7f060135;

   public static final int notification_icon_bg_color = 0x7f060136;

   public static final int notification_material_background_media_default_color = 0x7f060137;

   public static final int phone_logo_background = 0x7f060138;

   /**
    * phone_logo_background is 0x7f060138 and this entry is 0x7f060141, which leaves nine values
    * (0x7f060139 to 0x7f060140) unused here.
    */
   public static final int primary_dark_material_dark = 0x7f060141;

   public static final int primary_dark_material_light = 0x7f060142;

   public static final int primary_material_dark = 0x7f060143;

   public static final int primary_material_light = 0x7f060144;

   public static final int primary_text_default_material_dark = 0x7f060145;

   public static final int primary_text_default_material_light = 0x7f060146;

   public static final int primary_text_disabled_material_dark = 0x7f060147;

   public static final int primary_text_disabled_material_light = 0x7f060148;

   public static final int progress_background = 0x7f060149;

   public static final int purple = 0x7f06014a;

   public static final int radiobutton_themeable_attribute_color = 0x7f06014b;

   public static final int ripple_material_dark = 0x7f06014c;

   public static final int ripple_material_light = 0x7f06014d;

   /**
    * This is the widest gap in the class. ripple_material_light is 0x7f06014d and this entry is
    * 0x7f06016e, so 32 values (0x7f06014e to 0x7f06016d) belong to no constant here.
    */
   public static final int secondary_text_default_material_dark = 0x7f06016e;

   public static final int secondary_text_default_material_light = 0x7f06016f;

   public static final int secondary_text_disabled_material_dark = 0x7f060170;

   public static final int secondary_text_disabled_material_light = 0x7f060171;

   /**
    * shop (0x7f060172) comes before shopColor (0x7f060173) as its prefix. 0x7f060174 is skipped
    * before splash_background.
    */
   public static final int shop = 0x7f060172;

   public static final int shopColor = 0x7f060173;

   public static final int splash_background = 0x7f060175;

   /**
    * splash_background is 0x7f060175, and 0x7f060176 and 0x7f060177 are unused. The switch_thumb
    * entries then pair dark and light for disabled, plain and normal, from 0x7f060178 to
    * 0x7f06017d.
    */
   public static final int switch_thumb_disabled_material_dark = 0x7f060178;

   public static final int switch_thumb_disabled_material_light = 0x7f060179;

   public static final int switch_thumb_material_dark = 0x7f06017a;

   public static final int switch_thumb_material_light = 0x7f06017b;

   public static final int switch_thumb_normal_material_dark = 0x7f06017c;

   public static final int switch_thumb_normal_material_light = 0x7f06017d;

   public static final int test_mtrl_calendar_day = 0x7f06017e;

   public static final int test_mtrl_calendar_day_selected = 0x7f06017f;

   /**
    * tickets_c1 is 0x7f060180, and c10 through c17 follow it (0x7f060181 to 0x7f060188) before
    * tickets_c2 at 0x7f060189. c9 ends the numbered run at 0x7f060191.
    */
   public static final int tickets_c1 = 0x7f060180;

   public static final int tickets_c10 = 0x7f060181;

   public static final int tickets_c11 = 0x7f060182;

   public static final int tickets_c12 = 0x7f060183;

   public static final int tickets_c13 = 0x7f060184;

   public static final int tickets_c14 = 0x7f060185;

   public static final int tickets_c15 = 0x7f060186;

   public static final int tickets_c16 = 0x7f060187;

   public static final int tickets_c17 = 0x7f060188;

   public static final int tickets_c2 = 0x7f060189;

   public static final int tickets_c3 = 0x7f06018a;

   public static final int tickets_c4 = 0x7f06018b;

   /**
    * tickets_c4SemiTrans takes 0x7f06018c, between tickets_c4 (0x7f06018b) and tickets_c5
    * (0x7f06018d), because it is longer than the name it extends.
    */
   public static final int tickets_c4SemiTrans = 0x7f06018c;

   public static final int tickets_c5 = 0x7f06018d;

   public static final int tickets_c6 = 0x7f06018e;

   public static final int tickets_c7 = 0x7f06018f;

   public static final int tickets_c8 = 0x7f060190;

   public static final int tickets_c9 = 0x7f060191;

   /**
    * tickets_colorAccent follows tickets_c9 because 'o' is above '9'.
    */
   public static final int tickets_colorAccent = 0x7f060192;

   public static final int tickets_colorPrimary = 0x7f060193;

   public static final int tickets_colorPrimaryDark = 0x7f060194;

   /**
    * tickets_colorPrimaryDark (0x7f060194) precedes tickets_color_red (0x7f060195) because 'P'
    * (0x50) is below '_' (0x5F).
    */
   public static final int tickets_color_red = 0x7f060195;

   public static final int tickets_color_valid = 0x7f060196;

   public static final int tickets_tint = 0x7f060197;

   /**
    * tickets_tint_50 (0x7f060198) follows tickets_tint (0x7f060197) as its extension.
    */
   public static final int tickets_tint_50 = 0x7f060198;

   public static final int tickets_warning_background = 0x7f060199;

   public static final int tooltip_background_dark = 0x7f06019a;

   public static final int tooltip_background_light = 0x7f06019b;

   public static final int transparent = 0x7f06019c;

   public static final int tutorial_background = 0x7f06019d;

   public static final int valid_message = 0x7f06019e;

   /**
    * valid_message is 0x7f06019e and w0 is 0x7f0601a9, a gap of ten values. The 21 w entries keep
    * the b series order, so each wN equals bN + 0x186. For example, b5 at 0x7f06002d plus 0x186
    * gives w5 at 0x7f0601b3.
    */
   public static final int w0 = 0x7f0601a9;

   public static final int w10 = 0x7f0601aa;

   public static final int w100 = 0x7f0601ab;

   public static final int w15 = 0x7f0601ac;

   public static final int w20 = 0x7f0601ad;

   public static final int w25 = 0x7f0601ae;

   public static final int w30 = 0x7f0601af;

   public static final int w35 = 0x7f0601b0;

   public static final int w40 = 0x7f0601b1;

   public static final int w45 = 0x7f0601b2;

   public static final int w5 = 0x7f0601b3;

   public static final int w50 = 0x7f0601b4;

   public static final int w55 = 0x7f0601b5;

   public static final int w60 = 0x7f0601b6;

   public static final int w65 = 0x7f0601b7;

   public static final int w70 = 0x7f0601b8;

   public static final int w75 = 0x7f0601b9;

   public static final int w80 = 0x7f0601ba;

   public static final int w85 = 0x7f0601bb;

   public static final int w90 = 0x7f0601bc;

   public static final int w95 = 0x7f0601bd;

   /**
    * white comes after w95 (0x7f0601bd) because 'h' is above '9'.
    */
   public static final int white = 0x7f0601be;

   public static final int whiteSemiTrans = 0x7f0601bf;

   /**
    * whiteSemiTrans (0x7f0601bf) precedes whiteTrans because 'S' is below 'T'. This makes
    * whiteTrans, at 0x7f0601c0, the highest value in the class.
    */
   public static final int whiteTrans = 0x7f0601c0;
}
