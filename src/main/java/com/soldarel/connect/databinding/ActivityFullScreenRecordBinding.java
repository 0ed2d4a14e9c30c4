/*
 * Holds typed references to every view of the full-screen record layout so a screen can reach them
 * without repeated lookups. Instances come only from bind, which inflate calls after inflating the
 * layout. bind checks all fifteen child ids in a fixed order and either returns a fully populated
 * binding or throws. The root LinearLayout is kept privately and exposed through getRoot, while
 * the child views are public final fields that stay fixed for the binding's lifetime.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.custom.TouchImageView;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityFullScreenRecordBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts its argument to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPrint;

  /**
   * A TouchImageView rather than a plain ImageView; bind assigns the found view to this type, so a
   * different view class under that id fails with a ClassCastException.
   */
  @NonNull
  public final TouchImageView ivRecord;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvRecordType;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WebView webView;

  /**
   * Private so that only bind, after confirming each view exists, can build an instance; the
   * arguments are stored without further checks.
   */
  private ActivityFullScreenRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDownload, @NonNull ImageView ivPrint,
      @NonNull TouchImageView ivRecord, @NonNull ImageView ivShare, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llOptions, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewDate,
      @NonNull TextView tvNotFound, @NonNull TextView tvRecordType, @NonNull VideoView videoView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivPrint = ivPrint;
    this.ivRecord = ivRecord;
    this.ivShare = ivShare;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llOptions = llOptions;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.textViewDate = textViewDate;
    this.tvNotFound = tvNotFound;
    this.tvRecordType = tvRecordType;
    this.videoView = videoView;
    this.webView = webView;
  }

  /**
   * Returns the view that was passed to bind, narrowed to LinearLayout from the ViewBinding
   * contract's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated detached and bound, so no parent layout params are
   * applied to its root.
   */
  @NonNull
  public static ActivityFullScreenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityFullScreenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here the parent only supplies layout params;
    // attaching is a separate step done before binding.
    View root = inflater.inflate(R.layout.activity_full_screen_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws after the view has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Walks the ids in declaration order, and the first one with no view stops the walk, so the
   * error names only that first id even if others are absent too.
   */
  @NonNull
  public static ActivityFullScreenRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block acting as a single exit: each failed lookup breaks out with id still holding
    // the failing id, which skips the return.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivRecord;
      TouchImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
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

      id = com.soldarel.connect.rxhpathy.R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.tvRecordType;
      TextView tvRecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field is non-null; the cast
      // assumes the layout root is a LinearLayout.
      return new ActivityFullScreenRecordBinding((LinearLayout) rootView, ivDelete, ivDownload,
          ivPrint, ivRecord, ivShare, llBack, llBottom, llOptions, pdfView, progressBar,
          textViewDate, tvNotFound, tvRecordType, videoView, webView);
    }
    // id is declared outside the block so it keeps its value after the break, and getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the method's @NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
