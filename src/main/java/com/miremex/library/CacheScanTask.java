/*
 * Scans the owner's directory once and publishes the totals with set only after the loop. The
 * owner's counters therefore keep their previous values until the scan finishes, while map entries
 * appear during it.
 */
package com.miremex.library;

import java.io.File;

/**
 * 统计{@link DataCache.DirectoryScanner#directory}目录下所有文件的总长度和数量，并将各文件最后修改时间记录到
 * {@link DataCache.DirectoryScanner#fileModifiedTimes}中，文件为 key -> (File),
 * 最后修改时间为 value -> (Long)。
 */
class CacheScanTask implements Runnable {

	final DataCache.DirectoryScanner owner;

	CacheScanTask(DataCache.DirectoryScanner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		File[] files = owner.directory.listFiles();
		// listFiles gives null for a missing or unreadable directory, and then nothing in the
		// owner changes.
		if (files != null) {
			int totalSize = 0;
			int fileCount = 0;
			for (File file : files) {
				totalSize += owner.sizeOf(file);
				fileCount++;
				// 映射文件最后更新时间
				owner.fileModifiedTimes.put(file, file.lastModified());
			}
			owner.totalSize.set(totalSize);
			owner.fileCount.set(fileCount);
		}
	}

}
