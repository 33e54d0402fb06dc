/*
 * Holds a signature string with a status code and message, set once in the constructor and read
 * through three accessors without setters.
 */
package com.telriren.mobrisk;

public class TDAPISignResult {
    private String sign;
    private int code;
    private String msg;

    public TDAPISignResult(String signResult, int code, String msg){
        this.sign = signResult;
        this.code = code;
        this.msg = msg;
    }

    public String signature(){
        return sign;
    }

    public int code(){
        return code;
    }

    public String message(){
        return msg;
    }
}
