/*
 * Binds the ticket variant of the toolbar header. It finds the same six views as the plain header
 * under the same IDs, plus a ticket icon and a ticket count text. Callers pass an existing view
 * with an AppBarLayout root to bind. bind looks up all eight children by ID in order, stops at the
 * first absent one and throws with its resource name. With no inflate method, this binding never
 * creates views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.AppBarLayout;

import fr.catp.torrolix.vitalis.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTicketBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final ImageView departmentLogo;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final Group logoDepartmentGroup;

  @NonNull
  public final ImageView regionLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final ImageView toolbarTicket;

  @NonNull
  public final TextView ticketCount;

  public ToolbarTicketBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView departmentLogo, @NonNull TextView departmentName,
      @NonNull Group logoDepartmentGroup, @NonNull ImageView regionLogo, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarLogo, @NonNull ImageView toolbarTicket,
      @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.departmentLogo = departmentLogo;
    this.departmentName = departmentName;
    this.logoDepartmentGroup = logoDepartmentGroup;
    this.regionLogo = regionLogo;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTicket = toolbarTicket;
    this.ticketCount = ticketCount;
  }

  @NonNull
  public static ToolbarTicketBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; on a break it still holds the ID that came back null,
    // which the code after the block turns into the message. For example, if only tv_ticket_count
    // is missing, seven lookups succeed, id ends on tv_ticket_count and the exception names it.
    missingId: {
      id = R.id.department_logo;
      ImageView departmentLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (departmentLogo == null) {
        break missingId;
      }

      id = R.id.departmentName;
      TextView departmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.group_logo_department;
      Group logoDepartmentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (logoDepartmentGroup == null) {
        break missingId;
      }

      id = R.id.region_logo;
      ImageView regionLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (regionLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // Both ticket views are required, so a header layout that has only the six shared views
      // fails at this lookup.
      id = R.id.toolbar_ticket;
      ImageView toolbarTicket = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_count;
      TextView ticketCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // The AppBarLayout cast comes only after all eight lookups pass; a root of another type
      // throws ClassCastException at this point.
      return new ToolbarTicketBinding((AppBarLayout) rootView, departmentLogo, departmentName,
          logoDepartmentGroup, regionLogo, toolbar, toolbarLogo, toolbarTicket, ticketCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

}
