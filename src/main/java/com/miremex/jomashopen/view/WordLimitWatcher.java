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
               // over the limit: drop the character just before the cursor
               if (previousText.length() >150) {  
                   Toast.makeText(activity, "No more than 150 words", Toast.LENGTH_SHORT).show(); 
                   // With no selection, this removes the one character before the cursor.
                   editable.delete(selectionStart-1, selectionEnd);  
                   int tempSelection = selectionStart;
                   // setText moves the cursor, so it is put back to the saved start position.
                   activity.reviewContentEdit.setText(editable);  
                   activity.reviewContentEdit.setSelection(tempSelection);  
               }  
    } 

}
