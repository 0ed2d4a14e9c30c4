/*
 * Wraps the view tree of the activity_doctor_profile layout in an object whose public fields point
 * straight at its named children. A caller gets an instance from one of the inflate overloads,
 * which inflate the layout and pass the root to bind, or by calling bind on a root that is already
 * inflated. bind looks up each child by id and throws a NullPointerException naming the first id
 * it cannot find; otherwise it calls the private constructor. getRoot returns the root view.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDoctorProfileBinding implements ViewBinding {
/**
 * Kept private and reached only through getRoot; it is typed as NestedScrollView because bind
 * casts the root to that class.
 */
@NonNull
private final NestedScrollView rootView;

@NonNull
public final AppCompatButton buttonUnAssignDoctor;

/**
 * Holds the ToolbarBinding for the included toolbar layout, not a plain View, so that layout's
 * children are reached through this field's own members.
 */
@NonNull
public final ToolbarBinding header;

@NonNull
public final ImageView imageViewLinkedInIcon;

/**
 * Typed as CircleImageView, so if the layout puts a view of another class under this id, bind
 * throws a ClassCastException when it assigns the lookup result.
 */
@NonNull
public final CircleImageView imageViewProfilePic;

@NonNull
public final ImageView imageViewTrendingPic;

@NonNull
public final RecyclerView recyclerViewDoctorTrending;

@NonNull
public final TextView textViewAboutDoctor;

@NonNull
public final TextView textViewDoctorInfo;

@NonNull
public final TextView textViewDoctorName;

@NonNull
public final TextView textViewEducation;

@NonNull
public final TextView textViewSpecialization;

@NonNull
public final View viewList;

/**
 * Private, so bind is the only way to build an instance, and every value stored here has already
 * passed bind's null check.
 */
private ActivityDoctorProfileBinding(@NonNull NestedScrollView rootView,
    @NonNull AppCompatButton buttonUnAssignDoctor, @NonNull ToolbarBinding header,
    @NonNull ImageView imageViewLinkedInIcon, @NonNull CircleImageView imageViewProfilePic,
    @NonNull ImageView imageViewTrendingPic, @NonNull RecyclerView recyclerViewDoctorTrending,
    @NonNull TextView textViewAboutDoctor, @NonNull TextView textViewDoctorInfo,
    @NonNull TextView textViewDoctorName, @NonNull TextView textViewEducation,
    @NonNull TextView textViewSpecialization, @NonNull View viewList) {
  this.rootView = rootView;
  this.buttonUnAssignDoctor = buttonUnAssignDoctor;
  this.header = header;
  this.imageViewLinkedInIcon = imageViewLinkedInIcon;
  this.imageViewProfilePic = imageViewProfilePic;
  this.imageViewTrendingPic = imageViewTrendingPic;
  this.recyclerViewDoctorTrending = recyclerViewDoctorTrending;
  this.textViewAboutDoctor = textViewAboutDoctor;
  this.textViewDoctorInfo = textViewDoctorInfo;
  this.textViewDoctorName = textViewDoctorName;
  this.textViewEducation = textViewEducation;
  this.textViewSpecialization = textViewSpecialization;
  this.viewList = viewList;
}

@Override
@NonNull
public NestedScrollView getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and without attaching, which makes the result suitable for
 * setContentView.
 */
@NonNull
public static ActivityDoctorProfileBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passes parent to the inflater with attachToRoot false, so the root takes its layout params from
 * parent without being added to it. The root is then added by hand only when attachToParent is
 * true, and in that case parent must be non-null.
 */
@NonNull
public static ActivityDoctorProfileBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_doctor_profile, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Needs a NestedScrollView root whose descendants carry every id looked up below.
 */
@NonNull
public static ActivityDoctorProfileBinding bind(@NonNull View rootView) {
  int id;
  // A failed lookup breaks out of this labeled block, skipping the constructor call and falling
  // through to the error path with id still holding the id that was not found.
  missingId: {
    // Most ids come from the com.soldarel.connect.rxhpathy R class, while header's id comes from
    // this package's R class.
    id = com.soldarel.connect.rxhpathy.R.id.buttonUnAssignDoctor;
    AppCompatButton buttonUnAssignDoctor = ViewBindings.findChildViewById(rootView, id);
    if (buttonUnAssignDoctor == null) {
      break missingId;
    }

    id = R.id.header;
    View header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      break missingId;
    }
    // Reached only after header passed its null check, so ToolbarBinding.bind always receives a
    // non-null view.
    ToolbarBinding bindingHeader = ToolbarBinding.bind(header);

    id = com.soldarel.connect.rxhpathy.R.id.imageViewLinkedInIcon;
    ImageView imageViewLinkedInIcon = ViewBindings.findChildViewById(rootView, id);
    if (imageViewLinkedInIcon == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.imageViewProfilePic;
    CircleImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
    if (imageViewProfilePic == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.imageViewTrendingPic;
    ImageView imageViewTrendingPic = ViewBindings.findChildViewById(rootView, id);
    if (imageViewTrendingPic == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.recyclerViewDoctorTrending;
    RecyclerView recyclerViewDoctorTrending = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewDoctorTrending == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.textViewAboutDoctor;
    TextView textViewAboutDoctor = ViewBindings.findChildViewById(rootView, id);
    if (textViewAboutDoctor == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorInfo;
    TextView textViewDoctorInfo = ViewBindings.findChildViewById(rootView, id);
    if (textViewDoctorInfo == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.textViewDoctorName;
    TextView textViewDoctorName = ViewBindings.findChildViewById(rootView, id);
    if (textViewDoctorName == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.textViewEducation;
    TextView textViewEducation = ViewBindings.findChildViewById(rootView, id);
    if (textViewEducation == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.textViewSpecialization;
    TextView textViewSpecialization = ViewBindings.findChildViewById(rootView, id);
    if (textViewSpecialization == null) {
      break missingId;
    }

    id = com.soldarel.connect.rxhpathy.R.id.viewList;
    View viewList = ViewBindings.findChildViewById(rootView, id);
    if (viewList == null) {
      break missingId;
    }

    return new ActivityDoctorProfileBinding((NestedScrollView) rootView, buttonUnAssignDoctor,
        bindingHeader, imageViewLinkedInIcon, imageViewProfilePic, imageViewTrendingPic,
        recyclerViewDoctorTrending, textViewAboutDoctor, textViewDoctorInfo, textViewDoctorName,
        textViewEducation, textViewSpecialization, viewList);
  }
  // Lookups run in field order and stop at the first miss. If the button and header are found but
  // imageViewLinkedInIcon is not, the message ends with that view's resource name in
  // package:id/entry form, and the views after it are never checked.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
