package com.valrerel.stub.server;

/** One endpoint of the stand-in server: its return value becomes the answer's "result". */
public interface Handler {
    Object handle(Req req) throws Exception;
}
