/*
 * Binds the view_recycler_news_item layout, a LinearLayout root with an ImageView and a TextView.
 * Only the three-argument inflate exists, so a parent (or null) and an attach flag must always be
 * supplied. inflate builds the tree unattached, adds it to the parent only on request, and passes
 * the root to bind. bind finds iv_news and then text_view_news_name, and throws naming the first
 * one absent.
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

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView textViewNewsName;

  public NewsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNews,
      @NonNull TextView textViewNewsName) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.textViewNewsName = textViewNewsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params. attachToParent true needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.view_recycler_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_news;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      // Reached only if iv_news was found; if both views are missing, the message names iv_news.
      id = R.id.text_view_news_name;
      TextView textViewNewsName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new NewsItemBinding((LinearLayout) rootView, ivNews, textViewNewsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
