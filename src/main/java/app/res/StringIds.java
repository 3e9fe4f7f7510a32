/*
 * Gives each named entry a fixed int so the rest of the program can refer to it by name. The class
 * holds only these constants, with no methods and no mutable state. Most constants get their value
 * where they are declared, which makes them compile-time constants that the compiler copies into
 * every class that uses them. The rest are blank finals that get their value in the static block
 * at the end, which runs once when the class is first initialized; reads of those go through this
 * class at run time. In declaration order the values strictly increase from 2131886081 to
 * 2131887416, mostly by one with some jumps, so no two names share a value.
 */
package app.res;

/**
 * Final, so it cannot be subclassed; every member is a public static final int, and no instance is
 * needed to read any of them.
 */
public final class StringIds {

    /**
     * First and smallest value, 2131886081. Every constant given its value inline like this one is
     * a constant variable: a switch may use it as a case label, and reading it does not start
     * class initialization. A change to its value reaches other classes only once they are
     * recompiled.
     */
    public static final int abc_action_bar_home_description = 2131886081;

    /**
     * One above the field before it; the run that starts at 2131886081 continues by one per field,
     * with no gap, up to 2131886117.
     */
    public static final int abc_action_bar_up_description = 2131886082;

    public static final int abc_action_menu_overflow_description = 2131886083;

    public static final int abc_action_mode_done = 2131886084;

    public static final int abc_activity_chooser_view_see_all = 2131886085;

    public static final int abc_activitychooserview_choose_application = 2131886086;

    public static final int abc_capital_off = 2131886087;

    public static final int abc_capital_on = 2131886088;

    public static final int abc_menu_alt_shortcut_label = 2131886089;

    public static final int abc_menu_ctrl_shortcut_label = 2131886090;

    public static final int abc_menu_delete_shortcut_label = 2131886091;

    public static final int abc_menu_enter_shortcut_label = 2131886092;

    public static final int abc_menu_function_shortcut_label = 2131886093;

    public static final int abc_menu_meta_shortcut_label = 2131886094;

    public static final int abc_menu_shift_shortcut_label = 2131886095;

    public static final int abc_menu_space_shortcut_label = 2131886096;

    public static final int abc_menu_sym_shortcut_label = 2131886097;

    public static final int abc_prepend_shortcut_label = 2131886098;

    public static final int abc_search_hint = 2131886099;

    public static final int abc_searchview_description_clear = 2131886100;

    public static final int abc_searchview_description_query = 2131886101;

    public static final int abc_searchview_description_search = 2131886102;

    public static final int abc_searchview_description_submit = 2131886103;

    public static final int abc_searchview_description_voice = 2131886104;

    public static final int abc_shareactionprovider_share_with = 2131886105;

    public static final int abc_shareactionprovider_share_with_application = 2131886106;

    public static final int abc_toolbar_collapse_description = 2131886107;

    public static final int accessibilite = 2131886108;

    public static final int account_link_button_create_password = 2131886109;

    public static final int account_link_hint_confirm_password = 2131886110;

    public static final int account_link_hint_email = 2131886111;

    public static final int account_link_hint_password = 2131886112;

    public static final int account_link_placeholder_confirm_password = 2131886113;

    public static final int account_link_placeholder_email = 2131886114;

    public static final int account_link_placeholder_password = 2131886115;

    public static final int account_link_text_body = 2131886116;

    public static final int account_link_textbold_body = 2131886117;

    /**
     * Blank final, assigned 2131886118 in the static block, the one value between its neighbours
     * 2131886117 and 2131886119. It is not a constant variable, so other classes read it at run
     * time instead of having it copied in. Their first read runs the static block if the class is
     * not yet initialized.
     */
    public static final int account_link_title;

    public static final int account_link_title_password = 2131886119;

    public static final int accountconfirmation_button_emailsaccess = 2131886120;

    public static final int accountconfirmation_label_description = 2131886121;

    public static final int accountconfirmation_label_emailreception = 2131886122;

    public static final int accountconfirmation_label_title = 2131886123;

    /**
     * Left blank here; the static block gives it 2131886124, between 2131886123 above and
     * 2131886125 below, so the run stays unbroken.
     */
    public static final int accountconfirmation_page_title;

    public static final int accountconfirmation_snackbar_nomailclient = 2131886125;

    public static final int accountconfirmation_snackbar_nomailclient_ios = 2131886126;

    /**
     * This field and the next are both blank finals; the static block gives them 2131886127 and
     * 2131886128, in the order they are declared, filling the two slots between 2131886126 and
     * 2131886129.
     */
    public static final int accountnotverified_label_snackbar_mailsent;

    /**
     * Not a constant variable, so it cannot be used as a switch case label or as an annotation
     * element value, unlike the inline fields around it.
     */
    public static final int accountnotverified_label_snackbar_sendmail;

    public static final int accountvalidated_label_congrats = 2131886129;

    public static final int accountvalidated_label_title = 2131886130;

    /**
     * Gets 2131886131 from the static block, between 2131886130 and 2131886132.
     */
    public static final int accountvalidated_page_title;

    public static final int accountvalidation_button_sendemail = 2131886132;

    public static final int accountvalidation_label_description = 2131886133;

    /**
     * Gets 2131886134 from the static block, between 2131886133 and 2131886135.
     */
    public static final int accountvalidation_page_title;

    public static final int add_document_button_add = 2131886135;

    public static final int add_document_button_plus = 2131886136;

    public static final int add_document_validate = 2131886137;

    public static final int add_profile_identity_button_save_profiling = 2131886138;

    public static final int add_profile_identity_label_add_child_profiling = 2131886139;

    public static final int add_profile_identity_label_attachments_profiling = 2131886140;

    public static final int add_profile_identity_label_attachments_profiling_opt = 2131886141;

    public static final int add_profile_identity_label_birth_profiling = 2131886142;

    public static final int add_profile_identity_label_birth_profiling_opt = 2131886143;

    public static final int add_profile_identity_label_identity2_profiling = 2131886144;

    public static final int add_profile_identity_label_identity2_profiling_opt = 2131886145;

    public static final int add_profile_identity_label_identity_profiling = 2131886146;

    public static final int add_profile_identity_label_phone = 2131886147;

    public static final int add_profile_identity_label_status_profiling = 2131886148;

    public static final int add_profile_identity_label_tutorial_profiling = 2131886149;

    public static final int add_profile_identity_label_tutorial_profiling_opt = 2131886150;

    public static final int add_profile_identity_placeholder_firstname_profiling = 2131886151;

    public static final int add_profile_identity_placeholder_firstname_profiling_opt = 2131886152;

    public static final int add_profile_identity_placeholder_name_profiling = 2131886153;

    public static final int add_profile_identity_placeholder_name_profiling_opt = 2131886154;

    /**
     * With the next field, a pair of blank finals assigned 2131886155 and 2131886156, between
     * 2131886154 above and 2131886157 below.
     */
    public static final int add_profile_identity_placeholder_phone_profiling;

    /**
     * Like every blank final here, it must be assigned exactly once in the static block; a second
     * assignment, or none at all, is a compile error.
     */
    public static final int add_profile_identity_title_addprofile_profiling;

    public static final int add_profile_justificative_label_attachments_profiling_opt = 2131886157;

    public static final int add_profile_justificative_label_picture_profiling = 2131886158;

    public static final int add_profile_justificative_label_picturechange_profiling = 2131886159;

    public static final int add_profile_justificative_label_saveprofile_profiling = 2131886160;

    public static final int add_profile_justificative_label_tutorial_profiling = 2131886161;

    public static final int add_profile_justificative_title_addprofile_profiling = 2131886162;

    /**
     * First of four blank finals in a row, given 2131886163 through 2131886166 in the static
     * block, one per field in declaration order, between the inline 2131886162 and 2131886167.
     */
    public static final int torrolix_support_default_subject;

    public static final int torrolix_support_email;

    public static final int alert_label_confirm_password_base;

    /**
     * Last of that run at 2131886166, one below the inline 2131886167 that follows.
     */
    public static final int alert_title_confirm_password_base;

    public static final int all_tickets_button_activate_base = 2131886167;

    public static final int all_tickets_label_travels_base = 2131886168;

    public static final int all_tickets_label_travels_many_base = 2131886169;

    public static final int all_tickets_title_remaining_1 = 2131886170;

    public static final int all_tickets_title_remaining_2 = 2131886171;

    public static final int androidx_camera_default_config_provider = 2131886172;

    public static final int androidx_startup = 2131886173;

    public static final int anonymouslogin_button_anonymous = 2131886174;

    public static final int anonymouslogin_label_anonymous = 2131886175;

    public static final int anonymouslogin_label_login = 2131886176;

    public static final int anonymouslogin_label_welcome = 2131886177;

    /**
     * Blank final given 2131886178 in the static block, the slot between 2131886177 and
     * 2131886179.
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 2131886179;

    /**
     * Jumps from 2131886179 on the field above to 2131886189; no constant here uses the nine
     * values 2131886180 to 2131886188, so the numbering is not contiguous across the whole file.
     */
    public static final int authentification_erreur_faut_email = 2131886189;

    public static final int authentification_erreur_faut_password = 2131886190;

    /**
     * Blank final set to 2131886192; no constant here uses 2131886191, which lies between the
     * field above (2131886190) and this one.
     */
    public static final int biometric_button_unpair;

    public static final int biometric_label_confirmidentity = 2131886193;

    /**
     * Blank final set to 2131886194, right after the inline 2131886193 above; the next two fields
     * are blank finals as well, set to 2131886195 and 2131886196.
     */
    public static final int biometric_label_pairingdesc;

    public static final int biometric_label_pairingtitle;

    public static final int biometric_label_unpairingdesc;

    public static final int biometric_or_screen_lock_prompt_message = 2131886197;

    /**
     * Blank final set to 2131886198, between 2131886197 and 2131886199.
     */
    public static final int biometric_page_title;

    public static final int biometric_prompt_info_description = 2131886199;

    public static final int biometric_prompt_info_title = 2131886200;

    public static final int biometric_prompt_info_use_app_password = 2131886201;

    public static final int biometric_prompt_message = 2131886202;

    public static final int biometric_secret_key_name = 2131886203;

    /**
     * First of seven blank finals in a row, given 2131886204 to 2131886210 in declaration order in
     * the static block; the run sits between the inline 2131886203 above and 2131886211 below.
     */
    public static final int biometric_snackbar_alreadypaired;

    public static final int biometric_snackbar_disable;

    public static final int biometric_snackbar_locked_out;

    public static final int biometric_snackbar_locked_out_permanently;

    public static final int biometric_snackbar_mailaccount;

    public static final int biometric_snackbar_pairingfailed;

    public static final int biometric_snackbar_pairingsuccessful;

    public static final int blocage_validations = 2131886211;

    public static final int bottom_sheet_behavior = 2131886212;

    public static final int bottomsheet_action_expand_halfway = 2131886213;

    /**
     * This field and the next are blank finals set to 2131886214 and 2131886215 in the static
     * block.
     */
    public static final int bretagne_info_text;

    public static final int bretagne_promo_info_text;

    /**
     * Value 2131886217, so no constant here uses 2131886216, which follows the blank final above.
     */
    public static final int cart_button_add_od_product = 2131886217;

    public static final int cart_button_buy_base = 2131886218;

    /**
     * Blank final set to 2131886219, between 2131886218 and 2131886220.
     */
    public static final int cart_empty_cart;

    public static final int cart_label_quantity_base = 2131886220;

    public static final int cart_label_subtotal_base = 2131886221;

    public static final int cart_label_total_base = 2131886222;

    public static final int cart_label_unitprice_base = 2131886223;

    public static final int cart_label_vat_base = 2131886224;

    /**
     * Blank final set to 2131886225, between the inline 2131886224 above and 2131886226 below.
     */
    public static final int cart_title_cart_base;

    public static final int cgu_title = 2131886226;

    /**
     * Skips 2131886227 and 2131886228: the field above holds 2131886226 and this one 2131886229.
     */
    public static final int cgv_title = 2131886229;

    public static final int character_counter_content_description = 2131886230;

    public static final int character_counter_overflowed_content_description = 2131886231;

    public static final int character_counter_pattern = 2131886232;

    public static final int check_version_action = 2131886233;

    public static final int check_version_text_force = 2131886234;

    public static final int check_version_text_no_force = 2131886235;

    public static final int check_version_title = 2131886236;

    public static final int checkout_informations_button_validate_opt = 2131886237;

    public static final int checkout_informations_label_infos = 2131886238;

    /**
     * Blank final set to 2131886239, between 2131886238 and 2131886240.
     */
    public static final int checkout_informations_label_payement;

    public static final int checkout_informations_label_send = 2131886240;

    /**
     * Blank final set to 2131886241, between 2131886240 and 2131886242.
     */
    public static final int checkout_informations_label_validation;

    public static final int checkout_paiement_open_complementary_info = 2131886242;

    public static final int checkout_payement_recap_label_recap_base = 2131886243;

    public static final int checkout_payement_recap_label_recap_price_base = 2131886244;

    public static final int checkout_popup_savecard_label_opt = 2131886245;

    /**
     * Blank final set to 2131886246, between 2131886245 and 2131886247.
     */
    public static final int checkout_select_card_button_other_card_opt;

    public static final int checkout_select_card_button_validate_opt = 2131886247;

    public static final int checkout_select_card_label_card_number_opt = 2131886248;

    public static final int checkout_select_card_label_expiration_date_opt = 2131886249;

    /**
     * Blank final set to 2131886250, between 2131886249 and 2131886251.
     */
    public static final int checkout_select_card_label_list_opt;

    public static final int checkout_select_card_label_validate_payement_opt = 2131886251;

    public static final int checkout_step_informations_label_total_opt = 2131886252;

    /**
     * Blank final set to 2131886253, between 2131886252 and 2131886254.
     */
    public static final int checkout_step_informations_message_info_opt;

    public static final int checkout_step_informations_questions1_opt = 2131886254;

    public static final int checkout_step_informations_title_payement_opt = 2131886255;

    public static final int checkout_step_send_button_validate = 2131886256;

    public static final int checkout_step_send_label_address_opt = 2131886257;

    public static final int checkout_step_send_label_tickettype_opt = 2131886258;

    public static final int checkout_step_send_label_type_1_opt = 2131886259;

    public static final int checkout_step_send_label_type_1b_opt = 2131886260;

    public static final int checkout_step_send_label_type_2_opt = 2131886261;

    public static final int checkout_step_send_label_type_2b_opt = 2131886262;

    public static final int checkout_step_send_label_type_3_opt = 2131886263;

    public static final int checkout_step_send_label_type_3b_opt = 2131886264;

    public static final int checkout_step_send_placeholder_city_opt = 2131886265;

    public static final int checkout_step_send_placeholder_number_opt = 2131886266;

    public static final int checkout_step_send_placeholder_postcode_opt = 2131886267;

    public static final int checkout_step_send_placeholder_street_opt = 2131886268;

    public static final int checkout_step_send_title_payement_opt = 2131886269;

    /**
     * Blank final set to 2131886270, between 2131886269 and 2131886271.
     */
    public static final int checkout_step_several_payement_buttion_choice1_opt;

    public static final int checkout_step_several_payement_buttion_choice2_opt = 2131886271;

    /**
     * Blank final set to 2131886272; the inline field between this one and the previous blank
     * final holds 2131886271, so the two blank finals are not adjacent in value.
     */
    public static final int checkout_step_several_payement_button_choice_opt;

    public static final int checkout_step_several_payement_label_button_validate_opt = 2131886273;

    public static final int checkout_step_several_payement_label_iban_opt = 2131886274;

    public static final int checkout_step_several_payement_label_info_bank_opt = 2131886275;

    public static final int checkout_step_several_payement_label_info_cholet = 2131886276;

    public static final int checkout_step_several_payement_label_info_opt = 2131886277;

    public static final int checkout_step_several_payement_label_select_opt = 2131886278;

    public static final int checkout_step_several_payement_label_total_opt = 2131886279;

    public static final int checkout_step_several_payement_placeholder_bic_opt = 2131886280;

    public static final int checkout_step_several_payement_title_payement_opt = 2131886281;

    public static final int checkversion = 2131886282;

    public static final int chip_text = 2131886283;

    public static final int clear_text_end_icon_content_description = 2131886284;

    /**
     * Jumps to 2131886287 from 2131886284 on the field above; no constant here uses 2131886285 or
     * 2131886286.
     */
    public static final int codes_promo = 2131886287;

    /**
     * Value 2131886289, so 2131886288 is skipped; the group that starts here then runs without a
     * gap up to 2131886311.
     */
    public static final int com_facebook_device_auth_instructions = 2131886289;

    public static final int com_facebook_image_download_unknown_error = 2131886290;

    public static final int com_facebook_internet_permission_error_message = 2131886291;

    public static final int com_facebook_internet_permission_error_title = 2131886292;

    public static final int com_facebook_like_button_liked = 2131886293;

    public static final int com_facebook_like_button_not_liked = 2131886294;

    public static final int com_facebook_loading = 2131886295;

    public static final int com_facebook_loginview_cancel_action = 2131886296;

    public static final int com_facebook_loginview_log_in_button = 2131886297;

    public static final int com_facebook_loginview_log_in_button_continue = 2131886298;

    public static final int com_facebook_loginview_log_in_button_long = 2131886299;

    public static final int com_facebook_loginview_log_out_action = 2131886300;

    public static final int com_facebook_loginview_log_out_button = 2131886301;

    public static final int com_facebook_loginview_logged_in_as = 2131886302;

    public static final int com_facebook_loginview_logged_in_using_facebook = 2131886303;

    public static final int com_facebook_send_button_text = 2131886304;

    public static final int com_facebook_share_button_text = 2131886305;

    public static final int com_facebook_smart_device_instructions = 2131886306;

    public static final int com_facebook_smart_device_instructions_or = 2131886307;

    public static final int com_facebook_smart_login_confirmation_cancel = 2131886308;

    public static final int com_facebook_smart_login_confirmation_continue_as = 2131886309;

    public static final int com_facebook_smart_login_confirmation_title = 2131886310;

    public static final int com_facebook_tooltip_default = 2131886311;

    public static final int comment_alert_qrcode_freespace = 2131886312;

    /**
     * Blank final set to 2131886313, between 2131886312 and 2131886314.
     */
    public static final int common_alert_biometric_notenrolled;

    public static final int common_alert_birthdate_check = 2131886314;

    /**
     * Blank final set to 2131886315, between 2131886314 and 2131886316.
     */
    public static final int common_alert_camera;

    public static final int common_alert_camera__damaged = 2131886316;

    public static final int common_alert_camera_access = 2131886317;

    public static final int common_alert_camera_access_dismiss = 2131886318;

    /**
     * With the next field, blank finals set to 2131886319 and 2131886320, between 2131886318 and
     * 2131886321.
     */
    public static final int common_alert_camera_access_qrcode;

    public static final int common_alert_camera_access_settings;

    public static final int common_alert_camera_accesspp = 2131886321;

    /**
     * With the next field, blank finals set to 2131886322 and 2131886323, between 2131886321 and
     * 2131886324.
     */
    public static final int common_alert_cgv_check;

    public static final int common_alert_delete_cb;

    public static final int common_alert_delete_ticket = 2131886324;

    /**
     * With the next field, blank finals set to 2131886325 and 2131886326, between 2131886324 and
     * 2131886327.
     */
    public static final int common_alert_email_check;

    public static final int common_alert_error;

    public static final int common_alert_firebase_message_17009 = 2131886327;

    /**
     * Blank final set to 2131886328, one above the inline 2131886327 on the line before.
     */
    public static final int common_alert_first_name_check;

    /**
     * Blank final set to 2131886333. No constant here uses the four values 2131886329 to
     * 2131886332, which lie between this field and the blank final above, so a gap can fall
     * between two fields that both get their value in the static block.
     */
    public static final int common_alert_get_password;

    /**
     * Blank final set to 2131886334, one below the inline 2131886335 that follows.
     */
    public static final int common_alert_last_name_check;

    public static final int common_alert_library_access = 2131886335;

    public static final int common_alert_library_accesspp = 2131886336;

    public static final int common_alert_login_error = 2131886337;

    public static final int common_alert_login_facebook_existing_mail = 2131886338;

    /**
     * Blank final set to 2131886339, between 2131886338 and 2131886340.
     */
    public static final int common_alert_mail_in_use;

    public static final int common_alert_mail_input = 2131886340;

    /**
     * First of three blank finals in a row, given 2131886341, 2131886342 and 2131886343, between
     * 2131886340 and 2131886344.
     */
    public static final int common_alert_mandatory;

    public static final int common_alert_message_guest_order_not_allowed;

    public static final int common_alert_message_network_error;

    public static final int common_alert_message_networkerror_ticket = 2131886344;

    public static final int common_alert_message_not_logged = 2131886345;

    /**
     * This field and the next are blank finals given 2131886346 and 2131886347, between 2131886345
     * and 2131886348.
     */
    public static final int common_alert_message_order_amount_limit_exceeded;

    public static final int common_alert_message_payment_validated;

    public static final int common_alert_message_shop_subsription = 2131886348;

    public static final int common_alert_message_ticket_invalid = 2131886349;

    public static final int common_alert_message_validate_ticket = 2131886350;

    public static final int common_alert_message_validationtooclose = 2131886351;

    public static final int common_alert_modify_phonenumber = 2131886352;

    public static final int common_alert_name_format = 2131886353;

    /**
     * First of five blank finals in a row, set to 2131886354 through 2131886358; with the inline
     * 2131886353 above, the name_format fields hold consecutive values from 2131886353 to
     * 2131886357.
     */
    public static final int common_alert_name_format2;

    public static final int common_alert_name_format3;

    public static final int common_alert_name_format4;

    public static final int common_alert_name_format5;

    /**
     * Blank final set to 2131886358, the end of that run; the inline 2131886359 follows.
     */
    public static final int common_alert_network_error;

    public static final int common_alert_order_checkout_error = 2131886359;

    public static final int common_alert_order_checkout_failed = 2131886360;

    /**
     * This field and the next two are blank finals, set to 2131886361, 2131886362 and 2131886364;
     * no constant here uses 2131886363.
     */
    public static final int common_alert_order_checkout_success;

    public static final int common_alert_password_changed;

    public static final int common_alert_permissions_map;

    public static final int common_alert_phone_check = 2131886365;

    public static final int common_alert_phone_check_customized = 2131886366;

    public static final int common_alert_phone_in_use = 2131886367;

    /**
     * Blank final set to 2131886369, which skips 2131886368 after the inline 2131886367 above.
     */
    public static final int common_alert_popup_profilok;

    /**
     * Blank final set to 2131886371, which skips 2131886370 after the blank final above; the next
     * field is a blank final set to 2131886372.
     */
    public static final int common_alert_pw_match;

    public static final int common_alert_pw_weak;

    public static final int common_alert_qr_code_down = 2131886373;

    public static final int common_alert_qrcode__invalid = 2131886374;

    public static final int common_alert_qrcode_missing_dependencies = 2131886375;

    /**
     * Blank final set to 2131886376, between 2131886375 and 2131886377.
     */
    public static final int common_alert_secondvalidation;

    public static final int common_alert_time_error = 2131886377;

    /**
     * Blank final set to 2131886378, between 2131886377 and 2131886379.
     */
    public static final int common_alert_validate_ticket;

    public static final int common_alert_validated_payment = 2131886379;

    public static final int common_alert_validated_payment2 = 2131886380;

    public static final int common_alert_validated_payment_adyen = 2131886381;

    public static final int common_alert_validated_payment_customized = 2131886382;

    public static final int common_button_accepter = 2131886383;

    /**
     * Jumps to 2131886386 from 2131886383; no constant here uses 2131886384 or 2131886385.
     */
    public static final int common_button_camera = 2131886386;

    /**
     * Blank final set to 2131886387, between 2131886386 and 2131886388.
     */
    public static final int common_button_cancel;

    public static final int common_button_close = 2131886388;

    /**
     * First of three blank finals, set to 2131886389, 2131886390 and 2131886391, right after the
     * inline 2131886388.
     */
    public static final int common_button_confirm;

    public static final int common_button_connect;

    public static final int common_button_continue;

    public static final int common_button_deactivateprofile = 2131886392;

    public static final int common_button_delete_ticket = 2131886393;

    public static final int common_button_deleteaccount = 2131886394;

    /**
     * Blank final set to 2131886395, between 2131886394 and 2131886396.
     */
    public static final int common_button_go;

    public static final int common_button_library = 2131886396;

    /**
     * This field and the next are blank finals set to 2131886397 and 2131886398.
     */
    public static final int common_button_no;

    public static final int common_button_ok;

    /**
     * Blank final set to 2131886400; no constant here uses 2131886399, which lies between this
     * field and the one above.
     */
    public static final int common_button_resend;

    public static final int common_button_storeaccess = 2131886401;

    public static final int common_button_understood = 2131886402;

    /**
     * This field and the next are blank finals set to 2131886403 and 2131886404.
     */
    public static final int common_button_validate;

    public static final int common_button_yes;

    /**
     * Value 2131886406, which skips 2131886405 after the blank final above.
     */
    public static final int common_document_missing = 2131886406;

    /**
     * Blank final set to 2131886407, between 2131886406 and 2131886408.
     */
    public static final int common_error__mail_not_existing;

    public static final int common_error_lemonway = 2131886408;

    /**
     * First of four blank finals, given 2131886409 to 2131886412 in the static block, between
     * 2131886408 and 2131886413.
     */
    public static final int common_error_lemonway_payment;

    public static final int common_error_payement_3x;

    public static final int common_error_payment;

    public static final int common_error_phone_number_invalid;

    public static final int common_error_phone_verification_code_invalid = 2131886413;

    public static final int common_error_promo_code_2100 = 2131886414;

    /**
     * First of three blank finals, given 2131886415, 2131886416 and 2131886417, between 2131886414
     * and 2131886418.
     */
    public static final int common_error_token_invalide;

    public static final int common_error_validation_date;

    /**
     * Set to 2131886417 in the static block; the inline fields that follow carry on from
     * 2131886418.
     */
    public static final int common_error_voucherify_2001;

    public static final int common_error_voucherify_2002 = 2131886418;

    public static final int common_error_voucherify_2003 = 2131886419;

    public static final int common_error_voucherify_2004 = 2131886420;

    public static final int common_error_voucherify_2005 = 2131886421;

    public static final int common_error_voucherify_2006 = 2131886422;

    public static final int common_error_voucherify_2201 = 2131886423;

    public static final int common_forgot_password_cancel_button = 2131886424;

    public static final int common_forgot_password_email_field = 2131886425;

    public static final int common_forgot_password_ok_button = 2131886426;

    public static final int common_forgot_password_text = 2131886427;

    public static final int common_forgot_password_title = 2131886428;

    public static final int common_google_play_services_enable_button = 2131886429;

    public static final int common_google_play_services_enable_text = 2131886430;

    public static final int common_google_play_services_enable_title = 2131886431;

    public static final int common_google_play_services_install_button = 2131886432;

    public static final int common_google_play_services_install_text = 2131886433;

    public static final int common_google_play_services_install_title = 2131886434;

    public static final int common_google_play_services_notification_channel_name = 2131886435;

    public static final int common_google_play_services_notification_ticker = 2131886436;

    public static final int common_google_play_services_unknown_issue = 2131886437;

    public static final int common_google_play_services_unsupported_text = 2131886438;

    public static final int common_google_play_services_update_button = 2131886439;

    public static final int common_google_play_services_update_text = 2131886440;

    public static final int common_google_play_services_update_title = 2131886441;

    public static final int common_google_play_services_updating_text = 2131886442;

    public static final int common_google_play_services_wear_update_text = 2131886443;

    /**
     * Jumps to 2131886447 from 2131886443; no constant here uses the three values 2131886444 to
     * 2131886446.
     */
    public static final int common_label_compost = 2131886447;

    public static final int common_label_currency_sign_eur = 2131886448;

    public static final int common_label_currency_sign_usd = 2131886449;

    public static final int common_label_currency_text_eur = 2131886450;

    public static final int common_label_currency_text_usd = 2131886451;

    /**
     * This field and the next are blank finals set to 2131886452 and 2131886453, between
     * 2131886451 and 2131886454.
     */
    public static final int common_label_document_detail;

    public static final int common_label_expired;

    public static final int common_label_expired_ticket = 2131886454;

    /**
     * Skips 2131886455 and 2131886456 after 2131886454.
     */
    public static final int common_label_notif_docs1 = 2131886457;

    public static final int common_label_notif_docs2 = 2131886458;

    public static final int common_label_notif_docs3 = 2131886459;

    public static final int common_label_od_soldout = 2131886460;

    public static final int common_label_refused = 2131886461;

    /**
     * Value 2131886463, which skips 2131886462.
     */
    public static final int common_label_thanks = 2131886463;

    /**
     * Value 2131886465, which skips 2131886464.
     */
    public static final int common_label_travels = 2131886465;

    public static final int common_login_phone_number = 2131886466;

    public static final int common_menu_expired = 2131886467;

    public static final int common_menu_remainingticket = 2131886468;

    public static final int common_menu_shopaccess = 2131886469;

    public static final int common_menu_valide = 2131886470;

    public static final int common_message_cart_empty = 2131886471;

    public static final int common_message_noavailableticket = 2131886472;

    public static final int common_message_noticket = 2131886473;

    public static final int common_message_noticket_expired = 2131886474;

    /**
     * Skips 2131886475 and 2131886476 after 2131886474.
     */
    public static final int common_modify_email = 2131886477;

    public static final int common_open_on_phone = 2131886478;

    public static final int common_placeholder_firstname = 2131886479;

    public static final int common_placeholder_lastname = 2131886480;

    /**
     * Skips 2131886481 and 2131886482 after 2131886480.
     */
    public static final int common_shop_comingsoon = 2131886483;

    public static final int common_signin_button_text = 2131886484;

    public static final int common_signin_button_text_long = 2131886485;

    /**
     * First of seventeen blank finals in a row, which the static block assigns 2131886495 to
     * 2131886509 and then 2131886513 and 2131886514. No constant here uses the nine values
     * 2131886486 to 2131886494, which lie between the inline 2131886485 above and this field.
     */
    public static final int configuration_client_url;

    public static final int configuration_flurry_key;

    public static final int configuration_geo_lat;

    public static final int configuration_geo_lat_max;

    public static final int configuration_geo_lat_min;

    public static final int configuration_geo_lng;

    public static final int configuration_geo_lng_max;

    public static final int configuration_geo_lng_min;

    public static final int configuration_geo_zoom;

    public static final int configuration_network_domain_url;

    public static final int configuration_number_region;

    public static final int configuration_payment_api;

    public static final int configuration_payment_cancel_url;

    public static final int configuration_payment_error_url;

    public static final int configuration_payment_success_url;

    /**
     * Set to 2131886513; 2131886510 to 2131886512 are skipped after the 2131886509 given to the
     * field above.
     */
    public static final int configuration_survey_monkey_hash;

    /**
     * Set to 2131886514, the last of that run, one below the inline 2131886515 that follows.
     */
    public static final int configuration_virtual_ticket_url;

    public static final int confirm_device_credential_password = 2131886515;

    public static final int confirmation_payment_error_card_message = 2131886516;

    public static final int confirmation_payment_error_card_title = 2131886517;

    public static final int contact_title = 2131886518;

    /**
     * Value 2131886520, which skips 2131886519.
     */
    public static final int copy_toast_msg = 2131886520;

    public static final int create_account_erreur_same_email = 2131886521;

    public static final int crop_image_activity_no_permissions = 2131886522;

    public static final int crop_image_activity_title = 2131886523;

    public static final int crop_image_menu_crop = 2131886524;

    public static final int currencies = 2131886525;

    /**
     * Blank final set to 2131886526, between 2131886525 and 2131886527.
     */
    public static final int current_tab;

    public static final int date_format = 2131886527;

    public static final int date_format_datetime = 2131886528;

    /**
     * This field and the next are blank finals set to 2131886530 and 2131886531; no constant here
     * uses 2131886529, which lies between the inline 2131886528 above and this field.
     */
    public static final int deactivateprofile_alert_confirmation_description;

    public static final int deactivateprofile_alert_confirmation_title;

    public static final int deactivateprofile_label_listenum = 2131886532;

    public static final int deactivateprofile_label_listenum_networks = 2131886533;

    public static final int deactivateprofile_label_listtitle = 2131886534;

    public static final int deactivateprofile_label_retractation = 2131886535;

    /**
     * This field and the next are blank finals set to 2131886536 and 2131886537, between
     * 2131886535 and 2131886538.
     */
    public static final int deactivateprofile_page_title;

    public static final int default_currency;

    public static final int default_error_msg = 2131886538;

    public static final int default_web_client_id = 2131886539;

    public static final int define_permissionutils = 2131886540;

    public static final int deleteaccount_label_linkedaccounts_description = 2131886541;

    public static final int deleteaccount_label_linkedaccounts_header = 2131886542;

    public static final int deleteaccount_label_linkedaccounts_title = 2131886543;

    public static final int deleteaccount_label_listenum = 2131886544;

    public static final int deleteaccount_label_listtitle = 2131886545;

    public static final int deleteaccount_label_retractation = 2131886546;

    public static final int deleteaccount_label_warning = 2131886547;

    /**
     * Blank final set to 2131886548, between 2131886547 and 2131886549.
     */
    public static final int deleteaccount_page_title;

    public static final int deleteaccountconfirm_label_desc1 = 2131886549;

    public static final int deleteaccountconfirm_label_desc2 = 2131886550;

    public static final int deleteaccountconfirm_label_desc3 = 2131886551;

    public static final int deleteaccountconfirm_label_title = 2131886552;

    /**
     * This field and the next are blank finals set to 2131886553 and 2131886554.
     */
    public static final int deleteaccountconfirm_page_title;

    public static final int deleteaccountidentity_page_title;

    /**
     * Blank final set to 2131886559; no constant here uses the four values 2131886555 to
     * 2131886558, which follow the blank final above.
     */
    public static final int document_alert_refused;

    /**
     * Blank final set to 2131886560, one below the inline 2131886561.
     */
    public static final int document_alert_validated;

    public static final int document_button_info = 2131886561;

    public static final int document_button_send = 2131886562;

    public static final int document_label_expired = 2131886563;

    public static final int document_label_mydocuments = 2131886564;

    public static final int document_label_notspecified = 2131886565;

    public static final int document_label_pending = 2131886566;

    public static final int document_label_refused = 2131886567;

    /**
     * This field and the next are blank finals set to 2131886568 and 2131886569, between
     * 2131886567 and 2131886570.
     */
    public static final int document_label_upload;

    public static final int document_label_validated;

    public static final int document_popup_delete = 2131886570;

    public static final int document_popup_upload_progress = 2131886571;

    /**
     * Blank final set to 2131886572, between 2131886571 and 2131886573.
     */
    public static final int documents_alert_pending;

    public static final int documents_button = 2131886573;

    public static final int documents_label_profil = 2131886574;

    /**
     * This field and the next are blank finals set to 2131886575 and 2131886576, between
     * 2131886574 and 2131886577.
     */
    public static final int documents_label_status_expired;

    public static final int documents_label_status_invalid;

    public static final int documents_label_status_nc = 2131886577;

    /**
     * This field and the next are blank finals set to 2131886578 and 2131886579, between
     * 2131886577 and 2131886580.
     */
    public static final int documents_label_status_pending;

    public static final int documents_label_status_valid;

    public static final int documents_none = 2131886580;

    public static final int documents_none_description = 2131886581;

    public static final int documents_title = 2131886582;

    public static final int documentsinfo_page_title = 2131886583;

    /**
     * Value 2131886585, which skips 2131886584.
     */
    public static final int edit_profile_birthday_placeholder = 2131886585;

    public static final int edit_profile_label_edit = 2131886586;

    /**
     * Blank final set to 2131886587, between 2131886586 and 2131886588.
     */
    public static final int edit_profile_title;

    public static final int error_icon_content_description = 2131886588;

    public static final int expired_multi_label_click = 2131886589;

    public static final int expired_multi_label_period = 2131886590;

    public static final int exposed_dropdown_menu_content_description = 2131886591;

    public static final int fab_transformation_scrim_behavior = 2131886592;

    public static final int fab_transformation_sheet_behavior = 2131886593;

    public static final int face_or_screen_lock_prompt_message = 2131886594;

    public static final int face_prompt_message = 2131886595;

    public static final int facebook_application_id = 2131886596;

    public static final int facebook_login_protocol_scheme = 2131886597;

    public static final int fallback_menu_item_copy_link = 2131886598;

    public static final int fallback_menu_item_open_in_browser = 2131886599;

    public static final int fallback_menu_item_share_link = 2131886600;

    /**
     * Jumps to 2131886614 from 2131886600; no constant here uses the thirteen values 2131886601 to
     * 2131886613.
     */
    public static final int fcm_fallback_notification_channel_label = 2131886614;

    /**
     * Jumps again, to 2131886627 from 2131886614; no constant here uses the twelve values
     * 2131886615 to 2131886626.
     */
    public static final int fingerprint_dialog_icon_description = 2131886627;

    public static final int fingerprint_dialog_touch_sensor = 2131886628;

    public static final int fingerprint_error_hw_not_available = 2131886629;

    public static final int fingerprint_error_hw_not_present = 2131886630;

    public static final int fingerprint_error_lockout = 2131886631;

    public static final int fingerprint_error_no_fingerprints = 2131886632;

    public static final int fingerprint_error_user_canceled = 2131886633;

    public static final int fingerprint_not_recognized = 2131886634;

    public static final int fingerprint_or_screen_lock_prompt_message = 2131886635;

    public static final int fingerprint_prompt_message = 2131886636;

    /**
     * Value 2131886638, which skips 2131886637.
     */
    public static final int firebase_web_host = 2131886638;

    public static final int formulaires = 2131886639;

    /**
     * Starts a run of 93 inline fields with no gap, from 2131886640 here to 2131886732 on the last
     * field before the general___ names.
     */
    public static final int fui_accessibility_logo = 2131886640;

    public static final int fui_auto_verified = 2131886641;

    public static final int fui_button_text_save = 2131886642;

    public static final int fui_button_text_send = 2131886643;

    public static final int fui_confirm_recovery_body = 2131886644;

    public static final int fui_continue = 2131886645;

    public static final int fui_country_hint = 2131886646;

    public static final int fui_default_toolbar_title = 2131886647;

    public static final int fui_email_account_creation_error = 2131886648;

    public static final int fui_email_field_name = 2131886649;

    public static final int fui_email_hint = 2131886650;

    public static final int fui_email_link_confirm_email_header = 2131886651;

    public static final int fui_email_link_confirm_email_message = 2131886652;

    public static final int fui_email_link_cross_device_linking_text = 2131886653;

    public static final int fui_email_link_different_anonymous_user_header = 2131886654;

    public static final int fui_email_link_different_anonymous_user_message = 2131886655;

    public static final int fui_email_link_dismiss_button = 2131886656;

    public static final int fui_email_link_email_sent = 2131886657;

    public static final int fui_email_link_header = 2131886658;

    public static final int fui_email_link_invalid_link_header = 2131886659;

    public static final int fui_email_link_invalid_link_message = 2131886660;

    public static final int fui_email_link_resend = 2131886661;

    public static final int fui_email_link_trouble_getting_email_header = 2131886662;

    public static final int fui_email_link_trouble_getting_possible_fixes = 2131886663;

    public static final int fui_email_link_wrong_device_header = 2131886664;

    public static final int fui_email_link_wrong_device_message = 2131886665;

    public static final int fui_enter_confirmation_code = 2131886666;

    public static final int fui_error_email_does_not_exist = 2131886667;

    public static final int fui_error_invalid_password = 2131886668;

    public static final int fui_error_quota_exceeded = 2131886669;

    public static final int fui_error_session_expired = 2131886670;

    public static final int fui_error_too_many_attempts = 2131886671;

    public static final int fui_error_unknown = 2131886672;

    public static final int fui_idp_name_email = 2131886673;

    public static final int fui_idp_name_facebook = 2131886674;

    public static final int fui_idp_name_github = 2131886675;

    public static final int fui_idp_name_google = 2131886676;

    public static final int fui_idp_name_phone = 2131886677;

    public static final int fui_idp_name_twitter = 2131886678;

    public static final int fui_incorrect_code_dialog_body = 2131886679;

    public static final int fui_invalid_email_address = 2131886680;

    public static final int fui_invalid_phone_number = 2131886681;

    public static final int fui_missing_email_address = 2131886682;

    public static final int fui_missing_first_and_last_name = 2131886683;

    public static final int fui_name_hint = 2131886684;

    public static final int fui_new_password_hint = 2131886685;

    public static final int fui_next_default = 2131886686;

    public static final int fui_no_internet = 2131886687;

    public static final int fui_password_hint = 2131886688;

    public static final int fui_password_recovery_body = 2131886689;

    public static final int fui_phone_hint = 2131886690;

    public static final int fui_privacy_policy = 2131886691;

    public static final int fui_progress_dialog_checking_accounts = 2131886692;

    public static final int fui_progress_dialog_loading = 2131886693;

    public static final int fui_progress_dialog_sending = 2131886694;

    public static final int fui_progress_dialog_signing_in = 2131886695;

    public static final int fui_progress_dialog_signing_up = 2131886696;

    public static final int fui_required_field = 2131886697;

    public static final int fui_resend_code = 2131886698;

    public static final int fui_resend_code_in = 2131886699;

    public static final int fui_sign_in_anonymously = 2131886700;

    public static final int fui_sign_in_default = 2131886701;

    public static final int fui_sign_in_with_apple = 2131886702;

    public static final int fui_sign_in_with_email = 2131886703;

    public static final int fui_sign_in_with_facebook = 2131886704;

    public static final int fui_sign_in_with_github = 2131886705;

    public static final int fui_sign_in_with_google = 2131886706;

    public static final int fui_sign_in_with_microsoft = 2131886707;

    public static final int fui_sign_in_with_phone = 2131886708;

    public static final int fui_sign_in_with_phone_number = 2131886709;

    public static final int fui_sign_in_with_twitter = 2131886710;

    public static final int fui_sign_in_with_yahoo = 2131886711;

    public static final int fui_sms_terms_of_service = 2131886712;

    public static final int fui_sms_terms_of_service_and_privacy_policy_extended = 2131886713;

    public static final int fui_terms_of_service = 2131886714;

    public static final int fui_title_confirm_recover_password = 2131886715;

    public static final int fui_title_recover_password_activity = 2131886716;

    public static final int fui_title_register_email = 2131886717;

    public static final int fui_title_welcome_back_idp_prompt = 2131886718;

    public static final int fui_title_welcome_back_password_prompt = 2131886719;

    public static final int fui_tos_and_pp = 2131886720;

    public static final int fui_tos_and_pp_footer = 2131886721;

    public static final int fui_trouble_signing_in = 2131886722;

    public static final int fui_verify_phone_number = 2131886723;

    public static final int fui_verify_phone_number_title = 2131886724;

    public static final int fui_verify_your_phone_title = 2131886725;

    public static final int fui_verifying = 2131886726;

    public static final int fui_welcome_back_email_header = 2131886727;

    public static final int fui_welcome_back_email_link_header = 2131886728;

    public static final int fui_welcome_back_email_link_prompt_body = 2131886729;

    public static final int fui_welcome_back_idp_header = 2131886730;

    public static final int fui_welcome_back_idp_prompt = 2131886731;

    public static final int fui_welcome_back_password_prompt_body = 2131886732;

    /**
     * Value 2131886735, which skips 2131886733 and 2131886734.
     */
    public static final int general___action = 2131886735;

    public static final int general___securite_fraude = 2131886736;

    public static final int general_formulaires = 2131886737;

    public static final int general_reseau_wifi_cellulaire = 2131886738;

    public static final int generic_error_no_device_credential = 2131886739;

    public static final int generic_error_no_keyguard = 2131886740;

    public static final int generic_error_user_canceled = 2131886741;

    /**
     * Skips 2131886742 to 2131886745 after 2131886741.
     */
    public static final int google_android_map_api_key = 2131886746;

    /**
     * Skips 2131886747 to 2131886753 after 2131886746.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886754;

    /**
     * This name differs from the next field's name only in the case of one letter. Java names are
     * case-sensitive, so these are two separate constants with the distinct values 2131886755 and
     * 2131886756.
     */
    public static final int hint_Birthdate_format = 2131886755;

    public static final int hint_birthdate_format = 2131886756;

    /**
     * Skips 2131886757 to 2131886761 after 2131886756.
     */
    public static final int home_map_button_mapdownload_opt = 2131886762;

    public static final int home_profile_noshop_label_noproducts = 2131886763;

    /**
     * Skips 2131886764 and 2131886765 after 2131886763.
     */
    public static final int home_shop_button_seemore = 2131886766;

    /**
     * First of five blank finals, given 2131886767 to 2131886771 in the static block, between
     * 2131886766 and the inline 2131886772.
     */
    public static final int home_shop_label_direct_purchase;

    public static final int home_shop_label_doc_mandatory;

    public static final int home_shop_label_doc_pending;

    public static final int home_shop_label_doc_update;

    public static final int home_shop_popup_block_login;

    public static final int home_shop_popup_doc_mandatory = 2131886772;

    /**
     * Blank final set to 2131886773, between 2131886772 and 2131886774.
     */
    public static final int home_shop_title_shop;

    public static final int home_validate_tickets_label_unlimited = 2131886774;

    public static final int home_validate_tickets_label_validationnb1 = 2131886775;

    public static final int home_validate_tickets_label_validationnb2 = 2131886776;

    public static final int home_validate_tickets_title_tobevalidated = 2131886777;

    public static final int home_validate_tickets_title_tobevalidated_2 = 2131886778;

    public static final int home_validate_tickets_title_validated = 2131886779;

    public static final int home_validate_tickets_title_validated_2 = 2131886780;

    public static final int home_valide_tickets_button_seemore_base = 2131886781;

    public static final int home_valide_tickets_label_composted_base = 2131886782;

    public static final int home_valide_tickets_label_composted_base_opt = 2131886783;

    public static final int home_valide_tickets_label_expires_base = 2131886784;

    public static final int home_valide_tickets_label_expires_base_opt = 2131886785;

    public static final int home_valide_tickets_label_validate_base = 2131886786;

    /**
     * Skips 2131886787 to 2131886793 after 2131886786.
     */
    public static final int ic_flip_24 = 2131886794;

    public static final int ic_flip_24_horizontally = 2131886795;

    public static final int ic_flip_24_vertically = 2131886796;

    public static final int ic_rotate_left_24 = 2131886797;

    public static final int ic_rotate_right_24 = 2131886798;

    public static final int icon_content_description = 2131886799;

    /**
     * Skips 2131886800 to 2131886805 after 2131886799.
     */
    public static final int item_view_role_description = 2131886806;

    /**
     * Skips the 22 values 2131886807 to 2131886828 after 2131886806, the widest jump between two
     * neighbouring fields in the file.
     */
    public static final int labels_temporaires = 2131886829;

    public static final int latest_purchases_label_emptydata_description = 2131886830;

    public static final int latest_purchases_label_emptydata_title = 2131886831;

    public static final int latest_purchases_list_date = 2131886832;

    public static final int latest_purchases_list_download = 2131886833;

    public static final int latest_purchases_list_montant = 2131886834;

    /**
     * Blank final set to 2131886835; no constant here uses 2131886836, since the next field holds
     * 2131886837.
     */
    public static final int latest_purchases_title;

    public static final int library_permissionutils_author = 2131886837;

    public static final int library_permissionutils_authorWebsite = 2131886838;

    public static final int library_permissionutils_isOpenSource = 2131886839;

    public static final int library_permissionutils_libraryDescription = 2131886840;

    public static final int library_permissionutils_libraryName = 2131886841;

    public static final int library_permissionutils_libraryVersion = 2131886842;

    public static final int library_permissionutils_libraryWebsite = 2131886843;

    public static final int library_permissionutils_licenseId = 2131886844;

    public static final int library_permissionutils_owner = 2131886845;

    public static final int library_permissionutils_repositoryLink = 2131886846;

    public static final int library_permissionutils_year = 2131886847;

    public static final int login = 2131886848;

    public static final int login_button_biometric = 2131886849;

    /**
     * Blank final set to 2131886850, between 2131886849 and 2131886851.
     */
    public static final int login_button_cgu;

    public static final int login_button_facebook_signin = 2131886851;

    /**
     * This field and the next are blank finals set to 2131886852 and 2131886853, between
     * 2131886851 and 2131886854.
     */
    public static final int login_button_forgot_base;

    public static final int login_button_rgpd;

    public static final int login_button_signin_base = 2131886854;

    public static final int login_button_signup_base = 2131886855;

    /**
     * Blank final set to 2131886856, between 2131886855 and 2131886857.
     */
    public static final int login_label_cgu;

    public static final int login_label_facebookconnect_opt = 2131886857;

    public static final int login_label_googleconnect_opt = 2131886858;

    public static final int login_label_log_base = 2131886859;

    public static final int login_label_log_choice = 2131886860;

    public static final int login_label_message_anonymous = 2131886861;

    public static final int login_label_phone_number = 2131886862;

    public static final int login_label_rgpd = 2131886863;

    public static final int login_placeholder_login_base = 2131886864;

    public static final int login_placeholder_password_base = 2131886865;

    /**
     * Blank final set to 2131886866, between 2131886865 and 2131886867.
     */
    public static final int login_title_login_base;

    public static final int mailupdate_button_register = 2131886867;

    /**
     * Blank final set to 2131886868, between 2131886867 and 2131886869.
     */
    public static final int mailupdate_confirm_email;

    public static final int mailupdate_error_email = 2131886869;

    public static final int mailupdate_label_confirm_email = 2131886870;

    public static final int mailupdate_label_email = 2131886871;

    public static final int mailupdate_label_new_email = 2131886872;

    public static final int mailupdate_label_password = 2131886873;

    /**
     * This field and the next are blank finals set to 2131886874 and 2131886875.
     */
    public static final int mailupdate_nonidentical_email;

    public static final int mailupdate_snackbar;

    public static final int mailupdate_text = 2131886876;

    public static final int mailupdate_text_password = 2131886877;

    /**
     * Blank final set to 2131886878, between 2131886877 and 2131886879.
     */
    public static final int mailupdate_title;

    public static final int mailupdate_title_modification = 2131886879;

    public static final int mailupdate_title_password = 2131886880;

    public static final int mailupdate_title_userlogin = 2131886881;

    /**
     * This field and the next are blank finals set to 2131886882 and 2131886883, after 2131886881
     * and before 2131886884.
     */
    public static final int mailupdate_valid_email;

    public static final int map_title;

    public static final int material_clock_display_divider = 2131886884;

    public static final int material_clock_toggle_content_description = 2131886885;

    public static final int material_hour_selection = 2131886886;

    public static final int material_hour_suffix = 2131886887;

    public static final int material_minute_selection = 2131886888;

    public static final int material_minute_suffix = 2131886889;

    public static final int material_motion_easing_accelerated = 2131886890;

    public static final int material_motion_easing_decelerated = 2131886891;

    public static final int material_motion_easing_emphasized = 2131886892;

    public static final int material_motion_easing_linear = 2131886893;

    public static final int material_motion_easing_standard = 2131886894;

    public static final int material_slider_range_end = 2131886895;

    public static final int material_slider_range_start = 2131886896;

    public static final int material_timepicker_am = 2131886897;

    public static final int material_timepicker_clock_mode_description = 2131886898;

    public static final int material_timepicker_hour = 2131886899;

    public static final int material_timepicker_minute = 2131886900;

    public static final int material_timepicker_pm = 2131886901;

    public static final int material_timepicker_select_time = 2131886902;

    public static final int material_timepicker_text_input_mode_description = 2131886903;

    /**
     * Skips the nineteen values 2131886904 to 2131886922 after 2131886903.
     */
    public static final int menu_item_myaccount = 2131886923;

    public static final int menu_item_mybiometic = 2131886924;

    public static final int menu_item_mypaymentmethods = 2131886925;

    public static final int menu_item_mysubscriptions = 2131886926;

    /**
     * This field and the next are blank finals set to 2131886927 and 2131886928.
     */
    public static final int menu_label_account_base;

    public static final int menu_label_accueil_base;

    public static final int menu_label_around_me = 2131886929;

    /**
     * First of twelve blank finals in a row, set to 2131886930 through 2131886941 in declaration
     * order, after the inline 2131886929 above.
     */
    public static final int menu_label_cgv_base;

    public static final int menu_label_contact_base;

    public static final int menu_label_docs;

    public static final int menu_label_news;

    public static final int menu_label_parameters_base;

    public static final int menu_label_privacy;

    public static final int menu_label_profile_profiling;

    public static final int menu_label_promo;

    public static final int menu_label_purchases_base;

    public static final int menu_label_shop_base;

    public static final int menu_label_tutorial;

    public static final int menu_label_voucher;

    /**
     * Value 2131886943, which skips 2131886942 after the last of the blank finals above.
     */
    public static final int menu_ticket = 2131886943;

    /**
     * Value 2131886945, which skips 2131886944.
     */
    public static final int mes_tickets = 2131886945;

    public static final int message_alert_disconect_fail = 2131886946;

    public static final int message_email_changed = 2131886947;

    public static final int message_fail_update_email = 2131886948;

    /**
     * Blank final set to 2131886949, between 2131886948 and 2131886950.
     */
    public static final int message_fail_update_password;

    public static final int message_fail_update_profil = 2131886950;

    public static final int message_success_disconect_ = 2131886951;

    /**
     * Blank final set to 2131886952, between 2131886951 and 2131886953.
     */
    public static final int message_success_update_profil;

    public static final int message_user_infos_saved = 2131886953;

    /**
     * This field and the next are blank finals set to 2131886954 and 2131886955.
     */
    public static final int missing_info_button_cancel;

    public static final int missing_info_button_later;

    public static final int missing_info_label_button_register = 2131886956;

    public static final int missing_info_label_email = 2131886957;

    public static final int missing_info_label_first_name = 2131886958;

    public static final int missing_info_label_info = 2131886959;

    public static final int missing_info_label_name = 2131886960;

    public static final int missing_info_label_profil = 2131886961;

    /**
     * Blank final set to 2131886962, between 2131886961 and 2131886963.
     */
    public static final int missing_info_title;

    public static final int monthly_subscription = 2131886963;

    /**
     * Blank final set to 2131886964, between 2131886963 and 2131886965.
     */
    public static final int more_label_clientid;

    public static final int mot_de_passe_oublie = 2131886965;

    public static final int mtrl_badge_numberless_content_description = 2131886966;

    public static final int mtrl_chip_close_icon_content_description = 2131886967;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886968;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886969;

    public static final int mtrl_picker_a11y_next_month = 2131886970;

    public static final int mtrl_picker_a11y_prev_month = 2131886971;

    public static final int mtrl_picker_announce_current_selection = 2131886972;

    public static final int mtrl_picker_cancel = 2131886973;

    public static final int mtrl_picker_confirm = 2131886974;

    public static final int mtrl_picker_date_header_selected = 2131886975;

    public static final int mtrl_picker_date_header_title = 2131886976;

    public static final int mtrl_picker_date_header_unselected = 2131886977;

    public static final int mtrl_picker_day_of_week_column_header = 2131886978;

    public static final int mtrl_picker_invalid_format = 2131886979;

    public static final int mtrl_picker_invalid_format_example = 2131886980;

    public static final int mtrl_picker_invalid_format_use = 2131886981;

    public static final int mtrl_picker_invalid_range = 2131886982;

    public static final int mtrl_picker_navigate_to_year_description = 2131886983;

    public static final int mtrl_picker_out_of_range = 2131886984;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886985;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886986;

    public static final int mtrl_picker_range_header_selected = 2131886987;

    public static final int mtrl_picker_range_header_title = 2131886988;

    public static final int mtrl_picker_range_header_unselected = 2131886989;

    public static final int mtrl_picker_save = 2131886990;

    public static final int mtrl_picker_text_input_date_hint = 2131886991;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886992;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886993;

    public static final int mtrl_picker_text_input_day_abbr = 2131886994;

    public static final int mtrl_picker_text_input_month_abbr = 2131886995;

    public static final int mtrl_picker_text_input_year_abbr = 2131886996;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886997;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886998;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886999;

    public static final int mtrl_picker_toggle_to_year_selection = 2131887000;

    /**
     * The mts__ fields from here to 2131887017 hold values separate from the like-named fields
     * without the prefix. For example, this field holds 2131887001 while the unprefixed name holds
     * 2131886589, so the two are not interchangeable.
     */
    public static final int mts__expired_multi_label_click = 2131887001;

    public static final int mts__expired_multi_label_period = 2131887002;

    public static final int mts__library_name = 2131887003;

    public static final int mts__ticket_fullscreen_busnumber = 2131887004;

    public static final int mts__ticket_fullscreen_endofvalidation = 2131887005;

    public static final int mts__ticket_fullscreen_label_control_infos = 2131887006;

    public static final int mts__ticket_fullscreen_label_expired = 2131887007;

    public static final int mts__ticket_fullscreen_label_validityperiod = 2131887008;

    public static final int mts__ticket_fullscreen_title = 2131887009;

    public static final int mts__ticket_fullscreen_tutorial_label_display = 2131887010;

    public static final int mts__ticket_fullscreen_tutorial_label_qrcodeaccess = 2131887011;

    /**
     * Holds 2131887012, while the unprefixed voiceover_close_ticket holds 2131887375.
     */
    public static final int mts__voiceover_close_ticket = 2131887012;

    public static final int mts__voiceover_display_ticket_back = 2131887013;

    public static final int mts__voiceover_display_ticket_front = 2131887014;

    public static final int mts__voiceover_ticket_back = 2131887015;

    public static final int mts__voiceover_ticket_validation = 2131887016;

    public static final int mts__voiceover_ticket_validity = 2131887017;

    public static final int mydocuments_snackbar_preview = 2131887018;

    public static final int nav_app_bar_navigate_up_description = 2131887019;

    public static final int nav_app_bar_open_drawer_description = 2131887020;

    /**
     * Blank final set to 2131887021, between 2131887020 and 2131887022.
     */
    public static final int navigation_drawer_holder_1_title;

    public static final int new_label = 2131887022;

    /**
     * Blank final set to 2131887023, between 2131887022 and 2131887024.
     */
    public static final int new_request_title;

    public static final int news_list_title = 2131887024;

    /**
     * Value 2131887026, which skips 2131887025.
     */
    public static final int no_external_mail_app_available = 2131887026;

    /**
     * Blank final set to 2131887027, between 2131887026 and 2131887028.
     */
    public static final int no_past_request_title;

    public static final int no_request_text = 2131887028;

    /**
     * This field and the next are blank finals set to 2131887029 and 2131887030.
     */
    public static final int no_request_title;

    public static final int notification_error_ssl_cert_invalid;

    public static final int od_before_cart_button_validate = 2131887031;

    public static final int od_before_cart_label_child = 2131887032;

    public static final int od_before_cart_label_child_number = 2131887033;

    public static final int od_before_cart_label_pmr = 2131887034;

    public static final int od_before_cart_title = 2131887035;

    public static final int od_cart_button_validate = 2131887036;

    public static final int od_cart_checkbox_cgv = 2131887037;

    public static final int od_cart_checkbox_cgv2 = 2131887038;

    public static final int od_cart_empty_button_shop = 2131887039;

    public static final int od_cart_empty_label_text1 = 2131887040;

    public static final int od_cart_empty_label_text2 = 2131887041;

    public static final int od_cart_label_child = 2131887042;

    public static final int od_cart_label_pmr = 2131887043;

    public static final int od_cart_label_promo_code = 2131887044;

    public static final int od_cart_label_quantity = 2131887045;

    public static final int od_cart_label_subtotal = 2131887046;

    public static final int od_cart_label_text1 = 2131887047;

    public static final int od_cart_label_text2 = 2131887048;

    public static final int od_cart_label_total = 2131887049;

    public static final int od_cart_label_unitprice = 2131887050;

    public static final int od_cart_label_vat = 2131887051;

    public static final int od_cart_pmr = 2131887052;

    public static final int od_cart_title_cart = 2131887053;

    public static final int od_noresult_button_search = 2131887054;

    public static final int od_noresult_label_noresult = 2131887055;

    public static final int od_results_label_return = 2131887056;

    public static final int od_results_label_seat_available = 2131887057;

    public static final int od_results_label_soldout = 2131887058;

    public static final int od_results_title_shop = 2131887059;

    public static final int od_search_label_arrival = 2131887060;

    public static final int od_search_label_date = 2131887061;

    public static final int od_search_label_departure = 2131887062;

    public static final int od_search_label_previoustrip = 2131887063;

    public static final int od_search_label_return_trip = 2131887064;

    /**
     * Blank final set to 2131887065, between 2131887064 and 2131887066.
     */
    public static final int od_search_label_welcome;

    public static final int od_search_placeholder_arrival = 2131887066;

    public static final int od_search_placeholder_date = 2131887067;

    public static final int od_search_placeholder_departure = 2131887068;

    public static final int od_ticket_expired_button_lastpurschase = 2131887069;

    public static final int od_ticket_expired_fullscreen_label_expired = 2131887070;

    public static final int od_ticket_expired_label_expired = 2131887071;

    public static final int od_ticket_purchased_button_shop = 2131887072;

    public static final int od_ticket_purchased_button_take_bus = 2131887073;

    public static final int od_ticket_purchased_button_validate_error = 2131887074;

    public static final int od_ticket_purchased_button_validate_here = 2131887075;

    public static final int od_ticket_purchased_empty_label_noticket = 2131887076;

    public static final int odstations_button_revert_accessibility = 2131887077;

    public static final int odstations_button_search_accessibility = 2131887078;

    /**
     * Value 2131887080, which skips 2131887079.
     */
    public static final int origine_destination = 2131887080;

    public static final int paiement = 2131887081;

    public static final int paiement_adyen = 2131887082;

    public static final int parameters_1_address_base = 2131887083;

    public static final int parameters_1_button_confirm_base = 2131887084;

    public static final int parameters_1_button_delete_opt = 2131887085;

    public static final int parameters_1_city_base = 2131887086;

    public static final int parameters_1_email_base = 2131887087;

    public static final int parameters_1_first_name_base = 2131887088;

    public static final int parameters_1_identity_base = 2131887089;

    public static final int parameters_1_label_card_infos_opt = 2131887090;

    public static final int parameters_1_label_card_number_opt = 2131887091;

    public static final int parameters_1_label_expiration_date_opt = 2131887092;

    public static final int parameters_1_lastname_base = 2131887093;

    public static final int parameters_1_login_id_base = 2131887094;

    public static final int parameters_1_logout_base = 2131887095;

    public static final int parameters_1_phone_base = 2131887096;

    public static final int parameters_1_phone_opt = 2131887097;

    public static final int parameters_1_post_zip_base = 2131887098;

    public static final int parameters_1_street_base = 2131887099;

    public static final int parameters_1_street_number_base = 2131887100;

    public static final int parameters_1_title_base = 2131887101;

    public static final int parameters_1_title_myinformations = 2131887102;

    public static final int parameters_1_update_pass_base = 2131887103;

    public static final int parameters_1_update_picture = 2131887104;

    public static final int parameters_2_button_validate_base = 2131887105;

    public static final int parameters_2_confirm_new_password_base = 2131887106;

    public static final int parameters_2_new_password2_base = 2131887107;

    public static final int parameters_2_new_password_base = 2131887108;

    public static final int parameters_2_password_base = 2131887109;

    /**
     * Blank final set to 2131887110, between 2131887109 and 2131887111.
     */
    public static final int parameters_2_popup_wrong_password_base;

    public static final int parametres_1_create_pass_fb_base = 2131887111;

    public static final int password_toggle_content_description = 2131887112;

    /**
     * Blank final set to 2131887113, between 2131887112 and 2131887114.
     */
    public static final int past_tab;

    public static final int path_password_eye = 2131887114;

    public static final int path_password_eye_mask_strike_through = 2131887115;

    public static final int path_password_eye_mask_visible = 2131887116;

    public static final int path_password_strike_through = 2131887117;

    public static final int payement_title_payement = 2131887118;

    public static final int payment_label_installments_info = 2131887119;

    public static final int payment_label_mode_creditcard = 2131887120;

    public static final int payment_label_mode_sepa = 2131887121;

    public static final int payment_label_od_details = 2131887122;

    public static final int payment_label_od_hide_details = 2131887123;

    public static final int payment_label_title_installments = 2131887124;

    /**
     * First of ten blank finals in a row, set to 2131887125 through 2131887134, between the inline
     * 2131887124 above and the blank final below.
     */
    public static final int payment_snackbar_multipleinstallments;

    public static final int paymentmethods_alert_linkedcard_message;

    public static final int paymentmethods_alert_linkedcard_title;

    public static final int paymentmethods_label_emptydata_description;

    public static final int paymentmethods_label_emptydata_title;

    public static final int paymentmethods_label_highlight_expired;

    public static final int paymentmethods_label_highlight_expires;

    public static final int paymentmethods_label_highlight_expires_range;

    public static final int paymentmethods_label_highlight_tacit;

    public static final int paymentmethods_page_title;

    /**
     * Blank final set to 2131887136; no constant here uses 2131887135, which follows the previous
     * blank final.
     */
    public static final int phoneupdate_alert_successful_message;

    public static final int phoneupdate_button_register = 2131887137;

    public static final int phoneupdate_label_phone = 2131887138;

    public static final int phoneupdate_text = 2131887139;

    public static final int phoneupdate_text_password = 2131887140;

    /**
     * Blank final set to 2131887141, between 2131887140 and 2131887142.
     */
    public static final int phoneupdate_title;

    public static final int phoneupdate_title_modification = 2131887142;

    public static final int pick_image_camera = 2131887143;

    public static final int pick_image_chooser_title = 2131887144;

    public static final int pick_image_gallery = 2131887145;

    /**
     * Skips 2131887146 to 2131887148 after 2131887145.
     */
    public static final int pieces_justificatives = 2131887149;

    /**
     * This field and the next are blank finals set to 2131887154 and 2131887155; no constant here
     * uses 2131887150 to 2131887153, which follow the inline 2131887149 above.
     */
    public static final int pop_up_text_password_multi_profil;

    public static final int pop_up_title_password_multi_profil;

    public static final int popup_doc_info_label_msg1 = 2131887156;

    public static final int popup_doc_info_label_msg2 = 2131887157;

    public static final int popup_doc_info_label_msg3 = 2131887158;

    public static final int popup_doc_tuto_label_msg1 = 2131887159;

    public static final int popup_doc_tuto_label_msg2 = 2131887160;

    public static final int popup_doc_tuto_title = 2131887161;

    public static final int popup_payment_reminder_label = 2131887162;

    public static final int popup_promo_code_error = 2131887163;

    public static final int popup_promo_code_label = 2131887164;

    public static final int popup_promo_code_ok = 2131887165;

    public static final int popup_reservation_cancelled = 2131887166;

    /**
     * Blank final set to 2131887167, between 2131887166 and 2131887168.
     */
    public static final int popup_savecard_label;

    public static final int pref_key_camerax_front_camera_target_resolution = 2131887168;

    public static final int pref_key_camerax_rear_camera_target_resolution = 2131887169;

    /**
     * This field and the next are blank finals set to 2131887172 and 2131887173; 2131887170 and
     * 2131887171 are skipped after 2131887169.
     */
    public static final int product_seemore_title_ticket;

    public static final int profiles_login_select_title_profiles_profiling;

    /**
     * Value 2131887175, which skips 2131887174.
     */
    public static final int promo_button_redirect = 2131887175;

    public static final int promo_button_validate = 2131887176;

    /**
     * Blank final set to 2131887177, between 2131887176 and 2131887178.
     */
    public static final int promo_error_format_too_short;

    public static final int promo_label_input = 2131887178;

    public static final int promo_placeholder_input = 2131887179;

    /**
     * First of four blank finals, set to 2131887180 through 2131887183, between 2131887179 and the
     * inline 2131887184.
     */
    public static final int promo_title_page;

    public static final int promo_url;

    public static final int push_torrolix_app_id;

    public static final int push_torrolix_secret_key;

    public static final int push_sender_id = 2131887184;

    public static final int qrcode_popup_error_wronglength = 2131887185;

    public static final int qrcode_popup_msg = 2131887186;

    /**
     * This field and the next are blank finals set to 2131887187 and 2131887188.
     */
    public static final int reactivateaccount_alert_confirmation_message;

    public static final int reactivateaccount_alert_confirmation_title;

    public static final int regex_pattern_phone_number = 2131887189;

    /**
     * This field and the next are blank finals set to 2131887190 and 2131887191, between
     * 2131887189 and 2131887192.
     */
    public static final int registration_button_acceptance_base;

    public static final int registration_button_acceptance_cgv;

    public static final int registration_button_acceptance_terms_of_use = 2131887192;

    public static final int registration_button_register_base = 2131887193;

    public static final int registration_button_text_terms_of_use = 2131887194;

    public static final int registration_email_info = 2131887195;

    public static final int registration_email_info_base = 2131887196;

    public static final int registration_label_identity_base = 2131887197;

    public static final int registration_label_identity_opt = 2131887198;

    public static final int registration_label_parent_account_base = 2131887199;

    public static final int registration_label_password_base = 2131887200;

    /**
     * First of three blank finals, set to 2131887201, 2131887202 and 2131887203.
     */
    public static final int registration_label_tutorial_base;

    public static final int registration_label_tutorial_profiling;

    public static final int registration_lable_term_privacy;

    public static final int registration_placeholder_confirmpassword_base = 2131887204;

    public static final int registration_placeholder_email_base = 2131887205;

    public static final int registration_placeholder_firstname_base = 2131887206;

    public static final int registration_placeholder_name_base = 2131887207;

    public static final int registration_placeholder_password_base = 2131887208;

    /**
     * First of seven blank finals in a row, set to 2131887209 through 2131887215, after the inline
     * 2131887208 above.
     */
    public static final int registration_placeholder_phone_number_opt;

    public static final int registration_placeholder_phonenumber_base;

    public static final int registration_title_registration_base;

    public static final int request_documents_title;

    public static final int request_pop_up_button;

    public static final int request_popup_text;

    public static final int request_title;

    /**
     * Skips the ten values 2131887216 to 2131887225 after the last blank final above.
     */
    public static final int scanqrcode_button_code = 2131887226;

    public static final int scanqrcode_label_text = 2131887227;

    public static final int scanqrcode_number_text = 2131887228;

    public static final int scanqrcode_title = 2131887229;

    public static final int screen_lock_prompt_message = 2131887230;

    public static final int search_menu_title = 2131887231;

    /**
     * Blank final set to 2131887232, between 2131887231 and 2131887233.
     */
    public static final int select_email_application;

    public static final int select_network_text = 2131887233;

    public static final int select_network_title = 2131887234;

    public static final int select_profil_text = 2131887235;

    public static final int select_profil_title = 2131887236;

    public static final int select_title = 2131887237;

    public static final int send_request_button = 2131887238;

    public static final int send_update_button = 2131887239;

    public static final int settings_button_deletecard = 2131887240;

    /**
     * Blank final set to 2131887241, between 2131887240 and 2131887242.
     */
    public static final int settings_button_deletecard_expired;

    public static final int settings_button_deletesepa = 2131887242;

    /**
     * Blank final set to 2131887243, between 2131887242 and 2131887244.
     */
    public static final int settings_label_iban;

    public static final int settings_label_title_transfer = 2131887244;

    public static final int shop_nocart_title_boutique = 2131887245;

    public static final int signup_label_message_anonymous = 2131887246;

    public static final int sm_action_give_feedback = 2131887247;

    public static final int sm_action_not_now = 2131887248;

    public static final int sm_action_settings = 2131887249;

    public static final int sm_app_name = 2131887250;

    public static final int sm_loading_status = 2131887251;

    public static final int sm_no_connection_description = 2131887252;

    public static final int sm_no_connection_title = 2131887253;

    public static final int sm_prompt_message_text = 2131887254;

    public static final int sm_prompt_title_text = 2131887255;

    public static final int sm_survey_closed_title = 2131887256;

    public static final int sm_survey_ended_title = 2131887257;

    public static final int ss_missing_saf_activity_handler = 2131887258;

    public static final int ss_please_grant_storage_permission = 2131887259;

    public static final int ss_please_select_base_path = 2131887260;

    public static final int ss_please_select_base_path_with_storage_type_primary = 2131887261;

    public static final int ss_please_select_base_path_with_storage_type_sd_card = 2131887262;

    public static final int ss_please_select_root_storage_primary = 2131887263;

    public static final int ss_please_select_root_storage_sdcard = 2131887264;

    public static final int ss_selecting_root_path_success_with_open_folder_picker = 2131887265;

    public static final int ss_selecting_root_path_success_without_open_folder_picker = 2131887266;

    public static final int ss_storage_access_denied_confirm = 2131887267;

    public static final int ss_storage_permission_permanently_disabled = 2131887268;

    public static final int status_bar_notification_info_overflow = 2131887269;

    public static final int subscriptions_button_manage = 2131887270;

    /**
     * This field and the next are blank finals set to 2131887271 and 2131887272.
     */
    public static final int subscriptions_label_emptydata_description;

    public static final int subscriptions_label_emptydata_title;

    public static final int subscriptions_label_nextdebit = 2131887273;

    /**
     * This field and the next are blank finals set to 2131887274 and 2131887275.
     */
    public static final int subscriptions_page_title;

    public static final int succes_validate_ticket;

    public static final int switch_profile_android_button_addprofile = 2131887276;

    public static final int switch_profile_ios_button_addprofile = 2131887277;

    public static final int switch_profile_title_switch = 2131887278;

    /**
     * First of three blank finals, set to 2131887279, 2131887280 and 2131887281, before the inline
     * 2131887282.
     */
    public static final int tacit_1_txt;

    public static final int tacit_2_txt;

    public static final int text_empty_current_password;

    public static final int ticket_expired_button_buy = 2131887282;

    public static final int ticket_expired_button_remove_base = 2131887283;

    public static final int ticket_expired_label_expired_base = 2131887284;

    public static final int ticket_expires_label_buyticket = 2131887285;

    public static final int ticket_expires_label_expiration = 2131887286;

    public static final int ticket_expires_title_expired = 2131887287;

    public static final int ticket_facebook_id = 2131887288;

    public static final int ticket_fb_login_protocol_scheme = 2131887289;

    public static final int ticket_fullscreen_busnumber = 2131887290;

    public static final int ticket_fullscreen_endofvalidation = 2131887291;

    public static final int ticket_fullscreen_label_control_infos = 2131887292;

    public static final int ticket_fullscreen_label_expired = 2131887293;

    public static final int ticket_fullscreen_label_validityperiod = 2131887294;

    public static final int ticket_fullscreen_title = 2131887295;

    public static final int ticket_invalide = 2131887296;

    public static final int ticketoffice_alert_anonymouslogin_amountexceeded_message = 2131887297;

    public static final int ticketoffice_alert_anonymouslogin_unavailableproduct_message = 2131887298;

    public static final int ticketoffice_alert_doc_message = 2131887299;

    public static final int ticketoffice_alert_doc_redirect_message = 2131887300;

    /**
     * This field and the next are blank finals set to 2131887301 and 2131887302.
     */
    public static final int ticketoffice_alert_loginrequired_docs_message;

    public static final int ticketoffice_alert_loginrequired_tacit_message;

    /**
     * Skips 2131887303 to 2131887305 after the blank final above.
     */
    public static final int tuto_skip = 2131887306;

    /**
     * Blank final set to 2131887307, between 2131887306 and 2131887308.
     */
    public static final int tutorial_cart;

    public static final int tutorial_collection_others_body = 2131887308;

    public static final int tutorial_collection_others_title = 2131887309;

    public static final int tutorial_collection_profile_body = 2131887310;

    public static final int tutorial_collection_profile_title = 2131887311;

    public static final int tutorial_collection_shop_body = 2131887312;

    public static final int tutorial_collection_shop_title = 2131887313;

    public static final int tutorial_collection_wallet_body = 2131887314;

    public static final int tutorial_collection_wallet_title = 2131887315;

    public static final int tutorial_ending_body = 2131887316;

    public static final int tutorial_ending_title = 2131887317;

    /**
     * First of four blank finals, set to 2131887318 through 2131887321.
     */
    public static final int tutorial_shop_cart;

    public static final int tutorial_shop_profile;

    public static final int tutorial_shop_quantity;

    public static final int tutorial_wallet_validation;

    public static final int tutorial_welcome_body = 2131887322;

    public static final int tutorial_welcome_go = 2131887323;

    /**
     * Blank final set to 2131887324, between 2131887323 and the blank final that follows.
     */
    public static final int tutorial_welcome_title;

    /**
     * This field and the next are blank finals set to 2131887329 and 2131887330; 2131887325 to
     * 2131887328 are skipped after the blank final above.
     */
    public static final int txt_guestorderamountlimit;

    public static final int txt_isguestorderable;

    /**
     * Value 2131887333, which skips 2131887331 and 2131887332.
     */
    public static final int use_biometric_label = 2131887333;

    public static final int use_biometric_or_screen_lock_label = 2131887334;

    public static final int use_face_label = 2131887335;

    public static final int use_face_or_screen_lock_label = 2131887336;

    public static final int use_fingerprint_label = 2131887337;

    public static final int use_fingerprint_or_screen_lock_label = 2131887338;

    public static final int use_screen_lock_label = 2131887339;

    public static final int valid_ticket_front_label_busnumber = 2131887340;

    public static final int valid_ticket_front_label_info1 = 2131887341;

    public static final int valid_ticket_front_label_info2 = 2131887342;

    public static final int validate_qrcode_button_canceled = 2131887343;

    public static final int validate_qrcode_button_code = 2131887344;

    public static final int validate_qrcode_label_msg_1 = 2131887345;

    public static final int validate_qrcode_label_msg_2 = 2131887346;

    public static final int validate_qrcode_title_validate_ticket = 2131887347;

    public static final int validate_qrcode_voiceover_title = 2131887348;

    public static final int validate_registration_button_add_profile_profiling = 2131887349;

    public static final int validate_registration_button_edit_profile_profiling = 2131887350;

    public static final int validate_registration_button_skip_profiling = 2131887351;

    public static final int validate_registration_label_msg0_profiling = 2131887352;

    public static final int validate_registration_label_msg1_profiling = 2131887353;

    public static final int validate_registration_label_msg2_profiling = 2131887354;

    public static final int validate_registration_title_registration_profiling = 2131887355;

    public static final int validation_qrcode = 2131887356;

    /**
     * Blank final set to 2131887357, between 2131887356 and 2131887358.
     */
    public static final int verification_photo_label_confirm;

    public static final int verification_photo_label_msg1_1 = 2131887358;

    public static final int verification_photo_label_msg1_2 = 2131887359;

    public static final int verification_photo_label_msg2 = 2131887360;

    public static final int verification_photo_label_profilpicture = 2131887361;

    public static final int verification_photo_label_takepicture = 2131887362;

    public static final int verification_photo_label_ticketphoto = 2131887363;

    /**
     * Blank final set to 2131887364, between 2131887363 and 2131887365.
     */
    public static final int verification_photo_nopicture;

    public static final int version = 2131887365;

    public static final int voiceover_accept_tc = 2131887366;

    /**
     * Blank final set to 2131887367, between 2131887366 and 2131887368.
     */
    public static final int voiceover_add_document;

    public static final int voiceover_add_profile_picture = 2131887368;

    public static final int voiceover_add_to_basket = 2131887369;

    public static final int voiceover_basket = 2131887370;

    public static final int voiceover_basket_delete = 2131887371;

    public static final int voiceover_change_profil = 2131887372;

    public static final int voiceover_close = 2131887373;

    /**
     * Blank final set to 2131887374, between 2131887373 and 2131887375.
     */
    public static final int voiceover_close_category;

    public static final int voiceover_close_ticket = 2131887375;

    public static final int voiceover_close_tutorial = 2131887376;

    /**
     * This field and the next are blank finals set to 2131887377 and 2131887378.
     */
    public static final int voiceover_delete_document;

    public static final int voiceover_deploy_category;

    public static final int voiceover_display_ticket_back = 2131887379;

    public static final int voiceover_display_ticket_front = 2131887380;

    public static final int voiceover_document_help = 2131887381;

    public static final int voiceover_documents_help = 2131887382;

    public static final int voiceover_header_back = 2131887383;

    public static final int voiceover_hide_password = 2131887384;

    public static final int voiceover_loading = 2131887385;

    public static final int voiceover_logout = 2131887386;

    /**
     * This field and the next are blank finals set to 2131887387 and 2131887388.
     */
    public static final int voiceover_map;

    public static final int voiceover_menu;

    public static final int voiceover_profil = 2131887389;

    public static final int voiceover_read_tc = 2131887390;

    public static final int voiceover_show_password = 2131887391;

    public static final int voiceover_ticket_back = 2131887392;

    public static final int voiceover_ticket_validation = 2131887393;

    public static final int voiceover_ticket_validity = 2131887394;

    /**
     * This field and the next are blank finals set to 2131887395 and 2131887396, the last two
     * blank finals declared.
     */
    public static final int voiceover_tickets;

    public static final int wallet_button_scan_qrcode;

    public static final int wallet_button_shop = 2131887397;

    public static final int wallet_button_show_ticket = 2131887398;

    public static final int wallet_button_validate_changes = 2131887399;

    public static final int wallet_button_validate_ticket = 2131887400;

    public static final int wallet_button_validate_trip = 2131887401;

    public static final int wallet_label_current_ticket = 2131887402;

    public static final int wallet_label_expired = 2131887403;

    public static final int wallet_label_od_qtyleft = 2131887404;

    public static final int wallet_label_od_qtyleft_plural = 2131887405;

    public static final int wallet_label_quantity = 2131887406;

    public static final int wallet_label_remaining_ticket = 2131887407;

    public static final int wallet_label_validity_period = 2131887408;

    public static final int wallet_noticket_label_gotoremainingticket = 2131887409;

    public static final int wallet_noticket_label_gototheshop = 2131887410;

    public static final int wallet_noticket_label_noticket_tovalidate = 2131887411;

    public static final int wallet_noticket_label_noticket_validate = 2131887412;

    public static final int wallet_title_current_ticket = 2131887413;

    public static final int xpopup_cancel = 2131887414;

    public static final int xpopup_ok = 2131887415;

    /**
     * Last and largest value, 2131887416. With 2131886081 on the first field, the file spans 1336
     * values, and the jumps noted above leave some of them unused.
     */
    public static final int xpopup_save = 2131887416;

    static {
        // Runs once, when the class is first initialized, and assigns every blank final declared
        // above in declaration order, so the values rise line by line from 2131886118 here to
        // 2131887396 on the last line.
        account_link_title = 2131886118;
        // The block only assigns literal values and calls nothing, so no other code runs while it
        // is in progress, and no read can see one of these fields at its default 0.
        accountconfirmation_page_title = 2131886124;
        accountnotverified_label_snackbar_mailsent = 2131886127;
        accountnotverified_label_snackbar_sendmail = 2131886128;
        accountvalidated_page_title = 2131886131;
        accountvalidation_page_title = 2131886134;
        add_profile_identity_placeholder_phone_profiling = 2131886155;
        add_profile_identity_title_addprofile_profiling = 2131886156;
        torrolix_support_default_subject = 2131886163;
        torrolix_support_email = 2131886164;
        alert_label_confirm_password_base = 2131886165;
        alert_title_confirm_password_base = 2131886166;
        app_name = 2131886178;
        biometric_button_unpair = 2131886192;
        biometric_label_pairingdesc = 2131886194;
        biometric_label_pairingtitle = 2131886195;
        biometric_label_unpairingdesc = 2131886196;
        biometric_page_title = 2131886198;
        biometric_snackbar_alreadypaired = 2131886204;
        biometric_snackbar_disable = 2131886205;
        biometric_snackbar_locked_out = 2131886206;
        biometric_snackbar_locked_out_permanently = 2131886207;
        biometric_snackbar_mailaccount = 2131886208;
        biometric_snackbar_pairingfailed = 2131886209;
        biometric_snackbar_pairingsuccessful = 2131886210;
        bretagne_info_text = 2131886214;
        bretagne_promo_info_text = 2131886215;
        cart_empty_cart = 2131886219;
        cart_title_cart_base = 2131886225;
        checkout_informations_label_payement = 2131886239;
        checkout_informations_label_validation = 2131886241;
        checkout_select_card_button_other_card_opt = 2131886246;
        checkout_select_card_label_list_opt = 2131886250;
        checkout_step_informations_message_info_opt = 2131886253;
        checkout_step_several_payement_buttion_choice1_opt = 2131886270;
        checkout_step_several_payement_button_choice_opt = 2131886272;
        common_alert_biometric_notenrolled = 2131886313;
        common_alert_camera = 2131886315;
        common_alert_camera_access_qrcode = 2131886319;
        common_alert_camera_access_settings = 2131886320;
        common_alert_cgv_check = 2131886322;
        common_alert_delete_cb = 2131886323;
        common_alert_email_check = 2131886325;
        common_alert_error = 2131886326;
        common_alert_first_name_check = 2131886328;
        common_alert_get_password = 2131886333;
        common_alert_last_name_check = 2131886334;
        common_alert_mail_in_use = 2131886339;
        common_alert_mandatory = 2131886341;
        common_alert_message_guest_order_not_allowed = 2131886342;
        common_alert_message_network_error = 2131886343;
        common_alert_message_order_amount_limit_exceeded = 2131886346;
        common_alert_message_payment_validated = 2131886347;
        common_alert_name_format2 = 2131886354;
        common_alert_name_format3 = 2131886355;
        common_alert_name_format4 = 2131886356;
        common_alert_name_format5 = 2131886357;
        common_alert_network_error = 2131886358;
        common_alert_order_checkout_success = 2131886361;
        common_alert_password_changed = 2131886362;
        common_alert_permissions_map = 2131886364;
        common_alert_popup_profilok = 2131886369;
        common_alert_pw_match = 2131886371;
        common_alert_pw_weak = 2131886372;
        common_alert_secondvalidation = 2131886376;
        common_alert_validate_ticket = 2131886378;
        common_button_cancel = 2131886387;
        common_button_confirm = 2131886389;
        common_button_connect = 2131886390;
        common_button_continue = 2131886391;
        common_button_go = 2131886395;
        common_button_no = 2131886397;
        common_button_ok = 2131886398;
        common_button_resend = 2131886400;
        common_button_validate = 2131886403;
        common_button_yes = 2131886404;
        common_error__mail_not_existing = 2131886407;
        common_error_lemonway_payment = 2131886409;
        common_error_payement_3x = 2131886410;
        common_error_payment = 2131886411;
        common_error_phone_number_invalid = 2131886412;
        common_error_token_invalide = 2131886415;
        common_error_validation_date = 2131886416;
        common_error_voucherify_2001 = 2131886417;
        common_label_document_detail = 2131886452;
        common_label_expired = 2131886453;
        configuration_client_url = 2131886495;
        configuration_flurry_key = 2131886496;
        configuration_geo_lat = 2131886497;
        configuration_geo_lat_max = 2131886498;
        configuration_geo_lat_min = 2131886499;
        configuration_geo_lng = 2131886500;
        configuration_geo_lng_max = 2131886501;
        configuration_geo_lng_min = 2131886502;
        configuration_geo_zoom = 2131886503;
        configuration_network_domain_url = 2131886504;
        configuration_number_region = 2131886505;
        configuration_payment_api = 2131886506;
        configuration_payment_cancel_url = 2131886507;
        configuration_payment_error_url = 2131886508;
        configuration_payment_success_url = 2131886509;
        configuration_survey_monkey_hash = 2131886513;
        configuration_virtual_ticket_url = 2131886514;
        current_tab = 2131886526;
        deactivateprofile_alert_confirmation_description = 2131886530;
        // Each assigned value falls between the inline values of the field's declared neighbours;
        // for example, this 2131886531 sits between 2131886530 on the line above and the inline
        // 2131886532.
        deactivateprofile_alert_confirmation_title = 2131886531;
        deactivateprofile_page_title = 2131886536;
        default_currency = 2131886537;
        deleteaccount_page_title = 2131886548;
        deleteaccountconfirm_page_title = 2131886553;
        deleteaccountidentity_page_title = 2131886554;
        document_alert_refused = 2131886559;
        document_alert_validated = 2131886560;
        document_label_upload = 2131886568;
        document_label_validated = 2131886569;
        documents_alert_pending = 2131886572;
        documents_label_status_expired = 2131886575;
        documents_label_status_invalid = 2131886576;
        documents_label_status_pending = 2131886578;
        documents_label_status_valid = 2131886579;
        edit_profile_title = 2131886587;
        home_shop_label_direct_purchase = 2131886767;
        home_shop_label_doc_mandatory = 2131886768;
        home_shop_label_doc_pending = 2131886769;
        home_shop_label_doc_update = 2131886770;
        home_shop_popup_block_login = 2131886771;
        home_shop_title_shop = 2131886773;
        latest_purchases_title = 2131886835;
        login_button_cgu = 2131886850;
        login_button_forgot_base = 2131886852;
        login_button_rgpd = 2131886853;
        login_label_cgu = 2131886856;
        login_title_login_base = 2131886866;
        mailupdate_confirm_email = 2131886868;
        mailupdate_nonidentical_email = 2131886874;
        mailupdate_snackbar = 2131886875;
        mailupdate_title = 2131886878;
        mailupdate_valid_email = 2131886882;
        map_title = 2131886883;
        menu_label_account_base = 2131886927;
        menu_label_accueil_base = 2131886928;
        menu_label_cgv_base = 2131886930;
        menu_label_contact_base = 2131886931;
        menu_label_docs = 2131886932;
        menu_label_news = 2131886933;
        menu_label_parameters_base = 2131886934;
        menu_label_privacy = 2131886935;
        menu_label_profile_profiling = 2131886936;
        menu_label_promo = 2131886937;
        menu_label_purchases_base = 2131886938;
        menu_label_shop_base = 2131886939;
        menu_label_tutorial = 2131886940;
        menu_label_voucher = 2131886941;
        message_fail_update_password = 2131886949;
        message_success_update_profil = 2131886952;
        missing_info_button_cancel = 2131886954;
        missing_info_button_later = 2131886955;
        missing_info_title = 2131886962;
        more_label_clientid = 2131886964;
        navigation_drawer_holder_1_title = 2131887021;
        new_request_title = 2131887023;
        no_past_request_title = 2131887027;
        no_request_title = 2131887029;
        notification_error_ssl_cert_invalid = 2131887030;
        od_search_label_welcome = 2131887065;
        parameters_2_popup_wrong_password_base = 2131887110;
        past_tab = 2131887113;
        payment_snackbar_multipleinstallments = 2131887125;
        paymentmethods_alert_linkedcard_message = 2131887126;
        paymentmethods_alert_linkedcard_title = 2131887127;
        paymentmethods_label_emptydata_description = 2131887128;
        paymentmethods_label_emptydata_title = 2131887129;
        paymentmethods_label_highlight_expired = 2131887130;
        paymentmethods_label_highlight_expires = 2131887131;
        paymentmethods_label_highlight_expires_range = 2131887132;
        paymentmethods_label_highlight_tacit = 2131887133;
        paymentmethods_page_title = 2131887134;
        phoneupdate_alert_successful_message = 2131887136;
        phoneupdate_title = 2131887141;
        pop_up_text_password_multi_profil = 2131887154;
        pop_up_title_password_multi_profil = 2131887155;
        popup_savecard_label = 2131887167;
        product_seemore_title_ticket = 2131887172;
        profiles_login_select_title_profiles_profiling = 2131887173;
        promo_error_format_too_short = 2131887177;
        promo_title_page = 2131887180;
        promo_url = 2131887181;
        push_torrolix_app_id = 2131887182;
        push_torrolix_secret_key = 2131887183;
        reactivateaccount_alert_confirmation_message = 2131887187;
        reactivateaccount_alert_confirmation_title = 2131887188;
        registration_button_acceptance_base = 2131887190;
        registration_button_acceptance_cgv = 2131887191;
        registration_label_tutorial_base = 2131887201;
        registration_label_tutorial_profiling = 2131887202;
        registration_lable_term_privacy = 2131887203;
        registration_placeholder_phone_number_opt = 2131887209;
        registration_placeholder_phonenumber_base = 2131887210;
        registration_title_registration_base = 2131887211;
        request_documents_title = 2131887212;
        request_pop_up_button = 2131887213;
        request_popup_text = 2131887214;
        request_title = 2131887215;
        select_email_application = 2131887232;
        settings_button_deletecard_expired = 2131887241;
        settings_label_iban = 2131887243;
        subscriptions_label_emptydata_description = 2131887271;
        subscriptions_label_emptydata_title = 2131887272;
        subscriptions_page_title = 2131887274;
        succes_validate_ticket = 2131887275;
        tacit_1_txt = 2131887279;
        tacit_2_txt = 2131887280;
        text_empty_current_password = 2131887281;
        ticketoffice_alert_loginrequired_docs_message = 2131887301;
        ticketoffice_alert_loginrequired_tacit_message = 2131887302;
        tutorial_cart = 2131887307;
        tutorial_shop_cart = 2131887318;
        tutorial_shop_profile = 2131887319;
        tutorial_shop_quantity = 2131887320;
        tutorial_wallet_validation = 2131887321;
        tutorial_welcome_title = 2131887324;
        txt_guestorderamountlimit = 2131887329;
        txt_isguestorderable = 2131887330;
        verification_photo_label_confirm = 2131887357;
        verification_photo_nopicture = 2131887364;
        voiceover_add_document = 2131887367;
        voiceover_close_category = 2131887374;
        voiceover_delete_document = 2131887377;
        voiceover_deploy_category = 2131887378;
        voiceover_map = 2131887387;
        voiceover_menu = 2131887388;
        voiceover_tickets = 2131887395;
        // Last assignment; once it runs, initialization of the class completes and every field
        // keeps its value for the rest of the run.
        wallet_button_scan_qrcode = 2131887396;
    }
}
