/*
 * Retrofit interface that posts the app list as JSON to the fixed get_app_details path with the
 * token header, and reads back a list of UpdateResponse objects rather than a single one.
 */
package com.example.softupdate.source.remote.retrofit;

import androidx.annotation.Keep;

import com.example.softupdate.models.UpdateApp;
import com.example.softupdate.models.UpdateResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Keep
public interface ApiResponsePTCL {

    @POST("get_app_details")
    @Headers({"Content-Type: application/json"})
     Call<List<UpdateResponse>> getAppDetails(
            @Header("token") String jwtToken,
            @Body List<UpdateApp> appsList
    );

}
