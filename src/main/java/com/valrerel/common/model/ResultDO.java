package com.valrerel.common.model;

/**
 * Every server answer: code 0 for success, else an error code and its message; result is the
 * answer's data.
 */
public class ResultDO<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
