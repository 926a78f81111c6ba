/*
 * Caps the urlEdit field of PostInfoActivity at 120 characters. beforeTextChanged keeps a
 * reference to the text. afterTextChanged reads the caret from urlEdit, and if the saved text is
 * longer than the cap, it shows a toast, removes the character before the caret, puts the text
 * back and sets the caret to the saved start.
 */
package com.miremex.jomashopen.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.miremex.jomashopen.util.UIHelper;

class PostSummaryWatcher implements TextWatcher {
	final PostInfoActivity activity;
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;
	private boolean initialized;

	PostSummaryWatcher(PostInfoActivity activity){
		this.activity=activity;
		initialized=true;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		selectionStart = activity.urlEdit.getSelectionStart();
		selectionEnd = activity.urlEdit.getSelectionEnd();

		// Reads the text saved in beforeTextChanged, so that callback must have run first.
		if (previousText.length() > 120) {
			UIHelper.showToast(activity.getApplicationContext(), "字数不超过120");
			// Example: the 121st character typed with the caret at 121 gives the range 120 to 121,
			// so only that character goes.
			editable.delete(selectionStart - 1, selectionEnd);
			int selection = selectionStart;
			activity.urlEdit.setText(editable);
			activity.urlEdit.setSelection(selection);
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
