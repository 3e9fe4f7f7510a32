/*
 * Binds the view_tablayout_plans layout, a ConstraintLayout root with a guideline, a plan image
 * and a plan name. The one-argument inflate inflates with no parent and no attach. The
 * three-argument form optionally adds the view to parent and then calls bind. bind finds the three
 * children by ID and throws naming the first absent one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTablayoutPlansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView networkPlanImage;

  @NonNull
  public final TextView planName;

  public ViewTablayoutPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView networkPlanImage,
      @NonNull TextView planName) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.networkPlanImage = networkPlanImage;
    this.planName = planName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTablayoutPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent supplies layout params for the root,
    // and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTablayoutPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tablayout_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTablayoutPlansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A layout without the guideline fails like any other missing view; id tracks each lookup,
      // so the message names whichever view comes back null first.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_plan_reseau;
      ImageView networkPlanImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (networkPlanImage == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView planName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException only here, after all three
      // lookups.
      return new ViewTablayoutPlansBinding((ConstraintLayout) rootView, guideline,
          networkPlanImage, planName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
