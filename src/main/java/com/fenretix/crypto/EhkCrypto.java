package com.fenretix.crypto;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The work behind EhkJNI, on the JDK's crypto providers. Formats (all Base64 is standard, no line
 * breaks; text is UTF-8):
 * <ul>
 * <li>server key: the X.509 SubjectPublicKeyInfo DER of an RSA key (or an X.509 certificate);
 * local key ("pfx"): the PKCS#8 DER of an RSA private key.</li>
 * <li>AES text: B64(iv[16] || AES/CBC/PKCS5Padding(data)).</li>
 * <li>request: a random AES-256 key K; secret_aes = B64(RSA/ECB/PKCS1Padding(server key, K));
 * body = {"data": AES text of the JSON under K} plus, when signed with the local key,
 * "kid" and "sign" = B64(SHA256withRSA(local key, JSON)).</li>
 * <li>signed answer: {"data": "&lt;JSON text&gt;", "sign": B64(SHA256withRSA(server key, JSON text))};
 * an encrypted answer is {"data": AES text of the signed answer under the request's K}.</li>
 * </ul>
 * Failures come back as {"errorCode": ErrorCode name} in the maps and as null for the strings.
 */
final class EhkCrypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] HMAC_KEY = "fenretix_cryptojni".getBytes(StandardCharsets.UTF_8);
    /** AES keys of recent requests by their secret_aes, so the answer to a request can be read. */
    private static final Map<String, byte[]> REQUEST_KEYS = Collections.synchronizedMap(
            new LinkedHashMap<String, byte[]>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
                    return size() > 256;
                }
            });

    private EhkCrypto() {
    }

    static Map<String, Object> encrypt(byte[] localKey, byte[] serverKey, String kid, String json) {
        PublicKey pub = publicKey(serverKey);
        if (pub == null) return error("RSE001000");
        PrivateKey pri = null;
        if (localKey != null) {
            pri = privateKey(localKey);
            if (pri == null) return error("RSE002000");
        }
        try {
            byte[] k = random(32);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, pub);
            String secret = b64(rsa.doFinal(k));
            JsonObject body = new JsonObject();
            body.addProperty("data", aes(Cipher.ENCRYPT_MODE, k, json));
            if (pri != null) {
                body.addProperty("kid", kid);
                Signature signer = Signature.getInstance("SHA256withRSA");
                signer.initSign(pri);
                signer.update(json.getBytes(StandardCharsets.UTF_8));
                body.addProperty("sign", b64(signer.sign()));
            }
            REQUEST_KEYS.put(secret, k);
            Map<String, Object> map = new HashMap<>();
            map.put("body", body.toString());
            map.put("secret_aes", secret);
            return map;
        } catch (Exception e) {
            return error(pri != null ? "RSE010003" : "RSE010001");
        }
    }

    static Map<String, Object> decrypt(byte[] serverKey, String secret, String data) {
        byte[] k = secret == null ? null : REQUEST_KEYS.get(secret);
        if (k == null) return error("RSE020002");
        String signed = aes(Cipher.DECRYPT_MODE, k, data);
        if (signed == null) return error("RSE020001");
        return verify(serverKey, signed);
    }

    /**
     * A signed answer gives its JSON text as body and verify "true"/"false"; any other JSON passes
     * through as body with verify "false".
     */
    static Map<String, Object> verify(byte[] serverKey, String text) {
        PublicKey pub = publicKey(serverKey);
        if (pub == null) return error("RSE001000");
        Map<String, Object> map = new HashMap<>();
        map.put("body", text);
        map.put("verify", "false");
        try {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            if (o.has("data") && o.has("sign") && o.get("data").isJsonPrimitive()) {
                String payload = o.get("data").getAsString();
                Signature verifier = Signature.getInstance("SHA256withRSA");
                verifier.initVerify(pub);
                verifier.update(payload.getBytes(StandardCharsets.UTF_8));
                map.put("body", payload);
                map.put("verify", String.valueOf(verifier.verify(Base64.getDecoder().decode(o.get("sign").getAsString()))));
                JsonObject answer = JsonParser.parseString(payload).getAsJsonObject();
                if (answer.has("errorCode")) { // the platform's own verdict on the request (a revoked certificate, ...)
                    map.put("errorCode", answer.get("errorCode").getAsString());
                }
            }
        } catch (Exception e) {
            // not a signed answer: passed through unverified
        }
        return map;
    }

    static String generateKey() {
        return b64(random(32));
    }

    /** AES-256 (keyLength 32) or AES-128 (16); a key text of another length is hashed to size. */
    static String aes(int mode, String key, String text, int keyLength) {
        if (key == null || text == null) return null;
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        if (k.length != keyLength) k = Arrays.copyOf(sha256(k), keyLength);
        return aes(mode, k, text);
    }

    static String des3(String text, String key, String vector) {
        if (text == null || key == null || vector == null) return null;
        try {
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(sha256(key.getBytes(StandardCharsets.UTF_8)), 24), "DESede"),
                    new IvParameterSpec(Arrays.copyOf(sha256(vector.getBytes(StandardCharsets.UTF_8)), 8)));
            return b64(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex of HMAC-SHA256 over the mark (null counts as ""). */
    static String hmac(String mark) {
        if (mark == null) mark = "";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HMAC_KEY, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(mark.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String aes(int mode, byte[] k, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(k, "AES");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = random(16);
                c.init(mode, key, new IvParameterSpec(iv));
                byte[] out = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
                byte[] all = Arrays.copyOf(iv, iv.length + out.length);
                System.arraycopy(out, 0, all, iv.length, out.length);
                return b64(all);
            }
            byte[] all = Base64.getDecoder().decode(text);
            c.init(mode, key, new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey publicKey(byte[] bytes) {
        if (bytes == null) return null;
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            try {
                return CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(bytes)).getPublicKey();
            } catch (Exception e2) {
                return null;
            }
        }
    }

    private static PrivateKey privateKey(byte[] bytes) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, Object> error(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("errorCode", code);
        return map;
    }

    private static byte[] sha256(byte[] b) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }
}
