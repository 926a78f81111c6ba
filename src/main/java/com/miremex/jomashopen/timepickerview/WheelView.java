package com.miremex.jomashopen.timepickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A wheel of text items that the user turns: dragging or flinging it moves the items up or down
 * and it settles on the item nearest the centre; tapping above or below the centre turns that item
 * to the centre. It draws the current item between two lines, with its neighbours fading out
 * above and below. When cyclic, the first item follows the last.
 */
public class WheelView extends View {

	/** items drawn: the current one and two neighbours on each side */
	private static final int VISIBLE_ITEMS = 5;
	private static final int TEXT_SIZE_SP = 20;
	private static final int SETTLE_DURATION = 200;

	private ArrayWheelAdapter adapter;
	private boolean cyclic = false;
	private int currentItem = 0;
	/** how far the items are moved down from their rest position, in pixels */
	private float offset = 0;
	private final int itemHeight;

	private final Paint textPaint;
	private final Paint linePaint;
	private final Scroller scroller;
	private int lastScrollY;
	private final GestureDetector gestureDetector;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				TEXT_SIZE_SP, getResources().getDisplayMetrics()));
		itemHeight = Math.round(textPaint.getTextSize() * 2);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener());
	}

	public void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setCurrentItem(int index) {
		scroller.forceFinished(true);
		currentItem = index;
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++)
				textWidth = Math.max(textWidth, textPaint.measureText(adapter.getItem(i)));
		}
		int width = (int) textWidth + 2 * itemHeight + getPaddingLeft() + getPaddingRight();
		int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(),
				centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(),
				centerY + itemHeight / 2f, linePaint);

		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// one more item on each side, which comes in while the wheel turns
		int reach = VISIBLE_ITEMS / 2 + 1;
		for (int i = -reach; i <= reach; i++) {
			int index = currentItem + i;
			if (cyclic)
				index = ((index % count) + count) % count;
			else if (index < 0 || index >= count)
				continue;
			float itemCenter = centerY + i * itemHeight + offset;
			float distance = Math.abs(itemCenter - centerY) / itemHeight;
			textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
			textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance / reach)));
			canvas.drawText(adapter.getItem(index), centerX,
					itemCenter - (metrics.ascent + metrics.descent) / 2f, textPaint);
		}
	}

	/**
	 * Moves the items down by dy pixels (up when negative). Each whole item passed changes the
	 * current item; a wheel that is not cyclic stops at its first and last item.
	 */
	private void turnBy(float dy) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		offset += dy;
		int passed = (int) (offset / itemHeight);
		int item = currentItem - passed;
		offset -= passed * itemHeight;
		if (cyclic) {
			item = ((item % count) + count) % count;
		} else if (item < 0 || item >= count) {
			item = item < 0 ? 0 : count - 1;
			offset = 0;
			scroller.forceFinished(true);
		}
		currentItem = item;
	}

	/** Turns the wheel so that the item nearest the centre rests there. */
	private void settle() {
		float target = 0;
		if (Math.abs(offset) > itemHeight / 2f)
			target = offset > 0 ? itemHeight : -itemHeight;
		float distance = target - offset;
		if (Math.abs(distance) < 1) {
			turnBy(distance);
			invalidate();
			return;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, Math.round(distance), SETTLE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			turnBy(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished())
				settle();
			else
				postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null)
			return super.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// a drag that ended without a fling or tap animation settles here
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& scroller.isFinished())
			settle();
		return true;
	}

	private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			turnBy(-distanceY);
			invalidate();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			lastScrollY = 0;
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2,
					Integer.MAX_VALUE / 2);
			invalidate();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
			int steps = Math.round((e.getY() - centerY) / itemHeight);
			if (steps == 0)
				return false;
			// tapping k items below the centre turns the items up by k
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, Math.round(-steps * itemHeight - offset), SETTLE_DURATION * 2);
			invalidate();
			return true;
		}
	}
}
