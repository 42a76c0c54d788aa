/*
 * Builds one shared Retrofit. The api.url property is read once, when the object is first used, so
 * it must be set before that.
 */
package com.valdevik.app.core

import com.valdevik.app.UserManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.url", "https://www.portal.example/api/"))
        .client(OkHttpClient.Builder().addInterceptor {
            // Reads the user on each request, so a login applies at once; when logged out, the
            // token header is empty.
            it.proceed(it.request().newBuilder().header("token", UserManager.user?.token ?: "").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun getInstance() = retrofit
}
