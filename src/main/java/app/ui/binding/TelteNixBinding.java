/*
 * Exposes typed references to the views of fragment_qr_validation: a ConstraintLayout root with
 * back, bus-code and flash buttons, top and bottom ConstraintLayouts, a camera FrameLayout and
 * three AppCompatTextViews. inflate creates the tree and forwards its root to bind, which resolves
 * all nine children by id in declaration order. The first child that is not found stops the lookup
 * and raises a NullPointerException naming that id, so a partly built binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TelteNixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCodeBus;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvScan;

  public TelteNixBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnCodeBus, @NonNull ImageButton btnFlash,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flCamera, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvScan) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCodeBus = btnCodeBus;
    this.btnFlash = btnFlash;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.flCamera = flCamera;
    this.tvCode = tvCode;
    this.tvDistance = tvDistance;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelteNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated ConstraintLayout rather than parent,
    // and that is what bind must receive. Attaching is done by hand below.
    View root = inflater.inflate(LayoutResources.fragment_qr_validation, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelteNixBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. If fl_camera
    // is missing, the five earlier views have passed and the message names fl_camera.
    missingId: {
      id = ResourceIds.btn_back;
      // The cast needs an ImageView under btn_back. A view of an unrelated type throws
      // ClassCastException rather than being reported as missing.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.btn_code_bus;
      Button btnCodeBus = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCodeBus == null) {
        break missingId;
      }

      id = ResourceIds.btn_flash;
      ImageButton btnFlash = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = ResourceIds.cl_bottom;
      // clBottom and clTop have the same type, so only their separate ids keep them apart.
      // Swapping the two ids would still compile and would bind them crosswise.
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ResourceIds.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = ResourceIds.fl_camera;
      FrameLayout flCamera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = ResourceIds.tv_code;
      AppCompatTextView tvCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = ResourceIds.tv_distance;
      AppCompatTextView tvDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = ResourceIds.tv_scan;
      AppCompatTextView tvScan = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point. The root cast still requires the view passed in
      // to be a ConstraintLayout.
      return new TelteNixBinding((ConstraintLayout) rootView, btnBack, btnCodeBus, btnFlash,
          clBottom, clTop, flCamera, tvCode, tvDistance, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
