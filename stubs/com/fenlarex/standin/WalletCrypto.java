// Part of the stand-in server (see StandInServer): the wallet server's side of the wallet SDK's message crypto
// (the client side is the native library behind com.fenretix.crypto.EhkJNI, src/main/cpp). The server holds one RSA-2048 key pair; its public key is
// the "platform certificate" the SDK downloads. A request carries encryptKey = RSA(server key, K) and
// {"data": B64(iv16 || AES-256-CBC(K, json))}, plus "kid"/"sign" (SHA256withRSA by the device key) when signed.
// An answer is {"data": json, "sign": SHA256withRSA(server key, json)}, wrapped as {"data": AES(K, that)} when
// the request asked for needEncryption.
package com.fenlarex.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class WalletCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static KeyPair server;

    private WalletCrypto() {
    }

    /** A request as the server reads it: the JSON text, its AES key (null when sent plain) and its signature. */
    static final class Incoming {
        String text;
        byte[] key;
        boolean encrypt;
        String kid;
        String sign;
    }

    /** Base64 of the server's public key (X.509 SubjectPublicKeyInfo): what the SDK parses as the platform cert. */
    static synchronized String platformKey() {
        if (server == null) {
            server = newKeyPair();
        }
        return b64(server.getPublic().getEncoded());
    }

    /** A new device key pair: [Base64 PKCS#8 private key (the "pfx" the SDK stores), Base64 X.509 public key]. */
    static String[] deviceKey() {
        KeyPair pair = newKeyPair();
        return new String[] {b64(pair.getPrivate().getEncoded()), b64(pair.getPublic().getEncoded())};
    }

    static Incoming open(StandInServer.Request r) throws Exception {
        platformKey();
        Incoming in = new Incoming();
        String secret = r.header("encryptKey");
        in.encrypt = "true".equalsIgnoreCase(r.header("needEncryption"));
        if (secret == null || secret.isEmpty()) {
            in.text = r.body;
            return in;
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, server.getPrivate());
        in.key = rsa.doFinal(Base64.getDecoder().decode(secret));
        JsonObject envelope = JsonParser.parseString(r.body).getAsJsonObject();
        in.text = aes(Cipher.DECRYPT_MODE, in.key, envelope.get("data").getAsString());
        in.kid = WalletState.s(envelope, "kid");
        in.sign = WalletState.s(envelope, "sign");
        return in;
    }

    /** Checks a device signature over the request text. */
    static boolean verify(String publicKey, String text, String sign) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            verifier.update(text.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    /** The answer body: the result signed, and encrypted under the request's key when it asked for that. */
    static JsonObject close(Incoming in, JsonObject result) throws Exception {
        if (in.key == null) {
            return result;
        }
        String text = result.toString();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(server.getPrivate());
        signer.update(text.getBytes(StandardCharsets.UTF_8));
        JsonObject signed = new JsonObject();
        signed.addProperty("data", text);
        signed.addProperty("sign", b64(signer.sign()));
        if (!in.encrypt) {
            return signed;
        }
        JsonObject wrapped = new JsonObject();
        wrapped.addProperty("data", aes(Cipher.ENCRYPT_MODE, in.key, signed.toString()));
        return wrapped;
    }

    /**
     * The pay password as the SDK's keyboard sends it: one DESede/CBC text per digit, joined by ";", under a key
     * and vector derived from the wallet id. Returns the digits, or null when the text is not such a password.
     */
    static String password(String cipherDigits, String walletId) {
        if (cipherDigits == null || walletId == null) {
            return null;
        }
        try {
            byte[] hash = sha256(walletId);
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 24), "DESede"), new IvParameterSpec(Arrays.copyOf(hash, 8)));
            StringBuilder digits = new StringBuilder();
            for (String part : cipherDigits.split(";")) {
                digits.append(new String(c.doFinal(Base64.getDecoder().decode(part)), StandardCharsets.UTF_8));
            }
            return digits.toString().matches("\\d{6}") ? digits.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** What the server keeps of a pay password. */
    static String digest(String walletId, String digits) {
        try {
            return b64(sha256(walletId + ":" + digits));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String aes(int mode, byte[] k, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(k, "AES");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            c.init(mode, key, new IvParameterSpec(iv));
            byte[] out = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, iv.length + out.length);
            System.arraycopy(out, 0, all, iv.length, out.length);
            return b64(all);
        }
        byte[] all = Base64.getDecoder().decode(text);
        c.init(mode, key, new IvParameterSpec(all, 0, 16));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String s) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}
