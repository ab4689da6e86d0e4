package com.allenex.app.lnsptatistics.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords with the server's RSA public key before they are sent.
 */
public class RSAUtils {
    /**
     * The server's public key, X.509 (SubjectPublicKeyInfo) DER in base64.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+Fq0tmj/uTG04JpSmFzxkksNf6ldVtY1oaesAdkMi1a9k//AzJ1T31DvXgVBs8xxgBWpnU1zYqnnXeZYpc+/apKcWhZAlV2czXcdh3Mw00NDeKyGlBAKaGmrpp4UbgSc8d+afl9cqDIjLZItuOVGls3jixNZNLkQTflEwBkD55QIDAQAB";

    private RSAUtils() {
    }

    /**
     * RSA/ECB/PKCS1Padding of the UTF-8 bytes, returned as base64 without line breaks.
     */
    public static String getRSAPassword(String password) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
