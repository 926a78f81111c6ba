/*
 * Callback interface that receives a type string and a button URL when a button is clicked.
 */
package com.miremex.jomashopen.listener;

public interface ButtonClickListener {

    void onButtonClick(String type, String buttonUrl);
}
