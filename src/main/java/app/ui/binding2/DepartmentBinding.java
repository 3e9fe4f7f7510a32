/*
 * Holds typed references to every view of the activity_departement layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which always end in bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and fails fast with a NullPointerException
 * naming the first absent one, so a built instance never holds a null view. All fields are final
 * and set once in the constructor, and the class keeps no other state.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DepartmentBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so the layout's top element
   * must have that type.
   */
  public final ConstraintLayout rootView;

  public final ImageView btnDepartmentArrow;

  public final FrameLayout btnSelect;

  /**
   * Each of the thirteen imgDept fields holds one ImageView found by its matching id; this class
   * only stores them and gives them no behaviour of its own.
   */
  public final ImageView imgDept09;

  public final ImageView imgDept11;

  public final ImageView imgDept12;

  public final ImageView imgDept30;

  public final ImageView imgDept31;

  public final ImageView imgDept32;

  public final ImageView imgDept34;

  public final ImageView imgDept46;

  public final ImageView imgDept48;

  public final ImageView imgDept65;

  public final ImageView imgDept66;

  public final ImageView imgDept81;

  public final ImageView imgDept82;

  public final ImageView ivClose;

  public final ImageView ivLogoApp;

  public final FrameLayout layoutCard;

  public final FrameLayout progressBar;

  public final TextView txtDepartmentName;

  /**
   * Stores the views it is given exactly as passed and checks none of them for null, so calling it
   * directly skips the checks that bind performs.
   */
  public DepartmentBinding(ConstraintLayout rootView,
      ImageView btnDepartmentArrow, FrameLayout btnSelect,
      ImageView imgDept09, ImageView imgDept11, ImageView imgDept12,
      ImageView imgDept30, ImageView imgDept31, ImageView imgDept32,
      ImageView imgDept34, ImageView imgDept46, ImageView imgDept48,
      ImageView imgDept65, ImageView imgDept66, ImageView imgDept81,
      ImageView imgDept82, ImageView ivClose, ImageView ivLogoApp,
      FrameLayout layoutCard, FrameLayout progressBar,
      TextView txtDepartmentName) {
    this.rootView = rootView;
    this.btnDepartmentArrow = btnDepartmentArrow;
    this.btnSelect = btnSelect;
    this.imgDept09 = imgDept09;
    this.imgDept11 = imgDept11;
    this.imgDept12 = imgDept12;
    this.imgDept30 = imgDept30;
    this.imgDept31 = imgDept31;
    this.imgDept32 = imgDept32;
    this.imgDept34 = imgDept34;
    this.imgDept46 = imgDept46;
    this.imgDept48 = imgDept48;
    this.imgDept65 = imgDept65;
    this.imgDept66 = imgDept66;
    this.imgDept81 = imgDept81;
    this.imgDept82 = imgDept82;
    this.ivClose = ivClose;
    this.ivLogoApp = ivLogoApp;
    this.layoutCard = layoutCard;
    this.progressBar = progressBar;
    this.txtDepartmentName = txtDepartmentName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach request, so the returned root is detached and the caller
   * must add it to a hierarchy itself.
   */
  public static DepartmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DepartmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the layout root itself rather than the parent; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_departement, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root itself, not a parent that merely contains it, since it is
   * cast and stored as rootView.
   */
  public static DepartmentBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // view is reported even when several are absent.
      id = R.id.btnDepartmentArrow;
      ImageView btnDepartmentArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDepartmentArrow == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      FrameLayout btnSelect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.imgDept09;
      ImageView imgDept09 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept09 == null) {
        break missingId;
      }

      id = R.id.imgDept11;
      ImageView imgDept11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept11 == null) {
        break missingId;
      }

      id = R.id.imgDept12;
      ImageView imgDept12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept12 == null) {
        break missingId;
      }

      id = R.id.imgDept30;
      ImageView imgDept30 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept30 == null) {
        break missingId;
      }

      id = R.id.imgDept31;
      ImageView imgDept31 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept31 == null) {
        break missingId;
      }

      id = R.id.imgDept32;
      ImageView imgDept32 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept32 == null) {
        break missingId;
      }

      id = R.id.imgDept34;
      ImageView imgDept34 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept34 == null) {
        break missingId;
      }

      id = R.id.imgDept46;
      ImageView imgDept46 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept46 == null) {
        break missingId;
      }

      id = R.id.imgDept48;
      ImageView imgDept48 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept48 == null) {
        break missingId;
      }

      id = R.id.imgDept65;
      ImageView imgDept65 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept65 == null) {
        break missingId;
      }

      id = R.id.imgDept66;
      ImageView imgDept66 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept66 == null) {
        break missingId;
      }

      id = R.id.imgDept81;
      ImageView imgDept81 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept81 == null) {
        break missingId;
      }

      id = R.id.imgDept82;
      ImageView imgDept82 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDept82 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo_app;
      ImageView ivLogoApp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogoApp == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      FrameLayout layoutCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDepartmentName;
      TextView txtDepartmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDepartmentName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast happens last, so a root of
      // the wrong type raises ClassCastException rather than the missing-view error.
      return new DepartmentBinding((ConstraintLayout) rootView, btnDepartmentArrow, btnSelect,
          imgDept09, imgDept11, imgDept12, imgDept30, imgDept31, imgDept32, imgDept34, imgDept46,
          imgDept48, imgDept65, imgDept66, imgDept81, imgDept82, ivClose, ivLogoApp, layoutCard,
          progressBar, txtDepartmentName);
    }
    // Example: if btnSelect is found but imgDept09 is not, id still holds R.id.imgDept09,
    // getResourceName turns it into its full package:id/imgDept09 name, and the message is that
    // name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
