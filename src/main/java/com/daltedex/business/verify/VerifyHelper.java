/*
 * Reads signing certificates, either from the installed package through PackageManager or from an
 * APK file on disk, and turns them into strings: the X.509 issuer name, the public key's toString
 * text, a 40-character slice of that text, or a colon-separated SHA-256 fingerprint. getIssuer,
 * getPublicKey and getModulusValue all work on the first Signature returned by getSignature. Most
 * failures are reported through ErrorReporter and become a null return instead of an exception.
 * All members are static, and no state is shared between calls.
 */
package com.daltedex.business.verify;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import unnamed.ErrorReporter;

public class VerifyHelper {

    private static final String PREFIX_META_INFO = "META-INF/";
    /**
     * 8 KiB read buffer, reused across every entry scanned in getApkSignatureInfo.
     */
    private static final int BUFFER_SIZE = 1024 * 8;

    /**
     * Returns the signatures array from a GET_SIGNATURES lookup of the own package, or null when
     * the context is null or the lookup throws; those exceptions are swallowed without reporting.
     */
    public static Signature[] getSignature(Context context){
        if(context != null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                return packageInfo.signatures;
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /**
     * Parses the first signature as an X.509 certificate and returns its issuer distinguished name
     * as text; returns null when there is no signature or parsing fails.
     */
    public static String getIssuer(Context context) {
        String issuer;

        Signature[] signatures = getSignature(context);

        if(signatures != null && signatures.length > 0) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                ByteArrayInputStream bais = new ByteArrayInputStream(signatures[0].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
                issuer = cert.getIssuerDN().toString();
            } catch (CertificateException e) {
                ErrorReporter.report(e);
                return null;
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
                return null;
            } catch (Exception e) {
                ErrorReporter.report(e);
                return null;
            }
        } else {
            return null;
        }
        return issuer;
    }

    /**
     * The result is PublicKey.toString(), which is implementation-defined text rather than an
     * encoded key; getModulusValue depends on the layout of this text.
     */
    public static String getPublicKey(byte[] signature) {
        String pubKey;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bais = new ByteArrayInputStream(signature);
            X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
            pubKey = cert.getPublicKey().toString();
        } catch (CertificateException e) {
            ErrorReporter.report(e);
            return null;
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
            return null;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
        return pubKey;
    }

    /**
     * Returns "" when the context is null or the key is empty, and null when there is no signature
     * or public key, the key tail is not found, or fewer than 256 characters follow the match.
     */
    public static String getModulusValue(Context context, String key) {
        String modulusHalf = "";
        if(context != null && !TextUtils.isEmpty(key)) {
            Signature[] signature = VerifyHelper.getSignature(context);
            modulusHalf = null;
            if (signature != null && signature.length > 0) {
                String pk = VerifyHelper.getPublicKey(signature[0].toByteArray());
                if(pk == null) return null;


                // The key must be at least 16 characters long; a shorter key makes substring throw
                // StringIndexOutOfBoundsException.
                String keyTail = key.substring(key.length() - 16);
                int pos = pk.indexOf(keyTail);
                if(pos < 0) return null;

                // Guarantees that pos + 256 is within range, so the substring below cannot throw.
                if(pk.length() - pos < 256) return null;

                // 256 characters of the public key text, starting at the matched key tail
                String temp = pk.substring(pos, pos + 256);

                // The result is 16 + 8 + 16 = 40 characters: the window's last 16, the 8 starting
                // at 120, and the first 16, which are the key tail itself. A configured key can
                // therefore only match if it ends with the same 16 characters that located it.
                if(temp.length() != 256) return null;

                // 240-255 + 120-127 + 0-15
                modulusHalf = temp.substring(240, 256) + temp.substring(120, 128) + temp.substring(0, 16);
            }

        }
        return modulusHalf;
    }

    /**
     * Scans every non-directory entry outside META-INF/ and requires each one to carry the same
     * certificate set as the first such entry, with the same count and every earlier certificate
     * found among the new ones. It returns the first certificate's public key text, or null on any
     * mismatch or error, including when no entry qualifies and certs[0] fails.
     */
    public static String getApkSignatureInfo(String apkPath) {
        String publicKey = null;
        try {
            JarFile jarFile = new JarFile(apkPath);
            Enumeration<?> entries = jarFile.entries();
            Certificate[] certs = null;
            byte[] readBuffer = new byte[BUFFER_SIZE];
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = (JarEntry) entries.nextElement();
                if (jarEntry.isDirectory()) {
                    continue;
                }
                String entryName = jarEntry.getName();
                if (entryName.startsWith(PREFIX_META_INFO)) {
                    continue;
                }
                Certificate[] tempCerts = loadCertificates(jarFile, jarEntry, readBuffer);
                if (certs != null) {
                    for (Certificate cert : certs) {
                        boolean find = false;
                        for (Certificate tempCert : tempCerts) {
                            if (cert != null && cert.equals(tempCert)) {
                                find = true;
                                break;
                            }
                        }
                        // The equal-length check together with the containment test makes the two
                        // sets equal as long as neither one holds duplicates.
                        if (!find || (certs.length != tempCerts.length)) {
                            jarFile.close();
                            return null;
                        }
                    }
                } else {
                    certs = tempCerts;
                }
            }
            jarFile.close();
            publicKey = certs[0].getPublicKey().toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }

        return publicKey;
    }

    /**
     * Digests the first signature's bytes and formats them as uppercase hex pairs joined by
     * colons. For example, bytes 0x0A and 0xFF give "0A:FF", and a 32-byte digest yields 95
     * characters. Returns null when the lookup or the digest fails.
     */
    public static String getPackageSignatureSHA256(Context context, String packageName) {
        String sha256 = null;
        try {
            Signature sig = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES)
                    .signatures[0];
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            byte[] byteArray = digest.digest(sig.toByteArray());
            StringBuilder md5StrBuff = new StringBuilder();
            for (int i = 0; i < byteArray.length; i++) {
                String individualByteAsHex = Integer.toHexString(byteArray[i] & 0xFF); // convert integer to hex representation
                // Integer.toHexString drops the leading zero, turning 0x0A into "a", so a "0" is
                // prepended to get "0a".
                if (individualByteAsHex.length() == 1) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(individualByteAsHex);
                if (i != byteArray.length - 1) {
                    md5StrBuff.append(":");
                }
            }
            sha256 = md5StrBuff.toString().toUpperCase(Locale.US);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return sha256;
    }

    /**
     * Returns the entry's certificates after its stream has been drained, or null when reading
     * fails.
     */
    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry jarEntry,
                                                  byte[] readBuffer) {
        try {
            InputStream is = jarFile.getInputStream(jarEntry);
            // the entry must be read fully before its certificates are available
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {

            }
            is.close();
            return jarEntry != null ? jarEntry.getCertificates() : null;
        } catch (IOException e) {
            ErrorReporter.report(e);
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return null;
    }
}
