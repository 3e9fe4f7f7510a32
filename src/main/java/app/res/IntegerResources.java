/*
 * Maps names to fixed int values that other code reads by field name; nothing here computes or
 * changes at run time. Most fields are constant variables whose values the compiler copies into
 * callers, while configuration_network_id and mirror_degree are blank finals set in the static
 * block, so callers read them from this class at run time, and the first such read runs its static
 * initialization. Values range from 2131427328 to 2131427371 and no two fields share one.
 */
package app.res;

public final class IntegerResources {
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427330;
    public static final int bottom_sheet_slide_duration = 2131427331;
    public static final int cancel_button_image_alpha = 2131427332;
    public static final int card_flip_time_full = 2131427333;
    public static final int card_flip_time_half = 2131427334;
    public static final int config_navAnimTime = 2131427335;
    
    /**
     * Blank final, so it is not a constant expression: it cannot be a switch case label or an
     * annotation value, unlike config_navAnimTime above. Its 2131427337 comes right after
     * config_tooltipAnimTime's 2131427336.
     */
    public static final int configuration_network_id;
    public static final int config_tooltipAnimTime = 2131427336;
    public static final int design_snackbar_text_max_lines = 2131427344;
    public static final int design_tab_indicator_anim_duration_ms = 2131427345;
    public static final int fui_min_password_length = 2131427346;
    public static final int google_play_services_version = 2131427347;
    public static final int hide_password_duration = 2131427348;
    public static final int material_motion_duration_long_1 = 2131427349;
    public static final int material_motion_duration_long_2 = 2131427350;
    public static final int material_motion_duration_medium_1 = 2131427351;
    public static final int material_motion_duration_medium_2 = 2131427352;
    public static final int material_motion_duration_short_1 = 2131427353;
    public static final int material_motion_duration_short_2 = 2131427354;
    public static final int material_motion_path = 2131427355;
    /**
     * Also blank; its 2131427356 falls between material_motion_path (2131427355) and
     * mirror_phone_degree (2131427357).
     */
    public static final int mirror_degree;
    public static final int mirror_phone_degree = 2131427357;
    public static final int mtrl_badge_max_character_count = 2131427358;
    public static final int mtrl_btn_anim_delay_ms = 2131427359;
    public static final int mtrl_btn_anim_duration_ms = 2131427360;
    public static final int mtrl_calendar_header_orientation = 2131427361;
    public static final int mtrl_calendar_selection_text_lines = 2131427362;
    public static final int mtrl_calendar_year_selector_span = 2131427363;
    public static final int mtrl_card_anim_delay_ms = 2131427364;
    public static final int mtrl_card_anim_duration_ms = 2131427365;
    public static final int mtrl_chip_anim_duration = 2131427366;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427367;
    public static final int mts__mirror_degree = 2131427368;
    public static final int scaleX = 2131427369;
    public static final int show_password_duration = 2131427370;
    public static final int status_bar_notification_info_maxnum = 2131427371;

    static {
        // Each blank final must be assigned exactly once here or compilation fails; since these
        // values are not inlined, changing one here reaches callers without recompiling them.
        configuration_network_id = 2131427337;
        mirror_degree = 2131427356;
    }
}
