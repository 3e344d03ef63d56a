/*
 * Turns a parameter map into a JSON string, encrypts it with a fresh random 16-character key, and
 * returns the ciphertext with the timestamp that decides how that key splits into key and IV.
 * decrypt reverses encrypt only when it is given the same timestamp.
 */
package com.garsalix.wakeup.support;

import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamEncryptor {

    // The first 16 characters carry the key; the IV is the key with its two parts swapped at ts % 10.
    public static String decrypt(String input, long ts) {
        // ts % 10 gives a split point from 0 to 9; for example, ts = 1234567 gives 7, so the key
        // is characters 0 to 6 followed by characters 7 to 15.
        int randomLen = (int) (ts % 10);
        String s = input.substring(0, randomLen);
        String s2 = input.substring(randomLen, 16);
        String key = s + s2;
        String iv = s2 + s;
        return new AesCipher(key, iv).decrypt(input.substring(16));
    }

    public static String encrypt(String input, long ts) {
        int randomLen = (int) (ts % 10);
        // Example with a split of 7: key = 7 random characters + 9 random characters, and IV =
        // those 9 followed by those 7. Both are 16 characters long.
        String s = randomString(randomLen);
        String s2 = randomString(16 - randomLen);
        String key = s + s2;
        String iv = s2 + s;
        String output = new AesCipher(key, iv).encrypt(input);
        // The key goes in front of the ciphertext, which is the layout decrypt reads back.
        return key + output;
    }

    private static String randomString(int len) {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        // Each character is drawn from the 62 letters and digits.
        for (int i = 0; i < len; i++)
            sb.append(chars.charAt(random.nextInt(chars.length())));

        return sb.toString();
    }

    public static Map<String, String> buildParams(Map<String, String> params) {
        Map<String, String> encryptedParam = new HashMap<String, String>();
        // A null map yields an empty result with neither "info" nor "ts".
        if (params != null) {
            JSONObject jsonObject = null;
            String content = null;
            try {
                jsonObject = new JSONObject();
                Set<Map.Entry<String, String>> entries = params.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                content = jsonObject.toString();

            } catch (JSONException e) {
                WakeupLog.logError(e);
            }

            long ts = System.currentTimeMillis();
            String encryptedContent = ParamEncryptor.encrypt(content, ts);
            encryptedParam.put("info", encryptedContent);
            // The same ts that chose the key split is sent along, so the receiver can split the
            // first 16 characters the same way.
            encryptedParam.put("ts", "" + ts);
        }

        return encryptedParam;
    }

}
