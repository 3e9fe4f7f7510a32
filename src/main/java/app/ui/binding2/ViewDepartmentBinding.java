/*
 * Binds the view_department layout, a ConstraintLayout root with a radio button image and a
 * department name. inflate creates it unattached, optionally adds it to parent, and calls bind.
 * bind finds the two children by ID and throws with the name of the first one absent.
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

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDepartmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView radioButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView departmentName;

  public ViewDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView radioButton, @NonNull ConstraintLayout container,
      @NonNull TextView departmentName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.container = container;
    this.departmentName = departmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding later keeps the returned binding on the inflated root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnVHRadio;
      ImageView radioButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so it is the same object as
      // rootView. On a root that is not a ConstraintLayout, this cast throws ClassCastException
      // before the name lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txtVHDepartmentName;
      TextView departmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      return new ViewDepartmentBinding((ConstraintLayout) rootView, radioButton, container,
          departmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
