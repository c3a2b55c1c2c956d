/*
 * Generic wrapper for region-lookup replies: an int status code and a payload of type T, which
 * stays null until set.
 */
package com.valrerel.haoniucookingoilshigong.model;

/**
 * 地区接口返回 {code, result}
 */
public class ResultDO<T> {

    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
