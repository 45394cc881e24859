/*
 * Base for bottom-sheet dialogs that show with no background dim, a raised window, and a sheet
 * sized to 92% of the screen height. Subclasses supply initData and initViews.
 */
package com.quavolin.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quavolin.R;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment {
    private static final String TAG = "BaseBottomSheet";


    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so dimming and sizing are applied here on every
        // start.
        getDialog().getWindow().setDimAmount(0);
        initHeightCorner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    protected void initHeightCorner() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getDialog().getWindow().setElevation(16);
        }
        Log.d(TAG, "onStart: " + ScreenUtils.getScreenHeight());
        // Example: a 2000 px tall screen gives finalHeight 1840.
        int finalHeight = (int)(ScreenUtils.getScreenHeight() * .92f);
        Dialog mDialog = getDialog();
        if (null != mDialog) {
            FrameLayout bottomSheet = mDialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // The posted block below then caps the sheet's parent at finalHeight.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            View view = getView();
            // Posted so it runs after the view is attached, when its parent and that parent's
            // CoordinatorLayout params exist. Setting the peek height to finalHeight opens the
            // sheet at its full capped height instead of partly collapsed.
            view.post(() -> {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                params.height = finalHeight;
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                View sheetParent = (View) bottomSheet.getParent();
                ((BottomSheetBehavior)behavior).setPeekHeight(finalHeight);
                // Clears the container's background so only the content's own background is drawn.
                sheetParent.setBackgroundColor(Color.TRANSPARENT);
            });
        }

    }


    /**
     * Returns two thirds of the screen height in pixels; for 1800 px it returns 1800 - 600 = 1200.
     */
    protected int getPeekHeight() {

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        return screenHeight - screenHeight / 3;

    }
    protected abstract void initData();

    protected abstract void initViews(View view);
}
