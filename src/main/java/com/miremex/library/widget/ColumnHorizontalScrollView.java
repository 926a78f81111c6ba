/*
 * Shows or hides a pair of arrow images according to the horizontal scroll state, using views and
 * a visible width handed in through bind. Each scroll change first runs updateArrowVisibility,
 * which compares the unconstrained measured width with the visible width, and then applies its own
 * rule from the scroll offset, which sets the final visibility.
 */
package com.miremex.library.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
* Description:定义ScrollView
*/
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View contentView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private View leftItemView;
    private View rightItemView;
    private Activity activity;
    private int visibleWidth = 0;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs,defStyle);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当scrollview的滚动位置改变时调用
     */
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // bind must have run before the first scroll change, because activity is dereferenced here
        // and in updateArrowVisibility without a null check.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        updateArrowVisibility();

        if(activity.isFinishing()){
            return;
        }
        if (contentView == null || leftArrow == null || rightArrow == null || leftItemView == null || rightItemView == null) {
            return;
        }

        if(contentView.getWidth() <= visibleWidth){
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }

        //计算是否到头
        if (left == 0) {
            // At offset 0 the left end is showing, so only the right arrow is kept.
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (contentView.getWidth() - left + leftItemView.getWidth() + rightItemView.getLeft() == visibleWidth) {
            // Reached only when the sum in the branch condition equals visibleWidth exactly; any
            // other offset away from 0 leaves both arrows visible.
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

    }

    public void bind(Activity activity, int visibleWidth, View content, ImageView leftArrow, ImageView rightArrow, View leftItem, View rightItem) {
        this.visibleWidth = visibleWidth;
        this.activity = activity;
        this.contentView = content;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.leftItemView = leftItem;
        this.rightItemView = rightItem;
    }

    /**
     * 更新箭头视图
     */
    public void updateArrowVisibility() {
        if(activity.isFinishing()){
            return;
        }
        if (contentView == null) {
            return;
        }

        // Both specs are 0, meaning UNSPECIFIED, so getMeasuredWidth afterwards is the width the
        // content wants without any parent limit.
        measure(0, 0);

        if (visibleWidth >= getMeasuredWidth()) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        } else if (getLeft() == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (getRight() == getMeasuredWidth() - visibleWidth) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }

}
