/*
 * Liveness outcome: result text, or a string code, message and sequence id.
 */
package com.telriren.mobrisk;

public interface TDRiskLivenessCallback {
    void onSuccess(String result);

    void onError(String code, String msg, String sequenceId);
}
