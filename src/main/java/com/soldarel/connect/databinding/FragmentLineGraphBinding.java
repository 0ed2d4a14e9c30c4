/*
 * Binds the line-graph layout: a combined chart with name, type and unit texts, a footer, two text
 * buttons, a full-screen image button, a progress bar, a header row and an included no-internet
 * block, all under a RelativeLayout root. inflate creates the tree and calls bind. bind finds each
 * child in a fixed order, wraps the included block in its own binding, and throws naming the first
 * absent view. The root itself is exposed twice, through getRoot and as linearLayoutPrint.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class FragmentLineGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final TextView chartName;

  @NonNull
  public final ImageButton imageBtnFullScreen;

  /**
   * Holds the included block's binding object rather than a plain View.
   */
  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  /**
   * The root itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout linearLayoutPrint;

  @NonNull
  public final LinearLayout llGraphHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewGraphType;

  @NonNull
  public final TextView textViewUnitName;

  @NonNull
  public final TextView txtViewGraphFooter;

  private FragmentLineGraphBinding(@NonNull RelativeLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull CardView cardView, @NonNull CombinedChart chart,
      @NonNull TextView chartName, @NonNull ImageButton imageBtnFullScreen,
      @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull RelativeLayout linearLayoutPrint, @NonNull LinearLayout llGraphHeader,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewGraphType,
      @NonNull TextView textViewUnitName, @NonNull TextView txtViewGraphFooter) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.cardView = cardView;
    this.chart = chart;
    this.chartName = chartName;
    this.imageBtnFullScreen = imageBtnFullScreen;
    this.layoutNoInternet = layoutNoInternet;
    this.linearLayoutPrint = linearLayoutPrint;
    this.llGraphHeader = llGraphHeader;
    this.progressBar = progressBar;
    this.textViewGraphType = textViewGraphType;
    this.textViewUnitName = textViewUnitName;
    this.txtViewGraphFooter = txtViewGraphFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent afterwards,
    // which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_line_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineGraphBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The IDs for btn1, btn2 and the header row come from com.soldarel.connect.R, while the
      // other lookups use the rxhpathy R class; each lookup uses the class its line names.
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.chart;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.chartName;
      TextView chartName = ViewBindings.findChildViewById(rootView, id);
      if (chartName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.imageBtnFullScreen;
      ImageButton imageBtnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnFullScreen == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.layoutNoInternet;
      // Found as a plain View and checked only for presence before it is wrapped.
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Only the included block's root is passed to the nested binding.
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      // No lookup happens here because the root is reused, so this step can never break out and id
      // keeps the previous value.
      RelativeLayout linearLayoutPrint = (RelativeLayout) rootView;

      id = R.id.ll_graphHeader;
      LinearLayout llGraphHeader = ViewBindings.findChildViewById(rootView, id);
      if (llGraphHeader == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewGraphType;
      TextView textViewGraphType = ViewBindings.findChildViewById(rootView, id);
      if (textViewGraphType == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewUnitName;
      TextView textViewUnitName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnitName == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.txtViewGraphFooter;
      TextView txtViewGraphFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGraphFooter == null) {
        break missingId;
      }

      // Argument order follows the constructor, and the root is passed twice: as the private root
      // and as linearLayoutPrint.
      return new FragmentLineGraphBinding((RelativeLayout) rootView, btn1, btn2, cardView, chart,
          chartName, imageBtnFullScreen, binding_layoutNoInternet, linearLayoutPrint, llGraphHeader,
          progressBar, textViewGraphType, textViewUnitName, txtViewGraphFooter);
    }
    // For example, if the header row is absent, id holds its ID from com.soldarel.connect.R and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
