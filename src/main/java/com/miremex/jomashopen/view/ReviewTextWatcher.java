package com.miremex.jomashopen.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.miremex.library.LogUtils;

class ReviewTextWatcher implements TextWatcher
{
	
	private CharSequence lastText;
	private int selectionStart,selectionEnd;
	
	final ReviewActivity activity;
	
	private boolean initialized;
	
	ReviewTextWatcher(ReviewActivity activity)
	{
		initialized=true;
		this.activity=activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		lastText=s;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		selectionStart=activity.reviewContent.getSelectionStart();
		selectionEnd=activity.reviewContent.getSelectionEnd();
		LogUtils.logInfo("gongbiao1",  selectionStart+"");
		// Past 500 characters, the character before the cursor is removed, along with any selected
		// range.
		if (lastText.length()>500)
		{
			Toast.makeText(activity, "字数150以内", Toast.LENGTH_SHORT).show();
			
			// This needs selectionStart to be at least 1, because the delete starts at
			// selectionStart - 1.
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			// Resetting the text moves the cursor, so the saved position is restored next.
			activity.reviewContent.setText(s);
			activity.reviewContent.setSelection(tempSelection);
		}
		
		
	}
	
}
