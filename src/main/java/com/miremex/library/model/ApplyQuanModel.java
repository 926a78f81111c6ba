/*
 * Carries one reply to a coupon-apply request as four strings: a status code, a result, a coupon
 * code and a coupon password. ApplyQuanCallback sends the first parsed element to its handler. The
 * accessors store and return values as given, and any field never set reads null.
 */
package com.miremex.library.model;

public class ApplyQuanModel {
    private String statusCode;
    private String result;
    private String CouponCode;
    private String CouponPwd;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getCouponPwd() {
        return CouponPwd;
    }

    public void setCouponPwd(String couponPwd) {
        CouponPwd = couponPwd;
    }

}
