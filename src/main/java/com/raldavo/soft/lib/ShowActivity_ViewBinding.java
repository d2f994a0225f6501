/*
 * Connects ShowActivity's annotated fields to views under a root view and routes button clicks to
 * onViewClicked, while unbind undoes both. The one-argument constructor uses the window's decor
 * view as the root, so the content view must already be set. Each required lookup fails if its id
 * is missing or has the wrong type, and the error text names the field. After unbind the
 * activity's view fields are null, and a second unbind throws.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View buttonView;

  @UiThread
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutAdView = Utils.findRequiredViewAsType(source, R.id.layoutAdView, "field 'layoutAdView'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.layoutAdPage = Utils.findRequiredViewAsType(source, R.id.layoutAdPage, "field 'layoutAdPage'", LinearLayout.class);
    // One lookup serves both the field and the click handler, which is why the failure description
    // names both.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops a click that comes before the previous one has been reset, so
    // rapid taps do not start InstallActivity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowActivity target = this.target;
    // Because target is cleared right after this check, a repeated unbind reaches this guard with
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.layoutAdView = null;
    target.image = null;
    target.layoutAdPage = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
