/*
 * Declares the name of a custom permission string used by the app.
 */
package com.valrerel.digitalcity;

public final class Manifest {
    public static final class permission {
        public static final String digitalcity = "getui.permission.GetuiService.com.sunday.digitalcity";
    }
}
