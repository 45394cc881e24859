/*
 * Shows a two-button message dialog whose texts, bold flag and click listener Builder copies onto
 * a new instance. onCreateView inflates the layout, binds the views and then applies the texts and
 * listeners, in that order because initData writes to the bound views. onResume makes the dialog
 * non-cancelable and fixes its window size and transparent background. The buttons never close the
 * dialog themselves; the listener receives the dialog so it can dismiss it.
 */
package com.quavolin.widgets.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavolin.R;
import com.quavolin.base.BaseDialogFragment;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Two-button confirm dialog built through Builder. Its fields are set directly on the instance
 * rather than through arguments, so they are not restored after the fragment is recreated, and a
 * recreated dialog closes itself.
 */
public class DoubleChoiceDialog extends BaseDialogFragment {
    private static final String TAG = "DoubleChoiceDialog";

    private String mTitle;
    private String mContent;
    /**
     * True makes the positive button bold; false leaves the layout's typeface unchanged.
     */
    private boolean mPositiveEm;  //确认按钮是否加粗
    private ButtonClickListener mListener;
    private String mPositiveText;
    private String mNegativeText;
    private View mRoot;

    private TextView mTvTitle;
    private TextView mTvContent;
    private Button mBtnLeft;
    private Button mBtnRight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_double_choice, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reapplied on every resume. setCancelable(false) stops the back key and outside taps from
     * closing the dialog. The window is 278 x 240 dp converted to pixels, for example 556 x 480 px
     * at density 2. The transparent drawable removes the default window background behind the
     * layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCancelable(false);
        getDialog().getWindow().setLayout(SizeUtils.dp2px(278F),SizeUtils.dp2px(240F));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * A null text leaves its view empty. Without a listener the button handlers do nothing,
     * because isNotEmpty returns false for null.
     */
    private void initData() {
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        mBtnLeft.setText(mNegativeText);
        mBtnRight.setText(mPositiveText);
        if (mPositiveEm) {
            mBtnRight.setTypeface(Typeface.DEFAULT_BOLD);
        }
        mBtnLeft.setOnClickListener(v -> {
            if (ObjectUtils.isNotEmpty(mListener)) {
                mListener.onClickNegative(DoubleChoiceDialog.this);
            }
        });
        mBtnRight.setOnClickListener(v -> {
            if (ObjectUtils.isNotEmpty(mListener)) {
                mListener.onClickPositive(DoubleChoiceDialog.this);
            }
        });
    }

    /**
     * Must run before initData, which writes to these views.
     */
    private void initViews(final View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_dcd_title);
        mTvContent = rootView.findViewById(R.id.tv_dcd_content);
        mBtnLeft = rootView.findViewById(R.id.btn_dcd_left);
        mBtnRight = rootView.findViewById(R.id.btn_dcd_right);
    }


    public interface ButtonClickListener {
        void onClickPositive(DoubleChoiceDialog dialog);

        void onClickNegative(DoubleChoiceDialog dialog);
    }

    /**
     * Fields that are never set are copied as null or false. Each build returns a fresh dialog, so
     * one Builder can produce several dialogs with the same settings.
     */
    public static class Builder {
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private boolean positiveEm;
        private ButtonClickListener buttonClickListener;


        public Builder() {

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveEm(boolean positiveEm) {
            this.positiveEm = positiveEm;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.buttonClickListener = listener;
            return this;
        }

        public DoubleChoiceDialog build() {
            final DoubleChoiceDialog dialog = new DoubleChoiceDialog();
            dialog.mTitle = this.title;
            dialog.mContent = this.content;
            dialog.mPositiveText = this.positiveText;
            dialog.mNegativeText = this.negativeText;
            dialog.mPositiveEm = this.positiveEm;
            dialog.mListener = this.buttonClickListener;
            return dialog;
        }
    }
}
