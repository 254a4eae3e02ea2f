/*
 * Finds each view the activity declares by its id in the given root, assigns it to the activity's
 * fields, and routes save-button clicks to onViewClicked. unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so the layout must contain all thirteen ids.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class AddNumActivity_ViewBinding implements Unbinder {
  private AddNumActivity target;

  /**
   * Kept separately so that unbind can still detach the click listener after the activity's
   * btnSaves field has been nulled.
   */
  private View btnSavesView;

  @UiThread
  public AddNumActivity_ViewBinding(AddNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNumActivity_ViewBinding(final AddNumActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    // Found first as a plain View, so one reference serves the cast field, the listener and
    // btnSavesView.
    view = Utils.findRequiredView(source, R.id.btnSaves, "field 'btnSaves' and method 'onViewClicked'");
    target.btnSaves = Utils.castView(view, R.id.btnSaves, "field 'btnSaves'", Button.class);
    btnSavesView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap normally calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.watchPhone = Utils.findRequiredViewAsType(source, R.id.watchPhone, "field 'watchPhone'", EditText.class);
    target.watchName = Utils.findRequiredViewAsType(source, R.id.watchName, "field 'watchName'", EditText.class);
    target.llWatchPhone = Utils.findRequiredViewAsType(source, R.id.llWatchPhone, "field 'llWatchPhone'", LinearLayout.class);
    target.llWatchName = Utils.findRequiredViewAsType(source, R.id.llWatchName, "field 'llWatchName'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
  }

  /**
   * Works only once: a second call finds target null and throws. Nulling the fields lets the
   * activity's views be released, and clearing the listener stops the button from holding a
   * reference to this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.edName = null;
    target.edPhone = null;
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.btnSaves = null;
    target.watchPhone = null;
    target.watchName = null;
    target.llWatchPhone = null;
    target.llWatchName = null;
    target.llPhone = null;

    btnSavesView.setOnClickListener(null);
    btnSavesView = null;
  }
}
