/*
 * Holds typed references to the views of the fragment_trafficinfos layout, so callers reach each
 * child without looking it up again. The three-argument inflate builds the layout unattached, adds
 * it to the parent only when asked, and hands the root to bind. bind looks up each required child
 * by ID in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that carries that child's resource name. Two included sub-layouts are
 * wrapped in their own binding objects, and the root itself fills the swipe-refresh field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class FragmentTrafficinfosBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; bind casts the view it is given to
   * SwipeRefreshLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnManageAlert;

  @NonNull
  public final EditText etSelectLine;

  @NonNull
  public final AppCompatTextView labelAlert;

  /**
   * Built by passing the view found under no_notification_layout to
   * NotificationBannerBinding.bind, so the field exposes that sub-layout's children rather than
   * the bare container.
   */
  @NonNull
  public final NotificationBannerBinding noNotificationLayout;

  @NonNull
  public final ErrorMessageBinding noPassageLayout;

  @NonNull
  public final RecyclerView rvTrafficinfos;

  /**
   * Same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout viewBot;

  public FragmentTrafficinfosBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnManageAlert, @NonNull EditText etSelectLine,
      @NonNull AppCompatTextView labelAlert, @NonNull NotificationBannerBinding noNotificationLayout,
      @NonNull ErrorMessageBinding noPassageLayout, @NonNull RecyclerView rvTrafficinfos,
      @NonNull SwipeRefreshLayout swipeTrafficinfosLayout, @NonNull ViewSwitcher switcher,
      @NonNull View view, @NonNull LinearLayout viewBot) {
    this.rootView = rootView;
    this.btnManageAlert = btnManageAlert;
    this.etSelectLine = etSelectLine;
    this.labelAlert = labelAlert;
    this.noNotificationLayout = noNotificationLayout;
    this.noPassageLayout = noPassageLayout;
    this.rvTrafficinfos = rvTrafficinfos;
    this.swipeLayout = swipeTrafficinfosLayout;
    this.switcher = switcher;
    this.view = view;
    this.viewBot = viewBot;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficinfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters; attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_trafficinfos, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite the Nullable annotation, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficinfosBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Labelled block: each failed lookup breaks straight to the error path after the block, and
    // only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.btn_manage_alert;
      Button btnManageAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnManageAlert == null) {
        break missingId;
      }

      id = R.id.et_select_line;
      EditText etSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (etSelectLine == null) {
        break missingId;
      }

      id = R.id.label_alert;
      AppCompatTextView labelAlert = ViewBindings.findChildViewById(rootView, id);
      if (labelAlert == null) {
        break missingId;
      }

      id = R.id.no_notification_layout;
      View noNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its container is found and before the next ID is
      // tried.
      NotificationBannerBinding binding_noNotificationLayout = NotificationBannerBinding.bind(noNotificationLayout);

      id = R.id.no_passage_layout;
      View noPassageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPassageLayout == null) {
        break missingId;
      }
      ErrorMessageBinding binding_noPassageLayout = ErrorMessageBinding.bind(noPassageLayout);

      id = R.id.rv_trafficinfos;
      RecyclerView rvTrafficinfos = ViewBindings.findChildViewById(rootView, id);
      if (rvTrafficinfos == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself, so it cannot be missing and
      // needs no null check.
      SwipeRefreshLayout swipeTrafficinfosLayout = (SwipeRefreshLayout) rootView;

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bot;
      LinearLayout viewBot = ViewBindings.findChildViewById(rootView, id);
      if (viewBot == null) {
        break missingId;
      }

      return new FragmentTrafficinfosBinding((SwipeRefreshLayout) rootView, btnManageAlert,
          etSelectLine, labelAlert, binding_noNotificationLayout, binding_noPassageLayout,
          rvTrafficinfos, swipeTrafficinfosLayout, switcher, view, viewBot);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so a missing
    // switcher is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
