/*
 * Builds Retrofit services for the LiveHealth API, each backed by a new OkHttp client with
 * five-minute connect and read timeouts and an interceptor that sets JSON Content-Type and Accept
 * headers on every request. The base URL is read from SharedPreferenceManager on every retrofit()
 * call, and a built-in default is used when the stored value is empty, so a changed URL reaches
 * the services created after the change. The one shared Retrofit.Builder gets its URL and client
 * set again on each call, so createService and retrofit can be called any number of times.
 */
package com.soldarel.connect.network

import com.soldarel.connect.util.SharedPreferenceManager
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit Api Client of the LiveHealth lab service (the lab token goes with each call)
 */
object LiveHealthApiClient {
     /**
      * retrofit() counts both timeouts in minutes, so 5 means five minutes.
      */
     val TIMEOUT_CONNECTION = 5
     val TIMEOUT_READ = 5

     val CONTENT_TYPE = "application/json"

     private val builder = Retrofit.Builder()
             .baseUrl(baseUrl)
             .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
             .addConverterFactory(GsonConverterFactory.create())

    /**
     * This getter has no backing field, so each read goes back to the stored preference.
     */
    private val baseUrl: String
        get() = SharedPreferenceManager.getLiveHealthUrl().ifEmpty { "https://livehealth.clinic-app.example" }

    /**
     * Method returns Retrofit Implementation
     */
    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit().create(serviceClass)
    }

    /**
     * Builds a Retrofit instance with its own OkHttp client
     *
     * @return Retrofit
     */
    fun retrofit(): Retrofit {
        val clientBuilder = OkHttpClient.Builder()
                .readTimeout(TIMEOUT_READ.toLong(), TimeUnit.MINUTES)
                .connectTimeout(TIMEOUT_CONNECTION.toLong(), TimeUnit.MINUTES)
        try {
            clientBuilder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val newRequest = request.newBuilder()
                            .header("Content-Type", LiveHealthApiClient.CONTENT_TYPE)
                            .header("Accept", LiveHealthApiClient.CONTENT_TYPE)
                            .method(request.method, request.body)
                            .build()

                    return chain.proceed(newRequest)
                }
            })
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val client = clientBuilder
                .build()
        return builder.baseUrl(baseUrl).client(client)
                .build()
    }
}
