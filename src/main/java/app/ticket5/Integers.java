/*
 * Int resource id constants, inlined into callers at compile time because they are static final.
 */
package app.ticket5;

/**
 * Integer resource ids.
 */
public final class Integers {
    public final static int abc_action_bar_embed_tabs=0x7f050000;
    public final static int abc_config_actionMenuItemAllCaps=0x7f050001;
    public final static int ap_screen_protector=0x7f050002;
    public final static int ap_setting_http_log=0x7f050003;
    /**
     * The value jumps from 0x7f050003 to 0x7f050024, so neighboring constants are not consecutive
     * ids.
     */
    public final static int mtrl_btn_textappearance_all_caps=0x7f050024;
}
