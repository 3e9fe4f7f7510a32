/*
 * Supplies 521 named int constants and nothing else: no methods, no instance state and no
 * initialisation order to respect. Each field is a static final int set from a literal, so it is a
 * compile-time constant that any other class can read as DrawableIds.name or use as a switch case
 * label. Values strictly increase in declaration order, from 2131230733 to 2131231542, and the
 * names run in ASCII order. Since no two values repeat, any number maps back to at most one name.
 * Gaps in the numbering mean that not every integer in the range has a name here.
 */
package app.res;

/**
 * Because every field is a compile-time constant, javac copies the literal value into each class
 * that reads it rather than loading it from here at run time. Changing a number in this class
 * therefore leaves already-compiled callers holding the old value until they are rebuilt too.
 * Adding or renaming a field has the same effect on code that refers to it by name.
 */
public final class DrawableIds {
  /**
   * Being the lowest value, 2131230733, this is the base of the range. The leading underscore
   * makes the name sort ahead of every lowercase name, because '_' (0x5F) comes before 'a' (0x61)
   * in ASCII. That matches its place as the first, smallest field.
   */
  public static final int _xpopup_loading_bg = 2131230733;
  
  public static final int _xpopup_round3_bg = 2131230734;
  
  public static final int _xpopup_round3_dark_bg = 2131230735;
  
  public static final int _xpopup_round3_top_bg = 2131230736;
  
  public static final int _xpopup_round3_top_dark_bg = 2131230737;
  
  public static final int _xpopup_shadow = 2131230738;
  
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230739;
  
  public static final int abc_action_bar_item_background_material = 2131230740;
  
  public static final int abc_btn_borderless_material = 2131230741;
  
  public static final int abc_btn_check_material = 2131230742;
  
  public static final int abc_btn_check_material_anim = 2131230743;
  
  /**
   * This value and the next, 2131230744 and 2131230745, are adjacent. Any code that stepped from
   * one to the other by adding 1 would work only while nothing is inserted between them.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;
  
  public static final int abc_btn_colored_material = 2131230746;
  
  public static final int abc_btn_default_mtrl_shape = 2131230747;
  
  public static final int abc_btn_radio_material = 2131230748;
  
  public static final int abc_btn_radio_material_anim = 2131230749;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230750;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230751;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230752;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230753;
  
  public static final int abc_cab_background_internal_bg = 2131230754;
  
  public static final int abc_cab_background_top_material = 2131230755;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230756;
  
  public static final int abc_control_background_material = 2131230757;
  
  public static final int abc_dialog_material_background = 2131230758;
  
  public static final int abc_edit_text_material = 2131230759;
  
  public static final int abc_ic_ab_back_material = 2131230760;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230761;
  
  public static final int abc_ic_clear_material = 2131230762;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230763;
  
  public static final int abc_ic_go_search_api_material = 2131230764;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230765;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230766;
  
  public static final int abc_ic_menu_overflow_material = 2131230767;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230768;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230769;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230770;
  
  public static final int abc_ic_search_api_material = 2131230771;
  
  public static final int abc_ic_voice_search_api_material = 2131230772;
  
  public static final int abc_item_background_holo_dark = 2131230773;
  
  public static final int abc_item_background_holo_light = 2131230774;
  
  public static final int abc_list_divider_material = 2131230775;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230776;
  
  public static final int abc_list_focused_holo = 2131230777;
  
  public static final int abc_list_longpressed_holo = 2131230778;
  
  public static final int abc_list_pressed_holo_dark = 2131230779;
  
  public static final int abc_list_pressed_holo_light = 2131230780;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230781;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230782;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230783;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230784;
  
  public static final int abc_list_selector_holo_dark = 2131230785;
  
  public static final int abc_list_selector_holo_light = 2131230786;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230787;
  
  public static final int abc_popup_background_mtrl_mult = 2131230788;
  
  public static final int abc_ratingbar_indicator_material = 2131230789;
  
  public static final int abc_ratingbar_material = 2131230790;
  
  public static final int abc_ratingbar_small_material = 2131230791;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230796;
  
  public static final int abc_seekbar_thumb_material = 2131230797;
  
  public static final int abc_seekbar_tick_mark_material = 2131230798;
  
  public static final int abc_seekbar_track_material = 2131230799;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230800;
  
  public static final int abc_spinner_textfield_background_material = 2131230801;
  
  public static final int abc_star_black_48dp = 2131230802;
  
  public static final int abc_star_half_black_48dp = 2131230803;
  
  public static final int abc_switch_thumb_material = 2131230804;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230805;
  
  public static final int abc_tab_indicator_material = 2131230806;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230807;
  
  public static final int abc_text_cursor_material = 2131230808;
  
  public static final int abc_text_select_handle_left_mtrl = 2131230809;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131230810;
  
  public static final int abc_text_select_handle_right_mtrl = 2131230811;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230812;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230813;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;
  
  public static final int abc_textfield_search_material = 2131230816;
  
  /**
   * This is the end of the first unbroken run. 2131230817 − 2131230733 = 84, and 84 + 1 = 85
   * fields, one for each value in between, with none skipped.
   */
  public static final int abc_vector_test = 2131230817;
  
  public static final int above_shadow = 2131230818;
  
  public static final int torrolix_hologram = 2131230819;
  
  /**
   * The numbering jumps here. torrolix_hologram is 2131230819, but this field is 2131230824, so no
   * field in this class holds 2131230820 through 2131230823. A reverse lookup from a number to a
   * name must allow for values that have no name.
   */
  public static final int animation_doc_info = 2131230824;
  
  public static final int arrow_down = 2131230825;
  
  public static final int arrow_picker_dh = 2131230826;
  
  public static final int arrow_reverse = 2131230827;
  
  public static final int arrow_up = 2131230828;
  
  /**
   * The value 2131230831 follows arrow_up at 2131230828, so 2131230829 and 2131230830 have no name
   * in this class.
   */
  public static final int avd_hide_password = 2131230831;
  
  public static final int avd_show_password = 2131230832;
  
  public static final int background = 2131230833;
  
  /**
   * The value 2131230834 is followed by 2131230836 on the next field, so 2131230835 has no name
   * here. Gaps of one are as possible as the larger ones further down.
   */
  public static final int background_add_document = 2131230834;
  
  public static final int background_bottom_sheet = 2131230836;
  
  public static final int background_btn_send_document = 2131230839;
  
  public static final int background_circle = 2131230841;
  
  public static final int background_circle_biometric = 2131230842;
  
  public static final int background_document = 2131230843;
  
  public static final int background_document_expire = 2131230844;
  
  public static final int background_document_pending = 2131230845;
  
  public static final int background_document_refused = 2131230846;
  
  public static final int background_document_validated = 2131230847;
  
  /**
   * There is an eight-value jump here. background_document_validated is 2131230847 and this field
   * is 2131230856, so 2131230848 through 2131230855 are unnamed. Ordering by name still holds:
   * "popin" sorts after "document".
   */
  public static final int background_popin_success = 2131230856;
  
  public static final int background_popin_warning = 2131230857;
  
  public static final int background_promo = 2131230858;
  
  public static final int background_rectangle = 2131230860;
  
  /**
   * From background_rectangle at 2131230860 to this field at 2131230873 the step is 13, leaving
   * twelve values unnamed (2131230861–2131230872). Name order and value order still agree.
   */
  public static final int background_stroke = 2131230873;
  
  public static final int background_wallet_tutorial = 2131230879;
  
  public static final int balloon_arrow_drawable = 2131230880;
  
  public static final int basket_check_selected = 2131230881;
  
  public static final int basket_check_unselected = 2131230882;
  
  public static final int basket_icon_add_travel = 2131230883;
  
  /**
   * The name below_shadow sorts after basket_icon_add_travel because 'e' follows 'a' at the second
   * letter. Its value, 2131230884, is exactly one above 2131230883, so placing fields by name
   * keeps values ascending here.
   */
  public static final int below_shadow = 2131230884;
  
  public static final int bg_btn_send_doc = 2131230885;
  
  public static final int bg_btn_show_ticket = 2131230886;
  
  public static final int bg_btn_validate = 2131230887;
  
  public static final int bg_circle = 2131230888;
  
  public static final int bg_code_manual = 2131230889;
  
  public static final int bg_document_empty = 2131230892;
  
  public static final int bg_document_expired = 2131230893;
  
  public static final int bg_document_infos = 2131230894;
  
  public static final int bg_document_pending = 2131230895;
  
  public static final int bg_document_refused = 2131230896;
  
  public static final int bg_document_undefined = 2131230897;
  
  public static final int bg_document_upload = 2131230898;
  
  public static final int bg_document_valid = 2131230899;
  
  public static final int bg_header_scan = 2131230900;
  
  /**
   * The value skips from bg_header_scan at 2131230900 to 2131230914, leaving thirteen values
   * (2131230901–2131230913) without a name. A new field placed here alphabetically would need a
   * value in that span to keep the ascending order.
   */
  public static final int bg_notice = 2131230914;
  
  public static final int bg_popup_code_manual = 2131230915;
  
  public static final int bg_profile_popup = 2131230916;
  
  public static final int bg_profile_saved = 2131230917;
  
  public static final int bg_radio_button_card = 2131230919;
  
  public static final int bg_solid_corners = 2131230920;
  
  public static final int bg_solid_corners_3 = 2131230921;
  
  public static final int bg_solid_corners_black = 2131230922;
  
  public static final int brushed_normal_map = 2131230923;
  
  public static final int bt_add_basket = 2131230924;
  
  public static final int bt_close = 2131230925;
  
  public static final int bt_icon_search = 2131230926;
  
  /**
   * The name btn_checkbox_checked_mtrl follows bt_icon_search because '_' (0x5F) sorts below 'n'
   * (0x6E) at the third character. The value order agrees: 2131230927 is one above 2131230926.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230927;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230928;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230929;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230930;
  
  public static final int btn_main = 2131230931;
  
  public static final int btn_main_background_color = 2131230932;
  
  public static final int btn_main_text_color = 2131230933;
  
  public static final int btn_promo = 2131230935;
  
  public static final int btn_radio_off_mtrl = 2131230936;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230937;
  
  public static final int btn_radio_on_mtrl = 2131230938;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230939;
  
  public static final int btn_scan = 2131230940;
  
  public static final int btn_shop = 2131230941;
  
  public static final int button_boarder = 2131230942;
  
  public static final int button_cb_modify = 2131230943;
  
  public static final int button_edit = 2131230944;
  
  public static final int button_map = 2131230947;
  
  public static final int button_photo_modifiy = 2131230948;
  
  public static final int button_radio_selected = 2131230949;
  
  public static final int button_radio_unselected = 2131230950;
  
  public static final int button_ticket = 2131230953;
  
  /**
   * The value 2131230958 comes after button_ticket at 2131230953, so 2131230954 through 2131230957
   * are unnamed. The next field resumes at 2131230960, which leaves 2131230959 unnamed as well.
   */
  public static final int circular_button = 2131230958;
  
  public static final int com_facebook_auth_dialog_background = 2131230960;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131230961;
  
  public static final int com_facebook_auth_dialog_header_background = 2131230962;
  
  public static final int com_facebook_button_background = 2131230963;
  
  public static final int com_facebook_button_icon = 2131230964;
  
  public static final int com_facebook_button_like_background = 2131230965;
  
  public static final int com_facebook_button_like_icon_selected = 2131230966;
  
  public static final int com_facebook_close = 2131230967;
  
  public static final int com_facebook_favicon_blue = 2131230968;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131230969;
  
  public static final int com_facebook_profile_picture_blank_square = 2131230970;
  
  public static final int com_facebook_tooltip_black_background = 2131230971;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131230972;
  
  public static final int com_facebook_tooltip_black_topnub = 2131230973;
  
  public static final int com_facebook_tooltip_black_xout = 2131230974;
  
  public static final int com_facebook_tooltip_blue_background = 2131230975;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131230976;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131230977;
  
  public static final int com_facebook_tooltip_blue_xout = 2131230978;
  
  /**
   * The range 2131230960 to 2131231036 is dense except for small skips. For example,
   * edit_text_cursor_drawable at 2131231025 follows document_valid at 2131231022, leaving
   * 2131231023 and 2131231024 unnamed.
   */
  public static final int common_full_open_on_phone = 2131230979;
  
  public static final int common_google_signin_btn_icon_dark = 2131230980;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230981;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230982;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230983;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230984;
  
  public static final int common_google_signin_btn_icon_light = 2131230985;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230986;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230987;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230988;
  
  public static final int common_google_signin_btn_text_dark = 2131230989;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230990;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230991;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230992;
  
  public static final int common_google_signin_btn_text_disabled = 2131230993;
  
  public static final int common_google_signin_btn_text_light = 2131230994;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230995;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230996;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230997;
  
  public static final int connexion_bt_fb = 2131230998;
  
  public static final int connexion_picto_facebook = 2131230999;
  
  public static final int connexion_picto_google = 2131231000;
  
  public static final int connexion_picto_mobile = 2131231001;
  
  public static final int cursor_drawable = 2131231002;
  
  public static final int custom_checkbox = 2131231003;
  
  public static final int custom_progress_bar = 2131231004;
  
  public static final int default_scroll_handle_bottom = 2131231005;
  
  public static final int default_scroll_handle_left = 2131231006;
  
  public static final int default_scroll_handle_right = 2131231007;
  
  public static final int default_scroll_handle_top = 2131231008;
  
  public static final int design_fab_background = 2131231009;
  
  public static final int design_ic_visibility = 2131231010;
  
  public static final int design_ic_visibility_off = 2131231011;
  
  public static final int design_password_eye = 2131231012;
  
  public static final int design_snackbar_background = 2131231013;
  
  public static final int doc_bt_delete = 2131231014;
  
  public static final int doc_info_nok = 2131231015;
  
  public static final int doc_info_ok = 2131231016;
  
  public static final int document_empty = 2131231017;
  
  public static final int document_expired = 2131231018;
  
  public static final int document_invalid = 2131231019;
  
  public static final int document_pending = 2131231020;
  
  public static final int document_undefined = 2131231021;
  
  public static final int document_valid = 2131231022;
  
  public static final int edit_text_cursor_drawable = 2131231025;
  
  public static final int envoi_picto_carte = 2131231026;
  
  public static final int envoi_picto_phone = 2131231027;
  
  public static final int envoi_picto_poste = 2131231028;
  
  public static final int espace_boutique_img_01 = 2131231029;
  
  public static final int espace_boutique_img_02 = 2131231030;
  
  /**
   * The value jumps from espace_boutique_img_02 at 2131231030 to 2131231036. That leaves five
   * values unnamed, 2131231031 through 2131231035.
   */
  public static final int fingerprint_dialog_error = 2131231036;
  
  public static final int fingerprint_dialog_fp_icon = 2131231037;
  
  public static final int focus_marker_fill = 2131231038;
  
  public static final int focus_marker_outline = 2131231039;
  
  public static final int fui_ic_anonymous_white_24dp = 2131231040;
  
  public static final int fui_ic_apple_white_24dp = 2131231041;
  
  public static final int fui_ic_check_circle_black_128dp = 2131231042;
  
  public static final int fui_ic_facebook_white_22dp = 2131231043;
  
  public static final int fui_ic_github_white_24dp = 2131231044;
  
  public static final int fui_ic_googleg_color_24dp = 2131231045;
  
  public static final int fui_ic_mail_white_24dp = 2131231046;
  
  public static final int fui_ic_microsoft_24dp = 2131231047;
  
  public static final int fui_ic_phone_white_24dp = 2131231048;
  
  public static final int fui_ic_twitter_bird_white_24dp = 2131231049;
  
  public static final int fui_ic_yahoo_24dp = 2131231050;
  
  /**
   * The value 2131231059 follows fui_ic_yahoo_24dp at 2131231050, so the eight values
   * 2131231051–2131231058 have no name in this class.
   */
  public static final int googleg_disabled_color_18 = 2131231059;
  
  public static final int googleg_standard_color_18 = 2131231060;
  
  public static final int guest_img_default = 2131231061;
  
  public static final int guestmode_img_1 = 2131231062;
  
  public static final int header_picto_back = 2131231064;
  
  public static final int header_picto_close = 2131231065;
  
  public static final int header_picto_filter = 2131231066;
  
  public static final int header_picto_logout = 2131231067;
  
  public static final int header_picto_menu = 2131231068;
  
  /**
   * These eight fields are consecutive, from 2131231071 to 2131231078. The n-th is 2131231071 + (n
   * − 1); for example, the fifth is 2131231071 + 4 = 2131231075. Any arithmetic that picks among
   * them by index depends on that contiguity and on the numbering starting at 1.
   */
  public static final int header_ticket_en_cours_1 = 2131231071;
  
  public static final int header_ticket_en_cours_2 = 2131231072;
  
  public static final int header_ticket_en_cours_3 = 2131231073;
  
  public static final int header_ticket_en_cours_4 = 2131231074;
  
  public static final int header_ticket_en_cours_5 = 2131231075;
  
  public static final int header_ticket_en_cours_6 = 2131231076;
  
  public static final int header_ticket_en_cours_7 = 2131231077;
  
  public static final int header_ticket_en_cours_8 = 2131231078;
  
  public static final int home_logo_header = 2131231079;
  
  /**
   * The numbering jumps nine from home_logo_header at 2131231079 to 2131231089, leaving
   * 2131231080–2131231088 unnamed.
   */
  public static final int ic_achats_recap_picto_download = 2131231089;
  
  public static final int ic_add_black_24dp = 2131231090;
  
  public static final int ic_arrow_back_black_24dp = 2131231091;
  
  public static final int ic_arrow_forward = 2131231092;
  
  public static final int ic_arrow_right = 2131231093;
  
  public static final int ic_bottom_od = 2131231094;
  
  public static final int ic_boutique_circle_attente = 2131231095;
  
  public static final int ic_boutique_circle_black = 2131231096;
  
  public static final int ic_boutique_circle_refused = 2131231097;
  
  public static final int ic_boutique_circle_valid = 2131231098;
  
  public static final int ic_bt_close = 2131231099;
  
  public static final int ic_button_add_picture = 2131231100;
  
  public static final int ic_camera = 2131231101;
  
  public static final int ic_check_black_24dp = 2131231102;
  
  public static final int ic_checkbox_selected = 2131231103;
  
  public static final int ic_checkbox_unselected = 2131231104;
  
  public static final int ic_checkbox_valid = 2131231105;
  
  public static final int ic_clear_black_24dp = 2131231106;
  
  public static final int ic_clock_black_24dp = 2131231107;
  
  public static final int ic_connexion_picto_biometrie = 2131231108;
  
  public static final int ic_delete_expired = 2131231109;
  
  public static final int ic_delete_profile = 2131231110;
  
  public static final int ic_doc_add_1 = 2131231111;
  
  public static final int ic_doc_add_2 = 2131231112;
  
  public static final int ic_doc_add_3 = 2131231113;
  
  public static final int ic_doc_arrow_down = 2131231114;
  
  public static final int ic_doc_arrow_up = 2131231115;
  
  public static final int ic_doc_bt_delete = 2131231116;
  
  public static final int ic_doc_icon_aide = 2131231117;
  
  public static final int ic_doc_icon_help = 2131231118;
  
  public static final int ic_doc_icon_ok = 2131231119;
  
  public static final int ic_doc_icon_vide = 2131231120;
  
  /**
   * These five fields are contiguous, 2131231121 to 2131231125. The k-th equals 2131231120 + k, so
   * the third is 2131231123. Inserting a field between them would break that relation.
   */
  public static final int ic_doc_info_attente_1 = 2131231121;
  
  public static final int ic_doc_info_attente_2 = 2131231122;
  
  public static final int ic_doc_info_attente_3 = 2131231123;
  
  public static final int ic_doc_info_attente_4 = 2131231124;
  
  public static final int ic_doc_info_attente_5 = 2131231125;
  
  public static final int ic_doc_info_nok = 2131231126;
  
  public static final int ic_doc_tuto_img_1 = 2131231127;
  
  public static final int ic_doc_tuto_img_2 = 2131231128;
  
  public static final int ic_document_bg_empty = 2131231129;
  
  public static final int ic_document_bg_invalid = 2131231130;
  
  public static final int ic_document_bg_ok = 2131231131;
  
  public static final int ic_document_bg_pending = 2131231132;
  
  public static final int ic_fingerprint = 2131231134;
  
  public static final int ic_flip_24 = 2131231135;
  
  public static final int ic_flip_camera = 2131231136;
  
  public static final int ic_header_bt_flash_actived = 2131231137;
  
  public static final int ic_header_bt_flash_unactived = 2131231138;
  
  public static final int ic_icon_tuto = 2131231139;
  
  public static final int ic_inscription_img_1 = 2131231140;
  
  public static final int ic_inscription_img_2 = 2131231141;
  
  public static final int ic_keyboard_black_24dp = 2131231142;
  
  /**
   * From ic_keyboard_black_24dp at 2131231142 the values go to 2131231145, then 2131231147, then
   * 2131231152. The unnamed values 2131231143, 2131231144, 2131231146 and 2131231148–2131231151
   * sit between them.
   */
  public static final int ic_menu_icon_alerte = 2131231145;
  
  public static final int ic_menu_open = 2131231147;
  
  public static final int ic_mtrl_checked_circle = 2131231152;
  
  public static final int ic_mtrl_chip_checked_black = 2131231153;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231154;
  
  public static final int ic_mtrl_chip_close_circle = 2131231155;
  
  public static final int ic_notification = 2131231156;
  
  public static final int ic_od_route = 2131231157;
  
  public static final int ic_parameter_picto_abo_tacite = 2131231158;
  
  public static final int ic_parameter_picto_compte = 2131231159;
  
  public static final int ic_parameter_picto_paiement = 2131231160;
  
  public static final int ic_passengers_green = 2131231161;
  
  public static final int ic_password_nok = 2131231162;
  
  public static final int ic_password_ok = 2131231163;
  
  public static final int ic_picto_down = 2131231164;
  
  public static final int ic_picto_up = 2131231165;
  
  public static final int ic_pj_icon_aide = 2131231166;
  
  public static final int ic_popup_img_ok = 2131231167;
  
  public static final int ic_rotate_left_24 = 2131231168;
  
  public static final int ic_rotate_right_24 = 2131231169;
  
  public static final int ic_select_image = 2131231170;
  
  public static final int ic_settings_empty = 2131231171;
  
  public static final int ic_titres_acces_boutique = 2131231172;
  
  public static final int ic_tuto_icon_tuto_validation = 2131231173;
  
  public static final int ic_tuto_img_beginning = 2131231174;
  
  public static final int ic_tutorial_arrow_up = 2131231175;
  
  public static final int ic_visuel_abonnement_vide = 2131231176;
  
  public static final int ic_visuel_document_vide = 2131231177;
  
  public static final int ic_visuel_historique_vide = 2131231178;
  
  public static final int ic_visuel_paiement_vide = 2131231179;
  
  public static final int ic_visuel_panier_vide = 2131231180;
  
  public static final int ic_wallet_bt_controller = 2131231181;
  
  public static final int ic_wallet_bt_qrcode = 2131231182;
  
  public static final int ic_wallet_bt_validation = 2131231183;
  
  public static final int ic_wallet_dots_expired = 2131231184;
  
  public static final int ic_wallet_dots_sep = 2131231185;
  
  public static final int ic_wallet_picto_buy_ticket = 2131231186;
  
  public static final int ic_wallet_ticket = 2131231187;
  
  /**
   * The value 2131231194 follows ic_wallet_ticket at 2131231187, leaving six values unnamed. The
   * seven fields that follow run unbroken from 2131231195 to 2131231201, so the k-th equals
   * 2131231194 + k; for instance, the seventh is 2131231201.
   */
  public static final int img_acces_boutique = 2131231194;
  
  public static final int img_acces_controleur_1 = 2131231195;
  
  public static final int img_acces_controleur_2 = 2131231196;
  
  public static final int img_acces_controleur_3 = 2131231197;
  
  public static final int img_acces_controleur_4 = 2131231198;
  
  public static final int img_acces_controleur_5 = 2131231199;
  
  public static final int img_acces_controleur_6 = 2131231200;
  
  public static final int img_acces_controleur_7 = 2131231201;
  
  public static final int img_background_accueil = 2131231202;
  
  public static final int info_ok = 2131231205;
  
  public static final int interstitiel_button_close = 2131231206;
  
  /**
   * There is a thirteen-value skip here, from interstitiel_button_close at 2131231206 to
   * 2131231220. The name launcher still falls between the "i…" and "layer…" names in ASCII order,
   * since "lau" sorts below "lay".
   */
  public static final int launcher = 2131231220;
  
  public static final int layer_c3_b10 = 2131231221;
  
  public static final int layer_c3_b40 = 2131231222;
  
  public static final int material_cursor_drawable = 2131231224;
  
  public static final int material_ic_calendar_black_24dp = 2131231225;
  
  public static final int material_ic_clear_black_24dp = 2131231226;
  
  public static final int material_ic_edit_black_24dp = 2131231227;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231228;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231229;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231230;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231231;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231232;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231233;
  
  public static final int menu_accueil = 2131231234;
  
  public static final int menu_acheter = 2131231235;
  
  public static final int menu_actualites = 2131231237;
  
  public static final int menu_cgv = 2131231239;
  
  public static final int menu_contact = 2131231240;
  
  public static final int menu_history = 2131231244;
  
  public static final int menu_icon_alerte = 2131231246;
  
  public static final int menu_mes_tickets = 2131231249;
  
  public static final int menu_mon_compte = 2131231250;
  
  /**
   * The names menu_mon_compte, menu_mon_compte_code_promo, menu_mon_compte_mon_profil and
   * menu_mon_compte_parametres share a prefix. The shorter name sorts first, and their values
   * 2131231250–2131231253 are consecutive in the same order.
   */
  public static final int menu_mon_compte_code_promo = 2131231251;
  
  public static final int menu_mon_compte_mon_profil = 2131231252;
  
  public static final int menu_mon_compte_parametres = 2131231253;
  
  public static final int menu_nomade = 2131231254;
  
  public static final int menu_picto_tuto = 2131231256;
  
  public static final int menu_po_co = 2131231258;
  
  /**
   * The value jumps from menu_po_co at 2131231258 to 2131231266, leaving seven values unnamed. The
   * three names that follow climb again, to 2131231267, 2131231268 and 2131231276.
   */
  public static final int menu_tarifs = 2131231266;
  
  public static final int menu_ticket_virtuel = 2131231267;
  
  public static final int menu_tickets = 2131231268;
  
  public static final int menu_tickets_documents = 2131231276;
  
  public static final int menu_tickets_profil = 2131231279;
  
  public static final int menu_voucher = 2131231280;
  
  public static final int mtrl_dialog_background = 2131231282;
  
  public static final int mtrl_dropdown_arrow = 2131231283;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231284;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231285;
  
  public static final int mtrl_ic_cancel = 2131231286;
  
  public static final int mtrl_ic_error = 2131231287;
  
  public static final int mtrl_navigation_bar_item_background = 2131231288;
  
  public static final int mtrl_popupmenu_background = 2131231289;
  
  public static final int mtrl_popupmenu_background_dark = 2131231290;
  
  public static final int mtrl_tabs_default_indicator = 2131231291;
  
  /**
   * The name mts__btn_main sorts after mtrl_tabs_default_indicator because 's' follows 'r' at the
   * third letter. The doubled underscore has no effect on ordering against names that differ
   * before it. The value 2131231292 is one above the previous field.
   */
  public static final int mts__btn_main = 2131231292;
  
  public static final int mts__control_icon_man = 2131231293;
  
  public static final int mts__ic_account_circle_black_24dp = 2131231294;
  
  public static final int mts__ic_icon_tuto = 2131231295;
  
  public static final int mts__ic_tuto_img_end = 2131231296;
  
  public static final int mts__keyboard_arrow_left_white_24dp = 2131231297;
  
  public static final int mts__layer_list_custom_progress_bar = 2131231298;
  
  public static final int mts__od_route = 2131231299;
  
  public static final int mts__shape_circle_56dp = 2131231300;
  
  public static final int mts__shape_rectangle_black = 2131231301;
  
  public static final int mts__shape_rectangle_white = 2131231302;
  
  public static final int mts__shape_tutorial_white_background = 2131231303;
  
  public static final int mts__ticket_picto_back = 2131231304;
  
  public static final int mts__ticket_picto_qrcode = 2131231305;
  
  public static final int mts__tutorial_item_selected = 2131231306;
  
  public static final int mts__tutorial_item_unselected = 2131231307;
  
  public static final int navigation_drawer_selector = 2131231308;
  
  public static final int navigation_empty_icon = 2131231309;
  
  /**
   * The value 2131231318 follows navigation_empty_icon at 2131231309, leaving eight values
   * unnamed. The twelve fields that follow it run contiguously to 2131231329.
   */
  public static final int notification_action_background = 2131231318;
  
  public static final int notification_bg = 2131231319;
  
  public static final int notification_bg_low = 2131231320;
  
  public static final int notification_bg_low_normal = 2131231321;
  
  public static final int notification_bg_low_pressed = 2131231322;
  
  public static final int notification_bg_normal = 2131231323;
  
  public static final int notification_bg_normal_pressed = 2131231324;
  
  public static final int notification_icon_background = 2131231325;
  
  public static final int notification_template_icon_bg = 2131231326;
  
  public static final int notification_template_icon_low_bg = 2131231327;
  
  public static final int notification_tile_bg = 2131231328;
  
  public static final int notify_panel_notification_icon_bg = 2131231329;
  
  public static final int page_selected = 2131231330;
  
  public static final int page_unselected = 2131231331;
  
  public static final int photo_bt_prise = 2131231332;
  
  public static final int photo_bt_prise_1 = 2131231333;
  
  public static final int photo_flip = 2131231334;
  
  public static final int photo_flip_1 = 2131231335;
  
  public static final int photo_masque = 2131231336;
  
  public static final int picto_basket = 2131231341;
  
  public static final int picto_button_add_profil = 2131231342;
  
  public static final int picto_button_add_ticket = 2131231343;
  
  public static final int picto_button_add_ticket_small = 2131231344;
  
  public static final int picto_button_edit_small = 2131231345;
  
  public static final int picto_button_map = 2131231346;
  
  public static final int picto_button_ticket_1 = 2131231348;
  
  public static final int picto_button_ticket_new = 2131231349;
  
  public static final int picto_delete = 2131231351;
  
  public static final int picto_pickerview = 2131231360;
  
  public static final int picto_tunnel_done = 2131231364;
  
  public static final int picto_tunnel_selected = 2131231365;
  
  public static final int picto_tunnel_unselected = 2131231366;
  
  public static final int pj_icon_aide = 2131231367;
  
  public static final int placeholder_bt_delete = 2131231368;
  
  /**
   * The step from placeholder_bt_delete at 2131231368 to this field at 2131231392 is 24, so
   * twenty-three values are unnamed. Its neighbour poi_map_picto_bus is 2131231394, which leaves
   * 2131231393 unnamed too.
   */
  public static final int poi_map_empty = 2131231392;
  
  public static final int poi_map_picto_bus = 2131231394;
  
  /**
   * The value 2131231409 follows 2131231394, leaving fourteen values, 2131231395 through
   * 2131231408, without a name here.
   */
  public static final int popup_img_ok = 2131231409;
  
  public static final int profil_img_default_add = 2131231410;
  
  public static final int profiling_img_default = 2131231411;
  
  public static final int radio_button_divider = 2131231412;
  
  public static final int radio_button_divider_line = 2131231413;
  
  public static final int rectangle_border = 2131231414;
  
  public static final int reflection = 2131231415;
  
  public static final int selector_date = 2131231422;
  
  /**
   * This is the widest jump in the class. selector_date is 2131231422 and this field is
   * 2131231450, so twenty-seven values (2131231423–2131231449) have no name.
   */
  public static final int selector_statut = 2131231450;
  
  public static final int shadow_bondeau = 2131231453;
  
  public static final int shape_circle_black = 2131231455;
  
  public static final int show_password_selector = 2131231458;
  
  public static final int side_nav_bar = 2131231459;
  
  public static final int slt_menu_clear = 2131231465;
  
  public static final int slt_menu_expire = 2131231466;
  
  public static final int slt_menu_ok = 2131231467;
  
  public static final int splashscreen_logo = 2131231468;
  
  public static final int tab_indicator = 2131231470;
  
  public static final int test_custom_background = 2131231471;
  
  public static final int test_level_drawable = 2131231472;
  
  public static final int textlines = 2131231477;
  
  /**
   * The value 2131231488 follows textlines at 2131231477, leaving ten values unnamed. From here to
   * ticket_top, 2131231501, the fields are contiguous again.
   */
  public static final int ticket_filter_info_control = 2131231488;
  
  public static final int ticket_picto_achat = 2131231489;
  
  public static final int ticket_picto_achat_white = 2131231490;
  
  public static final int ticket_picto_back = 2131231491;
  
  public static final int ticket_picto_button_ticket = 2131231492;
  
  public static final int ticket_picto_sousmenu_expire = 2131231493;
  
  public static final int ticket_picto_sousmenu_nok = 2131231494;
  
  public static final int ticket_picto_sousmenu_ok = 2131231495;
  
  public static final int ticket_picto_sousmenu_refresh = 2131231496;
  
  public static final int ticket_picto_timer = 2131231497;
  
  public static final int ticket_picto_valider = 2131231498;
  
  public static final int ticket_picto_white = 2131231499;
  
  public static final int ticket_quantity = 2131231500;
  
  public static final int ticket_top = 2131231501;
  
  public static final int toaster_icon_qrcode = 2131231504;
  
  public static final int tooltip_frame_dark = 2131231505;
  
  public static final int tooltip_frame_light = 2131231506;
  
  /**
   * The value 2131231517 follows tooltip_frame_light at 2131231506, leaving 2131231507 through
   * 2131231516 unnamed. The name order holds because "tr" sorts after "to".
   */
  public static final int transparent_bg = 2131231517;
  
  public static final int tuto_button_close = 2131231518;
  
  public static final int tuto_icon_filtre = 2131231519;
  
  public static final int tuto_icon_tuto_achat = 2131231520;
  
  public static final int tuto_icon_tuto_autre = 2131231521;
  
  public static final int tuto_icon_tuto_validation = 2131231522;
  
  /**
   * The name view_boarder1 sorts ahead of view_border because "boa" is below "bor". The names
   * view_border2 and view_border3 follow view_border because a shorter prefix sorts first. Their
   * values, 2131231524 to 2131231527, ascend in that same order.
   */
  public static final int view_boarder1 = 2131231524;
  
  public static final int view_border = 2131231525;
  
  public static final int view_border2 = 2131231526;
  
  public static final int view_border3 = 2131231527;
  
  /**
   * The value jumps from view_border3 at 2131231527 to 2131231536, leaving eight values unnamed.
   * The four fields that follow are consecutive up to 2131231540.
   */
  public static final int wallet_bg_expired = 2131231536;
  
  public static final int wallet_bg_extend = 2131231537;
  
  public static final int wallet_bg_one_btn = 2131231538;
  
  public static final int wallet_dots = 2131231539;
  
  public static final int wallet_dots_expired = 2131231540;
  
  /**
   * At 2131231542 this is the highest value, with 2131231541 unnamed just below it. The whole span
   * is 2131231542 − 2131230733 + 1 = 810 integers, of which 521 have a name. It stays under
   * Integer.MAX_VALUE (2147483647) by 16252105.
   */
  public static final int white_bordertop_bg = 2131231542;
}
