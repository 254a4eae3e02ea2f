package com.garlara.blwatch.view.map;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.view.map.base.BaseBaiduMapFragment_ViewBinding;
import com.garlara.blwatch.widget.SelectAddrsView;

public class SelectAddrsBaiduMapFragment_ViewBinding extends BaseBaiduMapFragment_ViewBinding {
  private SelectAddrsBaiduMapFragment target;

  @UiThread
  public SelectAddrsBaiduMapFragment_ViewBinding(SelectAddrsBaiduMapFragment target, View source) {
    // Base bindings run first, so the parent's views are bound before this field.
    super(target, source);

    this.target = target;

    target.selectAddrsView = Utils.findRequiredViewAsType(source, R.id.selectAddrsView, "field 'selectAddrsView'", SelectAddrsView.class);
  }

  @Override
  public void unbind() {
    SelectAddrsBaiduMapFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAddrsView = null;

    // This class's field is cleared before the base class releases its own bindings.
    super.unbind();
  }
}
