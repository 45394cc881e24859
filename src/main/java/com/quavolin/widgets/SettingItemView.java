/*
 * Builds one row of a settings list: a title plus either a text value with an arrow icon or a
 * switch, with optional top and bottom dividers. init only inflates the layout and looks up the
 * children. Callers then shape the row with the divider, title, text and switch methods, and until
 * then it shows whatever the layout declares.
 */
package com.quavolin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quavolin.R;

/**
 * 设置界面的item
 */
public class SettingItemView extends RelativeLayout {
    private static final String TAG = "SettingItemView";

    private ImageView mIvDividerTop;
    private ImageView mIvDividerBottom;
    private TextView mTvTitle;
    private TextView mTvText;
    private ImageView mIvMore;
    private SwitchCompat mSwitch;

    public SettingItemView(Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_item_setting, this, true);

        mIvDividerTop = findViewById(R.id.iv_vis_divider_top);
        mIvDividerBottom = findViewById(R.id.iv_vis_divider_bottom);
        mTvTitle = findViewById(R.id.tv_vis_title);
        mTvText = findViewById(R.id.tv_vis_text);
        mIvMore = findViewById(R.id.iv_vis_more);
        mSwitch = findViewById(R.id.sw_vis);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes up no space.
     */
    public void showTopDivider(boolean isShow) {
        mIvDividerTop.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showBottomDivider(boolean isShow) {
        mIvDividerBottom.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setText(String text) {
        mTvText.setText(text);
    }

    /**
     * 切换开关样式或普通样式，开关样式时设置开关的开启与关闭时的监听
     */
    public void showSwitch(boolean isSwitchType, CompoundButton.OnCheckedChangeListener listener) {
        // Switch mode hides the arrow and the text and attaches the listener. Plain mode detaches
        // it, so a later setSwitchStatus call does not reach an old listener.
        if (isSwitchType) {
            mSwitch.setVisibility(VISIBLE);
            mIvMore.setVisibility(GONE);
            mTvText.setVisibility(GONE);
            mSwitch.setOnCheckedChangeListener(listener);
        } else {
            mSwitch.setVisibility(GONE);
            mIvMore.setVisibility(VISIBLE);
            mTvText.setVisibility(VISIBLE);
            mSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * CompoundButton calls a listener registered through showSwitch whenever setChecked changes
     * the state, so setting the initial state before showSwitch keeps that listener from firing.
     */
    public void setSwitchStatus(boolean isOpen) {
        if (isOpen) {
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
        }
    }
}
