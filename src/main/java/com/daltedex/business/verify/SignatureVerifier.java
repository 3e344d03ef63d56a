/*
 * Checks at runtime whether the installed package's signing certificate matches one of a
 * configured list of key strings, and crashes the app on the main thread when it does not.
 * checkSignatureValid is the entry point: it skips everything when no list is configured,
 * otherwise isSignatureMatch compares each entry with a value VerifyHelper.getModulusValue derives
 * from the first signature's public key text. When no entry matches, a certificate whose issuer
 * hashes to a fixed MD5 value is still accepted, and its key is recorded once behind a
 * shared-preference flag. On a mismatch, collectInfo records and sends the issuer and key before
 * the crash is posted.
 */
package com.daltedex.business.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.business.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;

public class SignatureVerifier {

    private static final String SIGNATURE_VERIFIER_EXCEPTION_TAG = "WSPK";
    /**
     * verify apk signature
     * if check fails, throws an exception
     *
     * @param context
     */
    public static void checkSignatureValid(Context context) {
        // A null key list disables the check entirely, while an empty list still runs it and
        // fails.
        if(!isNeedCheckSignature()) return;

        if(!isSignatureMatch(context)) {
            collectInfo(context);
            // The exception is thrown from a task posted to the main looper rather than here, so
            // it is raised on the main thread after this method returns, outside any try/catch of
            // the caller.
            new Handler(Looper.getMainLooper()).postDelayed(() -> throwCrash(), 3);
        }
    }

    private static void throwCrash() {
        throw new IllegalStateException(SIGNATURE_VERIFIER_EXCEPTION_TAG);
    }

    private static boolean isNeedCheckSignature() {
        return bbase.ibc().getValidPublicKey() != null;
    }

    private static ArrayList<String> getValidPublicKey() {
        return bbase.ibc().getValidPublicKey();
    }

    /**
     * Returns true for a null list and false for an empty one; otherwise it returns true as soon
     * as any entry equals the value derived from it, and falls back to the issuer check.
     */
    private static boolean isSignatureMatch(Context context) {
        ArrayList<String> vpk = getValidPublicKey();

        if(vpk == null) return true;
        if(vpk.isEmpty()) return false;

        for (String vpkItem : vpk) {
            String modulusValue;
            try {
                // getModulusValue finds the last 16 characters of vpkItem in the public key text
                // and builds a 40-character string around that spot, so a match means the whole
                // entry equals that built string.
                modulusValue = VerifyHelper.getModulusValue(context, vpkItem);
                if (TextUtils.equals(modulusValue, vpkItem)) return true;
            } catch (Exception e) {
                Logger.log("vpk", vpkItem);
                Logger.log(e);
                return true;
            }
        }

        // Reached only when no configured entry matched.
        String issuer = VerifyHelper.getIssuer(context);
        // a known issuer (matched by MD5) is accepted; its public key is recorded once
        if("2ef499ad323100d820bcd0060c36b361".equals(Utils.getStringMD5(issuer))) {
            // The stored flag keeps the B_GOO_SIG event to one recording for as long as the
            // preference stays set; the issuer is accepted either way.
            if(!SharePreUtils.getInstance().getBoolean("BBASE_IS_RECORD_GOO_SIG", false)) {
                SharePreUtils.getInstance().putBoolean("BBASE_IS_RECORD_GOO_SIG", true);
                String pk = VerifyHelper.getPublicKey(VerifyHelper.getSignature(context)[0].toByteArray());
                Map<String, String> map = new HashMap<>();
                map.put("sig_issuer", issuer);
                map.put("sig_pk", pk);
                bbase.usage().record("B_GOO_SIG", map);
            }
            return true;
        }

        return false;
    }

    /**
     * Reads the issuer and public key again only for reporting; the first element of
     * getSignature's result is dereferenced directly.
     */
    private static void collectInfo(Context context) {
        String issuer = VerifyHelper.getIssuer(context);
        String pk = VerifyHelper.getPublicKey(VerifyHelper.getSignature(context)[0].toByteArray());
        Logger.log("sig_issuer", issuer);
        Logger.log("sig_pk", pk);
        Map<String, String> map = new HashMap<>();
        map.put("sig_issuer", issuer);
        map.put("sig_pk", pk);
        bbase.usage().record("B_SIG_ERROR", map);
        bbase.usage().send();
    }
}
