/*
 * Binds the medical-history detail layout: a PDF viewer, a progress bar and a TouchImageView under
 * a RelativeLayout root. inflate creates the tree and passes it to bind. bind finds the three
 * children in order and throws naming the first missing one, so a returned instance has all three
 * fields set.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.soldarel.connect.custom.TouchImageView;
import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentMedicalHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TouchImageView touchImageViewRecord;

  private FragmentMedicalHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar,
      @NonNull TouchImageView touchImageViewRecord) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.touchImageViewRecord = touchImageViewRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so no container resolves the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent afterwards only if attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medical_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicalHistoryDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The PDF view is checked first, so if it and the image view are both absent the exception
      // names the PDF view's ID.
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

      id = com.soldarel.connect.rxhpathy.R.id.touchImageViewRecord;
      TouchImageView touchImageViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (touchImageViewRecord == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentMedicalHistoryDetailBinding((RelativeLayout) rootView, pdfView, progressBar,
          touchImageViewRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
