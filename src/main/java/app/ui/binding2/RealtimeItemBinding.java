/*
 * Binds the real-time item layout: a LinearLayout root holding one TextView. inflate creates it
 * unattached, adds it to the parent if requested, and passes it to bind, which finds the text view
 * by id or throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.catp.torrolix.vitalis.R;

public final class RealtimeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvRealtime;

  public RealtimeItemBinding(@NonNull LinearLayout root, @NonNull TextView tvRealtime) {
    this.root = root;
    this.tvRealtime = tvRealtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RealtimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.text_view_realtime_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the exception can only ever name tv_realtime.
    missingId: {
      id = R.id.tv_realtime;
      TextView tvRealtime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtime == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // class.
      return new RealtimeItemBinding((LinearLayout) rootView, tvRealtime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
