/*
 * Binds the alerts screen layout, whose root is a SwipeRefreshLayout holding a switch, a
 * RecyclerView, a ViewSwitcher, two text views and a header view. inflate creates the root
 * detached, adds it to the parent when asked, and passes it to bind. bind resolves each required
 * child in turn and stops at the first one that is absent, reporting it by resource name.
 * Otherwise it returns an instance whose fields all point into the same view tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final SwitchCompat btnSwitch;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvAlerts;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtInstruction;

  @NonNull
  public final View viewHeader;

  public FragmentAlertsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwitchCompat btnSwitch, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView rvAlerts, @NonNull ViewSwitcher switcher, @NonNull TextView tvHeader,
      @NonNull TextView txtInstruction, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.swipeRefresh = swipeRefresh;
    this.rvAlerts = rvAlerts;
    this.switcher = switcher;
    this.tvHeader = tvHeader;
    this.txtInstruction = txtInstruction;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens explicitly just below,
    // so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    // On break, id holds the view id that was not found.
    int id;
    // Every lookup stores its id first, so a break carries the first missing id to the throw. For
    // example, if btn_switch and rv_alerts resolve but switcher does not, the message names
    // switcher and the three later lookups are skipped.
    missingId: {
      id = R.id.btn_switch;
      SwitchCompat btnSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // No lookup is done for the refresh layout because the root itself is used. This step cannot
      // fail, and id keeps the btn_switch value until the next assignment.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.rv_alerts;
      RecyclerView rvAlerts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAlerts == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.txtInstruction;
      TextView txtInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      id = R.id.view_header;
      // Taken as a plain View with no cast, so any widget type carrying view_header is accepted.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object already held as swipeRefresh,
      // so both fields end up equal.
      return new FragmentAlertsBinding((SwipeRefreshLayout) rootView, btnSwitch, swipeRefresh,
          rvAlerts, switcher, tvHeader, txtInstruction, viewHeader);
    }
    // Only a break reaches this point. The numeric id becomes its resource name so that the
    // message identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
