/*
 * Fills MainActivity's three view fields by id from a root view, throwing when one is missing, and
 * unbind nulls them again; a second unbind throws.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is stored only so that unbind can clear its fields later.
    this.target = target;

    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.recyclerPanel = Utils.findRequiredViewAsType(source, R.id.recyclerPanel, "field 'recyclerPanel'", RecyclerView.class);
    target.titleScreen = Utils.findRequiredViewAsType(source, R.id.titleScreen, "field 'titleScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.recyclerPanel = null;
    target.titleScreen = null;
  }
}
