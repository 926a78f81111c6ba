package com.miremex.library;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * File cache in the "DataCache" folder of the app's cache directory, one file per key. Text values
 * carry a lifetime in seconds and read back as null once missing or expired; Serializable objects
 * are kept until removed.
 */
public class DataCache {

	private static final Map<String, DataCache> instances = new HashMap<String, DataCache>();

	private final File directory;
	final DirectoryScanner scanner;

	private DataCache(File directory) {
		this.directory = directory;
		directory.mkdirs();
		this.scanner = new DirectoryScanner(directory);
	}

	/**
	 * One instance per cache folder, so every caller with the same app shares it.
	 */
	public static DataCache get(Context context) {
		File dir = new File(context.getCacheDir(), "DataCache");
		synchronized (instances) {
			DataCache cache = instances.get(dir.getAbsolutePath());
			if (cache == null) {
				cache = new DataCache(dir);
				instances.put(dir.getAbsolutePath(), cache);
			}
			return cache;
		}
	}

	/**
	 * Stores the text with its expiry time (now + saveTime seconds) on the first line.
	 */
	public void put(String key, String value, int saveTime) {
		long deadline = System.currentTimeMillis() + saveTime * 1000L;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileOf(key));
			out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Returns null when nothing is stored under the key or its lifetime has passed; an expired
	 * entry is deleted.
	 */
	public String get(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		String text;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			text = new String(data, 0, read, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
		int newline = text.indexOf('\n');
		long deadline;
		try {
			deadline = Long.parseLong(text.substring(0, newline));
		} catch (RuntimeException e) {
			// Not a text entry (for example one written by putObject).
			return null;
		}
		if (System.currentTimeMillis() > deadline) {
			file.delete();
			return null;
		}
		return text.substring(newline + 1);
	}

	public void putObject(String key, Serializable value) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
			out.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Returns null when nothing is stored under the key or it cannot be read back as an object.
	 */
	public Object getObject(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public void remove(String key) {
		fileOf(key).delete();
	}

	/**
	 * Keys may hold any text, so the file name is the MD5 hex of the key.
	 */
	private File fileOf(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b));
			}
			return new File(directory, name.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void close(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Size bookkeeping of the cache folder. The constructor starts a {@link CacheScanTask} on its
	 * own thread, which fills in the totals and the last-modified times.
	 */
	static class DirectoryScanner {

		final File directory;
		final AtomicLong totalSize = new AtomicLong();
		final AtomicInteger fileCount = new AtomicInteger();
		final Map<File, Long> fileModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

		DirectoryScanner(File directory) {
			this.directory = directory;
			new Thread(new CacheScanTask(this)).start();
		}

		long sizeOf(File file) {
			return file.length();
		}
	}
}
