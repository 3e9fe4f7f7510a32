/*
 * Binds the fragment_transport_map layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager, and exposes them as final fields. Only the three-argument inflate exists, so callers
 * must pass a parent and an attach flag; both routes end in bind, which reports the first missing
 * view by resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransportMapBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TabLayout tabLayoutPlans;

  public final ViewPager viewPagerPlans;

  public TransportMapBinding(ConstraintLayout rootView,
      TabLayout tabLayoutPlans, ViewPager viewPagerPlans) {
    this.rootView = rootView;
    this.tabLayoutPlans = tabLayoutPlans;
    this.viewPagerPlans = viewPagerPlans;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TransportMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_transport_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransportMapBinding bind(View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // tab_layout_plans is checked first, so if both views are missing the error names it.
      id = R.id.tab_layout_plans;
      TabLayout tabLayoutPlans = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPlans == null) {
        break missingId;
      }

      id = R.id.view_pager_plans;
      ViewPager viewPagerPlans = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPlans == null) {
        break missingId;
      }

      return new TransportMapBinding((ConstraintLayout) rootView, tabLayoutPlans, viewPagerPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
