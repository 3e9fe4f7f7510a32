/*
 * Binds the activity_home layout, whose root is a DrawerLayout holding an included content view, a
 * NavigationView, a menu RecyclerView and a build-version label. The included content is wrapped
 * in an ActivityHomeBinding, so callers reach its views through contentHome. Both inflate
 * overloads end in bind, which throws on the first required view it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
  public final DrawerLayout rootView;

  /**
   * Nested binding for the included view with id activity_content_home; the checks on its own
   * children run inside ActivityHomeBinding.bind.
   */
  public final ActivityHomeBinding activityContentHome;

  /**
   * The same object as rootView, since bind takes it from the root instead of looking it up by id.
   */
  public final DrawerLayout drawerLayout;

  public final NavigationView navView;

  public final RecyclerView menuRecyclerView;

  public final TextView versionText;

  public HomeBinding(DrawerLayout rootView, ActivityHomeBinding contentHome,
      DrawerLayout drawerLayout, NavigationView navView,
      RecyclerView rvMenuItem, TextView tvBuildVersion) {
    this.rootView = rootView;
    this.activityContentHome = contentHome;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.menuRecyclerView = rvMenuItem;
    this.versionText = tvBuildVersion;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.activity_content_home;
      View activityContentHome = ViewBindings.findChildViewById(rootView, id);
      if (activityContentHome == null) {
        break missingId;
      }
      // Bound as soon as it is found, so the nested bind runs before nav_view and the later
      // lookups are attempted.
      ActivityHomeBinding binding_activityContentHome = ActivityHomeBinding.bind(activityContentHome);

      // No lookup and no null check here: the root itself serves as the drawer, and this cast
      // throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rv_menu_item;
      RecyclerView rvMenuItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMenuItem == null) {
        break missingId;
      }

      id = R.id.tv_build_version;
      TextView tvBuildVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuildVersion == null) {
        break missingId;
      }

      return new HomeBinding((DrawerLayout) rootView, binding_activityContentHome, drawerLayout,
          navView, rvMenuItem, tvBuildVersion);
    }
    // For example, if rv_menu_item is absent, id still holds its value and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
