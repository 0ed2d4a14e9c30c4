/*
 * Gives typed access to the item_dashboard_invoice row: a card, a delete button, a circular child
 * picture, an inner layout and four text views under a RelativeLayout root. Callers inflate or
 * bind a view. Bind looks up the eight children in declaration order and returns a binding only
 * when every one is found. The first missing child stops the search and its resource name goes
 * into a NullPointerException message, so a layout that lacks one of these ids fails at bind time
 * rather than when the field is used.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDashboardInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the doctor binding, where the root is the card, this card is a child that bind finds by
   * id under the RelativeLayout root.
   */
  @NonNull
  public final CardView cardViewDoctor;

  @NonNull
  public final ImageButton imageButtonDeleteViewInvoice;

  @NonNull
  public final CircleImageView imageViewInvoiceChildPic;

  /**
   * Nested RelativeLayout found by the layout id from the imported R class. The other children use
   * rxhpathy ids.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textViewInvoiceDate;

  @NonNull
  public final TextView textViewInvoiceMessage;

  @NonNull
  public final TextView textViewInvoiceName;

  @NonNull
  public final TextView textViewViewInvoice;

  /**
   * Private and called only from bind, after each argument has passed its null check.
   */
  private ItemDashboardInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDoctor, @NonNull ImageButton imageButtonDeleteViewInvoice,
      @NonNull CircleImageView imageViewInvoiceChildPic, @NonNull RelativeLayout layout,
      @NonNull TextView textViewInvoiceDate, @NonNull TextView textViewInvoiceMessage,
      @NonNull TextView textViewInvoiceName, @NonNull TextView textViewViewInvoice) {
    this.rootView = rootView;
    this.cardViewDoctor = cardViewDoctor;
    this.imageButtonDeleteViewInvoice = imageButtonDeleteViewInvoice;
    this.imageViewInvoiceChildPic = imageViewInvoiceChildPic;
    this.layout = layout;
    this.textViewInvoiceDate = textViewInvoiceDate;
    this.textViewInvoiceMessage = textViewInvoiceMessage;
    this.textViewInvoiceName = textViewInvoiceName;
    this.textViewViewInvoice = textViewViewInvoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params come from a parent and addView
    // is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, which bind needs. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_dashboard_invoice, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardInvoiceBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child was not found; id then names it.
    int id;
    // Each lookup first stores its id, then breaks on null. If cardViewDoctor is found but
    // imageButtonDeleteViewInvoice is not, id holds the delete button's id and the message names
    // it.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.cardViewDoctor;
      CardView cardViewDoctor = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.cardViewDoctor);
      if (cardViewDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteViewInvoice;
      ImageButton imageButtonDeleteViewInvoice = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageButtonDeleteViewInvoice);
      if (imageButtonDeleteViewInvoice == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewInvoiceChildPic;
      CircleImageView imageViewInvoiceChildPic = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.imageViewInvoiceChildPic);
      if (imageViewInvoiceChildPic == null) {
        break missingId;
      }

      // The only lookup here that uses the imported R class instead of the rxhpathy one.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInvoiceDate;
      TextView textViewInvoiceDate = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewInvoiceDate);
      if (textViewInvoiceDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInvoiceMessage;
      TextView textViewInvoiceMessage = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewInvoiceMessage);
      if (textViewInvoiceMessage == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewInvoiceName;
      TextView textViewInvoiceName = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewInvoiceName);
      if (textViewInvoiceName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewViewInvoice;
      TextView textViewViewInvoice = ViewBindings.findChildViewById(rootView, com.soldarel.connect.rxhpathy.R.id.textViewViewInvoice);
      if (textViewViewInvoice == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemDashboardInvoiceBinding((RelativeLayout) rootView, cardViewDoctor,
          imageButtonDeleteViewInvoice, imageViewInvoiceChildPic, layout, textViewInvoiceDate,
          textViewInvoiceMessage, textViewInvoiceName, textViewViewInvoice);
    }
    // Reached only through a break. getResourceName renders id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
