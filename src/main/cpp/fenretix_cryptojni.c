/*
 * libfenretix_cryptojni: the native half of com.fenretix.crypto.EhkJNI, on OpenSSL's libcrypto.
 * Formats (all Base64 is standard, no line breaks; text is UTF-8):
 * - server key: the X.509 SubjectPublicKeyInfo DER of an RSA key (or an X.509 certificate);
 *   local key ("pfx"): the PKCS#8 DER of an RSA private key.
 * - AES text: B64(iv[16] || AES-CBC with PKCS#7 padding(data)).
 * - request: a random AES-256 key K; secret_aes = B64(RSA PKCS#1 v1.5 (server key, K));
 *   body = {"data": AES text of the JSON under K} plus, when signed with the local key,
 *   "kid" and "sign" = B64(SHA256withRSA(local key, JSON)).
 * - signed answer: {"data": "<JSON text>", "sign": B64(SHA256withRSA(server key, JSON text))};
 *   an encrypted answer is the AES text of the signed answer under the request's K.
 * Failures come back as {"errorCode": ErrorCode name} in the maps and as null for the strings.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <openssl/rand.h>
#include <openssl/rsa.h>
#include <openssl/x509.h>

typedef struct {
    unsigned char *p;
    size_t n;
} buf;

static const char HMAC_KEY[] = "fenretix_cryptojni";

/* AES keys of recent requests by their secret_aes, so the answer to a request can be read. */
#define KEYS 256
static struct {
    char *secret;
    unsigned char k[32];
} request_keys[KEYS];
static int next_key;
static pthread_mutex_t keys_lock = PTHREAD_MUTEX_INITIALIZER;

static buf alloc(size_t n) {
    buf b = {malloc(n + 1), n};
    return b;
}

static void release(buf *b) {
    free(b->p);
    b->p = NULL;
    b->n = 0;
}

/* Java text as UTF-8 bytes (String.getBytes("UTF-8"), not JNI's modified UTF-8), NUL-terminated. */
static buf utf8(JNIEnv *env, jstring s) {
    buf b = {NULL, 0};
    if (s == NULL) return b;
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID get_bytes = (*env)->GetMethodID(env, string, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray a = (*env)->CallObjectMethod(env, s, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    jsize n = (*env)->GetArrayLength(env, a);
    b = alloc(n);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) b.p);
    b.p[n] = 0;
    return b;
}

static buf bytes(JNIEnv *env, jbyteArray a) {
    buf b = {NULL, 0};
    if (a == NULL) return b;
    jsize n = (*env)->GetArrayLength(env, a);
    b = alloc(n);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) b.p);
    return b;
}

static jstring jtext(JNIEnv *env, const unsigned char *p, size_t n) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");
    jbyteArray a = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, a, 0, (jsize) n, (const jbyte *) p);
    return (*env)->NewObject(env, string, init, a, (*env)->NewStringUTF(env, "UTF-8"));
}

static jobject new_map(JNIEnv *env) {
    jclass map = (*env)->FindClass(env, "java/util/HashMap");
    return (*env)->NewObject(env, map, (*env)->GetMethodID(env, map, "<init>", "()V"));
}

static void put(JNIEnv *env, jobject map, const char *key, jstring value) {
    jclass c = (*env)->GetObjectClass(env, map);
    jmethodID m = (*env)->GetMethodID(env, c, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    (*env)->CallObjectMethod(env, map, m, (*env)->NewStringUTF(env, key), value);
}

static jobject error(JNIEnv *env, const char *code) {
    jobject map = new_map(env);
    put(env, map, "errorCode", (*env)->NewStringUTF(env, code));
    return map;
}

static buf b64(const unsigned char *p, size_t n) {
    buf b = alloc(4 * ((n + 2) / 3));
    b.n = EVP_EncodeBlock(b.p, p, (int) n);
    return b;
}

static int unb64(const char *s, buf *out) {
    size_t n = strlen(s);
    if (n % 4 != 0) return 0;
    *out = alloc(n / 4 * 3);
    int len = EVP_DecodeBlock(out->p, (const unsigned char *) s, (int) n);
    if (len < 0) {
        release(out);
        return 0;
    }
    while (n > 0 && s[n - 1] == '=') {
        len--;
        n--;
    }
    out->n = len;
    return 1;
}

static void sha256(const unsigned char *p, size_t n, unsigned char out[32]) {
    EVP_Digest(p, n, out, NULL, EVP_sha256(), NULL);
}

static int random_bytes(unsigned char *p, int n) {
    return RAND_bytes(p, n) == 1;
}

static EVP_PKEY *public_key(const buf *b) {
    if (b->p == NULL) return NULL;
    const unsigned char *p = b->p;
    EVP_PKEY *key = d2i_PUBKEY(NULL, &p, (long) b->n);
    if (key != NULL) return key;
    p = b->p;
    X509 *cert = d2i_X509(NULL, &p, (long) b->n);
    if (cert == NULL) return NULL;
    key = X509_get_pubkey(cert);
    X509_free(cert);
    return key;
}

static EVP_PKEY *private_key(const buf *b) {
    const unsigned char *p = b->p;
    return p == NULL ? NULL : d2i_AutoPrivateKey(NULL, &p, (long) b->n);
}

/* AES-CBC of text under k (16 or 32 bytes): encrypting gives AES text, decrypting takes it. */
static int aes(int encrypt, const unsigned char *k, size_t klen, const unsigned char *in, size_t n, buf *out) {
    const EVP_CIPHER *cipher = klen == 32 ? EVP_aes_256_cbc() : EVP_aes_128_cbc();
    unsigned char iv[16];
    buf raw = {NULL, 0};
    if (encrypt) {
        if (!random_bytes(iv, 16)) return 0;
    } else {
        if (!unb64((const char *) in, &raw) || raw.n < 16) {
            release(&raw);
            return 0;
        }
        memcpy(iv, raw.p, 16);
        in = raw.p + 16;
        n = raw.n - 16;
    }
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    buf res = alloc(16 + n + 16);
    int len = 0, fin = 0, ok = EVP_CipherInit_ex(ctx, cipher, NULL, k, iv, encrypt) == 1;
    unsigned char *dst = encrypt ? res.p + 16 : res.p;
    ok = ok && EVP_CipherUpdate(ctx, dst, &len, in, (int) n) == 1;
    ok = ok && EVP_CipherFinal_ex(ctx, dst + len, &fin) == 1;
    EVP_CIPHER_CTX_free(ctx);
    release(&raw);
    if (!ok) {
        release(&res);
        return 0;
    }
    if (encrypt) {
        memcpy(res.p, iv, 16);
        *out = b64(res.p, 16 + len + fin);
        release(&res);
    } else {
        res.n = len + fin;
        res.p[res.n] = 0;
        *out = res;
    }
    return 1;
}

/* A key text of another length than wanted is hashed to size. */
static jstring aes_text(JNIEnv *env, int encrypt, jstring key, jstring text, size_t klen) {
    if (key == NULL || text == NULL) return NULL;
    buf k = utf8(env, key), t = utf8(env, text), out = {NULL, 0};
    unsigned char sized[32];
    if (k.n == klen) {
        memcpy(sized, k.p, klen);
    } else {
        sha256(k.p, k.n, sized);
    }
    jstring result = aes(encrypt, sized, klen, t.p, t.n, &out) ? jtext(env, out.p, out.n) : NULL;
    release(&k);
    release(&t);
    release(&out);
    return result;
}

static int sign(EVP_PKEY *key, const buf *data, buf *out) {
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    size_t n = 0;
    int ok = EVP_DigestSignInit(ctx, NULL, EVP_sha256(), NULL, key) == 1
             && EVP_DigestSign(ctx, NULL, &n, data->p, data->n) == 1;
    buf s = alloc(n);
    ok = ok && EVP_DigestSign(ctx, s.p, &n, data->p, data->n) == 1;
    EVP_MD_CTX_free(ctx);
    if (ok) *out = b64(s.p, n);
    release(&s);
    return ok;
}

static int verify_sign(EVP_PKEY *key, const buf *data, const char *signature) {
    buf s = {NULL, 0};
    if (!unb64(signature, &s)) return 0;
    EVP_MD_CTX *ctx = EVP_MD_CTX_new();
    int ok = EVP_DigestVerifyInit(ctx, NULL, EVP_sha256(), NULL, key) == 1
             && EVP_DigestVerify(ctx, s.p, s.n, data->p, data->n) == 1;
    EVP_MD_CTX_free(ctx);
    release(&s);
    return ok;
}

/* Appends a JSON string literal of s to the text at *p (room is the caller's). */
static char *json_string(char *p, const char *s) {
    *p++ = '"';
    for (; *s; s++) {
        unsigned char c = (unsigned char) *s;
        if (c == '"' || c == '\\') {
            *p++ = '\\';
            *p++ = (char) c;
        } else if (c < 0x20) {
            p += sprintf(p, "\\u%04x", c);
        } else {
            *p++ = (char) c;
        }
    }
    *p++ = '"';
    return p;
}

static jobject encrypt_request(JNIEnv *env, jbyteArray local, jbyteArray server, jstring kid, jstring json) {
    buf server_key = bytes(env, server), local_key = bytes(env, local);
    EVP_PKEY *pub = public_key(&server_key), *pri = NULL;
    release(&server_key);
    if (pub == NULL) {
        release(&local_key);
        return error(env, "RSE001000");
    }
    if (local != NULL) {
        pri = private_key(&local_key);
        release(&local_key);
        if (pri == NULL) {
            EVP_PKEY_free(pub);
            return error(env, "RSE002000");
        }
    }
    buf text = utf8(env, json), kid_text = utf8(env, kid), data = {NULL, 0}, signature = {NULL, 0};
    buf wrapped = {NULL, 0}, secret = {NULL, 0};
    unsigned char k[32];
    size_t n = 0;
    EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new(pub, NULL);
    int ok = random_bytes(k, 32) && ctx != NULL && EVP_PKEY_encrypt_init(ctx) == 1
             && EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_PADDING) == 1
             && EVP_PKEY_encrypt(ctx, NULL, &n, k, 32) == 1;
    if (ok) {
        wrapped = alloc(n);
        ok = EVP_PKEY_encrypt(ctx, wrapped.p, &n, k, 32) == 1;
        wrapped.n = n;
    }
    ok = ok && aes(1, k, 32, text.p, text.n, &data);
    if (ok && pri != NULL) ok = sign(pri, &text, &signature);
    jobject result;
    if (ok) {
        secret = b64(wrapped.p, wrapped.n);
        char *body = malloc(64 + data.n + 6 * kid_text.n + signature.n), *p = body;
        p += sprintf(p, "{\"data\":\"%s\"", (char *) data.p);
        if (pri != NULL) {
            p += sprintf(p, ",\"kid\":");
            p = kid_text.p ? json_string(p, (char *) kid_text.p) : p + sprintf(p, "null");
            p += sprintf(p, ",\"sign\":\"%s\"", (char *) signature.p);
        }
        strcpy(p, "}");
        pthread_mutex_lock(&keys_lock);
        free(request_keys[next_key].secret);
        request_keys[next_key].secret = strdup((char *) secret.p);
        memcpy(request_keys[next_key].k, k, 32);
        next_key = (next_key + 1) % KEYS;
        pthread_mutex_unlock(&keys_lock);
        result = new_map(env);
        put(env, result, "body", jtext(env, (unsigned char *) body, strlen(body)));
        put(env, result, "secret_aes", jtext(env, secret.p, secret.n));
        free(body);
    } else {
        result = error(env, pri != NULL ? "RSE010003" : "RSE010001");
    }
    EVP_PKEY_CTX_free(ctx);
    EVP_PKEY_free(pub);
    EVP_PKEY_free(pri);
    release(&text);
    release(&kid_text);
    release(&data);
    release(&signature);
    release(&wrapped);
    release(&secret);
    return result;
}

/* --- the little JSON reading a signed answer needs: top-level string members --- */

static const char *skip_space(const char *p) {
    while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++;
    return p;
}

static char *put_utf8(char *o, unsigned long c) {
    if (c < 0x80) {
        *o++ = (char) c;
    } else if (c < 0x800) {
        *o++ = (char) (0xC0 | (c >> 6));
        *o++ = (char) (0x80 | (c & 0x3F));
    } else if (c < 0x10000) {
        *o++ = (char) (0xE0 | (c >> 12));
        *o++ = (char) (0x80 | ((c >> 6) & 0x3F));
        *o++ = (char) (0x80 | (c & 0x3F));
    } else {
        *o++ = (char) (0xF0 | (c >> 18));
        *o++ = (char) (0x80 | ((c >> 12) & 0x3F));
        *o++ = (char) (0x80 | ((c >> 6) & 0x3F));
        *o++ = (char) (0x80 | (c & 0x3F));
    }
    return o;
}

/* Reads a string literal at p into *out (when out is given); returns the end, or NULL. */
static const char *read_string(const char *p, char **out) {
    if (*p != '"') return NULL;
    char *o = out ? malloc(strlen(p) + 1) : NULL, *start = o;
    for (p++; *p != '"'; p++) {
        unsigned long c = (unsigned char) *p;
        if (c == 0) break;
        if (c == '\\') {
            p++;
            switch (*p) {
                case 'b': c = '\b'; break;
                case 'f': c = '\f'; break;
                case 'n': c = '\n'; break;
                case 'r': c = '\r'; break;
                case 't': c = '\t'; break;
                case 'u':
                    if (sscanf(p + 1, "%4lx", &c) != 1) c = 0;
                    p += 4;
                    if (c >= 0xD800 && c < 0xDC00 && p[1] == '\\' && p[2] == 'u') {
                        unsigned long low = 0;
                        if (sscanf(p + 3, "%4lx", &low) == 1 && low >= 0xDC00 && low < 0xE000) {
                            c = 0x10000 + ((c - 0xD800) << 10) + (low - 0xDC00);
                            p += 6;
                        }
                    }
                    break;
                case 0: c = 0; break;
                default: c = (unsigned char) *p;
            }
            if (c == 0) break;
            if (o) o = put_utf8(o, c);
        } else if (o) {
            *o++ = (char) c;
        }
    }
    if (*p != '"') {
        free(start);
        return NULL;
    }
    if (o) {
        *o = 0;
        *out = start;
    }
    return p + 1;
}

/* Skips any JSON value at p; returns its end, or NULL. */
static const char *skip_value(const char *p) {
    p = skip_space(p);
    if (*p == '"') return read_string(p, NULL);
    if (*p == '{' || *p == '[') {
        char close = *p == '{' ? '}' : ']';
        p = skip_space(p + 1);
        if (*p == close) return p + 1;
        for (;;) {
            if (close == '}') {
                p = read_string(skip_space(p), NULL);
                if (p == NULL || *(p = skip_space(p)) != ':') return NULL;
                p++;
            }
            p = skip_value(p);
            if (p == NULL) return NULL;
            p = skip_space(p);
            if (*p == close) return p + 1;
            if (*p++ != ',') return NULL;
        }
    }
    const char *start = p;
    while (*p && strchr(",}] \t\r\n", *p) == NULL) p++;
    return p == start ? NULL : p;
}

/* The top-level string members of a JSON object named in names; 0 when the text is no object. */
static int read_members(const char *text, const char **names, char **values, int n) {
    const char *p = skip_space(text);
    if (*p++ != '{') return 0;
    p = skip_space(p);
    if (*p == '}') return 1;
    for (;;) {
        char *key = NULL, **into = NULL;
        p = read_string(skip_space(p), &key);
        if (p == NULL || *(p = skip_space(p)) != ':') {
            free(key);
            return 0;
        }
        p = skip_space(p + 1);
        for (int i = 0; i < n; i++) {
            if (strcmp(key, names[i]) == 0) into = &values[i];
        }
        free(key);
        if (into != NULL && *p == '"') {
            free(*into);
            *into = NULL;
            p = read_string(p, into);
        } else {
            p = skip_value(p);
        }
        if (p == NULL) return 0;
        p = skip_space(p);
        if (*p == '}') return *skip_space(p + 1) == 0;
        if (*p++ != ',') return 0;
    }
}

/*
 * A signed answer gives its JSON text as body and verify "true"/"false"; any other JSON passes
 * through as body with verify "false".
 */
static jobject verify_text(JNIEnv *env, jbyteArray server, const char *text) {
    buf server_key = bytes(env, server);
    EVP_PKEY *pub = public_key(&server_key);
    release(&server_key);
    if (pub == NULL) return error(env, "RSE001000");
    const char *names[] = {"data", "sign", "errorCode"};
    char *signed_answer[2] = {NULL, NULL}, *verdict[1] = {NULL};
    const char *body = text, *verified = "false";
    if (read_members(text, names, signed_answer, 2) && signed_answer[0] != NULL && signed_answer[1] != NULL) {
        buf payload = {(unsigned char *) signed_answer[0], strlen(signed_answer[0])};
        body = signed_answer[0];
        verified = verify_sign(pub, &payload, signed_answer[1]) ? "true" : "false";
        /* the platform's own verdict on the request (a revoked certificate, ...) */
        read_members(body, names + 2, verdict, 1);
    }
    jobject map = new_map(env);
    put(env, map, "body", jtext(env, (const unsigned char *) body, strlen(body)));
    put(env, map, "verify", (*env)->NewStringUTF(env, verified));
    if (verdict[0] != NULL) put(env, map, "errorCode", jtext(env, (unsigned char *) verdict[0], strlen(verdict[0])));
    free(signed_answer[0]);
    free(signed_answer[1]);
    free(verdict[0]);
    EVP_PKEY_free(pub);
    return map;
}

static jobject decrypt_answer(JNIEnv *env, jbyteArray server, jstring secret, jstring data) {
    buf s = utf8(env, secret), d = utf8(env, data), signed_text = {NULL, 0};
    unsigned char k[32];
    int found = 0;
    pthread_mutex_lock(&keys_lock);
    for (int i = 0; s.p != NULL && i < KEYS; i++) {
        if (request_keys[i].secret != NULL && strcmp(request_keys[i].secret, (char *) s.p) == 0) {
            memcpy(k, request_keys[i].k, 32);
            found = 1;
        }
    }
    pthread_mutex_unlock(&keys_lock);
    jobject result;
    if (!found) {
        result = error(env, "RSE020002");
    } else if (d.p == NULL || !aes(0, k, 32, d.p, d.n, &signed_text)) {
        result = error(env, "RSE020001");
    } else {
        result = verify_text(env, server, (char *) signed_text.p);
    }
    release(&s);
    release(&d);
    release(&signed_text);
    return result;
}

JNIEXPORT jobject JNICALL Java_com_fenretix_crypto_EhkJNI_bothEncrypt(
        JNIEnv *env, jclass c, jbyteArray prikLocal, jbyteArray enckServer, jstring kid, jstring cipher) {
    return encrypt_request(env, prikLocal, enckServer, kid, cipher);
}

JNIEXPORT jobject JNICALL Java_com_fenretix_crypto_EhkJNI_decrypt(
        JNIEnv *env, jclass c, jbyteArray prikLocal, jbyteArray enckServer, jstring kid, jstring cipherData,
        jstring signature) {
    return decrypt_answer(env, enckServer, cipherData, signature);
}

JNIEXPORT jobject JNICALL Java_com_fenretix_crypto_EhkJNI_pubKeyDecrypt(
        JNIEnv *env, jclass c, jbyteArray pubkServer, jstring skeyServer, jstring cipherData) {
    return decrypt_answer(env, pubkServer, skeyServer, cipherData);
}

JNIEXPORT jobject JNICALL Java_com_fenretix_crypto_EhkJNI_pubKeyEncrypt(
        JNIEnv *env, jclass c, jbyteArray pubkServer, jstring skeyLocal) {
    return encrypt_request(env, NULL, pubkServer, NULL, skeyLocal);
}

/* The AES and AES-256 calls take the key first, then the text. */
JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_aesEncrypt(JNIEnv *env, jclass c, jstring key, jstring text) {
    return aes_text(env, 1, key, text, 16);
}

JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_aesDecrypt(JNIEnv *env, jclass c, jstring key, jstring text) {
    return aes_text(env, 0, key, text, 16);
}

JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_aes256GenerateKey(JNIEnv *env, jclass c) {
    unsigned char k[32];
    if (!random_bytes(k, 32)) return NULL;
    buf b = b64(k, 32);
    jstring s = jtext(env, b.p, b.n);
    release(&b);
    return s;
}

JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_aes256Encrypt(JNIEnv *env, jclass c, jstring key, jstring text) {
    return aes_text(env, 1, key, text, 32);
}

JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_aes256Decrypt(JNIEnv *env, jclass c, jstring key, jstring text) {
    return aes_text(env, 0, key, text, 32);
}

/* 3DES-CBC: the key is SHA-256 of the key text cut to 24 bytes, the vector SHA-256 of its text cut to 8. */
JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_des3Encrypt(
        JNIEnv *env, jclass c, jstring cipher, jstring desKey, jstring desVector, jstring logMarker) {
    if (cipher == NULL || desKey == NULL || desVector == NULL) return NULL;
    buf t = utf8(env, cipher), k = utf8(env, desKey), v = utf8(env, desVector);
    unsigned char key[32], iv[32];
    sha256(k.p, k.n, key);
    sha256(v.p, v.n, iv);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    buf out = alloc(t.n + 8);
    int len = 0, fin = 0;
    int ok = EVP_EncryptInit_ex(ctx, EVP_des_ede3_cbc(), NULL, key, iv) == 1
             && EVP_EncryptUpdate(ctx, out.p, &len, t.p, (int) t.n) == 1
             && EVP_EncryptFinal_ex(ctx, out.p + len, &fin) == 1;
    EVP_CIPHER_CTX_free(ctx);
    jstring result = NULL;
    if (ok) {
        buf text = b64(out.p, len + fin);
        result = jtext(env, text.p, text.n);
        release(&text);
    }
    release(&out);
    release(&t);
    release(&k);
    release(&v);
    return result;
}

JNIEXPORT jobject JNICALL Java_com_fenretix_crypto_EhkJNI_verify(
        JNIEnv *env, jclass c, jbyteArray pubkServer, jstring signature) {
    buf text = utf8(env, signature);
    jobject result = verify_text(env, pubkServer, text.p ? (char *) text.p : "");
    release(&text);
    return result;
}

/* Lower-case hex of HMAC-SHA256 over the mark (null counts as ""). */
JNIEXPORT jstring JNICALL Java_com_fenretix_crypto_EhkJNI_hmac(JNIEnv *env, jclass c, jstring mark) {
    buf m = utf8(env, mark);
    unsigned char mac[32];
    unsigned int n = 0;
    char hex[65];
    HMAC(EVP_sha256(), HMAC_KEY, (int) strlen(HMAC_KEY), m.p ? m.p : (const unsigned char *) "", m.n, mac, &n);
    for (unsigned int i = 0; i < n; i++) sprintf(hex + 2 * i, "%02x", mac[i]);
    release(&m);
    return (*env)->NewStringUTF(env, hex);
}
