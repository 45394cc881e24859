/*
 * Shows a popup for a completed check-in where the user writes a diary note and picks one mood
 * icon, then writes both back onto the same CheckInEntity. onViewCreated binds the views, fills
 * the header, builds the mood grid (which also records any mood already saved on the entity) and
 * loads the saved diary text. The selection is held in two places that the click handler keeps in
 * step: the selected flag on each grid item and mSelectedMood. Confirm copies the text and mood
 * onto the entity, passes it to UpdateListener and closes the popup. An outside tap while there is
 * text or a mood asks before closing.
 */
package com.quavolin.widgets.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.orm.entity.CheckInEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import razerdp.basepopup.BaseLazyPopupWindow;

public class DiaryDialog extends BaseLazyPopupWindow {
    private static final String TAG = "DiaryDialog";

    /**
     * Check-in being edited; confirm changes this object in place, so the reference the caller
     * passed in already holds the new diary and mood when onUpdate runs.
     */
    private CheckInEntity mEntity;
    private UpdateListener mListener;
    /**
     * Currently chosen mood, or null for none. Only its iconRes is read, so it may be a grid item
     * or the separate object that setMoodSelected creates for a previously saved mood.
     */
    private MoodVO mSelectedMood;

    private TextView mTvTime;
    private TextView mTvName;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private EditText mEditText;
    private RecyclerView mRecyclerView;
    private RvAdapter mAdapter;

    /*传入打卡对象*/
    public DiaryDialog(Context context,CheckInEntity entity,UpdateListener listener){
        super(context);
        this.mEntity = entity;
        this.mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_diary);
    }

    /*初始化视图*/
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mTvTime = contentView.findViewById(R.id.tv_dd_done);
        mTvName = contentView.findViewById(R.id.tv_dd_title);
        mTvCancel =  contentView.findViewById(R.id.btn_dd_cancel);
        mTvConfirm =  contentView.findViewById(R.id.btn_dd_confirm);
        mEditText = contentView.findViewById(R.id.et_dd);
        mRecyclerView =  contentView.findViewById(R.id.rv_dd);

        /*初始化数据*/
        Log.d(TAG, "onViewCreated: "+mEntity);
        // Hour and minute come from checkTime in the default time zone. The hour is never padded,
        // so 7:30 shows as TODAY7:30已完成 and 14:30 as TODAY14:30已完成.
        DateTime checkInTime = new DateTime(mEntity.checkTime);
        // Pads single-digit minutes with a leading zero. For 9:05 this gives "TODAY9:05已完成".
        mTvTime.setText("TODAY"+ checkInTime.getHourOfDay() + (checkInTime.getMinuteOfHour()<10 ? ":0" : ":" ) + checkInTime.getMinuteOfHour() +"已完成");
        mTvName.setText(mEntity.name);

        mAdapter = new RvAdapter();
        // Single-choice toggle: tapping the selected mood clears it, and tapping another marks it,
        // stores it in mSelectedMood and clears every other item's flag. notifyDataSetChanged then
        // redraws all cells so the old highlight disappears.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MoodVO mood = (MoodVO) adapter.getData().get(position);
                if (mood.selected) {
                    mood.selected = false;
                    mSelectedMood = null;
                } else {
                    mood.selected = true;
                    mSelectedMood = mood;

                    /*遍历设置未选中*/
                    for (Object data : adapter.getData()) {
                        final MoodVO other = (MoodVO) data;

                        // MoodVO does not override equals, so this is an identity check that skips
                        // only the tapped item.
                        if (other.equals(mood))
                            continue;
                        other.selected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Six columns, so the 48 moods fill eight rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),6));
        mRecyclerView.setAdapter(mAdapter);
        // Runs after mAdapter is created because it fills that adapter. It also sets mSelectedMood
        // when the entity already has a mood, so a confirm without any tap keeps that mood.
        initRecyclerViewData();

        mTvCancel.setOnClickListener(v -> dismiss());
        // Empty text is stored as null and no mood as 0, so clearing the box or deselecting the
        // icon erases what was saved. The listener is called before the toast and the dismiss.
        mTvConfirm.setOnClickListener(v-> {
            String diaryText = mEditText.getText().toString();
            if (TextUtils.isEmpty(diaryText)) {
                mEntity.diary = null;
            } else
                mEntity.diary = diaryText;

            if (mSelectedMood != null)
                mEntity.moodIconRes = mSelectedMood.iconRes;
            else
                mEntity.moodIconRes = 0;

            if (mListener != null)
                mListener.onUpdate(mEntity);

            ToastUtils.showLong(R.string.save_succeed);

            dismiss();

        });

        // Runs last so the saved diary appears in the edit box. Together with the restored mood,
        // this means reopening an entry and leaving it untouched still counts as pending input in
        // onOutSideTouch.
        initData();

    }

    private void initData() {
        if (mEntity != null) {
            mEditText.setText(mEntity.diary);
        }
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // Fade in over 500 ms. With linear interpolation and evenly spaced keyframes 0, 0.5 and 1,
        // alpha rises steadily and reaches 0.5 at 250 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0f, 0.5f, 1f)
                .setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        // Mirror of the show animation: alpha falls steadily from 1 to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0.5f, 0f)
                .setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean longClick) {
        Log.d(TAG, "onOutSideTouch: "+event.getAction());
        // Decides only on ACTION_UP, so one tap is judged once. With text or a mood present it
        // shows the confirm dialog and returns true to consume the touch, keeping the popup open;
        // otherwise the base handling applies.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "onOutSideTouch: "+longClick);
            String diaryText = mEditText.getText().toString();
            if (!TextUtils.isEmpty(diaryText) || mSelectedMood != null) {
                showConfirmDialog();
                return true;
            }
        }
        return super.onOutSideTouch(event, longClick);
    }

    /**
     * Positive closes both the confirm dialog and this popup without saving; negative closes only
     * the confirm dialog and leaves the text and mood as they were. getContext() must be an
     * AppCompatActivity, since the cast supplies the fragment manager.
     */
    private void showConfirmDialog() {
        CancelCheckInDialog dialog = CancelCheckInDialog.newInstance("放弃记录", "你已经输入了日记内容, 确定要放弃吗?", "", new CancelCheckInDialog.ButtonClickListener() {
            @Override
            public void onClickPositive(CancelCheckInDialog dialog) {
                dialog.dismiss();
                DiaryDialog.this.dismiss();
            }

            @Override
            public void onClickNegative(CancelCheckInDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(((AppCompatActivity)getContext()).getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * Builds the fixed mood list in display order. Each entry asks setMoodSelected whether it
     * matches the entity's saved icon, and each icon appears once, so only the saved one starts
     * highlighted.
     */
    private void initRecyclerViewData() {
        final List<MoodVO> moodVOS = new ArrayList<>();

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_kaixin, "开心", setMoodSelected(mEntity, R.mipmap.ic_mood_kaixin)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_keai, "可爱", setMoodSelected(mEntity, R.mipmap.ic_mood_keai)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_fangsong, "放松", setMoodSelected(mEntity, R.mipmap.ic_mood_fangsong)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_qinqin, "亲亲", setMoodSelected(mEntity, R.mipmap.ic_mood_qinqin)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_choumei, "臭美", setMoodSelected(mEntity, R.mipmap.ic_mood_choumei)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_gongzuo, "工作", setMoodSelected(mEntity, R.mipmap.ic_mood_gongzuo)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_faxie, "发泄", setMoodSelected(mEntity, R.mipmap.ic_mood_faxie)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_wuyu, "无语", setMoodSelected(mEntity, R.mipmap.ic_mood_wuyu)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_kuqi, "哭泣", setMoodSelected(mEntity, R.mipmap.ic_mood_kuqi)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_ganga, "尴尬", setMoodSelected(mEntity, R.mipmap.ic_mood_ganga)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_shengqi, "生气", setMoodSelected(mEntity, R.mipmap.ic_mood_shengqi)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_lvxing, "旅行", setMoodSelected(mEntity, R.mipmap.ic_mood_lvxing)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_ai, "爱", setMoodSelected(mEntity, R.mipmap.ic_mood_ai)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_changk, "唱K", setMoodSelected(mEntity, R.mipmap.ic_mood_changk)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_dasao, "打扫", setMoodSelected(mEntity, R.mipmap.ic_mood_dasao)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_exin, "恶心", setMoodSelected(mEntity, R.mipmap.ic_mood_exin)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_fennu, "愤怒", setMoodSelected(mEntity, R.mipmap.ic_mood_fennu)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_haochi, "好吃", setMoodSelected(mEntity, R.mipmap.ic_mood_haochi)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_haozhuyi, "好主意", setMoodSelected(mEntity, R.mipmap.ic_mood_haozhuyi)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_hedale, "喝大了", setMoodSelected(mEntity, R.mipmap.ic_mood_hedale)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_jibiji, "记笔记", setMoodSelected(mEntity, R.mipmap.ic_mood_jibiji)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_jianshen, "健身", setMoodSelected(mEntity, R.mipmap.ic_mood_jianshen)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_jiangdianhua, "讲电话", setMoodSelected(mEntity, R.mipmap.ic_mood_jiangdianhua)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_jingya, "惊讶", setMoodSelected(mEntity, R.mipmap.ic_mood_jingya)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_kandianying, "看电影", setMoodSelected(mEntity, R.mipmap.ic_mood_kandianying)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_kanyisheng, "看医生", setMoodSelected(mEntity, R.mipmap.ic_mood_kanyisheng)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_liuhan, "流汗", setMoodSelected(mEntity, R.mipmap.ic_mood_liuhan)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_mengyou, "梦游", setMoodSelected(mEntity, R.mipmap.ic_mood_mengyou)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_mihu, "迷糊", setMoodSelected(mEntity, R.mipmap.ic_mood_mihu)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_paidui, "排队", setMoodSelected(mEntity, R.mipmap.ic_mood_paidui)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_shuaku, "耍酷", setMoodSelected(mEntity, R.mipmap.ic_mood_shuaku)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_shuijiao, "睡觉", setMoodSelected(mEntity, R.mipmap.ic_mood_shuijiao)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_tianshi, "天使", setMoodSelected(mEntity, R.mipmap.ic_mood_tianshi)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_tiaowu, "跳舞", setMoodSelected(mEntity, R.mipmap.ic_mood_tiaowu)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_toutoumomo, "偷偷摸摸", setMoodSelected(mEntity, R.mipmap.ic_mood_toutoumomo)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_xizao, "洗澡", setMoodSelected(mEntity, R.mipmap.ic_mood_xizao)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_xiachu, "下厨", setMoodSelected(mEntity, R.mipmap.ic_mood_xiachu)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_xiasiren, "吓死人", setMoodSelected(mEntity, R.mipmap.ic_mood_xiasiren)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_xiaokule, "笑哭了", setMoodSelected(mEntity, R.mipmap.ic_mood_xiaokule)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_xieelian, "邪恶脸", setMoodSelected(mEntity, R.mipmap.ic_mood_xieelian)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_xiesheng, "写生", setMoodSelected(mEntity, R.mipmap.ic_mood_xiesheng)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_youxian, "悠闲", setMoodSelected(mEntity, R.mipmap.ic_mood_youxian)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_youyong, "游泳", setMoodSelected(mEntity, R.mipmap.ic_mood_youyong)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_yuedu, "阅读", setMoodSelected(mEntity, R.mipmap.ic_mood_yuedu)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_zipai, "自拍", setMoodSelected(mEntity, R.mipmap.ic_mood_zipai)));

        moodVOS.add(new MoodVO(R.mipmap.ic_mood_zuomianmo, "做面膜", setMoodSelected(mEntity, R.mipmap.ic_mood_zuomianmo)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_zuoshiyan, "做实验", setMoodSelected(mEntity, R.mipmap.ic_mood_zuoshiyan)));
        moodVOS.add(new MoodVO(R.mipmap.ic_mood_zuotoufa, "做头发", setMoodSelected(mEntity, R.mipmap.ic_mood_zuotoufa)));

        Log.d(TAG, "initRecyclerViewData: "+moodVOS);
        // Hands this list to the adapter as its data, so adapter.getData() in the click handler
        // returns these same objects and their flag changes persist.
        mAdapter.setNewInstance(moodVOS);
    }

    /**
     * Returns whether resId is the entity's saved icon. On a match it also stores a separate
     * selected MoodVO in mSelectedMood. A saved value of 0 (no mood) matches no resource id, so in
     * that case nothing is preselected.
     */
    private boolean setMoodSelected(CheckInEntity entity, int resId) {
        if (entity != null && entity.moodIconRes == resId) {
            mSelectedMood = new MoodVO(resId, "defalutselect", true);
            return true;
        }
        return false;
    }

    /**
     * Called once per confirm with the updated entity, before the popup dismisses.
     */
    public interface UpdateListener {
        void onUpdate(CheckInEntity entity);
    }

    /**
     * Grid item holding an icon resource, a label and whether it is highlighted; the click handler
     * changes the flag directly.
     */
    private static class MoodVO {
        public int iconRes;
        public String name;
        public boolean selected;

        public MoodVO() {
        }

        public MoodVO(int iconRes, String name, boolean selected) {
            this.iconRes = iconRes;
            this.name = name;
            this.selected = selected;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return "MoodVO{" +
                    "iconRes=" + iconRes +
                    ", name='" + name + '\'' +
                    ", selected=" + selected +
                    '}';
        }
    }

    private static class RvAdapter extends BaseQuickAdapter<MoodVO, BaseViewHolder> {
        public RvAdapter() {
            this(R.layout.item_dialog_diary);
        }

        public RvAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MoodVO moodVO) {
            ImageView imgIcon = baseViewHolder.getView(R.id.iv_ihl_icon);
            TextView tvName = baseViewHolder.getView(R.id.tv_ihl_text);
            ImageView ivSelector = baseViewHolder.getView(R.id.iv_ihl_selector);

            imgIcon.setImageResource(moodVO.iconRes);
            tvName.setText(moodVO.name);

            if (moodVO.selected)
                ivSelector.setImageResource(R.drawable.bg_item_mood_selected);
            else
                ivSelector.setImageResource(R.drawable.bg_item_habit_list_unselected);

        }
    }
}
