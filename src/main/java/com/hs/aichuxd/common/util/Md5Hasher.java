/*
 * Computes MD5 digests through a chain of overloads: md5Hex calls md5Utf8, which encodes the
 * string as UTF-8 and hands the bytes to md5(byte[]). That wraps them in a ByteArrayInputStream,
 * and md5(InputStream) feeds the stream into MessageDigest in 1024-byte chunks. Null input, or any
 * Throwable caught along the chain, comes back as null rather than as an exception.
 */
package com.hs.aichuxd.common.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public  class Md5Hasher {

       // 字符串按utf-8编码后算md5
       public static byte[] md5Utf8(String original) {
		if (original == null) {
			return null;
		}

		byte[] bytes = null;
		try {
			bytes = original.getBytes("utf-8");
			return md5(bytes);
		} catch (Throwable mE) {
			;
		}

		return null;
	}

	/**
	 * 给出的字符串算底层utf-8后md5的十六进制String
	 */
	public static String md5Hex(String original) {
		if (original == null) {
			return null;
		}

		byte[] md5Binary = md5Utf8(original);
		if (md5Binary == null) {
			return null;
		}

		return toHex(md5Binary);
	}

	/**
	 * 算字节数组的md5
	 */
	public static byte[] md5(byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		return md5(bytes, 0, bytes.length);
	}

	/**
	 * 算字节数组中一段的md5
	 */
	public static byte[] md5(byte[] bytes,
	                              int off, int len) {
		if (bytes == null) {
			return null;
		}

		byte[] md5Bytes = null;
		try {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes, off, len);
			md5Bytes = md5(byteArrayInputStream);
			byteArrayInputStream.close();
		} catch (Throwable mE) {
			;
		}

		return md5Bytes;
	}

	/**
	 * 从流中读取所有字节，算其md5
	 */
	public static byte[] md5(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}

		try {
			final int BUF_SIZE = 1024;
			byte[] buffer = new byte[BUF_SIZE];

			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// Reading stops when read returns -1, and the stream is never closed here, so the
			// caller keeps ownership of it.
			int n = inputStream.read(buffer);
			while (n != -1) {
				messageDigest.update(buffer, 0, n);
				n = inputStream.read(buffer);
			}
			return messageDigest.digest();
		} catch (Throwable mE) {
			;
		}

		return null;
	}

	/**
	 * byte数组转十六进制String
	 */
	private static String toHex(byte input[]) {
		StringBuffer converted = new StringBuffer();
		// 这一次循环 converted 引用指向的位置相同, input[i] 各不相同
		for (int i = 0; i < input.length; i++) {
			// %02x pads each byte to two lowercase digits, so 10 gives 0a and -1 gives ff, which
			// turns a 16-byte MD5 result into 32 characters.
			converted.append(String.format("%02x", input[i]));
		}
		return converted.toString();
	}
}
