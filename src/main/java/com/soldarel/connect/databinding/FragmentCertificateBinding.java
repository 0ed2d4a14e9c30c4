/*
 * Binds fragment_certificate's RecyclerView and error TextView to final fields, with both inflate
 * overloads feeding the inflated root into bind. bind looks up the two ids in order and either
 * wraps them with the RelativeLayout root or throws, naming the first id it could not find.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FragmentCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCertificate;

  @NonNull
  public final TextView textViewError;

  private FragmentCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewCertificate, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.recyclerViewCertificate = recyclerViewCertificate;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps inflate returning the new root
    // rather than the parent, which bind needs in order to search the right tree.
    View root = inflater.inflate(R.layout.fragment_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names recyclerViewCertificate only.
      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewCertificate;
      RecyclerView recyclerViewCertificate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCertificate == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws ClassCastException here, and
      // only after both lookups have succeeded.
      return new FragmentCertificateBinding((RelativeLayout) rootView, recyclerViewCertificate,
          textViewError);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
