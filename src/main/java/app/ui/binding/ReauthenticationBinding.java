/*
 * Holds typed references to the fragment_reauthentication layout: a FrameLayout root with a
 * ProgressBar and a ReactiveWebView. inflate creates the tree without attaching it, attaches it
 * when asked, and hands the root to bind. bind looks up both children by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.torrolix.grandlac.utils.ReactiveWebView;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReauthenticationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ReactiveWebView webView;

  public ReauthenticationBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ReactiveWebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReauthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root rather than parent, which bind
    // needs for its cast.
    View root = inflater.inflate(LayoutResources.fragment_reauthentication, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReauthenticationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The progress bar is read from the progress_bar_webview id, which differs from the field
      // name progressBar.
      id = ResourceIds.progress_bar_webview;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      // The view under webView must be a ReactiveWebView. A plain WebView there throws
      // ClassCastException rather than being reported as missing.
      ReactiveWebView webView = (ReactiveWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ReauthenticationBinding((FrameLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
