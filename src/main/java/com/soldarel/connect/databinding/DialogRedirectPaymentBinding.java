/*
 * Inflates dialog_redirect_payment, whose root is a CardView rather than a LinearLayout, and binds
 * a payment button, a close icon and three TextViews. The inflate overloads all lead into bind,
 * which checks the five children in order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException that carries the missing view's resource name.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class DialogRedirectPaymentBinding implements ViewBinding {
  /**
   * Typed as CardView so that getRoot can return it without a cast; the only cast is done in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonPayment;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvFee;

  private DialogRedirectPaymentBinding(@NonNull CardView rootView, @NonNull Button buttonPayment,
      @NonNull AppCompatImageView imageViewClose, @NonNull TextView textViewNote,
      @NonNull TextView textViewTitle, @NonNull TextView tvFee) {
    this.rootView = rootView;
    this.buttonPayment = buttonPayment;
    this.imageViewClose = imageViewClose;
    this.textViewNote = textViewNote;
    this.textViewTitle = textViewTitle;
    this.tvFee = tvFee;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedirectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedirectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redirect_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedirectPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonPayment;
      Button buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      // imageViewClose and textViewTitle take their ids from com.soldarel.connect.rxhpathy.R; the
      // other three come from the imported R.
      id = com.soldarel.connect.rxhpathy.R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The field tvFee is bound from the resource id tv_fee. The names differ, so searching the
      // layout for the field name will not find the id.
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw a ClassCastException instead of the
      // missing-view exception.
      return new DialogRedirectPaymentBinding((CardView) rootView, buttonPayment, imageViewClose,
          textViewNote, textViewTitle, tvFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
