/*
 * Volley's AuthFailureError under the app's own volley package, with nothing added.
 */
package com.valrerel.common.volley;

public class AuthFailureError extends com.android.volley.AuthFailureError {
}
