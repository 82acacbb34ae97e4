package com.dw.chopsticksdoctor.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature the JS bridge (AndroidInterface.paramsign) hands to the web pages.
 */
public class EncryptionUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * params and headerParams are each a JSON object or a query string "k1=v1&k2=v2" (either may be
     * empty). All their pairs with a non-empty value are sorted by key and joined as "k1=v1&k2=v2...";
     * the signature is the lower-case hex MD5 of that string (UTF-8). A header pair wins over a
     * request pair of the same key.
     */
    public static String setParamSign(String params, String headerParams) {
        Map<String, String> pairs = new TreeMap<>();
        putPairs(pairs, params);
        putPairs(pairs, headerParams);
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            if (plain.length() > 0) plain.append('&');
            plain.append(pair.getKey()).append('=').append(pair.getValue());
        }
        return md5Hex(plain.toString());
    }

    private static void putPairs(Map<String, String> pairs, String text) {
        if (TextUtils.isEmpty(text)) return;
        text = text.trim();
        if (text.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    put(pairs, key, json.isNull(key) ? null : json.get(key).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        for (String item : text.split("&")) {
            int eq = item.indexOf('=');
            if (eq > 0) put(pairs, item.substring(0, eq), item.substring(eq + 1));
        }
    }

    private static void put(Map<String, String> pairs, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) pairs.put(key, value);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
