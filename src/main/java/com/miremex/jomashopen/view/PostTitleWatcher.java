/*
 * Caps the titleEdit field of PostInfoActivity at 100 characters. beforeTextChanged keeps a
 * reference to the text. afterTextChanged reads the caret from titleEdit, and if the saved text is
 * longer than the cap, it shows a toast, removes the character before the caret, puts the text
 * back and sets the caret to the saved start.
 */
package com.miremex.jomashopen.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.miremex.jomashopen.util.UIHelper;

class PostTitleWatcher implements TextWatcher {
	final PostInfoActivity activity;
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	private boolean initialized;

	PostTitleWatcher(PostInfoActivity activity){
		this.activity=activity;
		initialized=true;
	}
	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = activity.titleEdit.getSelectionStart();
		selectionEnd = activity.titleEdit.getSelectionEnd();

		// Reads the text saved in beforeTextChanged, so that callback must have run first.
		if (previousText.length() > 100) {
			UIHelper.showToast(activity.getApplicationContext(), "字数不超过100");
			// Example: the 101st character typed with the caret at 101 gives the range 100 to 101,
			// so only that character goes.
			editable.delete(selectionStart - 1, selectionEnd);
			int selection = selectionStart;
			activity.titleEdit.setText(editable);
			activity.titleEdit.setSelection(selection);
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
