/*
 * Wraps an existing toolbar header view, whose root must be an AppBarLayout, with typed references
 * to its logos, department name, logo group and toolbar. There is no inflate method: callers pass
 * an already inflated view to bind. bind resolves the six children by ID in declaration order and
 * stops at the first one that is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.AppBarLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final ImageView departmentLogo;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final Group logoDepartmentGroup;

  @NonNull
  public final ImageView regionLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  public ToolbarHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView departmentLogo, @NonNull TextView departmentName,
      @NonNull Group logoDepartmentGroup, @NonNull ImageView regionLogo, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.departmentLogo = departmentLogo;
    this.departmentName = departmentName;
    this.logoDepartmentGroup = logoDepartmentGroup;
    this.regionLogo = regionLogo;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id first, so breaking out leaves id on the view that came back null, and
    // the resource name of that id goes into the NullPointerException. For example, a header
    // without the toolbar_logo view passes five lookups and then fails, and the exception names
    // toolbar_logo.
    missingId: {
      id = R.id.department_logo;
      ImageView departmentLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (departmentLogo == null) {
        break missingId;
      }

      id = R.id.departmentName;
      TextView departmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.group_logo_department;
      Group logoDepartmentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (logoDepartmentGroup == null) {
        break missingId;
      }

      id = R.id.region_logo;
      ImageView regionLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (regionLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The AppBarLayout cast happens only after all six views are found, so a root of another
      // type passes every lookup and then throws ClassCastException.
      return new ToolbarHeaderBinding((AppBarLayout) rootView, departmentLogo, departmentName,
          logoDepartmentGroup, regionLogo, toolbar, toolbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

}
