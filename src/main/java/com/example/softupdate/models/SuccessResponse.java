package com.example.softupdate.models;

import I4.b_2;

import androidx.annotation.Keep;

@Keep
public final class SuccessResponse {
    @b_2("package_name")
    private String packageName;

    public final String getPackageName() {
        return this.packageName;
    }
}
