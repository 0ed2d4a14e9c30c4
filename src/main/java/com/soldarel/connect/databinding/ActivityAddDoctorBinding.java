/*
 * Binds the add-doctor screen's layout. inflate creates the tree from activity_add_doctor and
 * hands its root to bind, which looks up each required child by id and wraps the included
 * no-internet block in LayoutNoInternetBinding. Every field is set once in the private
 * constructor, which is reached only after all lookups succeed. A missing view ends bind with an
 * exception that names it.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityAddDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final EditText editTextSearchDoctor;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label1;

  /**
   * Inner RelativeLayout found by its own id; it is a different view from rootView, even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * Nested binding built from the view included under the layoutNoInternet id.
   */
  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final RecyclerView recyclerViewAddDoctor;

  private ActivityAddDoctorBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull EditText editTextSearchDoctor, @NonNull TextView label, @NonNull TextView label1,
      @NonNull RelativeLayout layout, @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull RecyclerView recyclerViewAddDoctor) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.editTextSearchDoctor = editTextSearchDoctor;
    this.label = label;
    this.label1 = label1;
    this.layout = layout;
    this.layoutNoInternet = layoutNoInternet;
    this.recyclerViewAddDoctor = recyclerViewAddDoctor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to supply layout params. If attachToParent is true, a null parent
    // makes addView fail with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDoctorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A break reaches the exception code below; a full set of views returns from inside the block.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextSearchDoctor;
      EditText editTextSearchDoctor = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchDoctor == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This id and the next come from com.soldarel.connect.R, while the other lookups use the
      // rxhpathy R class.
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The nested binding is made before recyclerViewAddDoctor is checked. If that last view is
      // missing, this binding is discarded and the exception still names recyclerViewAddDoctor.
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewAddDoctor;
      RecyclerView recyclerViewAddDoctor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddDoctor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityAddDoctorBinding((RelativeLayout) rootView, buttonCancel,
          editTextSearchDoctor, label, label1, layout, binding_layoutNoInternet,
          recyclerViewAddDoctor);
    }
    // Lookups run in source order, so if both label and label1 were missing, the message would
    // name label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
