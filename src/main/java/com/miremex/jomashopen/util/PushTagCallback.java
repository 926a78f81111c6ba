/*
 * Logs the result that the JPush SDK reports after setting tags and alias: code 0 as success at
 * info level, any other code as an error with the code, alias and tags.
 */
package com.miremex.jomashopen.util;

import cn.jpush.android.api.TagAliasCallback;

import com.miremex.library.LogUtils;

import java.util.Set;

public class PushTagCallback implements TagAliasCallback
{
	private final String TAG = "callback ";
	public PushTagCallback() 
	{
		super();
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags)
	{
		switch (code)
		{
		case 0:
			LogUtils.logInfo(TAG, "Set tag and alias success, alias = " + alias + "; tags = " + tags);
			break;
		default:
			LogUtils.logError(TAG,  "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags);
		}
	}

}
