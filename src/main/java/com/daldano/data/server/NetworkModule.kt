/*
 * Builds the HTTP stack: provideHttpClient makes an OkHttp client, and provideBaseApi wraps that
 * client in Retrofit to produce BaseApi. Retrofit uses Gson for JSON and RxJava 3 for call types.
 * Every API call therefore shares the client's TLS setup, read timeout and interceptor. Retrofit
 * requires the base URL to end in a slash, otherwise building throws.
 */
package com.daldano.data.server

import com.google.gson.Gson
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The two network bindings of the app component (SwitchingProvider cases 16 and 15, where R8
 * inlined Retrofit's and OkHttp's builders), written with the libraries' own builders.
 */
object NetworkModule {

    /** Case 16: platform trust store, a one-minute timeout, a logging interceptor at level NONE. */
    @JvmStatic
    fun provideHttpClient(): OkHttpClient {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory fall back to the platform's default trusted
        // certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, SecureRandom())
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        // OkHttp's sslSocketFactory also needs the matching trust manager. trustManagers[0] is the
        // default factory's X509 manager, and the cast throws if it is of any other type. Only the
        // read timeout is changed; connect and write keep OkHttp's ten-second defaults.
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .readTimeout(1L, TimeUnit.MINUTES)
            .addInterceptor(logging)
            .build()
    }

    /**
     * Case 15: the base URL is read once, here, so a changed server setting takes effect when the
     * component (the app process) is built again.
     */
    @JvmStatic
    fun provideBaseApi(httpClient: OkHttpClient, urlProvider: BaseUrlProvider): BaseApi =
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl(urlProvider.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(BaseApi::class.java)
}
