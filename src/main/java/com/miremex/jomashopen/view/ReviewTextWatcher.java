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
		// Past 500 characters, the characters over the limit just before the cursor are removed, or
		// the first ones when the cursor is nearer the start.
		if (lastText.length()>500)
		{
			Toast.makeText(activity, "字数150以内", Toast.LENGTH_SHORT).show();
			
			int tempSelection = Math.max(0, selectionStart - (s.length() - 500));
			s.delete(tempSelection, tempSelection + s.length() - 500);
			// Resetting the text moves the cursor, so it is put back where the removed text began.
			activity.reviewContent.setText(s);
			activity.reviewContent.setSelection(tempSelection);
		}
		
		
	}
	
}
