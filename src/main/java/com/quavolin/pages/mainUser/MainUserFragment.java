/*
 * Shows the user tab of the app: three activity counts at the top and a list of setting rows below
 * them that open other screens, web pages or the app-store rating page. The fragment creates its
 * views, builds the rows, and then reads the stored sound preference. On every resume it asks
 * MainUserVM for the current-habit, check-in and diary counts. The view model gets these from
 * MainUserRepository, which counts database rows off the main thread. Each count arrives as
 * LiveData and is drawn with the number enlarged and the trailing unit character at normal size.
 */
package com.quavolin.pages.mainUser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.quavolin.R;
import com.quavolin.base.BaseFragment;
import com.quavolin.pages.checkInConfig.CheckInConfigActivity;
import com.quavolin.pages.focusStatistics.FocusStatisticsActivity;
import com.quavolin.pages.myHabitList.MyHabitListActivity;
import com.quavolin.pages.webview.WebViewActivity;
import com.quavolin.sp.SPManager;
import com.quavolin.widgets.SettingItemView;
import com.blankj.utilcode.util.RomUtils;

public class MainUserFragment extends BaseFragment {

    private static final String TAG = "MainUserFragment";
    private SettingItemView mSivCheckPop;
    private SettingItemView mSivFocusStatistics;
    private SettingItemView mSivCheckSound;
    private SettingItemView mSivFeedback;
    private SettingItemView mSivAgreement;
    private SettingItemView mSivPrivacy;
    private SettingItemView mSivPraise;
    private SettingItemView mSivAbout;
    private SettingItemView mSivTarget;
    private MainUserVM mViewModel;
    private TextView mTvCurrTarget;
    private TextView mTvCheckCnt;
    private TextView mTvDiary;

    /**
     * The arguments Bundle is empty, and no argument is read back anywhere in this class.
     */
    public static MainUserFragment newInstance() {
        Bundle bundle = new Bundle();
        MainUserFragment fragment = new MainUserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRoot is not declared here, so it comes from BaseFragment; it has to be assigned before
        // initViews looks up children in it.
        mRoot = inflater.inflate(R.layout.fragment_main_setting, container, false);
        initViews(mRoot);
        // initData must run after initViews, because it sets the switch on mSivCheckSound, which
        // initViews looks up.
        initData();
        return mRoot;
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including when the user comes back from a screen opened by a
        // row, so the three counts are queried again each time.
        updateStatistics();
    }

    @Override
    public void initViews(View rootView) {
        mTvCurrTarget = rootView.findViewById(R.id.tv_fms_curr_targets);
        mTvCheckCnt = rootView.findViewById(R.id.tv_fms_checks);
        mTvDiary = rootView.findViewById(R.id.tv_fms_diary);

        mSivTarget = rootView.findViewById(R.id.siv_fms_target);
        mSivCheckPop = rootView.findViewById(R.id.siv_fms_check_pop);
        mSivFocusStatistics = rootView.findViewById(R.id.siv_fms_focus_statistics);
        mSivCheckSound = rootView.findViewById(R.id.siv_fms_sound);
        mSivFeedback = rootView.findViewById(R.id.siv_fms_feedback);
        mSivAgreement = rootView.findViewById(R.id.siv_fms_agreement);
        mSivPrivacy = rootView.findViewById(R.id.siv_fms_privacy);
        mSivPraise = rootView.findViewById(R.id.siv_fms_praise);
        mSivAbout = rootView.findViewById(R.id.siv_fms_about);

        // All SettingItemView fields must already be assigned here, because initSettingItems
        // dereferences each of them.
        initSettingItems();
    }

    private void initSettingItems() {
        mSivTarget.showTopDivider(true);
        mSivTarget.setTitle("我的打卡目标");
        mSivTarget.showSwitch(false, null);

        mSivCheckPop.showTopDivider(true);
        mSivCheckPop.setTitle("打卡后弹出配置");
        mSivCheckPop.showSwitch(false, null);

        mSivFocusStatistics.showTopDivider(true);
        mSivFocusStatistics.setTitle("专注统计");
        mSivFocusStatistics.showSwitch(false, null);

        mSivCheckSound.showTopDivider(true);
        mSivCheckSound.setTitle("打卡声音");
        // The sound row is the only row with a visible switch, and toggling it writes the new
        // state straight to SPManager. Its starting position comes from initData.
        mSivCheckSound.showSwitch(true, (buttonView, isChecked) -> {
            SPManager.INSTANCE.setCheckNoticeSound(isChecked);
        });

        mSivFeedback.showTopDivider(true);
        mSivFeedback.setTitle("意见反馈");
        mSivFeedback.showSwitch(false, null);

        mSivAgreement.showTopDivider(true);
        mSivAgreement.setTitle("用户协议");
        mSivAgreement.showSwitch(false, null);

        mSivPrivacy.showTopDivider(true);
        mSivPrivacy.setTitle("隐私政策");
        mSivPrivacy.showSwitch(false, null);

        mSivPraise.showTopDivider(true);
        mSivPraise.setTitle("给个好评");
        mSivPraise.showSwitch(false, null);

        mSivAbout.showTopDivider(true);
        // Only the last row gets a bottom divider; every row gets a top divider, so the list ends
        // up closed at both ends.
        mSivAbout.showBottomDivider(true);
        mSivAbout.setTitle("关于我们");
        mSivAbout.showSwitch(false, null);

        // The click handlers pass getActivity() as the starting context, so a row opens its screen
        // on top of the host activity.
        mSivCheckPop.setOnClickListener(v -> {
            CheckInConfigActivity.actionStart(getActivity());
        });
        mSivTarget.setOnClickListener(v -> {
            MyHabitListActivity.actionStart(getActivity());
        });
        mSivFocusStatistics.setOnClickListener(v -> {
            FocusStatisticsActivity.actionStart(getActivity());
        });
        mSivFeedback.setOnClickListener(v -> {
            WebViewActivity.actionStart(getActivity(), "https://app.example/hybrid/scr/jianzaorichangdaka_yijian.html", "意见反馈");
        });
        mSivAgreement.setOnClickListener(v -> {
            WebViewActivity.actionStart(getActivity(), "https://app.example/hybrid/scr/jianzaorichangdaka_xieyi.html", "用户协议");
        });
        mSivPrivacy.setOnClickListener(v -> {
            WebViewActivity.actionStart(getActivity(), "https://app.example/hybrid/scr/jianzaorichangdaka_yinsi.html", "隐私政策");
        });
        mSivPraise.setOnClickListener(v -> {
            navToMarketRate(getActivity());
        });
        mSivAbout.setOnClickListener(v -> {
            WebViewActivity.actionStart(getActivity(), "https://app.example/hybrid/scr/jianzaorichangdaka_yijian.html", "关于我们");
        });
    }

    @Override
    protected void initData() {
        // Calling create() on NewInstanceFactory builds a fresh MainUserVM from its no-arg
        // constructor without going through a ViewModelStore. The instance therefore lives only in
        // this field, and each onCreateView replaces it with a new one.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(MainUserVM.class);
        boolean checkNoticeSound = SPManager.INSTANCE.getCheckNoticeSound();
        // The switch is set from the stored preference so that it shows the saved state before the
        // user touches it.
        mSivCheckSound.setSwitchStatus(checkNoticeSound);
    }

    private void updateStatistics() {
        // Each getter call starts a new repository query and returns LiveData that is observed
        // with the fragment's own lifecycle. Values are delivered only while the fragment is
        // started.
        mViewModel.getCurrentHabits().observe(this, count -> {
            // The unit character is appended after the count, e.g. 3 becomes "3个".
            // buildSpannableString depends on the unit being exactly one character.
            String content = count + "个";
            mTvCurrTarget.setText(buildSpannableString(content));
        });
        mViewModel.getAllCheckIn().observe(this, count -> {
            String content = count + "次";
            mTvCheckCnt.setText(buildSpannableString(content));
        });
        mViewModel.getAllDiary().observe(this, count -> {
            String content = count + "篇";
            mTvDiary.setText(buildSpannableString(content));
        });
    }

    // Enlarges the number; the trailing unit character keeps the default size
    private SpannableStringBuilder buildSpannableString(String s) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        // The span covers indices 0 to length−1 with an exclusive end. For "12个" (length 3) that
        // is 0..2, which enlarges "12" to 34 dp; the true flag makes the size dip-based. The
        // shortest possible input, "0个", still gives a non-empty range of 0..1.
        builder.setSpan(new AbsoluteSizeSpan(34, true), 0, s.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * This is static so that any Context can use it; it builds a market: URI from the running
     * app's own package name.
     */
    public static void navToMarketRate(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When RomUtils reports this vendor's ROM, the intent is tied to that vendor's store
        // package, so the system does not offer an app chooser.
        if (RomUtils.isXiaomi()) {
            intent.setPackage("com.xiaomi.market");
        }
        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the context passed in is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app handles the market: scheme, startActivity throws
        // ActivityNotFoundException, which reaches the caller.
        context.startActivity(intent);
    }

}
