/*
 * Shows the detail page for one of the user's habits. actionStart puts the icon resource, name and
 * creation time into the launching Intent under the three key constants. onCreate runs the base
 * setup, then initViews, then initData.
 */
package com.quavolin.pages.myHabitDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;

/**
 * 个人习惯详情页
 */
public class MyHabitDetailActivity extends BaseActivity {
    private static final String TAG = "MyCheckInDetailActivity";

    /**
     * These constants are the only link between actionStart and any code that reads the Intent, so
     * a reader must use the same keys.
     */
    public static final String KEY_ICON = "key_icon";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_CREATE_TIME = "key_create_time";

    /**
     * createTime is written as a long extra, so it must be read back with a long getter to get the
     * value that was passed.
     */
    public static void actionStart(Context context, @DrawableRes int iconResId, String name, long createTime) {
        Intent starter = new Intent(context, MyHabitDetailActivity.class);
        starter.putExtra(KEY_ICON, iconResId);
        starter.putExtra(KEY_NAME, name);
        starter.putExtra(KEY_CREATE_TIME, createTime);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_habit_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
