/*
 * Builds Retrofit services that send requests to a base URL kept in shared preferences, adding
 * fixed headers plus the app's current API key and auth token. createService goes through
 * retrofit(). On each call, retrofit() makes a new OkHttp client with five-minute timeouts and a
 * header interceptor, then finishes the one shared builder with it. Because the builder is shared,
 * every call sets the base URL and client again before build.
 */
package com.soldarel.connect.network

import com.soldarel.connect.base.App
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
 * Retrofit Api Client
 */
object RetrofitApiClient {
     val TIMEOUT_CONNECTION = 5
     val TIMEOUT_READ = 5

     val ACCEPT_TYPE = "application/vnd.sampleapi.v1+json"
     val CONTENT_TYPE = "application/json"
     val X_APP_KEY = "YOUR_X_APP_KEY"
     val PLATFORM = "Android"
    val FIREBASE_URL = "https://identitytoolkit.googleapis.com/"

    val FIREBASE_PROJECT_URL = "https://sample-project.firebaseio.example/"

     /**
      * Because baseUrl is a getter with no backing field, it can be read here before its
      * declaration.
      */
     private val builder = Retrofit.Builder()
             .baseUrl(baseUrl)
             .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
             .addConverterFactory(GsonConverterFactory.create())

    /**
     * Read again on every access, so a newly stored URL takes effect at the next retrofit() call.
     * An empty value falls back to the default host.
     */
    private val baseUrl: String
        get() = SharedPreferenceManager.getBaseUrl().ifEmpty { "https://api.clinic-app.example" }

    /**
     * Method returns Retrofit Implementation
     */
    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit().create(serviceClass)
    }

    /**
     * Builds a Retrofit instance with the shared OkHttp client
     *
     * @return Retrofit
     */
    fun retrofit(): Retrofit {
        // The timeouts are in minutes, so connecting and reading may each wait up to five minutes.
        val clientBuilder = OkHttpClient.Builder()
                .readTimeout(TIMEOUT_READ.toLong(), TimeUnit.MINUTES)
                .connectTimeout(TIMEOUT_CONNECTION.toLong(), TimeUnit.MINUTES)
        try {
            clientBuilder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    // header() replaces any value already set under that name. The key and token
                    // are read from App for each request.
                    val newRequest = request.newBuilder()
                            .header("Content-Type", RetrofitApiClient.CONTENT_TYPE)
                            .header("Accept", RetrofitApiClient.ACCEPT_TYPE)
                            .header("X-App-Key", RetrofitApiClient.X_APP_KEY)
                            .header("Platform", RetrofitApiClient.PLATFORM)
                            .header("X-Api-Key", App.apiKey)
                            .header("Authorization",  App.authToken)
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
