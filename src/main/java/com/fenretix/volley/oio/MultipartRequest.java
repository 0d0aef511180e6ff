/*
 * Builds a multipart/form-data body from a map of named DataPart entries, while reusing the JSON
 * request's logging and response handling. buildMultipartBody copies the parts into a
 * LinkedHashMap, so the given map's iteration order is kept. It writes each part through
 * writeParts, then adds the closing delimiter. Every delimiter line is built from getBoundary,
 * which subclasses can override.
 */
package com.fenretix.volley.oio;

import com.fenretix.volley.AuthFailureError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class MultipartRequest<R> extends GsonRequest<R, Map<String, DataPart>> {

    /**
     * The same map is passed to the superclass as the request body.
     */
    public final Map<String, DataPart> parts;

    public MultipartRequest(Class<? extends Annotation> this_, int method, String uri, Map<String, DataPart> parts, Type type, ResponseBodyChecker checker, RewriteRequestBody requestRewriter, RewriteResponseBody responseRewriter, RewriteHeader headerRewriter) {
        super(this_, method, uri, parts, type, checker, requestRewriter, responseRewriter, headerRewriter);
        this.parts = parts;
    }

    public final void writeParts(DataOutputStream dos, Map<String, DataPart> parts) throws IOException {
        for (Map.Entry<String, DataPart> entry : parts.entrySet()) {
            DataPart dp = entry.getValue();
            String name = entry.getKey();
            // Each part is written in this order: the delimiter, a Content-Disposition line with
            // name and file name, and a Content-Type line only when the type is not blank. Then
            // come a blank line, the raw bytes and a closing CRLF.
            dos.writeBytes("--" + getBoundary() + "\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + dp.getFileName() + "\"\r\n");
            if (!(dp.getType() == null || dp.getType().trim().isEmpty())) {
                dos.writeBytes("Content-Type: " + dp.getType() + "\r\n");
            }
            dos.writeBytes("\r\n");
            ByteArrayInputStream fileInputStream = new ByteArrayInputStream(dp.getContent());
            // Content is copied in chunks of at most 1 MiB (1048576 bytes). For 2.5 MiB of content
            // the chunks are 1048576, 1048576 and 524288 bytes. Empty content gives a size of 0,
            // so the read returns 0 and nothing is written.
            int bufferSize = Math.min(fileInputStream.available(), 1048576);
            byte[] buffer = new byte[bufferSize];
            while (fileInputStream.read(buffer, 0, bufferSize) > 0) {
                dos.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fileInputStream.available(), 1048576);
            }
            dos.writeBytes("\r\n");
        }
    }

    @Override
    public byte[] buildMultipartBody() throws Exception {
        DataOutputStream dataOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            Map<String, DataPart> dataparamss = new LinkedHashMap<>();
            // Null or empty parts yield a body that holds only the closing delimiter.
            if (parts != null) {
                dataparamss.putAll(parts);
            }
            if (dataparamss.size() > 0) {
                writeParts(dataOutputStream, dataparamss);
            }
            dataOutputStream.writeBytes("--" + getBoundary() + "--\r\n");
            byte[] multipartBody = byteArrayOutputStream.toByteArray();
            return multipartBody;
        } catch (Exception e) {
            // IOException and AuthFailureError are printed and end in a null return. Any other
            // exception is rethrown. Both streams are closed in either case.
            if (!(e instanceof IOException) && !(e instanceof AuthFailureError)) {
                throw e;
            }
            e.printStackTrace();
        } finally {
            if (dataOutputStream != null) {
                dataOutputStream.close();
            }
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }
        return null;
    }

    /**
     * Returns null in this class. Concatenating null writes the text "null" into each delimiter
     * unless a subclass overrides this method.
     */
    public String getBoundary() {
        return null;
    }
}
