/*
 * Binds InputRelationDialog's relation field and routes taps on tvCancel and tvConfirm to
 * onViewClicked. The constructor fills target.edRelation and keeps each clickable view for unbind.
 * unbind may run only once: it nulls the field and removes both listeners, so the dialog holds no
 * views after its view is destroyed.
 */
package com.garlara.blwatch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

/**
 * Binds the relation field, and routes clicks on tvCancel and tvConfirm to onViewClicked.
 */
public class InputRelationDialog_ViewBinding implements Unbinder {
  private InputRelationDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public InputRelationDialog_ViewBinding(final InputRelationDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText, naming field 'edRelation' in the
    // message.
    target.edRelation = Utils.findRequiredViewAsType(source, R.id.edRelation, "field 'edRelation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    // The local copy lets the dialog's field be cleared after this.target has already been set to
    // null.
    InputRelationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Without this, the dialog would keep a reference to the destroyed EditText.
    target.edRelation = null;

    // Removes each listener before dropping the view, so a later click cannot reach the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
