/*
 * Callback interface that receives one numeric code with its message text.
 */
package com.telriren.mobrisk;

public interface TDErrorCodeCallback {
    void onResult(int code, String msg);
}
