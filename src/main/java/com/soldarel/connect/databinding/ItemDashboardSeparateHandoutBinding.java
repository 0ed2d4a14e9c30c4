/*
 * Keeps typed references to the fourteen views of the item_dashboard_separate_handout layout. Both
 * inflate overloads end in bind, which can also wrap a root that was inflated elsewhere. bind
 * resolves each view by id in a fixed order, from the handout card to the share label, and calls
 * the private constructor only after all of them are found. Every field is final and assigned
 * once, so an instance stays tied to the single view tree it was built from. A missing view
 * produces a NullPointerException naming the first absent id. No instance is returned in that
 * case.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardSeparateHandoutBinding implements ViewBinding {
  /**
   * This is the root that getRoot returns. bind casts the incoming view to RelativeLayout, so a
   * layout whose top element is another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewHandout;

  @NonNull
  public final CheckBox checkboxFavourite;

  @NonNull
  public final CheckBox checkboxLike;

  @NonNull
  public final ImageButton imageButtonDeleteCard;

  @NonNull
  public final CircleImageView imageViewDocPic;

  @NonNull
  public final ImageView imageViewHandout;

  @NonNull
  public final CircleImageView imageViewKidPic;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView textViewDateNotification;

  @NonNull
  public final TextView textViewHandoutName;

  @NonNull
  public final TextView textViewHandoutTitle;

  @NonNull
  public final TextView textViewKidName;

  @NonNull
  public final TextView textViewShare;

  /**
   * The constructor is private so that only bind, after its null checks, can create an instance.
   * Every parameter is therefore a non-null view from the same tree.
   */
  private ItemDashboardSeparateHandoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewHandout, @NonNull CheckBox checkboxFavourite,
      @NonNull CheckBox checkboxLike, @NonNull ImageButton imageButtonDeleteCard,
      @NonNull CircleImageView imageViewDocPic, @NonNull ImageView imageViewHandout,
      @NonNull CircleImageView imageViewKidPic, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutShare, @NonNull TextView textViewDateNotification,
      @NonNull TextView textViewHandoutName, @NonNull TextView textViewHandoutTitle,
      @NonNull TextView textViewKidName, @NonNull TextView textViewShare) {
    this.rootView = rootView;
    this.cardViewHandout = cardViewHandout;
    this.checkboxFavourite = checkboxFavourite;
    this.checkboxLike = checkboxLike;
    this.imageButtonDeleteCard = imageButtonDeleteCard;
    this.imageViewDocPic = imageViewDocPic;
    this.imageViewHandout = imageViewHandout;
    this.imageViewKidPic = imageViewKidPic;
    this.layout = layout;
    this.layoutShare = layoutShare;
    this.textViewDateNotification = textViewDateNotification;
    this.textViewHandoutName = textViewHandoutName;
    this.textViewHandoutTitle = textViewHandoutTitle;
    this.textViewKidName = textViewKidName;
    this.textViewShare = textViewShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSeparateHandoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates with no parent and no attachment. The root then gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSeparateHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root, which bind needs. The manual addView below attaches it afterward, and that call
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_separate_handout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSeparateHandoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // On a failed lookup the code breaks out of the labeled block, and id still holds that
    // lookup's id. Only the return at the end leaves normally. For example, if checkboxFavourite
    // is found but checkboxLike is not, the break happens with checkboxLike's id, and the views
    // after it are never looked up.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewHandout;
      CardView cardViewHandout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHandout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.checkboxFavourite;
      // findChildViewById is generic, so the cast to the declared field type happens at this
      // assignment. If a view with this id is a different type, a ClassCastException is thrown
      // here and no null result occurs.
      CheckBox checkboxFavourite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavourite == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.checkboxLike;
      CheckBox checkboxLike = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLike == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteCard;
      ImageButton imageButtonDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteCard == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDocPic;
      CircleImageView imageViewDocPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewHandout;
      ImageView imageViewHandout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewKidPic;
      CircleImageView imageViewKidPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKidPic == null) {
        break missingId;
      }

      // layout is looked up through com.soldarel.connect.R, while every other id here comes from
      // com.soldarel.connect.rxhpathy.R.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDateNotification;
      TextView textViewDateNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateNotification == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewHandoutName;
      TextView textViewHandoutName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHandoutName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewHandoutTitle;
      TextView textViewHandoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHandoutTitle == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewKidName;
      TextView textViewKidName = ViewBindings.findChildViewById(rootView, id);
      if (textViewKidName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      return new ItemDashboardSeparateHandoutBinding((RelativeLayout) rootView, cardViewHandout,
          checkboxFavourite, checkboxLike, imageButtonDeleteCard, imageViewDocPic, imageViewHandout,
          imageViewKidPic, layout, layoutShare, textViewDateNotification, textViewHandoutName,
          textViewHandoutTitle, textViewKidName, textViewShare);
    }
    // This line runs only after a break. getResourceName converts the id of the first missing view
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
