/*
 * Binds a RelativeLayout-rooted layout holding a PDF viewer, a zoomable TouchImageView, a progress
 * bar, two text views, a bottom LinearLayout, a plain view and an included toolbar. inflate
 * creates the hierarchy and calls bind. bind finds each child id in order and wraps the toolbar's
 * root in a ToolbarBinding. It returns the binding only when all eight ids resolve; otherwise it
 * throws, naming the first missing one.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.custom.TouchImageView;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityInvoicePrescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView textViewShare;

  /**
   * Holds a nested binding rather than a view; its root is the view found under the toolbarLayout
   * id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TouchImageView touchImageViewRecord;

  /**
   * Typed as plain View, so any view class under its id matches.
   */
  @NonNull
  public final View view;

  private ActivityInvoicePrescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull PDFView pdfView, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewDownload, @NonNull TextView textViewShare,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TouchImageView touchImageViewRecord,
      @NonNull View view) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.textViewDownload = textViewDownload;
    this.textViewShare = textViewShare;
    this.toolbarLayout = toolbarLayout;
    this.touchImageViewRecord = touchImageViewRecord;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoicePrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityInvoicePrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; parent here only provides layout params for the root.
    View root = inflater.inflate(R.layout.activity_invoice_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoicePrescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break it names the view that was not found.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewDownload;
      TextView textViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewShare;
      TextView textViewShare = ViewBindings.findChildViewById(rootView, id);
      if (textViewShare == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
      // The include is first found as a plain View, since its root type is set by the toolbar
      // layout, not by this one.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped immediately, before the remaining ids are checked, so ToolbarBinding.bind runs
      // ahead of the touchImageViewRecord and view lookups.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = com.soldarel.connect.rxhpathy.R.id.touchImageViewRecord;
      TouchImageView touchImageViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (touchImageViewRecord == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Receives the wrapped ToolbarBinding, not the raw view found above; the cast requires the
      // root to be a RelativeLayout.
      return new ActivityInvoicePrescriptionBinding((RelativeLayout) rootView, llBottom, pdfView,
          progressBar, textViewDownload, textViewShare, binding_toolbarLayout, touchImageViewRecord,
          view);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
