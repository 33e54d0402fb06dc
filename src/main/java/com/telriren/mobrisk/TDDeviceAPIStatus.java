/*
 * Pairs a numeric status code with a message, read back through code() and message(); device-info
 * callbacks receive it as apiStatus.
 */
package com.telriren.mobrisk;

/**
 * Immutable: fields are set only in the constructor and exposed through getters.
 */
public class TDDeviceAPIStatus {
    private int code;
    private String msg;

    public TDDeviceAPIStatus(int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public int code(){
        return code;
    }

    public String message(){
        return msg;
    }
}
