/*
 * Gives typed access to a selectable bank card row under a ConstraintLayout root: date and number
 * inputs with their TextInputLayout wrappers, two dividers, two content LinearLayouts, a label,
 * and a radio image inside its own container. inflate creates the row detached and attaches it
 * only when requested, then bind resolves eleven children by id in a fixed order. containerLayout
 * is not looked up but taken from the root, so it always refers to the same object as root. A
 * child missing from the tree ends in a NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutResources;
import app.res.ResourceIds;

public final class BankCardInfosSelectBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextInputEditText bankCardDate;

  public final TextInputLayout bankCardDateLayout;

  /**
   * The two dividers are held as plain View, so any view class with these ids is accepted.
   */
  public final View bankCardDividerBottom;

  public final View bankCardDividerUp;

  public final LinearLayout bankCardInfosContent;

  public final LinearLayout bankCardInfosContentContainer;

  public final AppCompatTextView bankCardLabel;

  public final TextInputEditText bankCardNumber;

  public final TextInputLayout bankCardNumberLayout;

  public final ImageView bankCardRadioButton;

  public final LinearLayout bankCardRadioButtonContainer;

  /**
   * Always the same object as root, because bind passes the cast rootView for both.
   */
  public final ConstraintLayout containerLayout;

  /**
   * Stores the thirteen references with no checks; only bind guarantees they are non-null and come
   * from one row.
   */
  public BankCardInfosSelectBinding(final ConstraintLayout root,
      final TextInputEditText bankCardDate,
      final TextInputLayout bankCardDateLayout,
      final View bankCardDividerBottom, final View bankCardDividerUp,
      final LinearLayout bankCardInfosContent,
      final LinearLayout bankCardInfosContentContainer,
      final AppCompatTextView bankCardLabel,
      final TextInputEditText bankCardNumber,
      final TextInputLayout bankCardNumberLayout,
      final ImageView bankCardRadioButton,
      final LinearLayout bankCardRadioButtonContainer,
      final ConstraintLayout containerLayout) {
    this.root = root;
    this.bankCardDate = bankCardDate;
    this.bankCardDateLayout = bankCardDateLayout;
    this.bankCardDividerBottom = bankCardDividerBottom;
    this.bankCardDividerUp = bankCardDividerUp;
    this.bankCardInfosContent = bankCardInfosContent;
    this.bankCardInfosContentContainer = bankCardInfosContentContainer;
    this.bankCardLabel = bankCardLabel;
    this.bankCardNumber = bankCardNumber;
    this.bankCardNumberLayout = bankCardNumberLayout;
    this.bankCardRadioButton = bankCardRadioButton;
    this.bankCardRadioButtonContainer = bankCardRadioButtonContainer;
    this.containerLayout = containerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static BankCardInfosSelectBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false returns the row root for bind; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(LayoutResources.view_holder_bank_card_infos_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BankCardInfosSelectBinding bind(final View rootView) {
    // Holds the id being resolved; if the first four lookups succeed but bank_card_infos_content
    // returns null, the break leaves id at that value, the exception names it, and the six later
    // lookups are skipped.
    int id;
    missingId: {
      id = ResourceIds.bank_card_date;
      // The generic result is cast to TextInputEditText on assignment, so a view with this id of
      // another class fails with ClassCastException rather than the missing-id message.
      TextInputEditText bankCardDate = ViewBindings.findChildViewById(rootView, id);
      if (bankCardDate == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_date_layout;
      TextInputLayout bankCardDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardDateLayout == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_divider_bottom;
      View bankCardDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bankCardDividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_divider_up;
      View bankCardDividerUp = ViewBindings.findChildViewById(rootView, id);
      if (bankCardDividerUp == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_infos_content;
      // Both content LinearLayouts are matched purely by id; the lookup does not check how they
      // nest within each other.
      LinearLayout bankCardInfosContent = ViewBindings.findChildViewById(rootView, id);
      if (bankCardInfosContent == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_infos_content_container;
      LinearLayout bankCardInfosContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankCardInfosContentContainer == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_label;
      AppCompatTextView bankCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLabel == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_number;
      TextInputEditText bankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumber == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_number_layout;
      TextInputLayout bankCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumberLayout == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_radio_button;
      ImageView bankCardRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.bank_card_radio_button_container;
      LinearLayout bankCardRadioButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankCardRadioButtonContainer == null) {
        break missingId;
      }

      // No lookup is needed for the container: the root is cast directly, which throws
      // ClassCastException if the row root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Argument order must match the constructor exactly; the paired TextInputEditText,
      // TextInputLayout, View, ConstraintLayout and three LinearLayout arguments share types, so a
      // swap would compile and bind the wrong views.
      return new BankCardInfosSelectBinding((ConstraintLayout) rootView, bankCardDate, bankCardDateLayout, bankCardDividerBottom, bankCardDividerUp, bankCardInfosContent, bankCardInfosContentContainer, bankCardLabel, bankCardNumber, bankCardNumberLayout, bankCardRadioButton, bankCardRadioButtonContainer, containerLayout);
    }
    // Reached only by a break; getResourceName converts the numeric id into the name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
