package com.fennovel.agent_pos.di

import com.fennovel.agent_pos.data.remote.ApiInterface
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.DefaultDispatcherProvider
import com.fennovel.agent_pos.utils.DispatcherProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's module: the singleton component holds one instance, and every repository and view
 * model the components build draws its dispatchers and its ApiInterface from it.
 */
class AppModule {

    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

    /** A new ApiInterface on the base URL chosen at this moment. */
    fun provideApiInterface(): ApiInterface = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)

    companion object {
        /** Names a base URL that replaces the one the app would use, e.g. a backend on this machine. */
        const val BASE_URL_PROPERTY = "agentpos.baseUrl"

        /** The system property [BASE_URL_PROPERTY] when it is set, otherwise ConstValue.baseUrl (the DC/DR choice). */
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: ConstValue.baseUrl
    }
}
