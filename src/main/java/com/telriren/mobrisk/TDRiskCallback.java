/*
 * Callback interface that receives each event as one string of data.
 */
package com.telriren.mobrisk;

public interface TDRiskCallback {
    void onEvent(String data);
}
