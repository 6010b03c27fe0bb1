/*
 * Encrypts text with an embedded RSA public key. The key text is decoded into a PublicKey, the
 * UTF-8 bytes are cut into blocks that fit PKCS#1 v1.5 padding, each block is encrypted
 * separately, and the joined ciphertext is returned as Base64. Only encryption happens here, so
 * reading the result needs the matching private key.
 */
package com.dortavia.customermanager.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the public key embedded below as Base64 X.509 data.
 */
public class RequestEncryptor {
    /**
     * This is Base64 text holding an X.509 SubjectPublicKeyInfo structure, the format that
     * decodePublicKey passes to X509EncodedKeySpec.
     */
    private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrHH4xhEauIvNgrqKftgxgpmd5OYpF1MPhGdgWotBBEYJGGDLLhyOs8P/XHQys/vKGdV6iUCahBiki/pe7CXCENl+k/F7bTwFBRsm/d/7vam6VpUk983maew6pgthg8dnJ/HVZDXq1QtHB0wRHpIgvtwjvCaI1i3dyYMIOnSmcnQIDAQAB";
    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * helper function for decoding a public key
     *
     * @return decode of public key to a PublicKey, having encoding of {@code
     * key}
     */
    private static PublicKey decodePublicKey(String key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The Base64 text is turned into the DER bytes that X509EncodedKeySpec expects.
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);

        // Data that is not a valid X.509 RSA key fails in generatePublic with
        // InvalidKeySpecException, which encrypt rethrows.
        X509EncodedKeySpec x509ks = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(x509ks);
    }

    /**
     * Encrypts the UTF-8 bytes of the text with the public key and returns
     * them Base64 encoded; a failure is thrown to the caller.
     */
    public static String encrypt(String contentString) throws Exception {
        // A null input returns null instead of throwing.
        if (contentString == null) {
            return null;
        }
        byte[] text = null;
        try {
            // The key is decoded again on every call.
            PublicKey publicKey = decodePublicKey(PUBLIC_KEY);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // PKCS#1 v1.5 padding takes at most the modulus length in bytes minus 11 per call, so
            // longer UTF-8 input is encrypted block by block and the blocks are joined.
            byte[] plain = contentString.getBytes("UTF-8");
            // For example, a 1024-bit modulus gives 128 - 11 = 117 bytes per block. A 300-byte
            // input is then cut into blocks of 117, 117 and 66 bytes, which produce 3 × 128 = 384
            // bytes of ciphertext.
            int block = ((RSAPublicKey) publicKey).getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < plain.length; i += block) {
                // doFinal resets the cipher to its initialised state, so the same cipher can
                // encrypt the next block. An empty string skips the loop, and no block is
                // encrypted.
                out.write(cipher.doFinal(plain, i, Math.min(block, plain.length - i)));
            }
            text = out.toByteArray();

            // Base64.DEFAULT wraps lines with newlines.
            return Base64.encodeToString(text, Base64.DEFAULT);

        } catch (Exception e) {
            // The exception is printed to standard output and then rethrown unchanged, so the
            // caller still receives the original exception.
            System.out.println("RSA encrypt Exception:" + e);
            throw e;
        }
    }
}
