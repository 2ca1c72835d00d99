/*
 * Retrofit service with one POST to the relative path Login, sending a LoginRequest body.
 */
package com.util.retrofit;

import com.selnolor.message.LoginRequest;
import com.selnolor.message.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIInterface {

    @POST("Login")
    Call<LoginResponse> createLogin(@Body LoginRequest loginRequest);
}
