package com.fenretix.volley.oio;

/**
 * One file part of a multipart body.
 */
public class DataPart {
    private final String fileName;
    private final String type;
    private final byte[] content;

    public DataPart(String fileName, byte[] content, String type) {
        this.fileName = fileName;
        this.content = content;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }

    public byte[] getContent() {
        return content;
    }
}
