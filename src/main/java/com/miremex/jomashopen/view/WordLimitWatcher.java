package com.miremex.jomashopen.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the review text at 150 characters; length() counts characters.
 */
class WordLimitWatcher implements TextWatcher{

	final NewDetailActivity activity;
	 private CharSequence previousText;
	 private int selectionStart;
	 private int selectionEnd;
	 WordLimitWatcher(NewDetailActivity activity){
		 this.activity = activity;
	 }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s;
	}

	@Override
	 public void onTextChanged(CharSequence s, int start, int before, int count) {

	 } 

	@Override
    public void afterTextChanged(Editable editable) {  
		// Positions are read after the edit, so the cursor sits just past the newly typed
		// character.
		selectionStart = activity.reviewContentEdit.getSelectionStart();  
               selectionEnd = activity.reviewContentEdit.getSelectionEnd();  
               // over the limit: drop the characters over it just before the cursor, or the first
               // ones when the cursor is nearer the start
               if (previousText.length() >150) {  
                   Toast.makeText(activity, "No more than 150 words", Toast.LENGTH_SHORT).show(); 
                   int tempSelection = Math.max(0, selectionStart - (editable.length() - 150));
                   editable.delete(tempSelection, tempSelection + editable.length() - 150);  
                   // setText moves the cursor, so it is put back where the removed text began.
                   activity.reviewContentEdit.setText(editable);  
                   activity.reviewContentEdit.setSelection(tempSelection);  
               }  
    } 

}
