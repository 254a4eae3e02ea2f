/*
 * Connects AddWatchActivity's toolBar and edSno fields to views in its layout, and sends each
 * click on btnCommit to the activity's no-argument onViewClicked. The constructor has to run after
 * the layout is set, because it looks the views up in the window. unbind undoes this once,
 * clearing both fields and the click listener.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and the serial field, and routes clicks on btnCommit to onViewClicked.
 */
public class AddWatchActivity_ViewBinding implements Unbinder {
  private AddWatchActivity target;

  private View btnCommitView;

  @UiThread
  public AddWatchActivity_ViewBinding(AddWatchActivity target) {
    // The root is the window's decor view, so the lookups throw if the content view is not set
    // yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWatchActivity_ViewBinding(final AddWatchActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.edSno = Utils.findRequiredViewAsType(source, R.id.edSno, "field 'edSno'", EditText.class);
    // The button is only looked up to attach the listener; no field keeps it.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
    // Butterknife's debouncing listener drops further clicks until the re-enable task it posts to
    // the main thread has run, so a double tap commits once.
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
    AddWatchActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.edSno = null;

    // The anonymous listener captured the activity, so removing it also ends the button's hold on
    // the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
