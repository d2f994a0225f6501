/*
 * Binds GDPRResultActivity's text view and button from the window's view tree and sends button
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and a second unbind throws.
 */
package com.raldavo.soft.lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GDPRResultActivity_ViewBinding implements Unbinder {
  private GDPRResultActivity target;

  /**
   * Kept so unbind can detach the button's listener.
   */
  private View view2131296294;

  @UiThread
  public GDPRResultActivity_ViewBinding(GDPRResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GDPRResultActivity_ViewBinding(final GDPRResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // Fails with an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131296294 = view;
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
    GDPRResultActivity target = this.target;
    // The first unbind nulls target, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.button = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
