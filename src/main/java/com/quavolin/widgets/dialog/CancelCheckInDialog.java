/*
 * Shows a fixed-size confirmation dialog with a title, two lines of body text and two buttons, and
 * hands each button press to a listener. newInstance passes the texts through arguments and
 * initData reads them back during onCreateView, while the listener lives only in a field. The
 * dialog never closes itself on a press: the listener receives the dialog and decides whether to
 * dismiss it. Back presses and taps outside are disabled in onResume.
 */
package com.quavolin.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavolin.R;
import com.quavolin.base.BaseDialogFragment;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;

public class CancelCheckInDialog extends BaseDialogFragment {
    private static final String TAG = "CancelCheckInDialog";
    /**
     * Argument keys that newInstance writes and initData reads, so both sides must use the same
     * constants.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT1 = "key_content1";
    private static final String KEY_CONTENT2 = "key_content2";

    private String mTitle;
    private String mContent1;
    private String mContent2;

    private View mRoot;

    private TextView mTvTitle;
    private TextView mTvContent1;
    private TextView mTvContent2;

    private TextView mTvCancel;
    private TextView mTvConfirm;

    /**
     * Null after the fragment is rebuilt, which is why each click handler checks it before
     * calling.
     */
    private ButtonClickListener mListener;

    /**
     * Texts go into arguments so they survive fragment recreation; the listener does not, so a
     * recreated dialog closes itself.
     */
    public static CancelCheckInDialog newInstance(String title, String content1, String content2, ButtonClickListener listener) {
        CancelCheckInDialog dialog = new CancelCheckInDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT1, content1);
        bundle.putString(KEY_CONTENT2, content2);
        dialog.setArguments(bundle);
        dialog.setButtonClickListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state bundle means the fragment is being rebuilt, not created fresh by
        // newInstance.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_cancel_checkin, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setCancelable(false);
        // The window is fixed at 320 by 308dp and given a transparent background, so only the
        // layout's own background shows.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(320), SizeUtils.dp2px(308));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews(View root) {
        mTvTitle = root.findViewById(R.id.tv_dcc_title);
        mTvContent1 = root.findViewById(R.id.tv_dcc_content1);
        mTvContent2 = root.findViewById(R.id.tv_dcc_content2);
        mTvCancel = root.findViewById(R.id.tv_dcc_cancel);
        mTvConfirm = root.findViewById(R.id.tv_dcc_confirm);

        initClicks();
    }

    private void initClicks() {
        // Uses ClickUtils' default debounce interval, not the explicit 0 that CalendarDialog
        // passes. Repeated taps within that interval are ignored.
        ClickUtils.applySingleDebouncing(mTvCancel, view -> {
            if (mListener != null) {
                // No dismiss here: the listener must close the dialog itself, and with no listener
                // the button does nothing.
                mListener.onClickNegative(CancelCheckInDialog.this);
            }
        });

        ClickUtils.applySingleDebouncing(mTvConfirm, view -> {
            if (mListener != null) {
                mListener.onClickPositive(CancelCheckInDialog.this);
            }
        });
    }

    private void initData() {
        // getArguments is non-null only because newInstance sets it. Creating the dialog any other
        // way makes these reads throw.
        mTitle = getArguments().getString(KEY_TITLE);
        mContent1 = getArguments().getString(KEY_CONTENT1);
        mContent2 = getArguments().getString(KEY_CONTENT2);

        // A missing key yields null, and setText(null) leaves that TextView blank.
        mTvTitle.setText(mTitle);
        mTvContent1.setText(mContent1);
        mTvContent2.setText(mContent2);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        mListener = listener;
    }

    public interface ButtonClickListener {
        void onClickPositive(CancelCheckInDialog dialog);

        void onClickNegative(CancelCheckInDialog dialog);
    }
}
