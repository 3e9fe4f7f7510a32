/*
 * Wraps the view_filter_item layout, whose root is a LinearLayout, and exposes its icon and text
 * children. inflate creates the layout unattached and adds it to the parent only on request. bind
 * then looks up the two children by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class ViewFilterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  /**
   * Same object as rootView, because bind puts the root into both fields.
   */
  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  public ViewFilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterIcon,
      @NonNull LinearLayout filterLayout, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a given parent only supplies layout parameters, and addView below
    // attaches it.
    View root = inflater.inflate(R.layout.view_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Only filter_icon and filter_text are looked up, and a break carries the missing child's ID
    // to the throw below.
    missingId: {
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      LinearLayout filterLayout = (LinearLayout) rootView;

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      return new ViewFilterItemBinding((LinearLayout) rootView, filterIcon, filterLayout,
          filterText);
    }
    // Reached only after a break, so id is the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
