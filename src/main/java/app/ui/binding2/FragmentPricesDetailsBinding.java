/*
 * Holds references to the title and the WebView description of the fragment_prices_details layout.
 * inflate creates the layout without attaching it, optionally adds it to parent, and delegates to
 * bind. bind looks up the title, then the WebView, and throws naming the first ID it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPricesDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView pricesTitle;

  @NonNull
  public final WebView pricesDescription;

  public FragmentPricesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pricesTitle, @NonNull WebView pricesDescription) {
    this.rootView = rootView;
    this.pricesTitle = pricesTitle;
    this.pricesDescription = pricesDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned binding always wraps
    // the inflated root; a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.fragment_prices_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricesDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_view_prices_title is the same ID the prices list layout uses for its title.
      id = R.id.text_view_prices_title;
      TextView pricesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pricesTitle == null) {
        break missingId;
      }

      id = R.id.web_view_prices_description;
      WebView pricesDescription = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (pricesDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast comes only after both lookups succeed.
      return new FragmentPricesDetailsBinding((ConstraintLayout) rootView, pricesTitle,
          pricesDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
