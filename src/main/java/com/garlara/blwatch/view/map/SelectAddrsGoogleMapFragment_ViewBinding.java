package com.garlara.blwatch.view.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.SelectAddrsView;

public class SelectAddrsGoogleMapFragment_ViewBinding implements Unbinder {
  private SelectAddrsGoogleMapFragment target;

  @UiThread
  public SelectAddrsGoogleMapFragment_ViewBinding(SelectAddrsGoogleMapFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no SelectAddrsView with this id; the message names the field.
    target.selectAddrsView = Utils.findRequiredViewAsType(source, R.id.selectAddrsView, "field 'selectAddrsView'", SelectAddrsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddrsGoogleMapFragment target = this.target;
    // Unbinding twice throws. The target is nulled first so the binding stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddrsView = null;
  }
}
