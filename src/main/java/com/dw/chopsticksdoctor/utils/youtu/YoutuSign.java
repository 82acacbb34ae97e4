package com.dw.chopsticksdoctor.utils.youtu;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authorization signature for the Tencent Youtu open API.
 */
public class YoutuSign {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Writes the signature into outSign (replacing its content): Base64 (no wrap) of the
     * HMAC-SHA1 of the original string "u=userId&a=appId&k=secretId&e=expired&t=now&r=random&f="
     * keyed with secretKey, followed by the original string itself. expired and now are in
     * seconds. Returns 0 on success, -1 for missing credentials, a non-positive expiry or no
     * outSign, -2 when HMAC-SHA1 is not available.
     */
    public static int appSign(String appId, String secretId, String secretKey, long expired,
                              String userId, StringBuffer outSign) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretId) || TextUtils.isEmpty(secretKey)
                || expired <= 0 || outSign == null) {
            return -1;
        }
        long now = System.currentTimeMillis() / 1000;
        int random = new Random().nextInt(Integer.MAX_VALUE);
        String original = "u=" + (userId == null ? "" : userId) + "&a=" + appId + "&k=" + secretId
                + "&e=" + expired + "&t=" + now + "&r=" + random + "&f=";
        byte[] originalBytes = original.getBytes(UTF_8);
        byte[] hmac;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(UTF_8), "HmacSHA1"));
            hmac = mac.doFinal(originalBytes);
        } catch (GeneralSecurityException e) {
            return -2;
        }
        byte[] all = new byte[hmac.length + originalBytes.length];
        System.arraycopy(hmac, 0, all, 0, hmac.length);
        System.arraycopy(originalBytes, 0, all, hmac.length, originalBytes.length);
        outSign.setLength(0);
        outSign.append(Base64.encodeToString(all, Base64.NO_WRAP));
        return 0;
    }
}
