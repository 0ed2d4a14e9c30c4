/*
 * Binds the surgical-cosmetic dialog layout, a close icon and five text views, to typed fields.
 * The inflate overloads create the view tree and hand its root to bind. bind looks up the six
 * views by ID in a fixed order and builds the object only when all of them are present. If one is
 * absent, bind throws instead of returning a partly filled binding, so every public field holds a
 * view once an instance exists.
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

import com.soldarel.connect.R;

/**
 * A {@link ViewBinding} for {@code R.layout.dialog_surgical_cosmetic}.
 */
public final class DialogSurgicalCosmeticBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; bind casts whatever view it receives to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClitoralHoodectomy;

  @NonNull
  public final TextView tvHymenoplasty;

  @NonNull
  public final TextView tvLabiaMajoraFatGrafting;

  @NonNull
  public final TextView tvLabiaplasty;

  @NonNull
  public final TextView tvVaginoplasty;

  private DialogSurgicalCosmeticBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvClitoralHoodectomy, @NonNull TextView tvHymenoplasty,
      @NonNull TextView tvLabiaMajoraFatGrafting, @NonNull TextView tvLabiaplasty,
      @NonNull TextView tvVaginoplasty) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvClitoralHoodectomy = tvClitoralHoodectomy;
    this.tvHymenoplasty = tvHymenoplasty;
    this.tvLabiaMajoraFatGrafting = tvLabiaMajoraFatGrafting;
    this.tvLabiaplasty = tvLabiaplasty;
    this.tvVaginoplasty = tvVaginoplasty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurgicalCosmeticBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater cannot generate layout parameters from a
    // parent, so the caller must supply them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurgicalCosmeticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step rather than done by the inflater, so both paths end
    // with the same root object handed to bind.
    View root = inflater.inflate(R.layout.dialog_surgical_cosmetic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurgicalCosmeticBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, while
    // id keeps the value of the lookup that failed.
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first one in
      // this sequence is reported.
      id = com.soldarel.connect.rxhpathy.R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvClitoralHoodectomy;
      TextView tvClitoralHoodectomy = ViewBindings.findChildViewById(rootView, id);
      if (tvClitoralHoodectomy == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvHymenoplasty;
      TextView tvHymenoplasty = ViewBindings.findChildViewById(rootView, id);
      if (tvHymenoplasty == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLabiaMajoraFatGrafting;
      TextView tvLabiaMajoraFatGrafting = ViewBindings.findChildViewById(rootView, id);
      if (tvLabiaMajoraFatGrafting == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvLabiaplasty;
      TextView tvLabiaplasty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabiaplasty == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvVaginoplasty;
      TextView tvVaginoplasty = ViewBindings.findChildViewById(rootView, id);
      if (tvVaginoplasty == null) {
        break missingId;
      }

      return new DialogSurgicalCosmeticBinding((LinearLayout) rootView, ivClose,
          tvClitoralHoodectomy, tvHymenoplasty, tvLabiaMajoraFatGrafting, tvLabiaplasty,
          tvVaginoplasty);
    }
    // For example, if tvHymenoplasty is absent, the ivClose and tvClitoralHoodectomy lookups have
    // already succeeded, id holds tvHymenoplasty's value, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
