/*
 * Gives typed access to the post-registration screen of the fragment_after_registration layout:
 * two kid buttons, a profiling container, three shop texts, two shop images and a skip control.
 * Its root is a NestedScrollView, unlike the other bindings here, so bind casts to that type.
 * inflate builds the tree and calls bind. bind fetches every child by id in order and returns the
 * binding only when none is missing; otherwise it throws an exception naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.res.LayoutResources;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AfterRegistrationBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton addKidButton;

  @NonNull
  public final AppCompatButton editKidButton;

  @NonNull
  public final RelativeLayout profilingContainer;

  @NonNull
  public final AppCompatTextView shopEmptyText1;

  @NonNull
  public final AppCompatTextView shopEmptyText2;

  @NonNull
  public final AppCompatTextView shopEmptyText3;

  @NonNull
  public final ImageView shopImage1;

  @NonNull
  public final ImageView shopImage2;

  /**
   * An AppCompatTextView found under validate_registration_button_skip, so the skip control is a
   * text view rather than a button.
   */
  @NonNull
  public final AppCompatTextView skipButton;

  public AfterRegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton addKidButton, @NonNull AppCompatButton editKidButton,
      @NonNull RelativeLayout profilingContainer, @NonNull AppCompatTextView shopEmptyText1,
      @NonNull AppCompatTextView shopEmptyText2, @NonNull AppCompatTextView shopEmptyText3,
      @NonNull ImageView shopImage1, @NonNull ImageView shopImage2,
      @NonNull AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.addKidButton = addKidButton;
    this.editKidButton = editKidButton;
    this.profilingContainer = profilingContainer;
    this.shopEmptyText1 = shopEmptyText1;
    this.shopEmptyText2 = shopEmptyText2;
    this.shopEmptyText3 = shopEmptyText3;
    this.shopImage1 = shopImage1;
    this.shopImage2 = shopImage2;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false returns the NestedScrollView itself instead of parent, which
   * the cast in bind depends on. The addView call then attaches it when requested, and it needs a
   * non-null parent.
   */
  @NonNull
  public static AfterRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_after_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AfterRegistrationBinding.bind(root);
  }

  /**
   * Nine lookups run in field order, and each stores its id first, so a null result breaks out
   * with that id. For example, if shop_imageview2 is the only absent view, every earlier lookup
   * succeeds and the message names shop_imageview2.
   */
  @NonNull
  public static AfterRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.button_add_kid;
      AppCompatButton addKidButton = ViewBindings.findChildViewById(rootView, id);
      if (addKidButton == null) {
        break missingId;
      }

      id = ResourceIds.button_edit_kid;
      AppCompatButton editKidButton = ViewBindings.findChildViewById(rootView, id);
      if (editKidButton == null) {
        break missingId;
      }

      id = ResourceIds.profiling_enabled_container;
      RelativeLayout profilingContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilingContainer == null) {
        break missingId;
      }

      id = ResourceIds.shop_empty_text1;
      AppCompatTextView shopEmptyText1 = ViewBindings.findChildViewById(rootView, id);
      if (shopEmptyText1 == null) {
        break missingId;
      }

      id = ResourceIds.shop_empty_text2;
      AppCompatTextView shopEmptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (shopEmptyText2 == null) {
        break missingId;
      }

      id = ResourceIds.shop_empty_text3;
      AppCompatTextView shopEmptyText3 = ViewBindings.findChildViewById(rootView, id);
      if (shopEmptyText3 == null) {
        break missingId;
      }

      id = ResourceIds.shop_imageview1;
      ImageView shopImage1 = ViewBindings.findChildViewById(rootView, id);
      if (shopImage1 == null) {
        break missingId;
      }

      id = ResourceIds.shop_imageview2;
      ImageView shopImage2 = ViewBindings.findChildViewById(rootView, id);
      if (shopImage2 == null) {
        break missingId;
      }

      id = ResourceIds.validate_registration_button_skip;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The NestedScrollView cast is reached only when all children exist; a root of another type
      // throws ClassCastException here.
      return new AfterRegistrationBinding((NestedScrollView) rootView, addKidButton, editKidButton,
          profilingContainer, shopEmptyText1, shopEmptyText2, shopEmptyText3, shopImage1,
          shopImage2, skipButton);
    }
    // Turns the id into its package:type/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
