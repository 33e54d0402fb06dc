/*
 * Single-method callback delivering device data strings, level, status and error message.
 */
package com.telriren.mobrisk;

public interface TDDeviceInfoCallback {
    void onResult(final String bbData, final String wData, String level, final int status, TDDeviceAPIStatus apiStatus, String errorMsg);
}
