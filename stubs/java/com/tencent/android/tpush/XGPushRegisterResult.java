// Stand-in for Tencent push (com.tencent.android.tpush): the result of a device registration.
package com.tencent.android.tpush;

/**
 * The device token and bound account of a registration, delivered to
 * {@link XGPushBaseReceiver#onRegisterResult}.
 */
public class XGPushRegisterResult {
    private final String token;
    private final String account;

    XGPushRegisterResult(String token, String account) {
        this.token = token;
        this.account = account;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + ", account=" + account + "]";
    }
}
