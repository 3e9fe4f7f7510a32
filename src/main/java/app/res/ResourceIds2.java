/*
 * Integer resource identifiers, one per named resource, declared as static final compile-time
 * constants. Java inlines such constants into the code that reads them, so any change to a value
 * only takes effect once every user is recompiled. Each value must equal the identifier of the
 * same-named entry in the built resource table, or lookups silently return a different resource.
 */
package app.res;

/**
 * Holds only constants and is never instantiated by the shown code; read fields as
 * ResourceIds2.name wherever an int resource id is expected.
 */
public final class ResourceIds2 {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int ap_screen_protector = 2131034114;
    public static final int ap_setting_http_log = 2131034115;
    /**
     * Each id is a plain int, so passing one to the wrong kind of resource getter compiles but
     * fails or yields another resource at runtime.
     */
    public static final int configuration_is_bank_card_saving_enabled = 2131034118;
    public static final int configuration_is_birthdate_mandatory = 2131034119;
    public static final int configuration_is_document_enable = 2131034121;
    public static final int configuration_is_facebook_connect_enabled = 2131034122;
    public static final int configuration_is_geo_enabled = 2131034123;
    public static final int configuration_is_google_sign_in_enabled = 2131034124;
    public static final int configuration_is_guest_mode_enabled = 2131034125;
    public static final int configuration_is_multipayment_enabled = 2131034126;
    public static final int configuration_is_phone_mandatory = 2131034127;
    public static final int configuration_is_phone_sign_in_enabled = 2131034128;
    public static final int configuration_is_postal_code_numeric = 2131034129;
    public static final int configuration_is_postal_send_enabled = 2131034130;
    public static final int configuration_is_privacy_menu_enabled = 2131034131;
    public static final int configuration_is_profiling_enabled = 2131034132;
    public static final int configuration_is_push_enabled = 2131034133;
    public static final int configuration_is_qr_validation_enabled = 2131034134;
    public static final int configuration_is_survey_monkey_enabled = 2131034135;
    public static final int configuration_is_swap_button_enabled = 2131034136;
    public static final int configuration_is_trip_filter_enabled = 2131034137;
    public static final int configuration_is_voucher_enabled = 2131034138;
    public static final int configuration_multi_departments = 2131034139;
    public static final int is_rtl = 2131034147;
    public static final int mtrl_btn_textappearance_all_caps = 2131034148;
}
