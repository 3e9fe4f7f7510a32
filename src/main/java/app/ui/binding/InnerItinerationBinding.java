/*
 * Binds the inner itinerary screen to typed fields: two InstantAutoComplete inputs with their
 * TextInputLayout wrappers, search and swap image buttons, two background images, a nested
 * stations layout and two text views, all under a ConstraintLayout root. inflate produces the
 * layout detached and attaches it only on request, then bind resolves all eleven children by id in
 * a fixed order. The result is either a complete binding or a NullPointerException that names the
 * first id with no matching view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;
import fr.torrolix.grandlac.ui.itineration.InstantAutoComplete;

public final class InnerItinerationBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final InstantAutoComplete actvEnd;

  public final InstantAutoComplete actvStart;

  public final ImageView btnSearch;

  public final ImageView btnSwap;

  public final TextInputLayout etlEnd;

  public final TextInputLayout etlStart;

  public final ImageView ivBackground;

  public final ImageView ivBackgroundLogo;

  /**
   * A nested ConstraintLayout found by id, separate from root.
   */
  public final ConstraintLayout layoutStations;

  public final TextView tvPromo;

  public final TextView txtWelcome;

  /**
   * The constructor only stores its arguments; it performs no lookups or checks.
   */
  public InnerItinerationBinding(final ConstraintLayout root,
      final InstantAutoComplete actvEnd, final InstantAutoComplete actvStart,
      final ImageView btnSearch, final ImageView btnSwap,
      final TextInputLayout etlEnd, final TextInputLayout etlStart,
      final ImageView ivBackground, final ImageView ivBackgroundLogo,
      final ConstraintLayout layoutStations, final TextView tvPromo,
      final TextView txtWelcome) {
    this.root = root;
    this.actvEnd = actvEnd;
    this.actvStart = actvStart;
    this.btnSearch = btnSearch;
    this.btnSwap = btnSwap;
    this.etlEnd = etlEnd;
    this.etlStart = etlStart;
    this.ivBackground = ivBackground;
    this.ivBackgroundLogo = ivBackgroundLogo;
    this.layoutStations = layoutStations;
    this.tvPromo = tvPromo;
    this.txtWelcome = txtWelcome;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static InnerItinerationBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false returns the layout root for bind; with attachToParent true, parent must
    // be non-null since addView is called on it.
    View root = inflater.inflate(LayoutResources.fragment_inner_itineration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InnerItinerationBinding bind(final View rootView) {
    // Tracks the id being resolved; if actv_end and actv_start resolve but btnSearch does not, the
    // break leaves id at btnSearch, the exception names it, and the eight lookups after it are
    // skipped.
    int id;
    missingId: {
      id = ResourceIds.actv_end;
      // The generic result is cast to the assignment type, so a view with this id but of another
      // class fails here with ClassCastException instead of the missing-id message.
      InstantAutoComplete actvEnd = ViewBindings.findChildViewById(rootView, id);
      if (actvEnd == null) {
        break missingId;
      }

      id = ResourceIds.actv_start;
      InstantAutoComplete actvStart = ViewBindings.findChildViewById(rootView, id);
      if (actvStart == null) {
        break missingId;
      }

      id = ResourceIds.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = ResourceIds.btnSwap;
      ImageView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = ResourceIds.etl_end;
      TextInputLayout etlEnd = ViewBindings.findChildViewById(rootView, id);
      if (etlEnd == null) {
        break missingId;
      }

      id = ResourceIds.etl_start;
      TextInputLayout etlStart = ViewBindings.findChildViewById(rootView, id);
      if (etlStart == null) {
        break missingId;
      }

      id = ResourceIds.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ResourceIds.iv_background_logo;
      ImageView ivBackgroundLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundLogo == null) {
        break missingId;
      }

      id = ResourceIds.layoutStations;
      ConstraintLayout layoutStations = ViewBindings.findChildViewById(rootView, id);
      if (layoutStations == null) {
        break missingId;
      }

      id = ResourceIds.tv_promo;
      TextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = ResourceIds.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Arguments follow constructor order exactly; swapping the two InstantAutoComplete, the two
      // TextInputLayout or any of the four ImageView arguments would still compile but bind the
      // wrong views, since those share types.
      return new InnerItinerationBinding((ConstraintLayout) rootView, actvEnd, actvStart, btnSearch, btnSwap, etlEnd, etlStart, ivBackground, ivBackgroundLogo, layoutStations, tvPromo, txtWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only after a break, with the resource name of the first absent view
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
