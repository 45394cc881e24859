/*
 * Deprecated started service that requests the same ad configuration asynchronously and only logs
 * it. actionStart calls startService. onStartCommand fires requestApi and returns at once; the
 * HTTP call runs on the I/O scheduler and results arrive on the main thread, where both success
 * and error stop the service. It also holds constants and a routine that reads package names from
 * a local SQLite database named by DB_NAME.
 */
package com.quavolin.service.fetch_ad_service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.util.Log;

import com.quavolin.service.fetch_ad_service.bo.FetchADBO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * 我们选择了通过JobService来进行拉取.
 *
 * @deprecated 改用 {@link FetchADJobService}
 */
@Deprecated
public class FetchAdService extends Service {

    /**
     * These names locate the games table and its columns in the database that test() opens at
     * DB_VERSION.
     */
    public static final String DB_NAME = "game_db";
    public static final String GAME_TABLE_NAME = "games";
    public static final String COLUMN_PKG = "pkg";
    public static final String COLUMN_GAME_INFO = "game_info";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USER_SET = "u";
    public static final String COLUMN_USER_DELETED = "d";
    public static final int DB_VERSION = 2;

    private static final String TAG = "FetchAdService";

    private interface FetchADConfigService {

        @GET("json/conf.json")
        Observable<FetchADBO> getADConfig();
    }

    /**
     * Starts the service with an explicit intent; each call triggers another onStartCommand and so
     * another request.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, FetchAdService.class);
        context.startService(starter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 启动请求api
        requestApi();
        // The request is still in flight when this returns; the service stays running until
        // stopSelf is called in the observer.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 测试读取字段
     */
    private void test() {
        // onCreate and onUpgrade only log and build no schema, so the games table has to exist in
        // the file already.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(this, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Log.d(TAG, "onCreate: ");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.d(TAG, "onUpgrade: ");
            }
        };
        List<String> pkgList = new ArrayList<>();
        SQLiteDatabase mDatabase = helper.getWritableDatabase();
        Cursor mCursor = null;
        try {
            // Selects pkg and game_info for rows whose d column equals "0"; the value is bound as
            // an argument rather than written into the SQL text.
            mCursor = mDatabase.query(GAME_TABLE_NAME, new String[]{
                            COLUMN_PKG,
                            COLUMN_GAME_INFO
                    }, COLUMN_USER_DELETED + " = ?",
                    new String[]{"0"},
                    null, null, null);


            if (mCursor != null) {
                while (mCursor.moveToNext()) {

                    String pkg = mCursor.getString(mCursor.getColumnIndex(COLUMN_PKG));
                    String data = mCursor.getString(mCursor.getColumnIndex(COLUMN_GAME_INFO));
                    pkgList.add(pkg);
                }
            }
        } finally {
            // The cursor is closed and the collected list logged even when the query throws.
            if (mCursor != null) {
                mCursor.close();
            }
            Log.d(TAG, "test: " + pkgList);
        }
    }

    private void requestApi() {

        new Retrofit.Builder()
                .baseUrl("http://config.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(FetchADConfigService.class)
                .getADConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FetchADBO>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FetchADBO fetchAdBO) {
                        Log.d(TAG, "onNext: " + fetchAdBO);
                        // Success only logs the config and stops the service; nothing from the
                        // response is stored.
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

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it is used only through startService.
        return null;
    }
}
