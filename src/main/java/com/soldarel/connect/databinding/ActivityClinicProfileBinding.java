/*
 * Holds the LinearLayout root of the activity_clinic_profile layout, seventeen of its descendant
 * views and one nested toolbar binding as final fields, filled once by bind. inflate builds the
 * view tree and hands its root to bind. bind then resolves each id in the order the fields are
 * declared and wraps the header child in a ToolbarBinding. It either calls the private constructor
 * or reports the first id with no matching view through a NullPointerException. Nothing here sets
 * listeners, text, images or adapters; the object only carries references.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClinicProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built from the view with id header; the toolbar's inner views are read through this
   * object, not through fields here.
   */
  @NonNull
  public final ToolbarBinding header;

  /**
   * Typed as the third-party CircleImageView, so the view carrying this id in the layout must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imageViewClinicPic;

  @NonNull
  public final ImageView imageViewFacebook;

  @NonNull
  public final ImageView imageViewInstagram;

  @NonNull
  public final ImageView imageViewLinkedIn;

  @NonNull
  public final ImageView imageViewTrendingPic;

  @NonNull
  public final ImageView imageViewTwitter;

  @NonNull
  public final ImageView imageViewYoutube;

  @NonNull
  public final LinearLayout llFollowUs;

  /**
   * Stored as found; this class sets no adapter or layout manager on it or on the other
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewDoctorTrending;

  @NonNull
  public final RecyclerView recyclerViewPatientTestimonials;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewClinicName;

  @NonNull
  public final TextView textViewFollowUs;

  @NonNull
  public final TextView textViewLandline;

  @NonNull
  public final TextView textViewLandline2;

  @NonNull
  public final TextView textViewMail;

  @NonNull
  public final TextView textViewWebsite;

  /**
   * Private; bind is the only caller and passes nineteen arguments, the root first and then the
   * fields in declaration order.
   */
  private ActivityClinicProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding header, @NonNull CircleImageView imageViewClinicPic,
      @NonNull ImageView imageViewFacebook, @NonNull ImageView imageViewInstagram,
      @NonNull ImageView imageViewLinkedIn, @NonNull ImageView imageViewTrendingPic,
      @NonNull ImageView imageViewTwitter, @NonNull ImageView imageViewYoutube,
      @NonNull LinearLayout llFollowUs, @NonNull RecyclerView recyclerViewDoctorTrending,
      @NonNull RecyclerView recyclerViewPatientTestimonials, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewClinicName, @NonNull TextView textViewFollowUs,
      @NonNull TextView textViewLandline, @NonNull TextView textViewLandline2,
      @NonNull TextView textViewMail, @NonNull TextView textViewWebsite) {
    this.rootView = rootView;
    this.header = header;
    this.imageViewClinicPic = imageViewClinicPic;
    this.imageViewFacebook = imageViewFacebook;
    this.imageViewInstagram = imageViewInstagram;
    this.imageViewLinkedIn = imageViewLinkedIn;
    this.imageViewTrendingPic = imageViewTrendingPic;
    this.imageViewTwitter = imageViewTwitter;
    this.imageViewYoutube = imageViewYoutube;
    this.llFollowUs = llFollowUs;
    this.recyclerViewDoctorTrending = recyclerViewDoctorTrending;
    this.recyclerViewPatientTestimonials = recyclerViewPatientTestimonials;
    this.scrollView = scrollView;
    this.textViewClinicName = textViewClinicName;
    this.textViewFollowUs = textViewFollowUs;
    this.textViewLandline = textViewLandline;
    this.textViewLandline2 = textViewLandline2;
    this.textViewMail = textViewMail;
    this.textViewWebsite = textViewWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; it is applied by hand just below, with the parent
    // used here only for layout params.
    View root = inflater.inflate(R.layout.activity_clinic_profile, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicProfileBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once control leaves the labeled block by break, it
    // identifies the first missing view.
    int id;
    missingId: {
      // This id is read from com.soldarel.connect.R, while most others below come from the
      // rxhpathy R class; each constant must equal the id in the inflated layout for the lookup to
      // succeed.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // ToolbarBinding.bind resolves the toolbar's own children and throws if one is absent, so a
      // broken toolbar stops binding before imageViewClinicPic is searched.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = com.soldarel.connect.rxhpathy.R.id.imageViewClinicPic;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment
      // and a view of another class throws ClassCastException.
      CircleImageView imageViewClinicPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClinicPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewFacebook;
      ImageView imageViewFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFacebook == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewInstagram;
      ImageView imageViewInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInstagram == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewLinkedIn;
      ImageView imageViewLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLinkedIn == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewTrendingPic;
      ImageView imageViewTrendingPic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrendingPic == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewTwitter;
      ImageView imageViewTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwitter == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageViewYoutube;
      ImageView imageViewYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imageViewYoutube == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.llFollowUs;
      LinearLayout llFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (llFollowUs == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewDoctorTrending;
      RecyclerView recyclerViewDoctorTrending = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDoctorTrending == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewPatientTestimonials;
      RecyclerView recyclerViewPatientTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPatientTestimonials == null) {
        break missingId;
      }

      // Unlike its neighbours, this id constant is taken from a library's R class; the lookup
      // needs its value to match the NestedScrollView's id in this layout.
      id = com.razorpay.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewClinicName;
      TextView textViewClinicName = ViewBindings.findChildViewById(rootView, id);
      if (textViewClinicName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewFollowUs;
      TextView textViewFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowUs == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLandline;
      TextView textViewLandline = ViewBindings.findChildViewById(rootView, id);
      if (textViewLandline == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewLandline2;
      TextView textViewLandline2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewLandline2 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewMail;
      TextView textViewMail = ViewBindings.findChildViewById(rootView, id);
      if (textViewMail == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewWebsite;
      TextView textViewWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebsite == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root cast assumes the layout's
      // top element is a LinearLayout.
      return new ActivityClinicProfileBinding((LinearLayout) rootView, binding_header,
          imageViewClinicPic, imageViewFacebook, imageViewInstagram, imageViewLinkedIn,
          imageViewTrendingPic, imageViewTwitter, imageViewYoutube, llFollowUs,
          recyclerViewDoctorTrending, recyclerViewPatientTestimonials, scrollView,
          textViewClinicName, textViewFollowUs, textViewLandline, textViewLandline2, textViewMail,
          textViewWebsite);
    }
    // Example: if textViewMail is absent, the sixteen earlier lookups succeed, id holds
    // textViewMail's id at the break, and getResourceName turns it into a name ending in
    // id/textViewMail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
