package com.belvitro.iqoo.payment.util;

/**
 * <p>
 * Utility class for Base64 encoding/decoding.
 * </p>
 * 
 */
public final class Base64 {
	private static final char[] encodeTable = new char[64];
	/**
	 * Only ASCII has entries; 0xff marks characters outside the alphabet, so isBase64 checks c <
	 * 128 before indexing.
	 */
	private static final byte[] decodeTable = new byte[128];

	static {
		for (int i = 0; i < 128; i++) {
			decodeTable[i] = (byte) 0xff;
		}

		// Fills 'A'-'Z' as 0-25, 'a'-'z' as 26-51 and '0'-'9' as 52-61, mirroring encodeTable.
		for (int i = (byte) 'Z'; i >= (byte) 'A'; i--) {
			decodeTable[i] = (byte) (i - (byte) 'A');
		}

		for (int i = (byte) 'z'; i >= (byte) 'a'; i--) {
			decodeTable[i] = (byte) (i - (byte) 'a' + 26);
		}

		for (int i = (byte) '9'; i >= (byte) '0'; i--) {
			decodeTable[i] = (byte) (i - (byte) '0' + 52);
		}

		decodeTable[(byte) '+'] = (byte) 62;
		decodeTable[(byte) '/'] = (byte) 63;

		for (int i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}

		encodeTable[62] = (char) '+';
		encodeTable[63] = (char) '/';
	}

	/**
	 * Returns whether or not the <code>c</code> is a Base64 character.
	 * 
	 */
	private static boolean isBase64(char c) {
		return (c < 128) && (decodeTable[c] != (byte) 0xff);
	}

	/**
	 * Returns whether or not the <code>c</code> is a Padding byte.
	 * 
	 */
	private static boolean isPadding(char c) {
		return c == '=';
	}

	/**
	 * Base64-encode the byte array.
	 * 
	 * @param sArr
	 *            The bytes to convert. May be null.
	 * @return A String with the Base64 encoded data, or null if the input byte
	 *         array was null.
	 */
	public static String encode(byte[] sArr) {
		if (sArr == null) {
			return null;
		}

		final int sLen = sArr.length;
		final int numGroups = sLen / 3; // 每3个字符为一组
		final int numBits = sLen * 8; // 总bit位数
		// ceil(sLen / 3); 4 input bytes give 2 groups, 8 chars.
		final int numOutputGroups = (numBits % 24 != 0) ? (numGroups + 1) : (numGroups);
		// sLen * 8 % 24 is 0, 8 or 16; one leftover byte maps to 4 and ends in "==", two map to 2
		// and end in "=".
		final int padPlaceHolderLen = (numBits % 24) == 0 ? 0 : (numBits % 24 == 8 ? 4 : 2); 
		final int encodingDataLen = numGroups * 4; // 编码后的长度
		final int realEncodingDataLen = numOutputGroups * 4;
		final char[] ecArr = new char[realEncodingDataLen]; // 编码后的字符

		int srcDataIdx = 0; // src data index
		int dstDataIdx = 0; // dst data index

		// 对完整的组进行编码
		for (int idx = 0; idx < encodingDataLen;) {
			// 每3个字符为一组
			byte b1 = sArr[srcDataIdx++];
			byte b2 = sArr[srcDataIdx++];
			byte b3 = sArr[srcDataIdx++];

			// 每3个字符共24为，可以用4组6位二进制表示
			byte i1 = (byte) ((b1 & 0x3) & 0xFF); // 取b1的低2位
			byte i2 = (byte) ((b2 & 0xF) & 0xFF);
			byte i3 = (byte) ((b3 & 0x3F) & 0xFF);			

			// 正数的最高位是0， 负数的最高位是1（最高位为符号位，但是java没无符号型）
			// 而b1,b2,b3可能是负数,而负数最高位为1，当进行右移操作，左边会补上1
			// 所以需要判断是否为负数，负数则将b1的最高位变成0
			// 由于不能改变原始数据， 所以需要判断出结果已经是0
			final byte t1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0); // 取b1的高6位
			final byte t2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
			final byte t3 = (b3 & 0x80) == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xFC);

			// 高六位(b1,b2,b3分别取6位共18位)
			ecArr[dstDataIdx++] = encodeTable[t1];
			// Example: "Man" (0x4D 0x61 0x6E) yields indexes 19, 22, 5, 46, i.e. "TWFu".
			ecArr[dstDataIdx++] = encodeTable[i1 << 4 | t2];
			ecArr[dstDataIdx++] = encodeTable[i2 << 2 | t3];
			ecArr[dstDataIdx++] = encodeTable[i3];

			idx += 4;
		}

		// 对源数据未使用的空位进行补全
		if (padPlaceHolderLen != 0) {
			// The tail always fills four chars, matching the extra group counted in
			// numOutputGroups.
			byte b1;

			if (padPlaceHolderLen == 4) {
				// 使用8bit，16bit空闲
				b1 = sArr[srcDataIdx++];
				byte k1 = (byte) (b1 & 0x3);
				b1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);

				// 空位由'='补全
				ecArr[dstDataIdx++] = encodeTable[b1];
				ecArr[dstDataIdx++] = encodeTable[k1 << 4];
				ecArr[dstDataIdx++] = (char) '=';
				ecArr[dstDataIdx] = (char) '=';
			} else {
				// 使用16，8bit空闲
				b1 = sArr[srcDataIdx++];
				byte b2 = sArr[srcDataIdx];

				byte k1 = (byte) (b1 & 0x3);
				byte k2 = (byte) (b2 & 0xF);

				b1 = (b1 & 0x80) == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
				b2 = (b2 & 0x80) == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);

				ecArr[dstDataIdx++] = encodeTable[b1];
				ecArr[dstDataIdx++] = encodeTable[k1 << 4 | b2];
				ecArr[dstDataIdx++] = encodeTable[k2 << 2];
				ecArr[dstDataIdx] = (char) '=';
			}
		}

		return new String(ecArr);
	}

	/**
	 * Decode base64 string back into binary data.
	 * 
	 * @param s
	 *            A base64 String. Spaces, tabs and line breaks are skipped.
	 * @return decoded binary byte[], an empty array if the input holds no
	 *         data, or null if the input was null or not valid Base64.
	 */
	public static byte[] decode(String s) {
		if (s == null) {
			return null;
		}

		byte[] decodabet = decodeTable;

		// toCharArray returns a fresh array, so whitespace is compacted in place without touching
		// s.
		final char[] sArr = s.toCharArray();
		int sLen = sArr != null ? sArr.length : 0;
		if (sArr != null) {
			// 去除掉空位和空格，所以使下标不在连续递增
			int numberQuadruple = 0;
			int right = sLen;
			char[] newArray = sArr;
			for (int left = 0; left < right; left++) {
				char val = newArray[left];
				if ((val == ' ') || (val == '\r') || (val == '\n') || (val == '\t')) {
					continue;
				}
				newArray[numberQuadruple++] = newArray[left];
			}

			sLen = numberQuadruple;
		}

		// Counted after whitespace removal; unpadded input is rejected.
		if (sLen % 4 != 0) {
			// 源数据长度必为4的倍数
			return null;
		}

		// 4个字符对应3个字节，编码后的数据长度
		final int sLen4 = sLen / 4;
		// Empty or whitespace-only input gives an empty array, not null.
		if (sLen4 == 0) {
			return new byte[0];
		}

		// 返回结果
		final byte[] sLen3Byte = new byte[sLen4 * 3];

		int srcDataIdx = 0;
		int dstDataIdx = 0;

		// decode完整组
		int idx = 0;
		// All groups but the last; a '=' here fails isBase64 and yields null.
		for (; idx < sLen4 - 1; idx++) {
			// 输入编码一定为4的倍数
			char c1 = sArr[srcDataIdx++];
			char c2 = sArr[srcDataIdx++];
			char c3 = sArr[srcDataIdx++];
			char c4 = sArr[srcDataIdx++];
			if (!isBase64(c1) || !isBase64(c2) || !isBase64(c3) || !isBase64(c4)) {
				return null; // 输入的编码字节数组有非base64字符
			}

			byte sI1 = decodabet[c1];
			byte sI2 = decodabet[c2];
			byte sI3 = decodabet[c3];
			byte sI4 = decodabet[c4];

			// 取4个字节末尾的共24位
			sLen3Byte[dstDataIdx++] = (byte) ((sI1 << 2) | (sI2 >> 4));
			sLen3Byte[dstDataIdx++] = (byte) (((sI2 & 0xf) << 4) | ((sI3 >> 2) & 0xf));
			sLen3Byte[dstDataIdx++] = (byte) ((sI3 << 6) | sI4);
		}

		char c1 = sArr[srcDataIdx++];
		char c2 = sArr[srcDataIdx++];
		if (!isBase64(c1) || !isBase64(c2)) {
			return null; // 非base64字符，返回错误
		}

		byte s1 = decodabet[c1];
		byte s2 = decodabet[c2];

		char c3 = sArr[srcDataIdx++];
		char c4 = sArr[srcDataIdx];

		// 检查最后4个字符是否进行padding
		if (isBase64(c3) && isBase64(c4)) {
			// XXCC
			byte s3 = decodabet[c3];
			byte s4 = decodabet[c4];

			sLen3Byte[dstDataIdx++] = (byte) ((s1 << 2) | (s2 >> 4));
			sLen3Byte[dstDataIdx++] = (byte) (((s2 & 0xf) << 4) | ((s3 >> 2) & 0xf));
			sLen3Byte[dstDataIdx] = (byte) ((s3 << 6) | s4);
			return sLen3Byte;
		}

		if (isPadding(c3) && isPadding(c4)) {
			// XX==
			if ((s2 & 0xF) != 0) {
				return null; // 无效数据
			}

			// idx is now sLen4 - 1, so idx * 3 equals the bytes already written and dstDataIdx.
			final byte[] temp = new byte[idx * 3 + 1];
			System.arraycopy(sLen3Byte, 0, temp, 0, idx * 3);

			temp[dstDataIdx] = (byte) ((s1 << 2) | (s2 >> 4));

			return temp;
		}

		if (!isPadding(c3) && isPadding(c4)) {
			// XXC=
			byte s3 = decodabet[c3];
			// E.g. "TWE=": s3 is 4, low bits 0, giving 0x4D 0x61.
			if ((s3 & 0x3) != 0) {
				return null; // 无效数据
			}

			final byte[] temp = new byte[idx * 3 + 2];
			System.arraycopy(sLen3Byte, 0, temp, 0, idx * 3);

			temp[dstDataIdx++] = (byte) ((s1 << 2) | (s2 >> 4));
			temp[dstDataIdx] = (byte) (((s2 & 0xf) << 4) | ((s3 >> 2) & 0xf));

			return temp;
		}

		return null; // 无效数据
	}
}
