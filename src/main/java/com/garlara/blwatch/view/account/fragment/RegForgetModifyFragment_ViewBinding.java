/*
 * Connects RegForgetModifyFragment's form fields, buttons and layout sections to views under a
 * root the caller supplies. btnGetCord, btnRegister and tvLogin send taps to one
 * onViewClicked(View). There is no constructor that looks in a window, so the caller must pass the
 * fragment's inflated view. unbind nulls all eleven fields and detaches the three listeners, and
 * may run once.
 */
package com.garlara.blwatch.view.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

/**
 * Binds the register / reset / change password form and routes clicks on btnGetCord,
 * btnRegister and tvLogin to onViewClicked.
 */
public class RegForgetModifyFragment_ViewBinding implements Unbinder {
  private RegForgetModifyFragment target;

  private View btnGetCordView;

  private View btnRegisterView;

  private View tvLoginView;

  /**
   * source is the only lookup root; any of the views missing from it makes the constructor throw.
   */
  @UiThread
  public RegForgetModifyFragment_ViewBinding(final RegForgetModifyFragment target, View source) {
    this.target = target;

    View view;
    // All four EditTexts are required in the layout, whichever form the fragment shows.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.edPwd, "field 'edPwd'", EditText.class);
    target.edNextPwd = Utils.findRequiredViewAsType(source, R.id.edNextPwd, "field 'edNextPwd'", EditText.class);
    // findRequiredView throws with a message naming both the field and the handler that need
    // btnGetCord.
    view = Utils.findRequiredView(source, R.id.btnGetCord, "field 'btnGetCord' and method 'onViewClicked'");
    target.btnGetCord = Utils.castView(view, R.id.btnGetCord, "field 'btnGetCord'", Button.class);
    btnGetCordView = view;
    // Debounced, so a double tap sends the get-code action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler tells the three sources apart only by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout sections and the old-password field have no listeners; they are kept so the
    // fragment can show or hide them.
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", LinearLayout.class);
    target.oldPwdLayout = Utils.findRequiredViewAsType(source, R.id.oldPwdLayout, "field 'oldPwdLayout'", LinearLayout.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegForgetModifyFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released.
    target.edPhone = null;
    target.edCode = null;
    target.edPwd = null;
    target.edNextPwd = null;
    target.btnGetCord = null;
    target.btnRegister = null;
    target.tvLogin = null;
    target.getCode = null;
    target.oldPwdLayout = null;
    target.oldPwd = null;
    target.llPhone = null;

    // Each listener captured the fragment; removing them frees the views of that reference.
    btnGetCordView.setOnClickListener(null);
    btnGetCordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
