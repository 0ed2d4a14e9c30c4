/*
 * Holds typed references to the views of the address-entry layout so callers need not look each
 * one up by id. A caller either uses one of the inflate overloads, which build the view tree and
 * hand it to bind, or calls bind on a tree that is already inflated. bind checks every required
 * child in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. All references are final, so each binding stays tied to the single
 * view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

public final class ActivityAddressBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same view given to bind, cast to
   * RelativeLayout, so a layout with another root type fails with ClassCastException before any
   * binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPlaceOrder;

  @NonNull
  public final EditText editTextAddress1;

  @NonNull
  public final EditText editTextArea;

  @NonNull
  public final EditText editTextCity;

  @NonNull
  public final EditText editTextCountry;

  @NonNull
  public final EditText editTextDistrict;

  @NonNull
  public final EditText editTextPinCode;

  @NonNull
  public final EditText editTextStates;

  @NonNull
  public final NestedScrollView nestedScrollViewMain;

  @NonNull
  public final TextView textViewCancel;

  /**
   * Private so that bind is the only way to build one, and bind passes a found, non-null view for
   * every field; the constructor itself checks nothing.
   */
  private ActivityAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPlaceOrder,
      @NonNull EditText editTextAddress1, @NonNull EditText editTextArea,
      @NonNull EditText editTextCity, @NonNull EditText editTextCountry,
      @NonNull EditText editTextDistrict, @NonNull EditText editTextPinCode,
      @NonNull EditText editTextStates, @NonNull NestedScrollView nestedScrollViewMain,
      @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.buttonPlaceOrder = buttonPlaceOrder;
    this.editTextAddress1 = editTextAddress1;
    this.editTextArea = editTextArea;
    this.editTextCity = editTextCity;
    this.editTextCountry = editTextCountry;
    this.editTextDistrict = editTextDistrict;
    this.editTextPinCode = editTextPinCode;
    this.editTextStates = editTextStates;
    this.nestedScrollViewMain = nestedScrollViewMain;
    this.textViewCancel = textViewCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below still lets the inflater use parent to build layout
    // params; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws, the parent already holds the
    // inflated view.
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block, and a full pass returns from inside it, so
    // the code after the block runs only on failure. For example, if editTextCity is absent, id
    // still holds editTextCity's id when the break happens, the later lookups are skipped, and the
    // message names editTextCity.
    missingId: {
      id = com.soldarel.connect.rxhpathy.R.id.buttonPlaceOrder;
      Button buttonPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceOrder == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextAddress1;
      EditText editTextAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress1 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextArea;
      EditText editTextArea = ViewBindings.findChildViewById(rootView, id);
      if (editTextArea == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextCity;
      EditText editTextCity = ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextCountry;
      EditText editTextCountry = ViewBindings.findChildViewById(rootView, id);
      if (editTextCountry == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextDistrict;
      EditText editTextDistrict = ViewBindings.findChildViewById(rootView, id);
      if (editTextDistrict == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextPinCode;
      EditText editTextPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPinCode == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.editTextStates;
      EditText editTextStates = ViewBindings.findChildViewById(rootView, id);
      if (editTextStates == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewMain;
      NestedScrollView nestedScrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewMain == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout.
      return new ActivityAddressBinding((RelativeLayout) rootView, buttonPlaceOrder,
          editTextAddress1, editTextArea, editTextCity, editTextCountry, editTextDistrict,
          editTextPinCode, editTextStates, nestedScrollViewMain, textViewCancel);
    }
    // getResourceName turns the numeric id kept from the failed step into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
