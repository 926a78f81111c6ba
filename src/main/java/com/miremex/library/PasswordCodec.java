package com.miremex.library;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible encoding of the stored password (Base64 of its UTF-8 bytes), used by UserPrefs and
 * AppSettings; the preference files hold only the encoded form.
 */
public class PasswordCodec {

	public static String encode(String password) {
		return Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String encoded) {
		return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
