/*
 * One screen serves three account flows (register, forgotten-password reset and password change),
 * chosen by the "page" argument given to newInstance. onViewCreated reshapes the shared layout for
 * the chosen flow, onViewClicked validates the fields and calls the presenter, and the presenter
 * answers through onSuccess or onError. The mPhoneCode and mRegist flags are set just before a
 * request so those callbacks can tell which request answered, and both are cleared after every
 * reply. A RegisterHandler drives the verification-code countdown and, after a successful
 * register, reset or change, clears the login state and opens the login screen.
 */
package com.garlara.blwatch.view.account.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseMvpFragment;
import com.garlara.blwatch.model.bean.RegisterRequest;
import com.garlara.blwatch.presenter.MvpCommonPresenter;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.BaseMvpView;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.garlara.code.http.BaseResponse;
import com.garlara.code.utils.ToastUtils;
import com.garlara.code.utils.ToolUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts both as the presenter's view and as the TextWatcher on the phone field, which is what
 * enables or disables the get-code button.
 */
public class RegForgetModifyFragment extends BaseMvpFragment<BaseMvpView, MvpCommonPresenter>
        implements BaseMvpView, TextWatcher {

    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id.edPwd)
    EditText edPwd;
    @BindView(R.id.edNextPwd)
    EditText edNextPwd;
    @BindView(R.id.btnGetCord)
    Button btnGetCord;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.getCode)
    LinearLayout getCode;
    @BindView(R.id.oldPwdLayout)
    LinearLayout oldPwdLayout;
    @BindView(R.id.oldPwd)
    EditText oldPwd;

    //注册页面
    public static final int PAGE_TYPE_REGISTER = 1;
    //忘记密码页面
    public static final int PAGE_TYPE_FORGET_PWD = 2;
    //修改密码页面
    public static final int PAGE_TYPE_MODIFY_PWD = 3;

    /**
     * Set from getActivity in onViewCreated; the handler uses it to start the login activity after
     * a successful operation.
     */
    private Context mContext;
    /**
     * Message codes for RegisterHandler: one is a single countdown tick, the other the delayed
     * step that clears login state and opens the login screen.
     */
    private static int WHAT_GET_VERIFICATION_CODE = 17;
    private static int MSG_FINISH_CURRENT = 18;
    Unbinder unbinder;
    /**
     * Created together with the fragment; it keeps only a weak reference back to it.
     */
    private RegisterHandler mHandler = new RegisterHandler(this);
    Unbinder viewUnbinder;
    /**
     * mPhoneCode marks an outstanding code request and mRegist an outstanding registration; when
     * neither is set, the reply belongs to a reset or a change.
     */
    private boolean mPhoneCode = false;
    private boolean mRegist = false;
    /**
     * Read from the "page" argument, defaulting to 0; 0 matches no flow, so the layout keeps its
     * defaults and the main button sends nothing after the password checks.
     */
    private int mPages;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;

    /**
     * Page type and type go into the arguments Bundle, so they survive when the system re-creates
     * the fragment.
     */
    public static Fragment newInstance(int type, int pageType) {
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        bd.putInt("page", pageType);
        RegForgetModifyFragment registerFragment = new RegForgetModifyFragment();
        registerFragment.setArguments(bd);

        return registerFragment;
    }

    @Override
    @NonNull
    public MvpCommonPresenter createPresenter() {
        return new MvpCommonPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rfm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateView has bound the views, so the bound fields used below are
        // already set.
        super.onViewCreated(view, savedInstanceState);

        mContext = getActivity();

        Bundle bd = getArguments();
        if (bd != null) {
            mPages = bd.getInt("page", 0);
        }

        // The watcher enables the get-code button only once the phone field holds at least 5
        // characters.
        edPhone.addTextChangedListener(this);
        switch (mPages) {
            case PAGE_TYPE_REGISTER:
                btnRegister.setText(getString(R.string.register));
                break;
            case PAGE_TYPE_FORGET_PWD:
                btnRegister.setText(getString(R.string.forget_pwd));
                tvLogin.setVisibility(View.GONE);
                break;
            case PAGE_TYPE_MODIFY_PWD:
                //页面布局不同
                btnRegister.setText(getString(R.string.modify_pwd));
                // The change flow sends only the old and new password, so the phone and code rows
                // are hidden and the old-password row is shown.
                llPhone.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                getCode.setVisibility(View.GONE);
                oldPwdLayout.setVisibility(View.VISIBLE);
                //edit hint is different
                edPwd.setHint(R.string.please_input_new_pwd);
                edNextPwd.setHint(R.string.confirm_new_pwd);
                break;
        }
    }

    @OnClick({R.id.btnGetCord, R.id.btnRegister, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCord:
                String mPhone = edPhone.getText().toString().trim();
                // Request for verification code
                if (ToolUtils.isPhoneNumberLegal(mPhone)) {
                    // The countdown starts only while the button is clickable, that is when no
                    // countdown is running, so two tick chains never run at once.
                    if (btnGetCord.isClickable()) {
                        mHandler.sendEmptyMessage(WHAT_GET_VERIFICATION_CODE);
                    }

                    // Set before the request so the reply is reported with the code-specific
                    // messages.
                    mPhoneCode = true;
                    // The forget page passes 2 to the presenter and every other page passes 1.
                    if (mPages == PAGE_TYPE_FORGET_PWD) {
                        getPresenter().getVerCode(mPhone, 2);
                    } else {
                        getPresenter().getVerCode(mPhone, 1);
                    }
                } else {
                    ToastUtils.showLong(getString(R.string.please_input_valid_phone));
                }
                break;
            case R.id.btnRegister:
                String code = edCode.getText().toString().trim();
                String mOldPwd = oldPwd.getText().toString().trim();
                String mPassword = edPwd.getText().toString().trim();
                String mAffirmPassword = edNextPwd.getText().toString();
                String phone = edPhone.getText().toString().trim();

                //判断密码是否为空
                if (!TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(mAffirmPassword)) {

                    //正则匹配规则密码由字母和数字组成6-12位
                    Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
                    // The pattern needs 6 to 12 letters or digits and rejects strings made only of
                    // digits or only of letters: "abc123" passes, "123456" and "abcdef" fail, and
                    // "ab1" fails on length.
                    Matcher matcher = pattern.matcher(mPassword);

                    //正则密码匹配
                    if (!matcher.matches()) {
                        ToastUtils.show(getString(R.string.forget_not_match));
                        return;
                    }

                    //再次输入密码不一致
                    if (!TextUtils.equals(mPassword, mAffirmPassword)) {
                        ToastUtils.show(getString(R.string.once_input_pass_inconformity));
                        return;
                    }
                } else {
                    //填写信息填写不全
                    ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                    return;
                }

                // The page type picks the request only after both password checks have passed;
                // each branch then checks its own extra required field.
                switch (mPages) {
                    case PAGE_TYPE_REGISTER:
                        if (TextUtils.isEmpty(code)) {
                            //注册的验证码为空
                            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                            return;
                        }
                        RegisterRequest request = new RegisterRequest();
                        request.setCode(code);
                        request.setPhone(phone);
                        // Every branch sends MD5 digests from ToolUtils instead of the typed
                        // passwords.
                        String pwdMd5 = ToolUtils.md5(mPassword);
                        request.setPwd(pwdMd5);

                        //Register
                        Gson gson = new Gson();
                        // The bean goes out as JSON and is parsed back as a Map<String,String>, so
                        // the presenter receives pairs keyed by the bean's serialized field names.
                        String json = gson.toJson(request, request.getClass());
                        Map<String, String> map = gson.fromJson(json,
                                new TypeToken<Map<String, String>>() {
                                }.getType());

                        // With this flag set, the reply shows the registration-specific success or
                        // failure message.
                        mRegist = true;
                        getPresenter().register(map);
                        break;
                    case PAGE_TYPE_FORGET_PWD:
                        //忘记密码
                        if (TextUtils.isEmpty(code)) {
                            //重置密码的验证码为空
                            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                            return;
                        }
                        // Reset needs the SMS code and the phone together with the new password
                        // digest.
                        getPresenter().resetPwd(code, phone, ToolUtils.md5(mPassword));
                        break;
                    case PAGE_TYPE_MODIFY_PWD:
                        //修改密码
                        if (TextUtils.isEmpty(mOldPwd)) {
                            //旧密码为空
                            ToastUtils.show(getString(R.string.any_item_cannot_be_null));
                            return;
                        }
                        // Change sends the digests of the old and the new password, with no phone
                        // and no code.
                        getPresenter().uptPwd(ToolUtils.md5(mOldPwd),ToolUtils.md5(mPassword));
                        break;
                }
                break;
            case R.id.tvLogin:
                // getActivity returns null once the fragment is detached, so the check avoids a
                // crash.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(int errorCode) {
        // Codes 602, 104 and 109 each get their own message; any other code falls back to the
        // flags, and a code request takes priority over a registration.
        if (errorCode == 602) {
            ToastUtils.show(getString(R.string.device_offline));
        } else if (errorCode == 104) {
            ToastUtils.show(getString(R.string.error_phone_code));
        } else if (errorCode == 109) {
            ToastUtils.show(getString(R.string.regist_fail_when_already_registed));
        } else {
            if (mPhoneCode){
                ToastUtils.show(getString(R.string.phone_code_fail));
            } else if (mRegist){
                ToastUtils.show(getString(R.string.regist_fail));
            } else {
                ToastUtils.show(getString(R.string.set_fail));
            }
        }
        // Both flags are cleared so the next request starts with a fresh state.
        mRegist = false;
        mPhoneCode = false;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only status 0 counts as success; any other status shows nothing, but the flags are still
        // cleared below.
        if (response.getStatus() == 0) {
            //成功
            if (mPhoneCode) {
                ToastUtils.show(getString(R.string.phone_code_success));
            } else {
                if (mRegist) {
                    ToastUtils.show(getString(R.string.regist_success));
                } else {
                    ToastUtils.show(getString(R.string.set_success));
                }
                // A success on register, reset or change schedules the handler to clear login
                // state and open login one second later; a code request never does.
                mHandler.sendEmptyMessageDelayed(MSG_FINISH_CURRENT, 1000);
            }
        }
        mRegist = false;
        mPhoneCode = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife then binds the annotated fields
        // to it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets the bound views to null, which is why the handler checks
        // btnGetCord before it touches the button.
        viewUnbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, "1380" keeps the button disabled and a fifth character enables it; the full
        // phone check happens only on click.
        if (s.length() >= 5) {
            btnGetCord.setEnabled(true);
            btnGetCord.setAlpha(1);
        } else {
            btnGetCord.setEnabled(false);
            btnGetCord.setAlpha(0.5f);
        }
    }

    /**
     * Static, and holding a weak reference, so queued delayed messages do not keep the fragment
     * reachable after it has gone.
     */
    private static class RegisterHandler extends Handler {
        /**
         * The countdown state lives in the handler and is put back to 60 when a countdown ends.
         */
        private int mSecondsLeft = 60;

        private final WeakReference<RegForgetModifyFragment> mTarget;

        RegisterHandler(RegForgetModifyFragment fg) {
            mTarget = new WeakReference<>(fg);
        }

        @Override
        public void handleMessage(Message msg) {
            final RegForgetModifyFragment fg = mTarget.get();
            if (fg == null) {
                return;
            }

            // Null here means the views were already unbound, so a late tick or finish message
            // does nothing.
            if (fg.btnGetCord == null) {
                return;
            }

            if (msg.what == WHAT_GET_VERIFICATION_CODE) {
                // The first tick turns 60 into 59 and shows 59; each following tick comes 1000 ms
                // later, and the tick that reaches 0 makes the button clickable again, about 59
                // seconds after the tap.
                mSecondsLeft--;
                if (mSecondsLeft == 0) {
                    fg.btnGetCord.setClickable(true);
                    fg.btnGetCord.setText(fg.getString(R.string.get_verify));
                    fg.btnGetCord.setAlpha(1);
                    mSecondsLeft = 60;
                } else {
                    // The next tick is queued before the button text is updated, so the chain goes
                    // on until the counter reaches 0.
                    fg.mHandler.sendEmptyMessageDelayed(WHAT_GET_VERIFICATION_CODE, 1000);
                    //Press the button to modify the text, in order not to set the button to the effect of touch when it is pressed
                    fg.btnGetCord.setClickable(false);
                    fg.btnGetCord.setAlpha(0.5f);
                    fg.btnGetCord.setText(String.format(fg.getString(R.string.delayed_verification_code), "" + mSecondsLeft));
                }
            } else if (msg.what == MSG_FINISH_CURRENT) {
                // Login state is cleared first, so the login screen starts logged out.
                ShareManager.cleanLoginStatus();
                //操作成功后，清除登录状态并跳转到登陆页面
                Intent intent = new Intent(fg.mContext, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the task's existing activities,
                // leaving the login screen as the only one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fg.mContext.startActivity(intent);
            }
        }
    }
}
