/*
 * Encodes a string; it does not encrypt it.
 */
package com.solsatra.android.OUYA.GloftMMOU.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the query of an ad server request as URL-safe Base64 without padding, so the result
 * goes into a URL as it stands. The server decodes it back.
 */
public class Encrypter
{
	public static String crypt(String query)
	{
		// Example: "ab" becomes "YWI", with no trailing "=" and no line breaks, and '+' and '/'
		// come out as '-' and '_'.
		return Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}
}
