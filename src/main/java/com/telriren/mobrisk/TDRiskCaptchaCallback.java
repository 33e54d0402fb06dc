/*
 * Captcha events: ready, success with a token, or failure with code and message.
 */
package com.telriren.mobrisk;

public interface TDRiskCaptchaCallback {
    void onReady();

    void onSuccess(String token);

    void onFailed(int code, String msg);
}
