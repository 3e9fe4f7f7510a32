/*
 * Holds typed references to the guest settings screen: one button and five text views under a
 * ConstraintLayout root. inflate creates the layout detached, attaches it to the parent only on
 * request, and hands the root to bind. bind looks up each child by resource id and builds the
 * object only when all six are found. Any missing child ends in a NullPointerException naming that
 * id, so callers get a fully populated binding or an exception, never a partial one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class GuestSettingsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button btnLogin;

  public final TextView tvId;

  public final TextView tvLoginSuggest;

  public final TextView tvSubtitleSupport;

  public final TextView tvSupport;

  public final TextView tvTitle;

  /**
   * Stores the references as given with no checks; only the bind path guarantees they are
   * non-null.
   */
  public GuestSettingsBinding(final ConstraintLayout root, final Button btnLogin,
      final TextView tvId, final TextView tvLoginSuggest,
      final TextView tvSubtitleSupport, final TextView tvSupport,
      final TextView tvTitle) {
    this.root = root;
    this.btnLogin = btnLogin;
    this.tvId = tvId;
    this.tvLoginSuggest = tvLoginSuggest;
    this.tvSubtitleSupport = tvSubtitleSupport;
    this.tvSupport = tvSupport;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static GuestSettingsBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false makes the returned View the layout root, which bind needs, rather than
    // the parent; attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutResources.fragment_settings_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuestSettingsBinding bind(final View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // first missing view; if btn_login is found but tv_id is not, the message reports tv_id's
    // resource name and the later lookups never run.
    int id;
    missingId: {
      id = ResourceIds.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = ResourceIds.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = ResourceIds.tv_login_suggest;
      TextView tvLoginSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSuggest == null) {
        break missingId;
      }

      id = ResourceIds.tv_subtitle_support;
      TextView tvSubtitleSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleSupport == null) {
        break missingId;
      }

      id = ResourceIds.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GuestSettingsBinding((ConstraintLayout) rootView, btnLogin, tvId, tvLoginSuggest, tvSubtitleSupport, tvSupport, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
