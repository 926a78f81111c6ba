/*
 * Stand-in for the JPush SDK's TagAliasCallback, which no registry serves.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	/** code 0: the alias and tags were set; any other code is an error. */
	void gotResult(int code, String alias, Set<String> tags);
}
