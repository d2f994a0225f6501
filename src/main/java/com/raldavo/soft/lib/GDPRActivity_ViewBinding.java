/*
 * Wires GDPRActivity's text view and its yes and no buttons from the window's view tree, and sends
 * both buttons' clicks to the one onViewClicked method. unbind undoes that wiring and may run only
 * once. Construct it only after the content view is set, because each lookup fails for a missing
 * id.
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

public class GDPRActivity_ViewBinding implements Unbinder {
  private GDPRActivity target;

  /**
   * Held so unbind can remove the yes button's click listener.
   */
  private View view2131296297;

  private View view2131296296;

  @UiThread
  public GDPRActivity_ViewBinding(GDPRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GDPRActivity_ViewBinding(final GDPRActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // Throws if the layout has no button_yes, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.button_yes, "field 'button_yes' and method 'onViewClicked'");
    target.button_yes = Utils.castView(view, R.id.button_yes, "field 'button_yes'", Button.class);
    view2131296297 = view;
    // The debouncing listener ignores a repeat click until the first has been dispatched. Both
    // buttons call the same method, so onViewClicked must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no, "field 'button_no' and method 'onViewClicked'");
    target.button_no = Utils.castView(view, R.id.button_no, "field 'button_no'", Button.class);
    view2131296296 = view;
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
    GDPRActivity target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.button_yes = null;
    target.button_no = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
  }
}
