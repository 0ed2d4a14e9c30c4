/*
 * Gives typed access to the item_search_handout layout, whose nine child views sit under a
 * RelativeLayout root: a share button, a card, two checkboxes, a delete image button, an image, an
 * inner RelativeLayout and two text views. inflate builds the tree and hands it to bind. bind
 * looks up each child in a fixed order and either returns a binding whose fields all hold non-null
 * views or throws on the first id it cannot find. The fields are final, so a binding always refers
 * to the views found when it was built.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ItemSearchHandoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final CardView cardViewHandout;

  @NonNull
  public final CheckBox checkboxFavourite;

  @NonNull
  public final CheckBox checkboxLike;

  @NonNull
  public final ImageButton imageButtonDeleteCard;

  @NonNull
  public final ImageView imageViewHandout;

  /**
   * This is a child found by id under the root, so it is a different RelativeLayout from the root
   * itself.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewHandoutCategory;

  @NonNull
  public final TextView textViewHandoutTitle;

  private ItemSearchHandoutBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonShare,
      @NonNull CardView cardViewHandout, @NonNull CheckBox checkboxFavourite,
      @NonNull CheckBox checkboxLike, @NonNull ImageButton imageButtonDeleteCard,
      @NonNull ImageView imageViewHandout, @NonNull RelativeLayout layout,
      @NonNull TextView textViewHandoutCategory, @NonNull TextView textViewHandoutTitle) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.cardViewHandout = cardViewHandout;
    this.checkboxFavourite = checkboxFavourite;
    this.checkboxLike = checkboxLike;
    this.imageButtonDeleteCard = imageButtonDeleteCard;
    this.imageViewHandout = imageViewHandout;
    this.layout = layout;
    this.textViewHandoutCategory = textViewHandoutCategory;
    this.textViewHandoutTitle = textViewHandoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHandoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_search_handout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHandoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id in id before the lookup, so a break always leaves the id of the view
    // that failed. Only the first missing view is reported: if both checkboxLike and
    // imageViewHandout are absent, the lookups stop at checkboxLike and the message names only
    // that id.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonShare;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardViewHandout;
      CardView cardViewHandout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHandout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.checkboxFavourite;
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

      id = com.soldarel.connect.rxhpathy.R.id.imageViewHandout;
      ImageView imageViewHandout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandout == null) {
        break missingId;
      }

      // Unlike the other lookups in this method, this id comes from this package's R class and not
      // from com.soldarel.connect.rxhpathy.R.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewHandoutCategory;
      TextView textViewHandoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHandoutCategory == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewHandoutTitle;
      TextView textViewHandoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHandoutTitle == null) {
        break missingId;
      }

      // The binding is only reached after all nine lookups succeed. The cast requires the layout
      // root to be a RelativeLayout, or it throws ClassCastException.
      return new ItemSearchHandoutBinding((RelativeLayout) rootView, buttonShare, cardViewHandout,
          checkboxFavourite, checkboxLike, imageButtonDeleteCard, imageViewHandout, layout,
          textViewHandoutCategory, textViewHandoutTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
