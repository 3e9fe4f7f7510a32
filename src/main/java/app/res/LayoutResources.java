/*
 * Holds named int identifiers, grouped by prefix, that callers reference by field name; the class
 * has no behavior of its own. Two forms are mixed: fields with an inline initializer are constant
 * variables whose values the compiler copies into callers, while blank finals such as
 * activity_base get their value in the static block at the end and are read from this class at run
 * time. Both forms draw from one numeric sequence, so a blank field usually sits one apart from
 * inline neighbours. Declaration order does not always follow numeric order, as the fui_ fields
 * show.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed; every member is static and no constructor is
 * declared, so the implicit one remains.
 */
public final class LayoutResources {

  /**
   * Inline constant variable: the compiler copies 2131558400 into every class that reads it, so
   * changing the number here only reaches callers once they are recompiled.
   */
  public static final int _xpopup_adapter_text = 2131558400;

  public static final int _xpopup_adapter_text_match = 2131558401;

  public static final int _xpopup_attach_impl_list = 2131558402;

  public static final int _xpopup_attach_popup_view = 2131558403;

  public static final int _xpopup_bottom_impl_list = 2131558404;

  public static final int _xpopup_bottom_popup_view = 2131558405;

  public static final int _xpopup_center_impl_confirm = 2131558406;

  public static final int _xpopup_center_impl_list = 2131558407;

  public static final int _xpopup_center_impl_loading = 2131558408;

  public static final int _xpopup_center_popup_view = 2131558409;

  public static final int _xpopup_divider = 2131558410;

  public static final int _xpopup_drawer_popup_view = 2131558411;

  public static final int _xpopup_image_viewer_popup_view = 2131558412;

  public static final int _xpopup_part_shadow_popup_view = 2131558413;

  /**
   * The abc_ run is contiguous, 2131558414 through abc_tooltip at 2131558441, one per field in
   * declaration order; a field added inside it cannot take the next number without colliding with
   * its neighbour.
   */
  public static final int abc_action_bar_title_item = 2131558414;

  public static final int abc_action_bar_up_container = 2131558415;

  public static final int abc_action_menu_item_layout = 2131558416;

  public static final int abc_action_menu_layout = 2131558417;

  public static final int abc_action_mode_bar = 2131558418;

  public static final int abc_action_mode_close_item_material = 2131558419;

  public static final int abc_activity_chooser_view = 2131558420;

  public static final int abc_activity_chooser_view_list_item = 2131558421;

  public static final int abc_alert_dialog_button_bar_material = 2131558422;

  public static final int abc_alert_dialog_material = 2131558423;

  public static final int abc_alert_dialog_title_material = 2131558424;

  public static final int abc_cascading_menu_item_layout = 2131558425;

  public static final int abc_dialog_title_material = 2131558426;

  public static final int abc_expanded_menu_layout = 2131558427;

  public static final int abc_list_menu_item_checkbox = 2131558428;

  public static final int abc_list_menu_item_icon = 2131558429;

  public static final int abc_list_menu_item_layout = 2131558430;

  public static final int abc_list_menu_item_radio = 2131558431;

  public static final int abc_popup_menu_header_item_layout = 2131558432;

  public static final int abc_popup_menu_item_layout = 2131558433;

  public static final int abc_screen_content_include = 2131558434;

  public static final int abc_screen_simple = 2131558435;

  public static final int abc_screen_simple_overlay_action_mode = 2131558436;

  public static final int abc_screen_toolbar = 2131558437;

  public static final int abc_search_dropdown_item_icons_2line = 2131558438;

  public static final int abc_search_view = 2131558439;

  public static final int abc_select_dialog_material = 2131558440;

  public static final int abc_tooltip = 2131558441;

  /**
   * These fui_ fields hold 2131558609–2131558618 although they are declared before the activity_
   * fields near 2131558443; the same run continues at fui_provider_button_anonymous (2131558619)
   * much further down, so checking for a clash means scanning the whole class, not adjacent lines.
   */
  public static final int fui_email_link_trouble_signing_in_layout = 2131558609;

  public static final int fui_forgot_password_layout = 2131558610;

  public static final int fui_idp_button_apple = 2131558611;

  public static final int fui_idp_button_facebook = 2131558612;

  public static final int fui_idp_button_github = 2131558613;

  public static final int fui_idp_button_google = 2131558614;

  public static final int fui_idp_button_microsoft = 2131558615;

  public static final int fui_idp_button_twitter = 2131558616;

  public static final int fui_idp_button_yahoo = 2131558617;

  public static final int fui_phone_layout = 2131558618;
  
  /**
   * Blank final with no initializer: it receives 2131558443 in the static block, and the compiler
   * rejects the class if that assignment is removed or repeated. Not being a constant expression,
   * it cannot serve as a switch case label, whereas activity_base_main below can.
   */
  public static final int activity_base;
  /**
   * activity_base_main (2131558444) and activity_base_main_scoop (2131558445) directly follow
   * activity_base's 2131558443, so blank and inline fields share one sequence.
   */
  public static final int activity_base_main         = 2131558444;
  public static final int activity_base_main_scoop         = 2131558445;
  
  /**
   * Assigned 2131558446 in the static block, one past activity_base_main_scoop.
   */
  public static final int activity_camera_new;
  
  /**
   * activity_payment gets 2131558455 and activity_pdf 2131558456 in the static block; no field in
   * this class holds 2131558447–2131558454.
   */
  public static final int activity_payment;
  
  public static final int activity_pdf;
  
  /**
   * activity_scan takes 2131558459, below activity_splash's inline 2131558464.
   */
  public static final int activity_scan;
  public static final int activity_splash         = 2131558464;
  public static final int balloon_layout_body         = 2131558476;
  public static final int balloon_layout_overlay         = 2131558477;
  public static final int browser_actions_context_menu_page         = 2131558482;
  public static final int browser_actions_context_menu_row         = 2131558483;
  public static final int com_facebook_activity_layout         = 2131558484;
  public static final int com_facebook_device_auth_dialog_fragment         = 2131558485;
  public static final int com_facebook_login_fragment         = 2131558486;
  public static final int com_facebook_smart_device_dialog_fragment         = 2131558487;
  public static final int com_facebook_tooltip_bubble         = 2131558488;
  public static final int container_address         = 2131558489;
  public static final int container_birth_infos         = 2131558490;
  
  /**
   * Blank; its 2131558491 slots between container_birth_infos (2131558490) and container_identity
   * (2131558492).
   */
  public static final int container_document_requests_item;
  public static final int container_identity         = 2131558492;
  public static final int container_loginid         = 2131558493;
  public static final int container_profile_picture         = 2131558494;
  
  /**
   * Blank; assigned 2131558495, after container_profile_picture's 2131558494 and before
   * crop_image_activity's 2131558498.
   */
  public static final int container_user_document;
  public static final int crop_image_activity         = 2131558498;
  public static final int crop_image_view         = 2131558499;
  public static final int custom_dialog         = 2131558500;
  public static final int design_bottom_navigation_item         = 2131558501;
  public static final int design_bottom_sheet_dialog         = 2131558502;
  public static final int design_layout_snackbar         = 2131558503;
  public static final int design_layout_snackbar_include         = 2131558504;
  public static final int design_layout_tab_icon         = 2131558505;
  public static final int design_layout_tab_text         = 2131558506;
  public static final int design_menu_item_action_area         = 2131558507;
  public static final int design_navigation_item         = 2131558508;
  public static final int design_navigation_item_header         = 2131558509;
  public static final int design_navigation_item_separator         = 2131558510;
  public static final int design_navigation_item_subheader         = 2131558511;
  public static final int design_navigation_menu         = 2131558512;
  public static final int design_navigation_menu_item         = 2131558513;
  public static final int design_text_input_end_icon         = 2131558514;
  public static final int design_text_input_start_icon         = 2131558515;
  
  /**
   * Blank; set to 2131558517, between design_text_input_start_icon (2131558515) and
   * fingerprint_dialog_layout (2131558518).
   */
  public static final int dialog_document_requested;
  
  public static final int fingerprint_dialog_layout         = 2131558518;
  
  /**
   * From here most fragment_ fields are blank finals assigned in the static block in the same
   * order, starting at 2131558519; reading any of them from another class triggers this class's
   * static initialization first, whereas reading an inline field such as fragment_dialog does not.
   */
  public static final int fragment_account_verification;
  public static final int fragment_account_verification_requested;
  public static final int fragment_account_verification_succeeded;
  public static final int fragment_after_registration;
  public static final int fragment_biometric_login_enabler;
  
  public static final int fragment_bottom_sheet_profile_selection;
  
  public static final int fragment_camera;
  
  public static final int fragment_cart;
  
  public static final int fragment_cgv;
  
  public static final int fragment_contact;
  
  public static final int fragment_deletion_confirmation;
  public static final int fragment_detail_ticket;
  
  /**
   * Inline 2131558534 amid blank neighbours: fragment_detail_ticket is 2131558533 and
   * fragment_document_requests 2131558535. Turning this into a blank final would stop it being
   * usable as a switch case label.
   */
  public static final int fragment_dialog = 2131558534;
  
  public static final int fragment_document_requests;
  public static final int fragment_document_requests_pager;
  /**
   * Inline 2131558537, directly after fragment_document_requests_pager's 2131558536 from the
   * static block.
   */
  public static final int fragment_document_requests_past         =  2131558537;
  public static final int fragment_guest_mode;
  public static final int fragment_history;
  public static final int fragment_home;
  public static final int fragment_incomplete_profile;
  public static final int fragment_inner_itineration;
  public static final int fragment_inscription;
  public static final int fragment_itineration_new;
  public static final int fragment_login;
  public static final int fragment_main_settings;
  public static final int fragment_my_documents;
  public static final int fragment_payment_step1;
  public static final int fragment_payment_step2;
  public static final int fragment_payment_step3;
  public static final int fragment_payment_step4;
  
  /**
   * fragment_pdf (2131558553) and fragment_pdf_pages (2131558554) are blank and sit just below
   * fragment_persisted_payment's inline 2131558555.
   */
  public static final int fragment_pdf;
  
  public static final int fragment_pdf_pages;
  
  public static final int fragment_persisted_payment         = 2131558555;
  public static final int fragment_photo_abonnement;
  public static final int fragment_photo_preview;
  public static final int fragment_popup_info;
  /**
   * Inline 2131558561 between the blank fragment_popup_info (2131558560) and
   * fragment_popup_restrict (2131558562); fragment_popup_tacit continues inline with 2131558563.
   */
  public static final int fragment_popup_info_document         =  2131558561;
  public static final int fragment_popup_restrict;
  public static final int fragment_popup_tacit         =  2131558563;
  public static final int fragment_privacy;
  public static final int fragment_product;
  public static final int fragment_profile_deletion;
  
  public static final int fragment_profile_selector;
  
  public static final int fragment_promo;
  
  public static final int fragment_qr_validation;
  
  /**
   * Inline 2131558572, bracketed by the blank fragment_qr_validation (2131558571) and
   * fragment_reauthentication (2131558573).
   */
  public static final int fragment_qrcode_scanner         =  2131558572;
  public static final int fragment_reauthentication;
  public static final int fragment_reset_password;
  public static final int fragment_settings;
  public static final int fragment_settings_account_link;
  public static final int fragment_settings_change_password;
  public static final int fragment_settings_email_modification;
  public static final int fragment_settings_guest;
  public static final int fragment_settings_payment_mode;
  public static final int fragment_settings_phone_modification;
  public static final int fragment_settings_subscriptions;
  /**
   * Inline 2131558584, right after the blank fragment_settings_subscriptions at 2131558583.
   */
  public static final int fragment_smfeedback         =  2131558584;
  public static final int fragment_terms_of_deletion;
  public static final int fragment_ticket_info         =  2131558587;
  public static final int fragment_tutorials_selection;
  public static final int fragment_voucher;
  /**
   * The frame_ fields alternate: each inline base name is followed by a blank _home variant one
   * higher, for example frame_update_document 2131558593 and frame_update_document_home
   * 2131558594, up to frame_waiting_document_home at 2131558599.
   */
  public static final int frame_update_document         =  2131558593;
  public static final int frame_update_document_home;
  public static final int frame_update_subscription_tacite         =  2131558595;
  public static final int frame_validate_document         =  2131558596;
  public static final int frame_validate_document_home;
  public static final int frame_waiting_document         =  2131558598;
  public static final int frame_waiting_document_home;
  /**
   * fui_activity_invisible takes 2131558600, right after frame_waiting_document_home, and starts
   * the fui_ run whose middle part, 2131558609–2131558618, is declared near the top.
   */
  public static final int fui_activity_invisible         =  2131558600;
  public static final int fui_activity_register_email         =  2131558601;
  public static final int fui_activity_register_phone         =  2131558602;
  public static final int fui_auth_method_picker_layout         =  2131558603;
  
  /**
   * fui_check_email_layout through fui_email_link_sign_in_layout hold 2131558604–2131558608,
   * ending just below the earlier fui_ block that begins at 2131558609.
   */
  public static final int fui_check_email_layout = 2131558604;
  
  public static final int fui_confirmation_code_layout = 2131558605;
  
  public static final int fui_dgts_country_row = 2131558606;
  
  public static final int fui_email_link_cross_device_linking = 2131558607;
  
  public static final int fui_email_link_sign_in_layout = 2131558608;
  
  /**
   * 2131558619 picks up directly after fui_phone_layout's 2131558618, declared near the top of the
   * class.
   */
  public static final int fui_provider_button_anonymous = 2131558619;
  public static final int fui_provider_button_email         =  2131558620;
  public static final int fui_provider_button_phone         =  2131558621;
  public static final int fui_register_email_layout         =  2131558622;
  public static final int fui_welcome_back_email_link_prompt_layout         =  2131558623;
  
  public static final int fui_welcome_back_idp_prompt_layout = 2131558624;
  
  /**
   * 2131558625 ends the fui_ run; item_account follows with 2131558626 from the static block.
   */
  public static final int fui_welcome_back_password_prompt_layout = 2131558625;
  /**
   * item_ fields are all blank: item_account 2131558626, item_account_wallet 2131558627,
   * item_add_document 2131558628, item_document 2131558630.
   */
  public static final int item_account;
  
  public static final int item_account_wallet;
  
  public static final int item_add_document;
  public static final int item_document;
  public static final int item_document_requested;
  
  /**
   * item_network (2131558636) and item_network_account (2131558637) are set in the static block
   * like the other item_ fields.
   */
  public static final int item_network;
  public static final int item_network_account;
  
  /**
   * layout_ fields mix both forms in one sequence from 2131558643 to 2131558658; the blank ones
   * are layout_document_upload_progress 2131558649, layout_image_capture_bottom_sheet 2131558653,
   * layout_qr_manual_interop 2131558655, layout_subscriptions_settings 2131558657 and
   * layout_tutorial_shop_start 2131558658.
   */
  public static final int layout_cards_empty         = 2131558643;
  public static final int layout_cart         = 2131558644;
  public static final int layout_cart_empty         = 2131558645;
  public static final int layout_divider         = 2131558646;
  public static final int layout_document_empty         = 2131558647;
  public static final int layout_document_list         = 2131558648;
  public static final int layout_document_upload_progress;
  public static final int layout_focus_marker         = 2131558650;
  public static final int layout_history_empty         = 2131558651;
  public static final int layout_history_list         = 2131558652;
  public static final int layout_image_capture_bottom_sheet;
  /**
   * Inline 2131558654, between the blank layout_image_capture_bottom_sheet (2131558653) and
   * layout_qr_manual_interop (2131558655).
   */
  public static final int layout_profile_new = 2131558654;
  public static final int layout_qr_manual_interop;
  public static final int layout_subscriptions_empty         = 2131558656;
  public static final int layout_subscriptions_settings;
  
  public static final int layout_tutorial_shop_start;
  
  /**
   * material_ fields run 2131558668 to 2131558681, all inline, before the mtrl_ run resumes at
   * 2131558683.
   */
  public static final int material_chip_input_combo         = 2131558668;
  public static final int material_clock_display         = 2131558669;
  public static final int material_clock_display_divider         = 2131558670;
  public static final int material_clock_period_toggle         = 2131558671;
  public static final int material_clock_period_toggle_land         = 2131558672;
  public static final int material_clockface_textview         = 2131558673;
  public static final int material_clockface_view         = 2131558674;
  public static final int material_radial_view_group         = 2131558675;
  public static final int material_textinput_timepicker         = 2131558676;
  public static final int material_time_chip         = 2131558677;
  public static final int material_time_input         = 2131558678;
  public static final int material_timepicker         = 2131558679;
  public static final int material_timepicker_dialog         = 2131558680;
  public static final int material_timepicker_textinput_display         = 2131558681;
  
  /**
   * mtrl_ fields are contiguous from 2131558683 to 2131558711 in declaration order.
   */
  public static final int mtrl_alert_dialog         = 2131558683;
  public static final int mtrl_alert_dialog_actions         = 2131558684;
  public static final int mtrl_alert_dialog_title         = 2131558685;
  public static final int mtrl_alert_select_dialog_item         = 2131558686;
  public static final int mtrl_alert_select_dialog_multichoice         = 2131558687;
  public static final int mtrl_alert_select_dialog_singlechoice         = 2131558688;
  public static final int mtrl_calendar_day         = 2131558689;
  public static final int mtrl_calendar_day_of_week         = 2131558690;
  public static final int mtrl_calendar_days_of_week         = 2131558691;
  public static final int mtrl_calendar_horizontal         = 2131558692;
  public static final int mtrl_calendar_month         = 2131558693;
  public static final int mtrl_calendar_month_labeled         = 2131558694;
  public static final int mtrl_calendar_month_navigation         = 2131558695;
  public static final int mtrl_calendar_months         = 2131558696;
  public static final int mtrl_calendar_vertical         = 2131558697;
  public static final int mtrl_calendar_year         = 2131558698;
  public static final int mtrl_layout_snackbar         = 2131558699;
  public static final int mtrl_layout_snackbar_include         = 2131558700;
  public static final int mtrl_navigation_rail_item         = 2131558701;
  public static final int mtrl_picker_actions         = 2131558702;
  public static final int mtrl_picker_dialog         = 2131558703;
  public static final int mtrl_picker_fullscreen         = 2131558704;
  public static final int mtrl_picker_header_dialog         = 2131558705;
  public static final int mtrl_picker_header_fullscreen         = 2131558706;
  public static final int mtrl_picker_header_selection_text         = 2131558707;
  public static final int mtrl_picker_header_title_text         = 2131558708;
  public static final int mtrl_picker_header_toggle         = 2131558709;
  public static final int mtrl_picker_text_input_date         = 2131558710;
  public static final int mtrl_picker_text_input_date_range         = 2131558711;
  /**
   * mts__ fields hold 2131558712–2131558718, following the last mtrl_ value 2131558711.
   */
  public static final int mts__activity_ticket_presentation         = 2131558712;
  public static final int mts__fragment_loading         = 2131558713;
  public static final int mts__fragment_ticket_profile         = 2131558714;
  public static final int mts__fragment_ticket_qr         = 2131558715;
  public static final int mts__tutorial_bottom_sheet_end         = 2131558716;
  public static final int mts__tutorial_tooltip_1         = 2131558717;
  public static final int mts__tutorial_tooltip_2         = 2131558718;
  /**
   * navigation_drawer_content (2131558720) and its _flavor variant (2131558721) are inline, while
   * the next two are blank finals taking 2131558722 and 2131558723.
   */
  public static final int navigation_drawer_content         = 2131558720;
  public static final int navigation_drawer_content_flavor         = 2131558721;
  public static final int navigation_drawer_content_side_menu_view;
  public static final int navigation_drawer_fragment;
  public static final int notification_action         = 2131558726;
  public static final int notification_action_tombstone         = 2131558727;
  
  /**
   * notification_ fields continue from notification_action (2131558726) up to
   * notification_template_part_time at 2131558740.
   */
  public static final int notification_media_action         = 2131558728;
  public static final int notification_media_cancel_action         = 2131558729;
  public static final int notification_template_big_media         = 2131558730;
  public static final int notification_template_big_media_custom         = 2131558731;
  public static final int notification_template_big_media_narrow         = 2131558732;
  public static final int notification_template_big_media_narrow_custom         = 2131558733;
  public static final int notification_template_custom_big         = 2131558734;
  public static final int notification_template_icon_group         = 2131558735;
  public static final int notification_template_lines_media         = 2131558736;
  public static final int notification_template_media         = 2131558737;
  public static final int notification_template_media_custom         = 2131558738;
  public static final int notification_template_part_chronometer         = 2131558739;
  public static final int notification_template_part_time         = 2131558740;
  /**
   * overlay_ and panel_ fields hold 2131558741–2131558747.
   */
  public static final int overlay_offline         = 2131558741;
  public static final int overlay_survey_closed         = 2131558742;
  public static final int overlay_survey_ended         = 2131558743;
  public static final int panel_indicator_payment_steps         = 2131558744;
  public static final int panel_map_container_with_station_details         = 2131558745;
  public static final int panel_profile         = 2131558746;
  public static final int panel_station_details         = 2131558747;
  public static final int select_dialog_item_material         = 2131558750;
  public static final int select_dialog_multichoice_material         = 2131558751;
  public static final int select_dialog_singlechoice_material         = 2131558752;
  /**
   * Blank; set to 2131558756 in the static block, one below surface_view's inline 2131558757.
   */
  public static final int support_simple_spinner_dropdown_item;
  public static final int surface_view         = 2131558757;
  /**
   * test_ fields hold 2131558758–2131558768 and are treated like every other constant in this
   * class.
   */
  public static final int test          = 2131558758;
  public static final int test_action_chip         = 2131558759;
  public static final int test_chip_zero_corner_radius         = 2131558760;
  public static final int test_design_checkbox         = 2131558761;
  public static final int test_design_radiobutton         = 2131558762;
  public static final int test_navigation_bar_item_layout         = 2131558763;
  public static final int test_reflow_chipgroup         = 2131558764;
  public static final int test_toolbar         = 2131558765;
  public static final int test_toolbar_custom_background         = 2131558766;
  public static final int test_toolbar_elevation         = 2131558767;
  public static final int test_toolbar_surface         = 2131558768;
  /**
   * text_view_ fields, texture_view and textview occupy 2131558770–2131558776.
   */
  public static final int text_view_with_line_height_from_appearance         = 2131558770;
  public static final int text_view_with_line_height_from_layout         = 2131558771;
  public static final int text_view_with_line_height_from_style         = 2131558772;
  public static final int text_view_with_theme_line_height         = 2131558773;
  public static final int text_view_without_line_height         = 2131558774;
  public static final int texture_view         = 2131558775;
  public static final int textview         = 2131558776;
  /**
   * view_document_ fields are contiguous, 2131558781 to 2131558787.
   */
  public static final int view_document_empty         = 2131558781;
  public static final int view_document_expired         = 2131558782;
  public static final int view_document_help         = 2131558783;
  public static final int view_document_invalid         = 2131558784;
  public static final int view_document_pending         = 2131558785;
  public static final int view_document_undefined         = 2131558786;
  public static final int view_document_valid         = 2131558787;
  /**
   * view_holder_ fields are mostly blank: view_holder_bank_card_infos 2131558789 and its _select
   * variant 2131558790, then the inline view_holder_card_selection 2131558791, before
   * view_holder_cart returns to the static block with 2131558792.
   */
  public static final int view_holder_bank_card_infos;
  public static final int view_holder_bank_card_infos_select;
  public static final int view_holder_card_selection         = 2131558791;
  public static final int view_holder_cart;
  public static final int view_holder_historique_paiment;
  public static final int view_holder_payment_step1;
  public static final int view_holder_payment_step1_shopitem_fields;
  public static final int view_holder_payment_step3;
  public static final int view_holder_product_type;
  public static final int view_holder_profile;
  public static final int view_holder_profile_selector;
  /**
   * Inline 2131558800, between the blank view_holder_profile_selector (2131558799) and
   * view_holder_shop_tickets (2131558801).
   */
  public static final int view_holder_purchase_item         = 2131558800;
  public static final int view_holder_shop_tickets;
  public static final int view_holder_user_document;
  /**
   * Blank; set to 2131558806, the highest value assigned in the static block.
   */
  public static final int view_item_purchase;
  /**
   * walletui_ fields end the class with contiguous inline values 2131558835–2131558845, the
   * largest in this class.
   */
  public static final int walletui_fragment_remain         = 2131558835;
  public static final int walletui_fragment_vav         = 2131558836;
  public static final int walletui_fragment_wallet         = 2131558837;
  public static final int walletui_layout_ticket_expire         = 2131558838;
  public static final int walletui_layout_ticket_in_valid         = 2131558839;
  public static final int walletui_layout_ticket_list_header         = 2131558840;
  public static final int walletui_layout_ticket_list_shop         = 2131558841;
  public static final int walletui_layout_ticket_none_remain         = 2131558842;
  public static final int walletui_layout_ticket_none_vav         = 2131558843;
  public static final int walletui_layout_ticket_rest         = 2131558844;
  public static final int walletui_layout_tutorial_background         = 2131558845;

  static {
    // Runs once during class initialization, before code outside the class can read any blank
    // final, with assignments in declaration order. Every blank field must be assigned here
    // exactly once, so adding a blank field means adding its line here; giving two fields the same
    // value is not caught by the compiler.
    activity_base = 2131558443;
    activity_camera_new = 2131558446;
    activity_payment = 2131558455;
    activity_pdf = 2131558456;
    activity_scan = 2131558459;
    container_document_requests_item = 2131558491;
    container_user_document = 2131558495;
    dialog_document_requested = 2131558517;
    fragment_account_verification = 2131558519;
    fragment_account_verification_requested = 2131558520;
    fragment_account_verification_succeeded = 2131558521;
    fragment_after_registration = 2131558523;
    fragment_biometric_login_enabler = 2131558525;
    fragment_bottom_sheet_profile_selection = 2131558526;
    fragment_camera = 2131558527;
    fragment_cart = 2131558528;
    fragment_cgv = 2131558529;
    fragment_contact = 2131558530;
    fragment_deletion_confirmation = 2131558531;
    fragment_detail_ticket = 2131558533;
    fragment_document_requests = 2131558535;
    fragment_document_requests_pager = 2131558536;
    fragment_guest_mode = 2131558538;
    fragment_history = 2131558539;
    fragment_home = 2131558540;
    fragment_incomplete_profile = 2131558541;
    fragment_inner_itineration = 2131558543;
    fragment_inscription = 2131558544;
    fragment_itineration_new = 2131558545;
    fragment_login = 2131558546;
    fragment_main_settings = 2131558547;
    fragment_my_documents = 2131558548;
    fragment_payment_step1 = 2131558549;
    fragment_payment_step2 = 2131558550;
    fragment_payment_step3 = 2131558551;
    fragment_payment_step4 = 2131558552;
    // The two pdf fragments get 2131558553 and 2131558554 here; fragment_persisted_payment's
    // 2131558555, just above them, is set inline instead.
    fragment_pdf = 2131558553;
    fragment_pdf_pages = 2131558554;
    fragment_photo_abonnement = 2131558556;
    fragment_photo_preview = 2131558557;
    fragment_popup_info = 2131558560;
    fragment_popup_restrict = 2131558562;
    fragment_privacy = 2131558566;
    fragment_product = 2131558567;
    fragment_profile_deletion = 2131558568;
    fragment_profile_selector = 2131558569;
    fragment_promo = 2131558570;
    fragment_qr_validation = 2131558571;
    fragment_reauthentication = 2131558573;
    fragment_reset_password = 2131558574;
    fragment_settings = 2131558576;
    fragment_settings_account_link = 2131558577;
    fragment_settings_change_password = 2131558578;
    fragment_settings_email_modification = 2131558579;
    fragment_settings_guest = 2131558580;
    fragment_settings_payment_mode = 2131558581;
    fragment_settings_phone_modification = 2131558582;
    fragment_settings_subscriptions = 2131558583;
    fragment_terms_of_deletion = 2131558586;
    fragment_tutorials_selection = 2131558591;
    fragment_voucher = 2131558592;
    // Only the _home frame variants are set here; each inline partner holds the value one lower,
    // for example frame_validate_document 2131558596 and frame_validate_document_home 2131558597.
    frame_update_document_home = 2131558594;
    frame_validate_document_home = 2131558597;
    frame_waiting_document_home = 2131558599;
    item_account = 2131558626;
    item_account_wallet = 2131558627;
    item_add_document = 2131558628;
    item_document = 2131558630;
    item_document_requested = 2131558631;
    item_network = 2131558636;
    item_network_account = 2131558637;
    layout_document_upload_progress = 2131558649;
    layout_image_capture_bottom_sheet = 2131558653;
    layout_qr_manual_interop = 2131558655;
    layout_subscriptions_settings = 2131558657;
    layout_tutorial_shop_start = 2131558658;
    navigation_drawer_content_side_menu_view = 2131558722;
    navigation_drawer_fragment = 2131558723;
    // 2131558756 for support_simple_spinner_dropdown_item; the neighbouring select_dialog_ and
    // surface_view values are inline.
    support_simple_spinner_dropdown_item = 2131558756;
    view_holder_bank_card_infos = 2131558789;
    view_holder_bank_card_infos_select = 2131558790;
    view_holder_cart = 2131558792;
    view_holder_historique_paiment = 2131558793;
    view_holder_payment_step1 = 2131558794;
    view_holder_payment_step1_shopitem_fields = 2131558795;
    view_holder_payment_step3 = 2131558796;
    view_holder_product_type = 2131558797;
    view_holder_profile = 2131558798;
    view_holder_profile_selector = 2131558799;
    view_holder_shop_tickets = 2131558801;
    view_holder_user_document = 2131558802;
    view_item_purchase = 2131558806;
  }
}
