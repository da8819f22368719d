/*
 * Binds a HomeFragment's two list views from a view source: inject looks up each required id,
 * casts it and stores it in the target's field, and reset sets both fields back to null.
 */
package com.example.guanning.parking.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.guanning.parking.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout given as source must contain
    // both list views.
    view = finder.findRequiredView(source, R.id.listview_order, "field 'listview_order'");
    target.listview_order = finder.castView(view, R.id.listview_order, "field 'listview_order'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listview_order = null;
    target.listView = null;
  }
}
