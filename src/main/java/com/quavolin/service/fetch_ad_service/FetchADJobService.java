/*
 * Fetches an ad configuration over HTTP as queued background work and stores one value from it.
 * Callers use enqueueWork, which submits to JobIntentService under the fixed JOB_ID. The framework
 * then calls onHandleWork on a background thread, which runs requestApi and waits for the outcome.
 * The response's data.screenRecording is written through SPManager as the fetch-AD time, and
 * errors are only logged.
 */
package com.quavolin.service.fetch_ad_service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.quavolin.service.fetch_ad_service.bo.FetchADBO;
import com.quavolin.sp.SPManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * 通过JobService拉取外部广告配置.
 */
public class FetchADJobService extends JobIntentService {

    /**
     * 一般来说, 这个ID主要用于相同的jobSerivce拉起多个任务来进行区分, 我们这儿就直接写死就行了.
     */
    public static final int JOB_ID = 1;

    private static final String TAG = "FetchADJobService";

    /**
     * 封装下方法
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every call shares JOB_ID, so all requests go to the same job queue for this service.
        enqueueWork(context, FetchADJobService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Log.d(TAG, "onHandleWork: ");
        // The request blocks until the response is handled, so the job ends only after the config
        // is stored.
        requestApi();
    }

    private void requestApi() {
        // A new Retrofit client is built on every run, and its base URL must end with "/" for the
        // relative path to resolve. The system property "fetch.ad.base.url" points it elsewhere.
        new Retrofit.Builder()
                .baseUrl(System.getProperty("fetch.ad.base.url", "http://config.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(FetchADConfigService.class)
                .getADConfig()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(new Observer<FetchADBO>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetchADBO fetchAdBO) {
                        Log.d(TAG, "onNext: " + fetchAdBO);
                        // Only screenRecording from the data block is kept; the rest of the
                        // response is logged and dropped.
                        SPManager.INSTANCE.setFetchADTime(fetchAdBO.getData().getScreenRecording());
                        // Both onNext and onError call stopSelf once the single response or
                        // failure has been handled.
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Declares the one endpoint: a GET relative to the base URL whose JSON body Gson maps onto
     * FetchADBO.
     */
    private interface FetchADConfigService {

        @GET("json/conf.json")
        Observable<FetchADBO> getADConfig();
    }
}
