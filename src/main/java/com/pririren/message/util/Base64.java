/*
 * Converts text to and from Base64 over its UTF-8 bytes, using java.util.Base64.
 */
package com.pririren.message.util;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 文本的 Base64 编码与解码
 * 
 */
public class Base64 {

	public static String encode(String str) {
		// The output has no line breaks; for example "hi" encodes to "aGk=".
		return java.util.Base64.getEncoder().encodeToString(
				str.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode(String str) {
		// MIME 解码器跳过换行等非 Base64 字符
		return new String(java.util.Base64.getMimeDecoder().decode(str),
				StandardCharsets.UTF_8);
	}
}
