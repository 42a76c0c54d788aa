/*
 * Retrofit endpoints: login posts the form map as the request body, and the other two fetch user
 * info and points.
 */
package com.valdevik.app.api

import com.valdevik.app.bean.*
import retrofit2.Call
import retrofit2.http.*

interface UserApi {
    @POST("login")
    fun login(@Body form: Map<String, String>): Call<LoginBean>

    @GET("user/info")
    fun getUserInfo(): Call<UserInfoBean>
}

interface MineApi {
    @GET("user/integral")
    fun getMyIntegral(): Call<MyIntegralBean>
}
