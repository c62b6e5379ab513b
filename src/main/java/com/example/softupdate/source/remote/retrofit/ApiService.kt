package com.example.softupdate.source.remote.retrofit

import app.serialization.UpdateResponseJsonDeserializer
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the update server's Retrofit client for a base URL; replies are read as UpdateResponse.
 */
object ApiService {
    @JvmStatic
    fun get(baseUrl: String): ApiResponse {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(UpdateResponseJsonDeserializer())
            .create()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiResponse::class.java)
    }
}
