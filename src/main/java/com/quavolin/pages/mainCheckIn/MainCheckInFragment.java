/*
 * Shows today's check-in list with a date header and, depending on a stored flag, an add-habit
 * prompt or a placeholder below it. onCreateView builds the views, view models and headers, then
 * runs the location permission flow. Each onResume regenerates the day's data when the last
 * generation was on another day, then observes today's list. Tapping a row either increments its
 * count or, once complete, offers to reset it. The update result returns through UpdateObserver,
 * which shows a toast, plays a sound or opens a diary dialog, forwards the entity to MainSharedVM
 * and redraws the list.
 */
package com.quavolin.pages.mainCheckIn;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseFragment;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.pages.habitList.HabitListActivity;
import com.quavolin.pages.main.MainSharedVM;
import com.quavolin.pages.mainCheckIn.adapter.MainCheckInAdapter;
import com.quavolin.sp.SPManager;
import com.quavolin.utils.datetime.MyTimeUtils;
import com.quavolin.widgets.dialog.CancelCheckInDialog;
import com.quavolin.widgets.dialog.DiaryDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class MainCheckInFragment extends BaseFragment {
  private static final String TAG = "MainCheckInFragment";

  private MainCheckInVM mViewModel;
  private DataObserver mDataObserver;
  private UpdateObserver mUpdateObserver;

  private RecyclerView mRecyclerView;
  private MainCheckInAdapter mAdapter;
  private ImageView mIvCurvedArrow;

  private MainSharedVM mSharedVM;

  /**
   * The arguments bundle is empty, and nothing in this class reads it.
   */
  public static MainCheckInFragment newInstance() {
    Bundle args = new Bundle();
    MainCheckInFragment fragment = new MainCheckInFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // initViews must run before initData, because initHeader inside initData uses mAdapter,
    // mRecyclerView and mIvCurvedArrow.
    mRoot = inflater.inflate(R.layout.fragment_main_checkin, container, false);
    initViews(mRoot);
    initData();
    initOptionalPermissions();
    return mRoot;
  }

  @Override
  public void onResume() {
    super.onResume();
    // When checkDataValid starts a regeneration, subscribeData runs here at once and again about 5
    // s later from that timer.
    checkDataValid();
    subscribeData();
  }

  @Override
  public void initViews(View rootView) {
    mIvCurvedArrow = rootView.findViewById(R.id.iv_fmc_carrow);

    mRecyclerView = rootView.findViewById(R.id.rv_fmc);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    mAdapter = new MainCheckInAdapter();
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The row's own object is taken from the adapter data. handleItemClick mutates it in
        // place, which is why a plain notifyDataSetChanged later shows the new counts.
        CheckInEntity entity = (CheckInEntity) adapter.getData().get(position);
        handleItemClick(entity);
      }
    });
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  protected void initData() {
    // NewInstanceFactory.create just instantiates the class, so this VM is held only by this field
    // and is not kept in any ViewModelStore.
    mViewModel = new ViewModelProvider.NewInstanceFactory().create(MainCheckInVM.class);
    // Scoped to the activity, so every fragment of that activity gets this same instance and its
    // check-in stream.
    mSharedVM = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(MainSharedVM.class);
    mDataObserver = new DataObserver(this);
    mUpdateObserver = new UpdateObserver(this);

    initHeader();
  }

  private void initPermissions() {
    PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
        .callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(@NonNull List<String> permissionsGranted) {
            Log.d(TAG, "onGranted: " + permissionsGranted);
            initOptionalPermissions();
          }

          @Override
          public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
            Log.d(TAG, "onDenied: " + permissionsDenied + " " + permissionsDeniedForever);
            initOptionalPermissions();
          }
        }).request();
  }

  private void initOptionalPermissions() {
    // Every path through this method ends in BaseApp.initLifeCycle: the stored-denial shortcut, a
    // grant, or a denial. A denial is persisted so later launches skip the request.
    if (SPManager.INSTANCE.getLocationPermissionDenied()) {
      BaseApp.initLifeCycle();
      return;
    }
    PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION")
        .callback(new PermissionUtils.FullCallback() {
          @Override
          public void onGranted(@NonNull List<String> permissionsGranted) {
            Log.d(TAG, "onGranted: " + permissionsGranted);
            BaseApp.initLifeCycle();
          }

          @Override
          public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
            Log.d(TAG, "onDenied: " + permissionsDenied + " " + permissionsDeniedForever);
            SPManager.INSTANCE.setLocationPermissionDenied(true);
            BaseApp.initLifeCycle();
          }
        }).request();
  }

  /**
   * Builds the date header and the add-habit header. The add-habit header's row and the date
   * header's add icon both lead to onClickAddHabit with the same add-habit view.
   */
  private void initHeader() {
    final View mAddHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_main_checkin_add, mRecyclerView, false);
    RelativeLayout rl_hmc_add = mAddHeader.findViewById(R.id.rl_hmc_add);
    rl_hmc_add.setOnClickListener(v -> {
      onClickAddHabit(mAddHeader);
    });
    final View mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_main_checkin, mRecyclerView, false);
    ImageView iv_hmc_add = mHeader.findViewById(R.id.iv_hmc_add);
    TextView tv_hmc_week = mHeader.findViewById(R.id.tv_hmc_week);
    TextView tv_hmc_date = mHeader.findViewById(R.id.tv_hmc_date);
    final String week = MyTimeUtils.INSTANCE.getWeekZH();
    final String now = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年MM月dd日");
    tv_hmc_week.setText(week);
    tv_hmc_date.setText(now);
    iv_hmc_add.setOnClickListener(v -> {
      onClickAddHabit(mAddHeader);
    });
    mAdapter.addHeaderView(mHeader, 0);
    // If the flag is set, the add-habit prompt is never attached; index 1 gets the placeholder
    // instead and the curved arrow is hidden.
    if (SPManager.INSTANCE.getAddHabitManually()) {
      addPlaceHolderHeader();
      mIvCurvedArrow.setVisibility(View.GONE);
    } else {
      mAdapter.addHeaderView(mAddHeader, 1);
      mIvCurvedArrow.setVisibility(View.VISIBLE);
    }
  }

  private void onClickAddHabit(View mAddHeader) {
    // The habit list opens at once. One second later, on the main thread, the add prompt is
    // swapped for the placeholder and the arrow is hidden.
    HabitListActivity.actionStart(getActivity());
    Observable.timer(1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Long aLong) {
            mAdapter.removeHeaderView(mAddHeader);
            mIvCurvedArrow.setVisibility(View.GONE);
            Log.d(TAG, "onNext: " + mAdapter.getHeaderLayoutCount());
            addPlaceHolderHeader();
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void addPlaceHolderHeader() {
    final View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_main_checkin_placeholder, mRecyclerView, false);
    // All header views share one header layout. A child count of 1 means only the date header is
    // there. For example, after removeHeaderView drops the count from 2 to 1, the placeholder goes
    // in at index 1. While the add prompt is still attached (count 2), or the placeholder already
    // is, nothing is added.
    if (mAdapter.getHeaderLayout().getChildCount() == 1) {
      mAdapter.addHeaderView(header, 1);
    }
  }

  private void subscribeData() {
    mViewModel.getTodayCheckList().observe(this, mDataObserver);
  }

  private void handleItemClick(final CheckInEntity entity) {
    // A row counts as complete when checkCnt equals totalCnt. For example, with totalCnt 3 and
    // checkCnt 2, a tap makes it 3/3, and the next tap asks whether to reset it to 0.
    if (entity.totalCnt == entity.checkCnt) {
      CancelCheckInDialog
          .newInstance("取消打卡?", entity.name, "今日已完成, 确认取消吗?", new CancelCheckInDialog.ButtonClickListener() {
            @Override
            public void onClickPositive(CancelCheckInDialog dialog) {
              dialog.dismiss();
              // Cancelling clears both the count and the check time before saving, so the saved
              // row looks as if it was never checked today.
              entity.checkTime = 0;
              entity.checkCnt = 0;
              update(entity);
              umFunc("quxiaodaka", "quxiaodaka");
            }

            @Override
            public void onClickNegative(CancelCheckInDialog dialog) {
              dialog.dismiss();
            }
          }).show(getActivity().getSupportFragmentManager(), "cancelcheckin");
    } else {
      entity.checkCnt += 1;
      entity.checkTime = System.currentTimeMillis();
      update(entity);
      umFunc("dakachenggong", "dakachenggong");
    }
  }

  private void update(CheckInEntity update) {
    // Each save's result is delivered to the single shared mUpdateObserver, with this fragment as
    // the lifecycle owner.
    mViewModel.updateCheckInEntity(update).observe(this, mUpdateObserver);
  }

  private void updateDiary(CheckInEntity update) {
    // Diary edits are saved without any observer, so no toast, sound or dialog follows them.
    mViewModel.update(update);
  }

  private void checkDataValid() {
    long lastGenerateTime = SPManager.INSTANCE.getLastCheckInGenerateTime();
    // Calendar days between the day of the last generation and today. If the stored time is 0,
    // this is the day count since the epoch, which is not zero, so generation is triggered.
    int daysBetween = Days.daysBetween(new DateTime(lastGenerateTime).toLocalDate(), DateTime.now().toLocalDate()).getDays();
    Log.d(TAG, "checkDataValid: daysBetween: " + daysBetween);
    // Zero means data was already generated today, so no timer is started.
    if (daysBetween == 0) {
      return;
    }
    // Because doOnSubscribe sits upstream of subscribeOn, generation and the toast run on an io
    // thread at subscription. The list is then observed again on the main thread after a fixed 5
    // s, not after generation is confirmed done.
    Observable
        .timer(5000, TimeUnit.MILLISECONDS)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Throwable {
            BaseApp.getAppViewModel().generateTodayCheckIn();
            ToastUtils.showLong("正在生成今日打卡数据...");
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Long aLong) {
            subscribeData();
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
   * Replaces the whole adapter list on each emission of today's list, through a weak reference to
   * the fragment.
   */
  private static class DataObserver implements androidx.lifecycle.Observer<List<CheckInEntity>> {
    private WeakReference<MainCheckInFragment> reference;

    public DataObserver(MainCheckInFragment reference) {
      this.reference = new WeakReference<>(reference);
    }

    @Override
    public void onChanged(List<CheckInEntity> entityList) {
      reference.get().mAdapter.setList(entityList);
    }
  }

  /**
   * Chooses feedback from the saved counts. If totalCnt is 1 and checkCnt becomes 1, the sound
   * plays (when enabled) and the diary dialog may open. If a 3-count habit is at 2, the result is
   * a "2/3" toast. Resetting a 3-count habit gives "0/3". Resetting a 1-count habit takes the else
   * branch with checkCnt 0, so there is no sound and no dialog.
   */
  private static class UpdateObserver implements androidx.lifecycle.Observer<MainCheckInVM.CheckInEntityWrapperBO> {
    private WeakReference<MainCheckInFragment> reference;

    public UpdateObserver(MainCheckInFragment reference) {
      this.reference = new WeakReference<>(reference);
    }

    @Override
    public void onChanged(MainCheckInVM.CheckInEntityWrapperBO checkInEntityWrapperBO) {
      CheckInEntity entity = checkInEntityWrapperBO.getCheckInEntity();
      Log.d(TAG, "handleItemClick: 更新成功: " + entity);
      boolean needNoticeSound = SPManager.INSTANCE.getCheckNoticeSound();
      if (entity.totalCnt > 1 && entity.checkCnt < entity.totalCnt) {
        reference.get().umFunc("gengxinchenggong", "gengxinchenggong");
        ToastUtils.showLong("更新成功: " + entity.name + " " + entity.checkCnt + "/" + entity.totalCnt);
      } else {
        // 只有重复打卡和打卡时
        if (entity.checkCnt > 0 && needNoticeSound) {
          reference.get().playNoticeSound();
        }
        // The diary dialog opens only for a fully completed row whose wrapper has popAfterCheck
        // set.
        if (entity.totalCnt == entity.checkCnt && checkInEntityWrapperBO.popAfterCheck) {
          DiaryDialog diaryDialog = new DiaryDialog(reference.get().getActivity(), entity, new DiaryDialog.UpdateListener() {
            @Override
            public void onUpdate(CheckInEntity update) {
              // 更新日记
              Log.d(TAG, "onUpdate: 收到更新diary: " + update.diary);
              reference.get().updateDiary(update);
              // Sends the diary-bearing entity to the shared VM as well, so subscribers also see
              // the diary text.
              reference.get().mSharedVM.checkIn(update);
            }
          });
          diaryDialog.showPopupWindow();
        }
      }
      // 将打卡事件交给 sharedVM
      reference.get().mSharedVM.checkIn(entity);
      reference.get().mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void initImmersionBar() {

  }

  private static class UpdateDiaryObserver implements androidx.lifecycle.Observer<CheckInEntity> {
    private WeakReference<MainCheckInFragment> reference;

    public UpdateDiaryObserver(MainCheckInFragment reference) {
      this.reference = new WeakReference<>(reference);
    }

    @Override
    public void onChanged(CheckInEntity entity) {
      Log.d(TAG, "handleItemClick: 更新成功: " + entity);
    }
  }

  /**
   * Keeps only the most recent player. Each call replaces it.
   */
  MediaPlayer player;

  /**
   * Makes a new MediaPlayer on every call, starts it once prepared asynchronously and releases it
   * when the sound ends. If openFd fails, player may be null or an earlier instance.
   */
  private void playNoticeSound() {
    AssetManager assetManager = getActivity().getAssets();
    try {
      AssetFileDescriptor fileDescriptor = assetManager.openFd("click.mp3");
      player = new MediaPlayer();
      player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
      // setDataSource has already taken the descriptor's offset and length, so closing it here
      // does not stop the later playback.
      fileDescriptor.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    player.setOnPreparedListener(mp -> {
      player.start();
    });
    player.setOnCompletionListener(MediaPlayer::release);

    player.prepareAsync();
  }
}
