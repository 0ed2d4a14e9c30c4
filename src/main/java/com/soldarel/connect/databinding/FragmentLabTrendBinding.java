/*
 * Gives typed access to the lab-trend layout: an add-value button, an MPAndroidChart line chart, a
 * scroll container, a value list and a name text, all under a RelativeLayout root. inflate creates
 * the tree from the layout and calls bind. bind checks the five children in declaration order and
 * either returns a fully populated instance or throws, naming the first child not found. Callers
 * keep the returned object and read its fields instead of searching the tree again.
 */
package com.soldarel.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldarel.connect.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentLabTrendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddLabTestValue;

  @NonNull
  public final LineChart lineChartTest;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewValueList;

  @NonNull
  public final TextView textViewName;

  private FragmentLabTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddLabTestValue, @NonNull LineChart lineChartTest,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewValueList,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonAddLabTestValue = buttonAddLabTestValue;
    this.lineChartTest = lineChartTest;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewValueList = recyclerViewValueList;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attachment is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lab_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabTrendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order. For example, if both the chart and the list
      // are missing, the first break happens at the chart and id names it.
      id = com.soldarel.connect.rxhpathy.R.id.buttonAddLabTestValue;
      Button buttonAddLabTestValue = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddLabTestValue == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.lineChartTest;
      LineChart lineChartTest = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTest == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.recyclerViewValueList;
      RecyclerView recyclerViewValueList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewValueList == null) {
        break missingId;
      }

      id = com.soldarel.connect.rxhpathy.R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentLabTrendBinding((RelativeLayout) rootView, buttonAddLabTestValue,
          lineChartTest, nestedScrollView, recyclerViewValueList, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName receives the ID recorded just before the failed check, so the message
    // carries that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
