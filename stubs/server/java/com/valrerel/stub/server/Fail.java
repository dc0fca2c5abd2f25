package com.valrerel.stub.server;

/** Thrown by a handler: the stand-in server answers {"code":code,"message":message}. */
public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
