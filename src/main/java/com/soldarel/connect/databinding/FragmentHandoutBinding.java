/*
 * Wraps the handout screen's RelativeLayout root in an object with direct references to its search
 * field, scroll container, progress bar, two lists and three message texts. Callers get an
 * instance from inflate, which builds the view tree from the handout layout and then calls bind,
 * or by calling bind on a tree they already hold. bind resolves every child once, so later code
 * reads fields instead of repeating view lookups. Construction fails at once if the layout lacks
 * any required child.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view found under the same root.
 */
public final class FragmentHandoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextSearchHandout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewSeparateHandouts;

  @NonNull
  public final RecyclerView recyclerViewTrendingHandouts;

  @NonNull
  public final TextView textViewErrorNoHandouts;

  @NonNull
  public final TextView textViewErrorNoTrendingHandouts;

  @NonNull
  public final TextView textViewNoInternet;

  private FragmentHandoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearchHandout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewSeparateHandouts,
      @NonNull RecyclerView recyclerViewTrendingHandouts,
      @NonNull TextView textViewErrorNoHandouts,
      @NonNull TextView textViewErrorNoTrendingHandouts, @NonNull TextView textViewNoInternet) {
    this.rootView = rootView;
    this.editTextSearchHandout = editTextSearchHandout;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerViewSeparateHandouts = recyclerViewSeparateHandouts;
    this.recyclerViewTrendingHandouts = recyclerViewTrendingHandouts;
    this.textViewErrorNoHandouts = textViewErrorNoHandouts;
    this.textViewErrorNoTrendingHandouts = textViewErrorNoTrendingHandouts;
    this.textViewNoInternet = textViewNoInternet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, the view a host attaches or returns to
    // display this screen.
    return rootView;
  }

  @NonNull
  public static FragmentHandoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, even when attachToParent is true; parent is passed only so
    // the inflater can build layout parameters for that container type.
    View root = inflater.inflate(R.layout.fragment_handout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so with attachToParent true a missing child throws only after
    // the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHandoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it holding the ID of the view just
      // found missing. For example, if only nestedScrollView is absent, id equals that view's ID
      // and the later message names it.
      id = com.soldarel.connect.rxhpathy.R.id.editTextSearchHandout;
      EditText editTextSearchHandout = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchHandout == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewSeparateHandouts;
      RecyclerView recyclerViewSeparateHandouts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeparateHandouts == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewTrendingHandouts;
      RecyclerView recyclerViewTrendingHandouts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrendingHandouts == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewErrorNoHandouts;
      TextView textViewErrorNoHandouts = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorNoHandouts == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewErrorNoTrendingHandouts;
      TextView textViewErrorNoTrendingHandouts = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorNoTrendingHandouts == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewNoInternet;
      TextView textViewNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoInternet == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentHandoutBinding((RelativeLayout) rootView, editTextSearchHandout,
          nestedScrollView, progressBar, recyclerViewSeparateHandouts, recyclerViewTrendingHandouts,
          textViewErrorNoHandouts, textViewErrorNoTrendingHandouts, textViewNoInternet);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
