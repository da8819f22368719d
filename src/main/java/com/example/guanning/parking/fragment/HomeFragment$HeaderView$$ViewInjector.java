/*
 * Wires a HeaderView to its layout. inject stores the search box and top banner in fields, then
 * finds eight more ids. It attaches a debouncing click listener to each of these, and the listener
 * passes the clicked view to the matching HeaderView method. reset only clears the two fields, and
 * the click listeners stay attached to their views.
 */
package com.example.guanning.parking.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.guanning.parking.R;

public class HomeFragment$HeaderView$$ViewInjector<T extends HomeFragment.HeaderView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // The description names the method rather than a field, so a missing layout_mibiao view is
    // reported as a failure to bind mibiao.
    view = finder.findRequiredView(source, R.id.layout_mibiao, "method 'mibiao'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mibiao(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chengjianka, "method 'chengjk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chengjk(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_kuaisuchongzhi, "method 'chongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chongzhi(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_arrears, "method 'arrears'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.arrears(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xiaoxi, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_huodong, "method 'activityCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.activityCenter(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_parking_nav, "method 'parkingNav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.parkingNav(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_lot_bespeak, "method 'bespeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bespeak(p0);
      }
    });
  }

  /**
   * Only fields are cleared here, since the handlers hold the target through their listeners
   * rather than through fields.
   */
  @Override public void reset(T target) {
    target.et_search = null;
    target.banner = null;
  }
}
