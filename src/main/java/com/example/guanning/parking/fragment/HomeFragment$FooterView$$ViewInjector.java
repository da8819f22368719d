/*
 * Binds a FooterView's three views from a view source: the parking-before panel, the middle banner
 * and the map view, each stored in its field. reset sets all three back to null.
 */
package com.example.guanning.parking.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.guanning.parking.R;

public class HomeFragment$FooterView$$ViewInjector<T extends HomeFragment.FooterView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_parking_before, "field 'layout_parking_before'");
    // No cast is needed because the field is declared as a plain View, so any view found under
    // this id fits.
    target.layout_parking_before = view;
    view = finder.findRequiredView(source, R.id.banner_middle, "field 'mMiddleBanner'");
    target.mMiddleBanner = finder.castView(view, R.id.banner_middle, "field 'mMiddleBanner'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override public void reset(T target) {
    target.layout_parking_before = null;
    target.mMiddleBanner = null;
    target.mMapView = null;
  }
}
