/*
 * Callback interface that receives the URL of a clicked image.
 */
package com.miremex.jomashopen.listener;

public interface ImageClickListener {

    void onImageClick(String imageUrl);
}
