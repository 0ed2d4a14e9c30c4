/*
 * Binds the activity_medical_history_detail layout, whose root is a LinearLayout, to ten typed
 * view fields. inflate builds the tree and passes it to bind, or a caller hands bind an existing
 * tree. bind looks up each child view in order and calls the private constructor only when all ten
 * are found. Otherwise it throws a NullPointerException that names the first missing id. Every
 * field is written once in the constructor and never changed.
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
import androidx.viewpager.widget.ViewPager;

import com.soldarel.connect.R;

public final class ActivityMedicalHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDashBoard;

  @NonNull
  public final ImageView imageViewDeleteRecord;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final ImageView imageViewWhatsApp;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewRecordType;

  @NonNull
  public final ViewPager viewPagerMedicalHistory;

  /**
   * This constructor is reached only from bind. Arguments are passed in field declaration order,
   * and a swap between same-typed views would still compile.
   */
  private ActivityMedicalHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDashBoard, @NonNull ImageView imageViewDeleteRecord,
      @NonNull ImageView imageViewDownload, @NonNull ImageView imageViewWhatsApp,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBottom, @NonNull TextView textViewCount,
      @NonNull TextView textViewDate, @NonNull TextView textViewRecordType,
      @NonNull ViewPager viewPagerMedicalHistory) {
    this.rootView = rootView;
    this.imageViewDashBoard = imageViewDashBoard;
    this.imageViewDeleteRecord = imageViewDeleteRecord;
    this.imageViewDownload = imageViewDownload;
    this.imageViewWhatsApp = imageViewWhatsApp;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.textViewCount = textViewCount;
    this.textViewDate = textViewDate;
    this.textViewRecordType = textViewRecordType;
    this.viewPagerMedicalHistory = viewPagerMedicalHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; with true, the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityMedicalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot so that the returned view is the layout root rather than
    // parent. Attaching, if asked for, is done by hand below, and parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_medical_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id; only
    // full success reaches the return inside.
    missingId: {
      id = R.id.imageViewDashBoard;
      // The root LinearLayout is not among the lookups, since findChildViewById searches only its
      // children. It is cast in the constructor call below, which throws ClassCastException if the
      // layout's root is another type.
      ImageView imageViewDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDashBoard == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewDeleteRecord;
      ImageView imageViewDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeleteRecord == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewWhatsApp;
      ImageView imageViewWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhatsApp == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCount;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewRecordType;
      TextView textViewRecordType = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.viewPagerMedicalHistory;
      // ViewPager here is the androidx.viewpager class, so the layout must use that widget for
      // this id or the assignment fails with ClassCastException.
      ViewPager viewPagerMedicalHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMedicalHistory == null) {
        break missingId;
      }

      return new ActivityMedicalHistoryDetailBinding((LinearLayout) rootView, imageViewDashBoard,
          imageViewDeleteRecord, imageViewDownload, imageViewWhatsApp, llBack, llBottom,
          textViewCount, textViewDate, textViewRecordType, viewPagerMedicalHistory);
    }
    // This local String shares its name with the block label, which Java allows because labels
    // have a separate namespace. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
