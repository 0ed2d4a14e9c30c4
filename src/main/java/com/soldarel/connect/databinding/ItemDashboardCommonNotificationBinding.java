/*
 * Wraps the item_dashboard_common_notification row so callers get typed access to its delete
 * button, circular child photo, inner layout and three text views. Both inflate overloads end in
 * bind, which checks the six required children in declaration order and stops at the first one
 * missing. A binding is returned only when all six exist, so its public fields are never null.
 * Otherwise a NullPointerException carries the resource name of the missing view.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardCommonNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButtonDeleteForNotification;

  @NonNull
  public final CircleImageView imageViewKidPhoto;

  /**
   * Nested RelativeLayout under the root. It is looked up by the layout id from the imported R
   * class, while the other children use rxhpathy ids.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewDateForNotification;

  @NonNull
  public final TextView textViewNameKid;

  /**
   * Private and called only from bind, after every argument has passed its null check.
   */
  private ItemDashboardCommonNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonDeleteForNotification,
      @NonNull CircleImageView imageViewKidPhoto, @NonNull RelativeLayout layout,
      @NonNull TextView textViewContent, @NonNull TextView textViewDateForNotification,
      @NonNull TextView textViewNameKid) {
    this.rootView = rootView;
    this.imageButtonDeleteForNotification = imageButtonDeleteForNotification;
    this.imageViewKidPhoto = imageViewKidPhoto;
    this.layout = layout;
    this.textViewContent = textViewContent;
    this.textViewDateForNotification = textViewDateForNotification;
    this.textViewNameKid = textViewNameKid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCommonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCommonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately, so
    // the view passed to bind is the row and not the parent.
    View root = inflater.inflate(R.layout.item_dashboard_common_notification, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCommonNotificationBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child was not found; id then names it.
    int id;
    // The checks run top to bottom and id is overwritten before each lookup, so the first null
    // decides the message. If imageButtonDeleteForNotification and imageViewKidPhoto exist but
    // layout does not, the message names layout.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteForNotification;
      ImageButton imageButtonDeleteForNotification = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteForNotification);
      if (imageButtonDeleteForNotification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewKidPhoto;
      CircleImageView imageViewKidPhoto = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageViewKidPhoto);
      if (imageViewKidPhoto == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewContent);
      if (textViewContent == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDateForNotification;
      TextView textViewDateForNotification = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewDateForNotification);
      if (textViewDateForNotification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNameKid;
      TextView textViewNameKid = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewNameKid);
      if (textViewNameKid == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemDashboardCommonNotificationBinding((RelativeLayout) rootView,
          imageButtonDeleteForNotification, imageViewKidPhoto, layout, textViewContent,
          textViewDateForNotification, textViewNameKid);
    }
    // Reached only through a break. getResourceName renders id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
