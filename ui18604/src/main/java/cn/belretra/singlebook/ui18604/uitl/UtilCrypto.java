/*
 * Decodes server text protected with triple DES. A static block builds one DESede key from the
 * embedded key string when the class loads. decrypt then undoes Base64, the cipher and a second
 * Base64 layer, in that order, while encrypt hands its text back unchanged.
 */
package cn.belretra.singlebook.ui18604.uitl;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class UtilCrypto {
	// 字符编码
	private static String charSet = "utf-8";
	// 密钥
	private static String key = "izmFNROXQ98C3w3T8tTiDD/ril0TlAzJGuEY+WiagsN19YPz3ewZJPIsLH4JBp2mUDwr5mfv1y7mPNLAnnndSQbklhcpK/aZXJfO7xxuLt2Z9/xRX7J6DcxlHa9LTOfhloXHrlFeOVGbX1O8Et4t6DvFdZOh2SIendLNsF";
	// key算法
	private static final String KEY_ALGORITHM = "DESede";
	// cipher算法
	private static final String CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";
	// 密钥
	private static Key secretKey;

	static {
		try {
			// DESedeKeySpec uses the first 24 bytes of the UTF-8 key bytes; if building the key
			// fails, the exception is printed and secretKey stays null.
			DESedeKeySpec dks = new DESedeKeySpec(key.getBytes(charSet));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
			secretKey = keyFactory.generateSecret(dks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 不加密，原样返回
	 *
	 * @param src
	 *            明文内容
	 * @return
	 */
	public static String encrypt(String src) {
		return src;
	}

	/**
	 * 3DES解密，结果再做一次Base64解码
	 *
	 * @param src
	 *            密文内容
	 * @return
	 */
	public static String decrypt(String src) {
		if (src == null) {
			return null;
		}
		String retSrc = null;
		// Any failure, such as malformed Base64, bad padding or a missing key, is printed and
		// yields null, the same result as a null input.
		try {
			byte[] bytesrc = Base64.decode(src.getBytes(), Base64.DEFAULT);
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			byte[] retByte = cipher.doFinal(bytesrc);

			byte[] b = Base64.decode(retByte, Base64.DEFAULT);
			retSrc = new String(b, charSet);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retSrc;
	}
}
