/*
 * Decrypts server text in three steps: Base64, then triple DES in ECB mode with PKCS5 padding,
 * then Base64 again. It uses one key built once in the static block from the key string's UTF-8
 * bytes.
 */
package cn.belretra.singlebook.ui10383.uitl;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class UtilCrypto {
    /**
     * Stays null if building the key fails; decrypt then fails at cipher.init and returns null.
     */
    private static Key secretKey;

    private final static String KEY_ALGORITHM = "DESede";
    private final static String CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";

    private static String charSet = "utf-8";

    private static String key = "izmFNROXQ98C3w3T8tTiDD/ril0TlAzJGuEY+WiagsN19YPz3ewZJPIsLH4JBp2mUDwr5mfv1y7mPNLAnnndSQbklhcpK/aZXJfO7xxuLt2Z9/xRX7J6DcxlHa9LTOfhloXHrlFeOVGbX1O8Et4t6DvFdZOh2SIendLNsF";

    static {
        // DESedeKeySpec uses only the first 24 bytes of the array it is given, so any key text
        // past that has no effect.
        try {
            // 传入密钥
            DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(charSet));

            // 实例化密钥工厂
            SecretKeyFactory factory = SecretKeyFactory
                    .getInstance(KEY_ALGORITHM);

            // 根据密钥内容生成秘钥
            secretKey = factory.generateSecret(keySpec);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String encrypt(String str) {
        return str;
    }

    public static String decrypt(String dataSources) {
        String strResult = null;

        // Null input returns null at once; any decoding or decryption error is printed and also
        // gives null.
        if (dataSources == null) {
            return null;
        }

        try {
            byte[] decryptString = Base64.decode(dataSources.getBytes(),
                    Base64.DEFAULT);
            // 实例化Cipher 对象，它用于完成实际的解密操作
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

            // 初始化Cipher 对象，设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // 执行解密操作
            byte[] encryptedData = cipher.doFinal(decryptString);

            // 解密结果仍是Base64编码，需再解码一次
            byte[] base64encode = Base64.decode(encryptedData, Base64.DEFAULT);

            strResult = new String(base64encode, charSet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return strResult;
    }
}
