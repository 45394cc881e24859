/*
 * Binds a sectioned habit list in which each HabitListVO is either a header row or a habit row.
 * The constructor registers the header layout under HEADER_TYPE and the item layout under
 * COMMON_TYPE. HabitListVO.getItemType returns one of those two types based on its isHeader flag,
 * so the base adapter sends header rows to convertHeader and habit rows to convert. Header rows
 * use only the two header strings, and habit rows use only habitEntity.
 */
package com.quavolin.pages.habitList.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavolin.R;
import com.quavolin.orm.entity.HabitEntity;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HabitListAdapter extends BaseSectionQuickAdapter<HabitListAdapter.HabitListVO, BaseViewHolder> {

  /**
   * The same headerResId goes to the base constructor and to HEADER_TYPE. The explicit mappings
   * line up with the two values getItemType can return.
   */
  public HabitListAdapter(int headerResId, int itemResId, List<HabitListVO> data) {
    super(headerResId, data);
    addItemType(HabitListVO.HEADER_TYPE, headerResId);
    addItemType(HabitListVO.COMMON_TYPE, itemResId);
  }

  @Override
  protected void convertHeader(@NonNull BaseViewHolder helper, HabitListVO habitListVO) {
    TextView tv_ihlh_title = helper.getView(R.id.tv_ihlh_title);
    TextView tv_ihlh_en = helper.getView(R.id.tv_ihlh_en);
    tv_ihlh_title.setText(habitListVO.headerName);
    tv_ihlh_en.setText(habitListVO.headerEnName);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, HabitListVO item) {
    ImageView iv_ihl_icon = helper.getView(R.id.iv_ihl_icon);
    TextView tv_ihl_text = helper.getView(R.id.tv_ihl_text);
    TextView tv_ihl_period = helper.getView(R.id.tv_ihl_period);

    // Loading through the application context ties the Glide request to the app's lifetime rather
    // than to this view.
    Glide.with(Utils.getApp())
        .load(item.habitEntity.iconRes)
        .into(iv_ihl_icon);
    tv_ihl_text.setText(item.habitEntity.name);
    // byDay is checked before byWeek, so a habit with both flags set shows the daily label. A
    // habit with neither flag falls through to the monthly label.
    if (item.habitEntity.byDay) {
      tv_ihl_period.setText("每天");
    } else if (item.habitEntity.byWeek) {
      tv_ihl_period.setText("每周");
    } else {
      tv_ihl_period.setText("每月");
    }
  }

  public static class HabitListVO extends JSectionEntity {
    public static final int HEADER_TYPE = -99;
    public static final int COMMON_TYPE = -100;

    public HabitEntity habitEntity;
    public String headerEnName;
    public String headerName;
    public boolean isHeader;

    /**
     * Header rows may pass a null habitEntity, since convertHeader never reads it. Habit rows need
     * a non-null habitEntity, because convert dereferences it.
     */
    public HabitListVO(HabitEntity habitEntity, boolean isHeader, String headerName, String headerEnName) {
      this.habitEntity = habitEntity;
      this.isHeader = isHeader;
      this.headerName = headerName;
      this.headerEnName = headerEnName;
    }

    @Override
    public boolean isHeader() {
      return isHeader;
    }

    @Override
    public int getItemType() {
      return isHeader() ? HEADER_TYPE : COMMON_TYPE;
    }
  }
}
