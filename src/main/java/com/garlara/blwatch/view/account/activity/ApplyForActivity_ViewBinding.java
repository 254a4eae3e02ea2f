/*
 * Connects ApplyForActivity's toolBar and tvBindCode fields to views in its layout, and sends each
 * click on btnCommit to the activity's onViewClicked. That handler moves on to choosing a relation
 * and closes the screen. unbind may run only once; it nulls both fields and detaches the button's
 * listener.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and the serial text, and routes clicks on btnCommit to onViewClicked.
 */
public class ApplyForActivity_ViewBinding implements Unbinder {
  private ApplyForActivity target;

  private View btnCommitView;

  @UiThread
  public ApplyForActivity_ViewBinding(ApplyForActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForActivity_ViewBinding(final ApplyForActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or is not a TextView.
    target.tvBindCode = Utils.findRequiredViewAsType(source, R.id.tvBindCode, "field 'tvBindCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
    // Debounced, so a quick second tap is dropped instead of opening the relation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForActivity target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvBindCode = null;

    // The listener captured the activity; removing it drops that reference from the button.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
