/*
 * Maps the item_dashboard_doctor row, whose root is itself a CardView, to typed fields for the
 * doctor picture, two LinearLayout containers and eight text views. inflate creates the view, and
 * bind resolves each child in a fixed order. Bind returns a binding only when all are present and
 * otherwise throws with the resource name of the first missing one. The chat and invoice bindings
 * search for their card by id, but here cardViewDoctor is the root view itself, so it and getRoot
 * refer to the same object.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ItemDashboardDoctorBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root view to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView. bind sets it from the cast root, not from a lookup, so it has no null
   * check.
   */
  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageView imageViewDocPic;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView textViewDocDegree;

  @NonNull
  public final TextView textViewDocType;

  @NonNull
  public final TextView textViewDoctorName;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewOffline;

  @NonNull
  public final TextView textViewOnline;

  /**
   * Looked up with the title id from the razorpay R class, not the rxhpathy R class used for the
   * other children.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUnreadCount;

  private ItemDashboardDoctorBinding(@NonNull CardView rootView, @NonNull CardView cardViewDoctor,
      @NonNull ImageView imageViewDocPic, @NonNull LinearLayout llImage,
      @NonNull LinearLayout llText, @NonNull TextView textViewDocDegree,
      @NonNull TextView textViewDocType, @NonNull TextView textViewDoctorName,
      @NonNull TextView textViewLabel, @NonNull TextView textViewOffline,
      @NonNull TextView textViewOnline, @NonNull TextView title, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageViewDocPic = imageViewDocPic;
    this.llImage = llImage;
    this.llText = llText;
    this.textViewDocDegree = textViewDocDegree;
    this.textViewDocType = textViewDocType;
    this.textViewDoctorName = textViewDoctorName;
    this.textViewLabel = textViewLabel;
    this.textViewOffline = textViewOffline;
    this.textViewOnline = textViewOnline;
    this.title = title;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemDashboardDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the card itself. If attaching were requested
    // here, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_dashboard_doctor, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardDoctorBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child was not found; id then names it.
    int id;
    // Example: if imageViewDocPic, ll_image and ll_text are found but textViewDocDegree is not,
    // the break leaves id at textViewDocDegree's id and the message names it.
    missingId: {
      // No id is recorded before this cast. A root that is not a CardView fails with
      // ClassCastException rather than with the missing-view message.
      CardView cardViewDoctor = (CardView) rootView;

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDocPic;
      ImageView imageViewDocPic = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageViewDocPic);
      if (imageViewDocPic == null) {
        break missingId;
      }

      // The field names are camelCase, but these two ids are ll_image and ll_text, with
      // underscores.
      id = com.soldarel.connect.rxhpathy.R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.ll_image);
      if (llImage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.ll_text);
      if (llText == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocDegree;
      TextView textViewDocDegree = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewDocDegree);
      if (textViewDocDegree == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDocType;
      TextView textViewDocType = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewDocType);
      if (textViewDocType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
      TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewDoctorName);
      if (textViewDoctorName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewLabel);
      if (textViewLabel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOffline;
      TextView textViewOffline = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewOffline);
      if (textViewOffline == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewOnline;
      TextView textViewOnline = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewOnline);
      if (textViewOnline == null) {
        break missingId;
      }

      id = com.razorpay.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.razorpay.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.tvUnreadCount);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root appears twice in the arguments,
      // once as rootView and once as cardViewDoctor.
      return new ItemDashboardDoctorBinding((CardView) rootView, cardViewDoctor, imageViewDocPic,
          llImage, llText, textViewDocDegree, textViewDocType, textViewDoctorName, textViewLabel,
          textViewOffline, textViewOnline, title, tvUnreadCount);
    }
    // Reached only through a break. getResourceName renders id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
