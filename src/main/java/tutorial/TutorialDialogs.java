/*
 * Builds tutorial UI. createTutorialSheet inflates a bottom-sheet dialog, wires its text and
 * button close controls to cancel it, shows it and returns it. createBalloon builds a Balloon
 * mostly from fixed sizes and colors plus four caller-chosen settings. The two static click
 * handlers receive the dialog captured by each listener lambda, so each sheet closes only itself.
 */
package tutorial;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.balloon.Balloon;

import kotlin.jvm.internal.Intrinsics;

import res.ColorIds;
import res.IdRes;
import res.LayoutIds;
import res.StyleIds;

public final class TutorialDialogs {

    public static void onTextCloseClick(BottomSheetDialog bottomSheetDialog, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        bottomSheetDialog.cancel();
    }

    public static void onButtonCloseClick(BottomSheetDialog bottomSheetDialog, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        bottomSheetDialog.cancel();
    }

    public static BottomSheetDialog createTutorialSheet(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BottomSheetDialog bottomSheet = new BottomSheetDialog(context, StyleIds.Theme_MaterialComponents_Light_BottomSheetDialog);
        // The close controls are looked up only after the layout is set, since findViewById
        // searches the content set here.
        bottomSheet.setContentView(LayoutIds.mts__tutorial_bottom_sheet_end);


        TextView tvClose = bottomSheet.findViewById(IdRes.tv_close);
        // findViewById yields null when the layout lacks the id, so a listener is attached only if
        // the control exists.
        if (tvClose != null) {
            tvClose.setOnClickListener((View view) -> onTextCloseClick(bottomSheet, view));
        }

        Button btnClose = bottomSheet.findViewById(IdRes.btn_close);
        if (btnClose != null) {
            btnClose.setOnClickListener((View view) -> onButtonCloseClick(bottomSheet, view));
        }

        // The sheet is already shown when returned, so callers get a visible dialog.
        bottomSheet.show();
        return bottomSheet;
    }

    public static Balloon createBalloon(Context context, int drawableIdRes, boolean autoDismissDuration, boolean isRtl, boolean overlayWindow) {
        Intrinsics.checkNotNullParameter(context, "context");
        // drawableIdRes goes to W0, isRtl to Q0 and overlayWindow to R0, while autoDismissDuration
        // feeds U0 and also picks rc.awe_2.awb or rc.awd_2.awb for c1; every other builder value
        // is fixed.
        return (new Balloon.Builder(context))
                .W0(drawableIdRes)
                .m1(1.0F)
                .T0(Integer.MIN_VALUE)
                .U0(autoDismissDuration)
                .L0(mc.awd_2.ALIGN_ANCHOR)
                .M0(22)
                .d1(12)
                .Y0(6)
                .Z0(6)
                .P0(12.0F)
                .N0(ColorIds.mts__colorWhite)
                .O0(mc.f_2.FADE)
                .Q0(isRtl)
                .R0(overlayWindow)
                .V0(true)
                .c1((rc.awg_2) (autoDismissDuration ? rc.awe_2.awb : rc.awd_2.awb))
                .a1(ColorIds.mts__tutorial_background)
                .b1(6.0F)
                .awb();
    }
}
