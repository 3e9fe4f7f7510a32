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
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayOval;
import com.skydoves.balloon.overlay.BalloonOverlayRect;
import com.skydoves.balloon.overlay.BalloonOverlayShape;

import kotlin.jvm.internal.Intrinsics;

import app.res.ColorResources;
import app.res.LayoutResources;
import app.res.ResourceIds;
import app.res.StyleResources;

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
        BottomSheetDialog bottomSheet = new BottomSheetDialog(context, StyleResources.Theme_MaterialComponents_Light_BottomSheetDialog);
        // The close controls are looked up only after the layout is set, since findViewById
        // searches the content set here.
        bottomSheet.setContentView(LayoutResources.mts__tutorial_bottom_sheet_end);


        TextView tvClose = bottomSheet.findViewById(ResourceIds.tv_close);
        // findViewById yields null when the layout lacks the id, so a listener is attached only if
        // the control exists.
        if (tvClose != null) {
            tvClose.setOnClickListener((View view) -> onTextCloseClick(bottomSheet, view));
        }

        Button btnClose = bottomSheet.findViewById(ResourceIds.btn_close);
        if (btnClose != null) {
            btnClose.setOnClickListener((View view) -> onButtonCloseClick(bottomSheet, view));
        }

        // The sheet is already shown when returned, so callers get a visible dialog.
        bottomSheet.show();
        return bottomSheet;
    }

    public static Balloon createBalloon(Context context, int drawableIdRes, boolean autoDismissDuration, boolean isRtl, boolean overlayWindow) {
        Intrinsics.checkNotNullParameter(context, "context");
        // drawableIdRes is the layout, isRtl sets dismiss-on-click and overlayWindow
        // dismiss-on-outside-touch, while autoDismissDuration shows the arrow and also picks the
        // rectangle or oval overlay shape; every other builder value is fixed.
        return (new Balloon.Builder(context))
                .setLayout(drawableIdRes)
                .setWidthRatio(1.0F)
                .setHeight(Integer.MIN_VALUE)
                .setIsVisibleArrow(autoDismissDuration)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowSize(22)
                .setPadding(12)
                .setMarginLeft(6)
                .setMarginRight(6)
                .setCornerRadius(12.0F)
                .setBackgroundColorResource(ColorResources.mts__colorWhite)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setDismissWhenClicked(isRtl)
                .setDismissWhenTouchOutside(overlayWindow)
                .setIsVisibleOverlay(true)
                .setOverlayShape((BalloonOverlayShape) (autoDismissDuration ? BalloonOverlayRect.INSTANCE : BalloonOverlayOval.INSTANCE))
                .setOverlayColorResource(ColorResources.mts__tutorial_background)
                .setOverlayPadding(6.0F)
                .build();
    }
}
