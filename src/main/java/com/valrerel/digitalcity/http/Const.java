/*
 * Holds three public string constants, each valued as its own name.
 */
package com.valrerel.digitalcity.http;

public class Const {

    public static final String USERNAME = "USERNAME";

    public static final String PASSWORD = "PASSWORD";

    public static final String IS_LOGIN = "IS_LOGIN";
}
