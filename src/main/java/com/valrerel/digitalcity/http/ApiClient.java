/*
 * Lazily builds one ApiServiceImpl from the application context on the first getApiService call,
 * then returns that same instance.
 */
package com.valrerel.digitalcity.http;

import com.valrerel.digitalcity.base.BaseApplication;

public class ApiClient {

    private static ApiService apiService;

    public static ApiService getApiService(){
        if (apiService == null){
            apiService = new ApiServiceImpl(BaseApplication.getInstance().getApplicationContext());
        }
        return apiService;
    }

}
