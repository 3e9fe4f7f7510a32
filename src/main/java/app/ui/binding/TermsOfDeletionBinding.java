/*
 * Binds the terms-of-deletion screen: it inflates that layout, finds each required child by id in
 * a fixed order and returns a binding whose fields all hold views. Any missing id stops the
 * lookups, and the resource name of that id is put in a NullPointerException. The root must be a
 * NestedScrollView, and the same root object fills both rootScroll and scrollView. That root cast
 * runs halfway through the lookups, so a wrong root type fails before the text views are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutResources;
import app.res.ResourceIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final references into one view tree, set once in the constructor.
 */
public final class TermsOfDeletionBinding implements ViewBinding {
  /**
   * Always the same object as scrollView when built through bind, since both come from the one
   * cast of rootView.
   */
  @NonNull
  public final NestedScrollView rootScroll;

  @NonNull
  public final Button confirmDeletionButton;

  @NonNull
  public final Button linkedAccountDetailsButton;

  /**
   * A ConstraintLayout Group is still a View with an id, so it is looked up and required like any
   * other child here.
   */
  @NonNull
  public final Group linkedAccountDetailsGroup;

  @NonNull
  public final Group listItemGroup;

  @NonNull
  public final CircleImageView photoImage;

  @NonNull
  public final ConstraintLayout popinLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView linkedAccountsRecycler;

  @NonNull
  public final RecyclerView networksRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView accountDeletionText;

  @NonNull
  public final TextView applicationsAndShopText;

  @NonNull
  public final TextView deletionListText;

  @NonNull
  public final TextView fullNameText;

  @NonNull
  public final TextView linkedAccountDetailsText;

  @NonNull
  public final TextView popinMessageText;

  @NonNull
  public final TextView withDrawalPeriodText;

  /**
   * Assigns each argument to its field without validation; only bind guarantees that none of them
   * is null.
   */
  public TermsOfDeletionBinding(@NonNull NestedScrollView rootScroll,
      @NonNull Button confirmDeletionButton, @NonNull Button linkedAccountDetailsButton,
      @NonNull Group linkedAccountDetailsGroup, @NonNull Group listItemGroup,
      @NonNull CircleImageView photoImage, @NonNull ConstraintLayout popinLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView linkedAccountsRecycler,
      @NonNull RecyclerView networksRecycler, @NonNull NestedScrollView scrollView,
      @NonNull TextView accountDeletionText, @NonNull TextView applicationsAndShopText,
      @NonNull TextView deletionListText, @NonNull TextView fullNameText,
      @NonNull TextView linkedAccountDetailsText, @NonNull TextView popinMessageText,
      @NonNull TextView withDrawalPeriodText) {
    this.rootScroll = rootScroll;
    this.confirmDeletionButton = confirmDeletionButton;
    this.linkedAccountDetailsButton = linkedAccountDetailsButton;
    this.linkedAccountDetailsGroup = linkedAccountDetailsGroup;
    this.listItemGroup = listItemGroup;
    this.photoImage = photoImage;
    this.popinLayout = popinLayout;
    this.mainLayout = mainLayout;
    this.linkedAccountsRecycler = linkedAccountsRecycler;
    this.networksRecycler = networksRecycler;
    this.scrollView = scrollView;
    this.accountDeletionText = accountDeletionText;
    this.applicationsAndShopText = applicationsAndShopText;
    this.deletionListText = deletionListText;
    this.fullNameText = fullNameText;
    this.linkedAccountDetailsText = linkedAccountDetailsText;
    this.popinMessageText = popinMessageText;
    this.withDrawalPeriodText = withDrawalPeriodText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static TermsOfDeletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but defers attaching, so attachment is
    // controlled by the flag below.
    View root = inflater.inflate(LayoutResources.fragment_terms_of_deletion, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same required-id checks as views passed to bind.
    return bind(root);
  }

  @NonNull
  public static TermsOfDeletionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Reaching the code after this block always means one lookup returned null; every complete
    // path returns from inside it.
    missingId: {
      id = ResourceIds.btn_confirm_deletion;
      Button confirmDeletionButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmDeletionButton == null) {
        break missingId;
      }

      // These ids mix underscores and camel case, and each must match the layout's resource name
      // exactly to resolve.
      id = ResourceIds.btn_linkedAccountDetails;
      Button linkedAccountDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountDetailsButton == null) {
        break missingId;
      }

      id = ResourceIds.group_linkedAccountDetails;
      Group linkedAccountDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountDetailsGroup == null) {
        break missingId;
      }

      id = ResourceIds.group_listItem;
      Group listItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (listItemGroup == null) {
        break missingId;
      }

      id = ResourceIds.iv_photo;
      // A CircleImageView from the hdodenhof library; a view of another class under iv_photo
      // throws ClassCastException when assigned, not the missing-view exception.
      CircleImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.layout_popin;
      ConstraintLayout popinLayout = ViewBindings.findChildViewById(rootView, id);
      if (popinLayout == null) {
        break missingId;
      }

      id = ResourceIds.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ResourceIds.rv_linkedAccountDetails;
      // Both recyclers are only found here; their adapters and layout managers are left for the
      // caller to set.
      RecyclerView linkedAccountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountsRecycler == null) {
        break missingId;
      }

      id = ResourceIds.rv_networks;
      RecyclerView networksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (networksRecycler == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only the views
      // below rootView. Placed here, a non-NestedScrollView root throws ClassCastException before
      // any tv_ id below is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ResourceIds.tv_accountDeletion;
      TextView accountDeletionText = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionText == null) {
        break missingId;
      }

      id = ResourceIds.tv_applicationsAndShop;
      TextView applicationsAndShopText = ViewBindings.findChildViewById(rootView, id);
      if (applicationsAndShopText == null) {
        break missingId;
      }

      id = ResourceIds.tv_deletionList;
      TextView deletionListText = ViewBindings.findChildViewById(rootView, id);
      if (deletionListText == null) {
        break missingId;
      }

      id = ResourceIds.tv_fullName;
      TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = ResourceIds.tv_linkedAccountDetails;
      TextView linkedAccountDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (linkedAccountDetailsText == null) {
        break missingId;
      }

      id = ResourceIds.tv_popin_message;
      TextView popinMessageText = ViewBindings.findChildViewById(rootView, id);
      if (popinMessageText == null) {
        break missingId;
      }

      id = ResourceIds.tv_withDrawalPeriod;
      TextView withDrawalPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (withDrawalPeriodText == null) {
        break missingId;
      }

      // scrollView is passed twice, once as the root and once as the scrollView field, so the two
      // fields share one object.
      return new TermsOfDeletionBinding(scrollView, confirmDeletionButton,
          linkedAccountDetailsButton, linkedAccountDetailsGroup, listItemGroup, photoImage,
          popinLayout, mainLayout, linkedAccountsRecycler, networksRecycler, scrollView,
          accountDeletionText, applicationsAndShopText, deletionListText, fullNameText,
          linkedAccountDetailsText, popinMessageText, withDrawalPeriodText);
    }
    // id holds the id that failed, such as tv_fullName if that is the first one missing, and
    // getResourceName gives its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
