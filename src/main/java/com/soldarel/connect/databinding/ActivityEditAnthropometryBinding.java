/*
 * Binds the activity_edit_anthropometry layout, rooted in a LinearLayout, to an update button,
 * seven TextInputEditText fields, five TextInputLayout fields and an included toolbar. The two
 * inflate overloads create the view tree and hand its root to bind. bind resolves all fourteen
 * children in declaration order, wraps the toolbar view in a ToolbarBinding, and throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditAnthropometryBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final AppCompatButton buttonUpdate;

@NonNull
public final TextInputEditText editTextBP;

@NonNull
public final TextInputEditText editTextHeight;

@NonNull
public final TextInputEditText editTextOXSat;

@NonNull
public final TextInputEditText editTextPulse;

@NonNull
public final TextInputEditText editTextRespRate;

@NonNull
public final TextInputEditText editTextTemperature;

@NonNull
public final TextInputEditText editTextWeight;

/**
 * There are only five TextInputLayout members for seven edit texts; editTextHeight and
 * editTextWeight have no matching til field in this class.
 */
@NonNull
public final TextInputLayout tilBP;

@NonNull
public final TextInputLayout tilOxy;

@NonNull
public final TextInputLayout tilPulse;

@NonNull
public final TextInputLayout tilRespRate;

@NonNull
public final TextInputLayout tilTemp;

/**
 * Holds a ToolbarBinding rather than a View, so the toolbar's children are reached through this
 * field's members.
 */
@NonNull
public final ToolbarBinding toolbarLayout;

/**
 * Private: each argument has passed a null check in bind, so none of these final fields is null on
 * an instance that was built.
 */
private ActivityEditAnthropometryBinding(@NonNull LinearLayout rootView,
    @NonNull AppCompatButton buttonUpdate, @NonNull TextInputEditText editTextBP,
    @NonNull TextInputEditText editTextHeight, @NonNull TextInputEditText editTextOXSat,
    @NonNull TextInputEditText editTextPulse, @NonNull TextInputEditText editTextRespRate,
    @NonNull TextInputEditText editTextTemperature, @NonNull TextInputEditText editTextWeight,
    @NonNull TextInputLayout tilBP, @NonNull TextInputLayout tilOxy,
    @NonNull TextInputLayout tilPulse, @NonNull TextInputLayout tilRespRate,
    @NonNull TextInputLayout tilTemp, @NonNull ToolbarBinding toolbarLayout) {
  this.rootView = rootView;
  this.buttonUpdate = buttonUpdate;
  this.editTextBP = editTextBP;
  this.editTextHeight = editTextHeight;
  this.editTextOXSat = editTextOXSat;
  this.editTextPulse = editTextPulse;
  this.editTextRespRate = editTextRespRate;
  this.editTextTemperature = editTextTemperature;
  this.editTextWeight = editTextWeight;
  this.tilBP = tilBP;
  this.tilOxy = tilOxy;
  this.tilPulse = tilPulse;
  this.tilRespRate = tilRespRate;
  this.tilTemp = tilTemp;
  this.toolbarLayout = toolbarLayout;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityEditAnthropometryBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates with attachToRoot false, so parent only supplies layout params. Because of the manual
 * addView afterwards, passing attachToParent as true needs a non-null parent.
 */
@NonNull
public static ActivityEditAnthropometryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_edit_anthropometry, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Requires a LinearLayout as the root itself and every id below somewhere beneath it.
 */
@NonNull
public static ActivityEditAnthropometryBinding bind(@NonNull View rootView) {
  int id;
  // Breaking out of this block skips the return and falls through to the exception, carrying the
  // last id assigned.
  missingId: {
    // Every id in this method comes from the com.soldarel.connect.rxhpathy R class.
    id = com.soldarel.connect.rxhpathy.R.id.buttonUpdate;
    AppCompatButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
    if (buttonUpdate == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextBP;
    TextInputEditText editTextBP = ViewBindings.findChildViewById(rootView, id);
    if (editTextBP == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextHeight;
    TextInputEditText editTextHeight = ViewBindings.findChildViewById(rootView, id);
    if (editTextHeight == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextOXSat;
    TextInputEditText editTextOXSat = ViewBindings.findChildViewById(rootView, id);
    if (editTextOXSat == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextPulse;
    TextInputEditText editTextPulse = ViewBindings.findChildViewById(rootView, id);
    if (editTextPulse == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextRespRate;
    TextInputEditText editTextRespRate = ViewBindings.findChildViewById(rootView, id);
    if (editTextRespRate == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextTemperature;
    TextInputEditText editTextTemperature = ViewBindings.findChildViewById(rootView, id);
    if (editTextTemperature == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.editTextWeight;
    TextInputEditText editTextWeight = ViewBindings.findChildViewById(rootView, id);
    if (editTextWeight == null) {
      break missingId;
    }

    // The til lookups run after all seven edit texts. A layout that lacks both editTextWeight and
    // tilBP reports editTextWeight.
    id = com.soldarel.connect.rxhpathy.R.id.tilBP;
    TextInputLayout tilBP = ViewBindings.findChildViewById(rootView, id);
    if (tilBP == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.tilOxy;
    TextInputLayout tilOxy = ViewBindings.findChildViewById(rootView, id);
    if (tilOxy == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.tilPulse;
    TextInputLayout tilPulse = ViewBindings.findChildViewById(rootView, id);
    if (tilPulse == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.tilRespRate;
    TextInputLayout tilRespRate = ViewBindings.findChildViewById(rootView, id);
    if (tilRespRate == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.tilTemp;
    TextInputLayout tilTemp = ViewBindings.findChildViewById(rootView, id);
    if (tilTemp == null) {
      break missingId;
    }

    // The toolbar is looked up last, so a layout missing both it and tilTemp reports tilTemp.
    id = com.soldarel.connect.rxhpathy.R.id.toolbarLayout;
    View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
    if (toolbarLayout == null) {
      break missingId;
    }
    // Reached only once the toolbar view is known to be non-null.
    ToolbarBinding bindingToolbarLayout = ToolbarBinding.bind(toolbarLayout);

    // A root that is not a LinearLayout fails this cast with a ClassCastException, even when every
    // child was found.
    return new ActivityEditAnthropometryBinding((LinearLayout) rootView, buttonUpdate, editTextBP,
        editTextHeight, editTextOXSat, editTextPulse, editTextRespRate, editTextTemperature,
        editTextWeight, tilBP, tilOxy, tilPulse, tilRespRate, tilTemp, bindingToolbarLayout);
  }
  // Only the first missing id is named; any later absent ids show up only once that one is present
  // in the layout.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
