/*
 * Gson model whose packageName is read from the JSON key package_name; @Keep protects the
 * reflected field.
 */
package com.example.softupdate.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public final class SuccessResponse {
    @SerializedName("package_name")
    private String packageName;

    public final String getPackageName() {
        return this.packageName;
    }
}
