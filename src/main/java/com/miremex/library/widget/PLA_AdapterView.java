package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ScrollView;

/**
 * Base of the multi-column ("Pinterest-like") list: a vertically scrolling view that shows the
 * items of an adapter of type T and reports clicks on them to an OnItemClickListener.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

	public interface OnItemClickListener {
		/**
		 * @param position the adapter position of the clicked item
		 * @param id the adapter's id of that item
		 */
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener itemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Reports a click on an item view. Returns false when no listener is set.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (itemClickListener == null)
			return false;
		itemClickListener.onItemClick(this, view, position, id);
		return true;
	}
}
