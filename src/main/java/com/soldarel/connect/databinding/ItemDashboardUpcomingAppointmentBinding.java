/*
 * Keeps typed references to the twenty views of the item_dashboard_upcoming_appointment layout: a
 * card, a refresh image, four RelativeLayouts and fourteen TextViews. The inflate overloads create
 * the layout and pass its root to bind, which can also wrap a root inflated elsewhere. bind looks
 * up each view in declaration order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. Only when all twenty are found does it cast
 * the root to RelativeLayout and call the private constructor. Because the fields are final, an
 * instance always reflects exactly the tree it was bound to.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ItemDashboardUpcomingAppointmentBinding implements ViewBinding {
  /**
   * This is the layout root returned by getRoot. bind casts the supplied view to RelativeLayout,
   * so a root of another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageView ivQueueRefresh;

  @NonNull
  public final RelativeLayout llDegree;

  @NonNull
  public final RelativeLayout llVisitAddress;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlQueue;

  @NonNull
  public final TextView textViewClinicAddress;

  @NonNull
  public final TextView textViewConsultNow;

  @NonNull
  public final TextView textViewDocDegree;

  @NonNull
  public final TextView textViewDocType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentToken;

  @NonNull
  public final TextView tvCurrentTokenLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVisitType;

  @NonNull
  public final TextView tvYourToken;

  @NonNull
  public final TextView tvYourTokenLabel;

  /**
   * The constructor is private so that only bind can create an instance. It passes views that have
   * all passed their null checks and belong to one tree.
   */
  private ItemDashboardUpcomingAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageView ivQueueRefresh,
      @NonNull RelativeLayout llDegree, @NonNull RelativeLayout llVisitAddress,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlQueue,
      @NonNull TextView textViewClinicAddress, @NonNull TextView textViewConsultNow,
      @NonNull TextView textViewDocDegree, @NonNull TextView textViewDocType,
      @NonNull TextView tvCancel, @NonNull TextView tvCurrentToken,
      @NonNull TextView tvCurrentTokenLabel, @NonNull TextView tvDate, @NonNull TextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvVisitType,
      @NonNull TextView tvYourToken, @NonNull TextView tvYourTokenLabel) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.ivQueueRefresh = ivQueueRefresh;
    this.llDegree = llDegree;
    this.llVisitAddress = llVisitAddress;
    this.rlCancel = rlCancel;
    this.rlQueue = rlQueue;
    this.textViewClinicAddress = textViewClinicAddress;
    this.textViewConsultNow = textViewConsultNow;
    this.textViewDocDegree = textViewDocDegree;
    this.textViewDocType = textViewDocType;
    this.tvCancel = tvCancel;
    this.tvCurrentToken = tvCurrentToken;
    this.tvCurrentTokenLabel = tvCurrentTokenLabel;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVisitType = tvVisitType;
    this.tvYourToken = tvYourToken;
    this.tvYourTokenLabel = tvYourTokenLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardUpcomingAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardUpcomingAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the call returns the layout root, which
    // bind requires. parent is used only for layout params and, when attachToParent is true, must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_dashboard_upcoming_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardUpcomingAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this labeled block with id set to that lookup's
    // id, skipping the constructor call. Lookups run in declaration order, so only the first gap
    // is reported. For example, if both rl_cancel and tvEdit are missing, the break comes at
    // rl_cancel and tvEdit is never searched.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivQueueRefresh;
      // The result is cast to the declared type at this assignment, so a view with this id of a
      // different class throws ClassCastException here instead of reaching the null check.
      ImageView ivQueueRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivQueueRefresh == null) {
        break missingId;
      }

      // ll_degree, ll_visit_address, rl_cancel and tvYourTokenLabel are read from
      // com.soldarel.connect.R. The other ids in this method come from
      // com.soldarel.connect.rxhpathy.R.
      id = R.id.ll_degree;
      // The view with this id must be a RelativeLayout. Any other class fails at this assignment.
      RelativeLayout llDegree = ViewBindings.findChildViewById(rootView, id);
      if (llDegree == null) {
        break missingId;
      }

      id = R.id.ll_visit_address;
      RelativeLayout llVisitAddress = ViewBindings.findChildViewById(rootView, id);
      if (llVisitAddress == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.rlQueue;
      RelativeLayout rlQueue = ViewBindings.findChildViewById(rootView, id);
      if (rlQueue == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewClinicAddress;
      TextView textViewClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicAddress == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewConsultNow;
      TextView textViewConsultNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewConsultNow == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocDegree;
      TextView textViewDocDegree = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocDegree == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocType;
      TextView textViewDocType = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvCurrentToken;
      TextView tvCurrentToken = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentToken == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvCurrentTokenLabel;
      TextView tvCurrentTokenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTokenLabel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvVisitType;
      TextView tvVisitType = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvYourToken;
      TextView tvYourToken = ViewBindings.findChildViewById(rootView, id);
      if (tvYourToken == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all twenty views exist and the constructor call
      // below runs.
      id = R.id.tvYourTokenLabel;
      TextView tvYourTokenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourTokenLabel == null) {
        break missingId;
      }

      return new ItemDashboardUpcomingAppointmentBinding((RelativeLayout) rootView, cardViewDoctor,
          ivQueueRefresh, llDegree, llVisitAddress, rlCancel, rlQueue, textViewClinicAddress,
          textViewConsultNow, textViewDocDegree, textViewDocType, tvCancel, tvCurrentToken,
          tvCurrentTokenLabel, tvDate, tvEdit, tvName, tvTime, tvVisitType, tvYourToken,
          tvYourTokenLabel);
    }
    // This line runs only after a break. getResourceName maps the failing id to its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
