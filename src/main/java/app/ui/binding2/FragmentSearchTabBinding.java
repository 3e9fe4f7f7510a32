/*
 * Binds the fragment_search_tab layout, whose root is a ViewSwitcher holding the address list and
 * an empty state made of an image and a text. inflate creates it unattached, optionally adds it to
 * parent, and calls bind. bind looks up the list, the image and the text by ID, and throws on the
 * first one missing. The root is stored twice, as rootView and as switcher.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchTabBinding implements ViewBinding {
  @NonNull
  public final ViewSwitcher rootView;

  @NonNull
  public final RecyclerView addressesRecycler;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView emptyText;

  public FragmentSearchTabBinding(@NonNull ViewSwitcher rootView,
      @NonNull RecyclerView addressesRecycler, @NonNull ImageView emptyImage,
      @NonNull ViewSwitcher switcher, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.addressesRecycler = addressesRecycler;
    this.emptyImage = emptyImage;
    this.switcher = switcher;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means the binding wraps the ViewSwitcher, not the
    // parent; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressesRecyclerView;
      RecyclerView addressesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addressesRecycler == null) {
        break missingId;
      }

      id = R.id.im_empty;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // switcher is the root itself, not a child lookup, so it cannot be missing; the cast still
      // throws ClassCastException if the root is not a ViewSwitcher, before tv_no_data is checked.
      ViewSwitcher switcher = (ViewSwitcher) rootView;

      id = R.id.tv_no_data;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentSearchTabBinding((ViewSwitcher) rootView, addressesRecycler, emptyImage,
          switcher, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
