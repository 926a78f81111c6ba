/*
 * Stand-in for the Umeng update SDK's answer to an update check, which no registry serves.
 * Callers only hand it back to UmengUpdateAgent.showUpdateDialog, so it holds nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
