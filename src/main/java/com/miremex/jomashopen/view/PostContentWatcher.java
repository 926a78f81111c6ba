/*
 * Caps the reason field of PostInfoActivity at 1000 characters. beforeTextChanged keeps a
 * reference to the text. afterTextChanged reads the caret from reasonEdit, and if the saved text
 * is longer than the cap, it shows a toast, removes the character before the caret, puts the text
 * back into the field and sets the caret to the saved start.
 */
package com.miremex.jomashopen.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.miremex.jomashopen.util.UIHelper;

class PostContentWatcher implements TextWatcher {
	final PostInfoActivity activity;
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	private boolean initialized;

	PostContentWatcher(PostInfoActivity activity){
		this.activity=activity;
		initialized=true;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = activity.reasonEdit.getSelectionStart();
		selectionEnd = activity.reasonEdit.getSelectionEnd();

		// Reads the text saved in beforeTextChanged, so that callback must have run first.
		if (previousText.length() > 1000) {
			UIHelper.showToast(activity.getApplicationContext(), "字数不超过1000");
			// Example: the 1001st character typed with the caret at 1001 gives the range 1000 to
			// 1001, so only that character goes.
			editable.delete(selectionStart - 1, selectionEnd);
			int selection = selectionStart;
			activity.reasonEdit.setText(editable);
			activity.reasonEdit.setSelection(selection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
		previousText = s;

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
