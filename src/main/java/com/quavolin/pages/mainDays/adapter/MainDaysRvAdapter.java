/*
 * Binds each countdown entry to a RecyclerView row showing its title, its expiry date, the whole
 * days left and a live countdown in hours, minutes and seconds. convert fills the fixed fields
 * once per bind. It then starts a one-second RxJava interval, observed on the main thread, that
 * rewrites the countdown text. The subscription handle is kept in mDisposable so the host can stop
 * it through dispose.
 */
package com.quavolin.pages.mainDays.adapter;

import android.widget.TextView;

import com.quavolin.R;
import com.quavolin.orm.entity.FancyDaysEntity;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class MainDaysRvAdapter extends BaseQuickAdapter<FancyDaysEntity, BaseViewHolder> {

    /**
     * Holds the handle of the interval started by the latest convert call; dispose reads it.
     */
    private Disposable mDisposable;

    public MainDaysRvAdapter() {
        this(R.layout.item_days_list);
    }

    public MainDaysRvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FancyDaysEntity entity) {
        //设置事件
        TextView tvEvent = holder.getView(R.id.tv_idl_event);
        //设置时间
        TextView tvTime = holder.getView(R.id.tv_idl_time);
        //天数
        TextView tvDays = holder.getView(R.id.tv_idl_days);
        //倒计时
        final TextView tvCD = holder.getView(R.id.tv_idl_left_time);
        tvEvent.setText(entity.title);
        tvTime.setText(parseDate(entity.expireTime));
        tvDays.setText(parseLeftDays(entity.expireTime) + "天");
        //每秒钟更新
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The text is recomputed from the current clock on every tick rather than
                        // by counting ticks.
                        tvCD.setText(parseLeftMillis(entity.expireTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The null and isDisposed checks make a call before any bind, or a repeated call, do nothing.
     */
    public void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private String parseDate(long time) {
        return TimeUtils.millis2String(time, "yyyy年MM月dd日") + "00:00";
    }

    /**
     * getTimeSpan subtracts now from the expiry time and divides by one day in milliseconds,
     * truncating, so an expiry 36 hours away gives 1 and a past expiry gives zero or less.
     */
    private long parseLeftDays(long time) {
        return TimeUtils.getTimeSpan(time, System.currentTimeMillis(),
                TimeConstants.DAY);
    }

    /**
     * Joda splits the gap into years, months, weeks, days and time fields, and only hours, minutes
     * and seconds are printed: a gap of 1 day 2 h 3 min 4 s shows as 2小时3分4秒, the day part being
     * shown by tvDays.
     */
    private String parseLeftMillis(long time) {

        DateTime now = new DateTime();
        DateTime then = new DateTime(time);

        Period period = new Period(now, then);

        StringBuilder sb = new StringBuilder();


        sb.append(period.getHours())
                .append("小时")
                .append(period.getMinutes())
                .append("分")
                .append(period.getSeconds())
                .append("秒");

        return sb.toString();
    }
}
