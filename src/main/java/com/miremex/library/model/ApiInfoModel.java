/*
 * Holds an app name and an API address as plain strings, each with a getter and setter that store
 * and return the value with no checks.
 */
package com.miremex.library.model;

public class ApiInfoModel {
    private String AppName;
    private String ApiIP;

    public String getApiIP() {
        return ApiIP;
    }

    public void setApiIP(String apiIP) {
        ApiIP = apiIP;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }
}
