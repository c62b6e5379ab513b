/*
 * Retrofit interface that posts the app list as JSON to a path chosen by the caller, sends the
 * token in a header and reads back one UpdateResponse.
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
import retrofit2.http.Path;

@Keep
public interface ApiResponse {

    /**
     * encoded = true inserts the endpoint without escaping, so it may hold slashes that form a
     * path of several segments.
     */
    @POST("{endpoint}")
    @Headers({"Content-Type: application/json"})
     Call<UpdateResponse> getAppDetails(
            @Path(value = "endpoint", encoded = true) String endpoint,
            @Header("token") String jwtToken,
            @Body List<UpdateApp> appsList
    );
}
