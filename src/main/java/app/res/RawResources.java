/*
 * The raw resources the code names through a constant class: the Lottie animations of the menu
 * and of the profile picture button.
 */
package app.res;

import fr.catp.torrolix.vitalis.R;

public final class RawResources {
    public static final int code_promo_menu = R.raw.code_promo_menu;
    public static final int profil_bt_change_photo = R.raw.profil_bt_change_photo;

    private RawResources() {
    }
}
