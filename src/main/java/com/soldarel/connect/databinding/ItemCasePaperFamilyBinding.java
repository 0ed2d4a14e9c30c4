/*
 * Binds the item_case_paper_family layout, exposing a round profile image and four text views as
 * typed fields. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both routes end in bind, which checks that every child exists
 * before it constructs the holder, so no field of a returned binding is null.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCasePaperFamilyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to a CircleImageView variable, so a view with this id that is of
   * another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final CircleImageView imageViewProfilePic;

  @NonNull
  public final TextView textViewEmailId;

  @NonNull
  public final TextView textViewMobNumber;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRelation;

  private ItemCasePaperFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageViewProfilePic, @NonNull TextView textViewEmailId,
      @NonNull TextView textViewMobNumber, @NonNull TextView textViewName,
      @NonNull TextView textViewRelation) {
    this.rootView = rootView;
    this.imageViewProfilePic = imageViewProfilePic;
    this.textViewEmailId = textViewEmailId;
    this.textViewMobNumber = textViewMobNumber;
    this.textViewName = textViewName;
    this.textViewRelation = textViewRelation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCasePaperFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent is given, so nothing is attached and no parent layout params
    // are produced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCasePaperFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_case_paper_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCasePaperFamilyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null, so a layout lacking both textViewName
    // and textViewRelation reports only textViewName.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.imageViewProfilePic;
      CircleImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewEmailId;
      TextView textViewEmailId = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailId == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMobNumber;
      TextView textViewMobNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobNumber == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRelation;
      TextView textViewRelation = ViewBindings.findChildViewById(rootView, id);
      if (textViewRelation == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found, so a wrong root
      // type surfaces here rather than earlier.
      return new ItemCasePaperFamilyBinding((RelativeLayout) rootView, imageViewProfilePic,
          textViewEmailId, textViewMobNumber, textViewName, textViewRelation);
    }
    // The message carries the package-qualified resource name, not the raw integer; for example, a
    // missing textViewEmailId is reported by its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
