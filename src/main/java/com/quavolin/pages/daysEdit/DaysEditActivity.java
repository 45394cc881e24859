/*
 * Edits one countdown day on a form of title and target date, in add mode when no entity is passed
 * and edit mode otherwise. initData picks the mode and seeds mDateTime, which the calendar dialog
 * replaces with the start of the chosen day. Saving checks the title, writes title and date into
 * the entity and hands an insert or update to runAndFinish; delete goes through a confirmation
 * dialog first. Every database write runs on the io scheduler, and the screen closes only once the
 * write completes.
 */
package com.quavolin.pages.daysEdit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.base.BaseApp;
import com.quavolin.orm.entity.FancyDaysEntity;
import com.quavolin.widgets.dialog.CalendarDialog;
import com.quavolin.widgets.dialog.CancelCheckInDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.joda.time.DateTime;

/**
 * Adds a countdown day, or edits or deletes the one passed in; MainDaysFragment reloads the list
 * when it resumes.
 */
public class DaysEditActivity extends BaseActivity {
    private static final String TAG = "DaysEditActivity";
    private static final String KEY_ENTITY = "key_entity";

    private ImageView mIvBack;
    private TextView mTvTitle;
    private EditText mEtTitle;
    private TextView mTvDate;
    private TextView mTvSave;
    private TextView mTvDelete;

    /**
     * Null means add mode; in edit mode save changes this same object in place.
     */
    private FancyDaysEntity mEntity;
    /**
     * The chosen day, set only through showDate, and written to expireTime on save.
     */
    private DateTime mDateTime;

    /**
     * A null entity opens the screen for a new day.
     */
    public static void actionStart(Context context, FancyDaysEntity entity) {
        Intent starter = new Intent(context, DaysEditActivity.class);
        // A null entity is put as a null extra, which getParcelableExtra reads back as null.
        starter.putExtra(KEY_ENTITY, entity);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_days_edit;
    }

    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_header_back);
        mTvTitle = findViewById(R.id.tv_header_title);
        mEtTitle = findViewById(R.id.et_ade_title);
        mTvDate = findViewById(R.id.tv_ade_date);
        mTvSave = findViewById(R.id.tv_ade_save);
        mTvDelete = findViewById(R.id.tv_ade_delete);

        ClickUtils.applySingleDebouncing(mIvBack, v -> finish());
        // The picked date is cut to 00:00 so the stored expireTime is always the start of a day.
        ClickUtils.applySingleDebouncing(mTvDate, v -> CalendarDialog.newInstance(date -> showDate(date.withTimeAtStartOfDay()))
                .show(getSupportFragmentManager(), "calendar"));
        ClickUtils.applySingleDebouncing(mTvSave, v -> save());
        ClickUtils.applySingleDebouncing(mTvDelete, v -> showDeleteDialog());
    }

    @Override
    protected void initData() {
        mEntity = getIntent().getParcelableExtra(KEY_ENTITY);
        if (mEntity == null) {
            mTvTitle.setText("添加倒数日");
            // With no stored row there is nothing to delete, so the button is hidden; this keeps
            // mEntity non-null in the delete path.
            mTvDelete.setVisibility(View.GONE);
            // Tomorrow's 00:00, as today's has passed and would not be listed.
            showDate(new DateTime().plusDays(1).withTimeAtStartOfDay());
        } else {
            mTvTitle.setText("编辑倒数日");
            mEtTitle.setText(mEntity.title);
            // The stored millis are shown as is, so saving without picking a new date keeps the
            // old expireTime.
            showDate(new DateTime(mEntity.expireTime));
        }
    }

    private void showDate(DateTime date) {
        mDateTime = date;
        // Month and day have no leading zeros, so month 3 day 5 shows as -3-5.
        mTvDate.setText(date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth());
    }

    private void save() {
        String title = mEtTitle.getText().toString();
        // Only an empty string is rejected; a title of spaces has a non-zero length and passes.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong("请给倒数日取一个名字");
            mEtTitle.requestFocus();
            return;
        }
        boolean isNew = mEntity == null;
        FancyDaysEntity entity = isNew ? new FancyDaysEntity() : mEntity;
        entity.title = title;
        entity.expireTime = mDateTime.getMillis();
        if (isNew) {
            // addTime is set only on creation, so an update keeps the time the day was first
            // added.
            entity.addTime = System.currentTimeMillis();
            // A fresh entity keeps uid 0 unless set, and the insert's nullif(?, 0) turns that into
            // a new row id.
            runAndFinish(() -> BaseApp.getAppDataBase().fancyDaysDao().insert(entity));
        } else {
            runAndFinish(() -> BaseApp.getAppDataBase().fancyDaysDao().update(entity));
        }
    }

    private void showDeleteDialog() {
        CancelCheckInDialog.newInstance("删除倒数日", "确认删除?", "删除后将不可恢复", new CancelCheckInDialog.ButtonClickListener() {
            @Override
            public void onClickPositive(CancelCheckInDialog dialog) {
                dialog.dismiss();
                // Deletes by mEntity's uid; the row is gone before the screen closes.
                runAndFinish(() -> BaseApp.getAppDataBase().fancyDaysDao().delete(mEntity));
            }

            @Override
            public void onClickNegative(CancelCheckInDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "delete");
    }

    /**
     * Runs the write on the io scheduler and closes the screen once it is done.
     */
    private void runAndFinish(Action write) {
        // finish runs only on completion; on an error it is only logged and the screen stays open
        // with its input.
        Completable.fromAction(write)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finish, e -> Log.d(TAG, "onError: " + e.getLocalizedMessage()));
    }
}
