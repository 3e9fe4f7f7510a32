/*
 * The style resources the code names through a constant class.
 */
package app.res;

import fr.catp.torrolix.vitalis.R;

public final class StyleResources {
    public static final int Theme_TorrolixBottomSheet = R.style.Theme_TorrolixBottomSheet;
    public static final int AppThemeTickets_BottomSheetDialog = R.style.AppThemeTickets_BottomSheetDialog;
    public static final int BottomSheetStyle = R.style.BottomSheetStyle;
    public static final int GuestDialog = R.style.GuestDialog;
    public static final int MTS__Theme_MTicketSDK = R.style.MTS_Theme_MTicketSDK;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = R.style.Theme_MaterialComponents_Light_BottomSheetDialog;

    private StyleResources() {
    }
}
