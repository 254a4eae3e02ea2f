/*
 * Binds the message text and confirm button into AbnormalPopupActivity fields and attaches a
 * debounced click listener that passes the clicked view to onViewClicked. The binding keeps the
 * button so that unbind can detach the listener after clearing both fields, and a second unbind
 * throws.
 */
package com.garlara.blwatch.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

/**
 * Binds the message and the confirm button, and routes confirm clicks to onViewClicked.
 */
public class AbnormalPopupActivity_ViewBinding implements Unbinder {
  private AbnormalPopupActivity target;

  private View btnConfirmView;

  @UiThread
  public AbnormalPopupActivity_ViewBinding(AbnormalPopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalPopupActivity_ViewBinding(final AbnormalPopupActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The view is found once and used twice: cast for the button field and kept uncast for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked does not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalPopupActivity target = this.target;
    // Once target has been set to null, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnConfirm = null;

    // The listener captures the activity, so it is detached before the button reference is
    // dropped.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
