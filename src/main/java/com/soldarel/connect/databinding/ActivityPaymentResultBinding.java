/*
 * Gives typed references to the views of the payment result screen: a success panel and a fail
 * panel, their back and share icons, Lottie animations, and amount, cashback, transaction-id and
 * note texts. Callers either inflate the layout through a LayoutInflater, which passes the new
 * root on to bind, or call bind on a view tree that already exists. bind looks up each required
 * child by id in a fixed order. It then either builds the binding or throws an exception naming
 * the first id it could not find. All fields are final and set once, so a binding always refers to
 * the tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldarel.connect.R;

/**
 * Instances can only come from bind, because the constructor is private; each public field holds a
 * child view of the tree that was bound.
 */
public final class ActivityPaymentResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFailBack;

  @NonNull
  public final ImageView ivSuccessBack;

  @NonNull
  public final ImageView ivSuccessShare;

  @NonNull
  public final LinearLayout llFail;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final LottieAnimationView lottieFail;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView tvCashbackLabel;

  @NonNull
  public final TextView tvDontWorry;

  @NonNull
  public final TextView tvFailAmount;

  /**
   * Typed ImageView, so bind casts whatever view sits under this id to ImageView; any other widget
   * type there fails at that cast.
   */
  @NonNull
  public final ImageView tvFailShare;

  @NonNull
  public final TextView tvFailTransactionId;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSuccessAmount;

  @NonNull
  public final TextView tvSuccessCashback;

  @NonNull
  public final TextView tvSuccessTransactionId;

  private ActivityPaymentResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFailBack,
      @NonNull ImageView ivSuccessBack, @NonNull ImageView ivSuccessShare,
      @NonNull LinearLayout llFail, @NonNull LinearLayout llSuccess,
      @NonNull LottieAnimationView lottieFail, @NonNull LottieAnimationView lottieSuccess,
      @NonNull TextView tvCashbackLabel, @NonNull TextView tvDontWorry,
      @NonNull TextView tvFailAmount, @NonNull ImageView tvFailShare,
      @NonNull TextView tvFailTransactionId, @NonNull TextView tvNote,
      @NonNull TextView tvSuccessAmount, @NonNull TextView tvSuccessCashback,
      @NonNull TextView tvSuccessTransactionId) {
    this.rootView = rootView;
    this.ivFailBack = ivFailBack;
    this.ivSuccessBack = ivSuccessBack;
    this.ivSuccessShare = ivSuccessShare;
    this.llFail = llFail;
    this.llSuccess = llSuccess;
    this.lottieFail = lottieFail;
    this.lottieSuccess = lottieSuccess;
    this.tvCashbackLabel = tvCashbackLabel;
    this.tvDontWorry = tvDontWorry;
    this.tvFailAmount = tvFailAmount;
    this.tvFailShare = tvFailShare;
    this.tvFailTransactionId = tvFailTransactionId;
    this.tvNote = tvNote;
    this.tvSuccessAmount = tvSuccessAmount;
    this.tvSuccessCashback = tvSuccessCashback;
    this.tvSuccessTransactionId = tvSuccessTransactionId;
  }

  /**
   * Returning the narrower LinearLayout type is a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no container to resolve
    // against, so the caller must supply layout params when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent; a non-null parent still supplies LayoutParams built from the root's XML.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // A break leaves the block at the first null lookup and falls through to the throw below; the
    // success path returns from inside the block, so it never reaches that code.
    missingId: {
      // Ids come from two different R classes, com.soldarel.connect.rxhpathy.R here and the app's
      // own R for the Lottie views; each view must exist under exactly the id referenced.
      id = com.soldarel.connect.rxhpathy.R.id.ivFailBack;
      ImageView ivFailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFailBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivSuccessBack;
      ImageView ivSuccessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivSuccessShare;
      ImageView ivSuccessShare = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessShare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llFail;
      LinearLayout llFail = ViewBindings.findChildViewById(rootView, id);
      if (llFail == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llSuccess;
      LinearLayout llSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSuccess == null) {
        break missingId;
      }

      id = R.id.lottieFail;
      LottieAnimationView lottieFail = ViewBindings.findChildViewById(rootView, id);
      if (lottieFail == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvCashbackLabel;
      TextView tvCashbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackLabel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvDontWorry;
      TextView tvDontWorry = ViewBindings.findChildViewById(rootView, id);
      if (tvDontWorry == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvFailAmount;
      TextView tvFailAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFailAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvFailShare;
      ImageView tvFailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFailShare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvFailTransactionId;
      TextView tvFailTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTransactionId == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvSuccessAmount;
      TextView tvSuccessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessAmount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvSuccessCashback;
      TextView tvSuccessCashback = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCashback == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvSuccessTransactionId;
      TextView tvSuccessTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTransactionId == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new ActivityPaymentResultBinding((LinearLayout) rootView, ivFailBack, ivSuccessBack,
          ivSuccessShare, llFail, llSuccess, lottieFail, lottieSuccess, tvCashbackLabel,
          tvDontWorry, tvFailAmount, tvFailShare, tvFailTransactionId, tvNote, tvSuccessAmount,
          tvSuccessCashback, tvSuccessTransactionId);
    }
    // Turns the numeric id back into its full resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view produces a NullPointerException, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
