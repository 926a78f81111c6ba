/*
 * Shows a limited number of lines when collapsed and all lines when expanded, animating its layout
 * height between the two. onMeasure records the full and collapsed heights once, or again when a
 * tag requests it; expandAnimated and collapseAnimated then build an ExpandAnimation whose
 * direction comes from the expanded flag at construction, and the animation listener restores the
 * line limit and notifies listeners at the end. isAnimating blocks a second toggle until the
 * running animation finishes.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.miremex.library.ResourceIds;

/**
* Description:实现文字显示多行的时候可以折叠起来
*/
public class ExpandableTextView extends TextView {

    private static final boolean DEFAULT_EXPANDED = false;
    private static final int DEFAULT_MAX_LINES = 3;
    private static final long DEFAULT_ANIMATION_DURATION = 400;
    private boolean expanded = DEFAULT_EXPANDED;
    private int collapsedLines = DEFAULT_MAX_LINES;
    /**
     * Read when each ExpandAnimation is built, so setAnimationDuration affects only later
     * animations; it is not taken from attributes.
     */
    private long animationDuration = DEFAULT_ANIMATION_DURATION;
    public static final int UNLIMITED_LINES = Integer.MAX_VALUE;
    private int fullHeight;
    private int contentWidth;
    private int collapsedHeight;
    private boolean isMeasured;
    private boolean isAnimating;
    private OnExpandListener expandListener;
    private OnCollapseListener collapseListener;

    public ExpandableTextView(final Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(final Context context, final AttributeSet attrs) {
        // The first styled attribute gives the initial expanded state and the second the collapsed
        // line count.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ExpandableTextView);
        expanded = attributes.getBoolean(0, DEFAULT_EXPANDED);
        collapsedLines = attributes.getInteger(1, DEFAULT_MAX_LINES);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass measures with the current line limit to get fullHeight, then applies
        // collapsedLines and measures again for collapsedHeight.
        if(!isMeasured){
            contentWidth = getMeasuredWidth();
            fullHeight = getMeasuredHeight();
            setMaxLines(collapsedLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            collapsedHeight = getMeasuredHeight();
            isMeasured = true;
            setMeasuredDimension(contentWidth, expanded ? fullHeight : collapsedHeight);
        } else {
            // A non-null remeasure tag requests new heights; it is ignored during an animation so
            // the animated height is not overwritten.
            if(getTag(ResourceIds.Id.remeasure_tag) != null && !isAnimating) {
                // Re-measure requested: clear the tag and recompute heights
                // from the current line metrics.
                setTag(ResourceIds.Id.remeasure_tag, null);
                contentWidth = getMeasuredWidth();
                final int lineHeight = getLineHeight();
                // Example: 10 lines at line height 20 with collapsedLines 3 give fullHeight 201
                // and collapsedHeight 61.
                fullHeight = getLineCount() * lineHeight + 1;
                collapsedHeight = collapsedLines * lineHeight + 1;
                setMeasuredDimension(contentWidth, expanded ? fullHeight : collapsedHeight);
            }
        }
    }

    public void toggle() {
        toggleAnimated(true);
    }

    public void toggleAnimated(boolean animated) {
        if(expanded) {
            collapseAnimated(animated);
        } else {
            expandAnimated(animated);
        }
    }

    public void expand() {
        expandAnimated(true);
    }

    public void expandAnimated(boolean animated) {
        // A call while an animation runs is dropped, including its change to expanded.
        if(isAnimating) {
            return;
        }
        if(animated) {
            isAnimating = true;
            // The animation is built before expanded is set to true below, so its constructor sees
            // the collapsed state and grows from collapsedHeight to fullHeight; listeners are told
            // in onAnimationEnd.
            final Animation animation = new ExpandAnimation();
            startAnimation(animation);
        } else {
            setMaxLines(UNLIMITED_LINES);
            notifyExpanded();
        }
        expanded = true;
    }

    public void collapse() {
        collapseAnimated(true);
    }

    public void collapseAnimated(boolean animated) {
        if(isAnimating) {
            return;
        }
        if(animated) {
            isAnimating = true;
            // Built while expanded is still true, so it shrinks from fullHeight to
            // collapsedHeight; the line limit is restored only at the end so text is not cut off
            // while shrinking.
            final Animation animation = new ExpandAnimation();
            startAnimation(animation);
        } else {
            setMaxLines(collapsedLines);
            notifyCollapsed();
        }
        expanded = false;
    }

    private void notifyExpanded() {
        if(expandListener != null) {
            expandListener.onExpand(this);
        }
    }

    private void notifyCollapsed() {
        if(collapseListener != null) {
            collapseListener.onCollapse(this);
        }
    }

    public ExpandableTextView setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
        return this;
    }

    public ExpandableTextView setOnCollapseListener(OnCollapseListener listener) {
        collapseListener = listener;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only sets the flag and lifts the line limit; no height is applied and no listener is told.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        isAnimating = false;
        setMaxLines(UNLIMITED_LINES);
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /**
     * Needs existing layout params; the width is pinned to contentWidth from measuring.
     */
    private void setLayoutHeight(final int height) {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * 动画的监听
     */
    private class ExpandAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // expanded was already flipped when the animation started, so it names the state just
            // reached.
            isAnimating = false;

            if(!expanded) {
                setMaxLines(collapsedLines);
                notifyCollapsed();
            } else {
                notifyExpanded();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * 动画的构建
     */
    private class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int heightDelta;

        public ExpandAnimation() {
            int startHeight, endHeight;
            if(expanded) {
                startHeight = fullHeight;
                endHeight = collapsedHeight;
            } else {
                startHeight = collapsedHeight;
                endHeight = fullHeight;
                // Lines are unlocked before growing so the extra text is laid out as the height
                // increases.
                setMaxLines(UNLIMITED_LINES);
            }
            this.startHeight = startHeight;
            this.heightDelta = endHeight - startHeight;
            setDuration(animationDuration);
            setAnimationListener(new ExpandAnimationListener());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: from 61 with a delta of 140, an interpolated time of 0.5 sets the height to
            // 61 + 70 = 131.
            setLayoutHeight(startHeight + Math.round(heightDelta * interpolatedTime));
        }

    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);
    }

    public interface OnCollapseListener {
        void onCollapse(ExpandableTextView view);
    }

}
