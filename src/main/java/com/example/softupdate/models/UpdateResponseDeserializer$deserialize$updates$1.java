/*
 * Keeps the List of SuccessResponse type that erasure would otherwise lose, for Gson.
 */
package com.example.softupdate.models;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UpdateResponseDeserializer$deserialize$updates$1 extends TypeToken<List<? extends SuccessResponse>> {}
