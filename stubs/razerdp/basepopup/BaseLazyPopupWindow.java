// Stand-in for razerdp BasePopup 2.2.x's BaseLazyPopupWindow (gone from the served 3.1.8): builds
// its content view from onCreateContentView() once, just before it first shows (so a subclass's
// fields set after super(context) are ready in onViewCreated), and keeps the two-argument
// onOutSideTouch(MotionEvent, boolean) that subclasses override; the served BasePopupWindow does the
// rest.
package razerdp.basepopup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {
    private boolean mContentCreated;
    private boolean mMaskPressed;

    public BaseLazyPopupWindow(Context context) {
        super(context);
    }

    /** The content view, e.g. createPopupById(layout); asked for once, before the first show. */
    public abstract View onCreateContentView();

    private void createContent() {
        if (!mContentCreated) {
            mContentCreated = true;
            setContentView(onCreateContentView());
        }
    }

    @Override
    public void showPopupWindow() {
        createContent();
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        createContent();
        super.showPopupWindow(anchorView);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        createContent();
        super.showPopupWindow(x, y);
    }

    /** The served 3-argument hook, handed to the 2-argument one. */
    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInMask, boolean isMaskPressed) {
        mMaskPressed = isMaskPressed;
        return onOutSideTouch(event, touchInMask);
    }

    /** A touch outside the content; returns true when handled. By default BasePopup's outside-dismiss. */
    public boolean onOutSideTouch(MotionEvent event, boolean touchInMask) {
        return super.onOutSideTouch(event, touchInMask, mMaskPressed);
    }
}
