/*
 * Binds the views of the activity_search_points_of_interest screen: app bar, toolbar with logos, a
 * search field, a suggestion list, a tab layout and a ViewPager. The one-argument inflate serves
 * callers with no parent, and the three-argument form can attach to a given parent; both send the
 * new root to bind. bind finds thirteen children by id in a fixed order and stops at the first
 * missing one with a NullPointerException that names it. The root is stored twice, as rootView and
 * as parent, so those two fields always refer to the same CoordinatorLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import fr.catp.torrolix.vitalis.R;

public final class SearchPointsOfInterestActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnNearby;

  /**
   * A ViewPager whose pages come from an adapter the caller sets; this class does not provide one.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final ImageView departmentLogo;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final Group groupLogoDepartment;

  /**
   * Not a child view: bind fills it with the root cast to CoordinatorLayout, so it is the same
   * object as rootView.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final ImageView regionLogo;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final TabLayout searchPOItabLayout;

  @NonNull
  public final EditText suggestionsEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  public SearchPointsOfInterestActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnEdit, @NonNull ImageView btnNearby,
      @NonNull ViewPager container, @NonNull ImageView departmentLogo,
      @NonNull TextView departmentName, @NonNull Group groupLogoDepartment,
      @NonNull CoordinatorLayout parent, @NonNull ImageView regionLogo,
      @NonNull RecyclerView rvSuggestion, @NonNull TabLayout searchPOItabLayout,
      @NonNull EditText suggestionsEditText, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnEdit = btnEdit;
    this.btnNearby = btnNearby;
    this.container = container;
    this.departmentLogo = departmentLogo;
    this.departmentName = departmentName;
    this.groupLogoDepartment = groupLogoDepartment;
    this.parent = parent;
    this.regionLogo = regionLogo;
    this.rvSuggestion = rvSuggestion;
    this.searchPOItabLayout = searchPOItabLayout;
    this.suggestionsEditText = suggestionsEditText;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPointsOfInterestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPointsOfInterestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree; addView below does, so attachToParent may be true only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_points_of_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPointsOfInterestActivityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error path below can name it.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_nearby;
      ImageView btnNearby = ViewBindings.findChildViewById(rootView, id);
      if (btnNearby == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.department_logo;
      ImageView departmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (departmentLogo == null) {
        break missingId;
      }

      id = R.id.departmentName;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.group_logo_department;
      Group groupLogoDepartment = ViewBindings.findChildViewById(rootView, id);
      if (groupLogoDepartment == null) {
        break missingId;
      }

      // No lookup and no null check here: the root serves as the parent view, and the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.region_logo;
      ImageView regionLogo = ViewBindings.findChildViewById(rootView, id);
      if (regionLogo == null) {
        break missingId;
      }

      id = R.id.rv_suggestion;
      RecyclerView rvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestion == null) {
        break missingId;
      }

      id = R.id.searchPOItabLayout;
      TabLayout searchPOItabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchPOItabLayout == null) {
        break missingId;
      }

      id = R.id.suggestionsEditText;
      EditText suggestionsEditText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object already held in parent.
      return new SearchPointsOfInterestActivityBinding((CoordinatorLayout) rootView, appbar,
          btnEdit, btnNearby, container, departmentLogo, departmentName, groupLogoDepartment,
          parent, regionLogo, rvSuggestion, searchPOItabLayout, suggestionsEditText, toolbar,
          toolbarLogo);
    }
    // For instance, if suggestionsEditText is missing, every earlier lookup has passed, id equals
    // R.id.suggestionsEditText, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
