/*
 * Encrypts and decrypts text with triple DES in ECB mode with PKCS5 padding, using Base64 for the
 * ciphertext. Both methods build the key from the UTF-8 bytes of the key string, and both return
 * an empty string on bad input or on any exception.
 */
package com.talteza.android.framework.vidyo.decorate;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DESedeUtils
{
    /**
     * This name is used only for the key factory. The cipher takes the full transformation string.
     */
    private final static String ALGORITHM = "DESede";
    private final static String CHARSET_CODE = "UTF-8";

    public static String encode(String encryptStr, String key)
    {
        // 密文
        String desStr = "";

        try
        {
            // 参数判断
            if (null != encryptStr && encryptStr.length() > 0 && null != key && key.length() >= 24)
            {
                // 将字符串转化为字节数组
                byte[] keybyte = key.getBytes(CHARSET_CODE);
                if (null != keybyte)
                {
                    // 生成秘密密钥
                    DESedeKeySpec keySpec = new DESedeKeySpec(keybyte);
                    SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(ALGORITHM);
                    SecretKey deskey = keyfactory.generateSecret(keySpec);

                    // 生成使用加密密钥和参数规范的 Cipher 对象
                    Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, deskey);

                    // 加密
                    byte[] cipherByte = cipher.doFinal(encryptStr.getBytes(CHARSET_CODE));

                    // For example, 5 plaintext bytes are padded to 8, which gives 12 Base64
                    // characters. Base64.DEFAULT also adds a trailing newline and breaks long
                    // output into lines.
                    desStr = new String(Base64.encode(cipherByte, Base64.DEFAULT));
                }
            }

        } catch (Exception e)
        {
        }

        // Callers cannot tell a failure from an empty result, because both give an empty string.
        return desStr;
    }

    public static String decode(String encryptStr, String key)
    {
        // 原文
        String desStr = "";

        try
        {
            // 参数判断
            if (null != encryptStr && encryptStr.length() > 0 && null != key && key.length() >= 24)
            {
                // 将字符串转化为字节数组
                byte[] keybyte = key.getBytes(CHARSET_CODE);
                if (null != keybyte)
                {
                    // 生成秘密密钥
                    DESedeKeySpec keySpec = new DESedeKeySpec(keybyte);
                    SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(ALGORITHM);
                    SecretKey deskey = keyfactory.generateSecret(keySpec);

                    // 必须先用Base64.decode方法解密出来一个正确的加密后的字节数组
                    byte[] encryptByte = Base64.decode(encryptStr, Base64.DEFAULT);

                    // 生成使用加密密钥和参数规范的 Cipher 对象
                    Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, deskey);

                    // 解密
                    byte[] cipherByte = cipher.doFinal(encryptByte);

                    // 通过UTF-8编码，转化为字符串
                    desStr = new String(cipherByte, "UTF-8");
                }
            }

        } catch (Exception e)
        {
        }

        return desStr;
    }

    /**
     * The private constructor prevents instantiation, so the class is used only through its static
     * methods.
     */
    private DESedeUtils()
    {
    }
}
