/*
 * Displays one finished focus session. actionStart passes the FocusResultEntity as a Parcelable
 * extra, and initData reads it and formats it into date, time range and minute labels. onCreate
 * runs initViews before initData because initData writes into the TextViews that initViews looks
 * up. The confirm button finishes the screen, and clicks on both buttons are debounced so rapid
 * taps fire once.
 */
package com.quavolin.pages.focusResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.orm.entity.FocusResultEntity;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p>说明: 完成专注后的结果页</p><br>
 */
public class FocusResultActivity extends BaseActivity implements CustomAdapt {
    private static final String TAG = "FocusResultActivity";
    /**
     * Extra key shared by actionStart and initData. The entity must be Parcelable to travel inside
     * the Intent.
     */
    public static final String KEY_ENTITY = "key_entity";

    public static void actionStart(Context context, FocusResultEntity entity) {
        Intent intent = new Intent(context, FocusResultActivity.class);
        intent.putExtra(KEY_ENTITY, entity);
        context.startActivity(intent);
    }

    private FocusResultEntity mEntity;

    private TextView mTvDate;
    private TextView mTvTime;
    private TextView mTvPauseMinutes;
    private TextView mTvContent;
    private TextView mTvFocusMinutes;
    private AppCompatButton mBtnConfirm;
    private TextView mTvShare;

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
    protected void onResume() {
        super.onResume();
        // Applied in onResume, so the status bar colour and dark icons are set again each time the
        // screen returns to the foreground.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.activity_bg).init();
    }

    /**
     * 初始化各视图
     */
    @Override
    protected void initViews() {
        mTvDate = findViewById(R.id.tv_afr_date);
        mTvTime = findViewById(R.id.tv_afr_time);
        mTvPauseMinutes = findViewById(R.id.tv_afr_pause_minutes);
        mTvContent = findViewById(R.id.tv_afr_content);
        mTvFocusMinutes = findViewById(R.id.tv_afr_focus_minutes);
        mBtnConfirm = findViewById(R.id.btn_afr_confirm);
        mTvShare = findViewById(R.id.tv_afr_share);

        initClicks();
    }

    private void initClicks() {
        //确认按钮（结束该界面）
        ClickUtils.applySingleDebouncing(mBtnConfirm, v -> {
            finish();
        });

        //分享按钮
        ClickUtils.applySingleDebouncing(mTvShare,v->{

        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //获取要显示的实体类对象
        mEntity = getIntent().getParcelableExtra(KEY_ENTITY);
        Log.d(TAG, "initData: " + mEntity);

        // Both times use the 24-hour pattern. The date comes from startTs only, so a session that
        // crosses midnight shows its start day. This code requires the extra: if it is missing,
        // mEntity is null and these calls cannot run.
        String startTime = TimeUtils.millis2String(mEntity.startTs, "HH:mm");
        String endTime = TimeUtils.millis2String(mEntity.endTs, "HH:mm");
        String date = TimeUtils.millis2String(mEntity.startTs, "MM月dd日");
        // secs / 60L is integer division before the rounding, so the value is truncated: 119
        // seconds gives 1, shown as 1分钟.
        String minutes = Math.round(mEntity.secs / 60L) + "分钟";

        mTvDate.setText(date);
        mTvTime.setText(startTime + " ~ " + endTime);
        //专注持续的分钟数
        mTvFocusMinutes.setText(minutes);
        //刚刚专注了 minutes
        mTvContent.setText("刚刚专注了" + minutes);
        //暂停时长固定为0分钟
        mTvPauseMinutes.setText("0分钟");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus_result;
    }

    /**
     * Under AutoSize's CustomAdapt, the layout is scaled so that the screen width matches a 375 dp
     * design width.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
