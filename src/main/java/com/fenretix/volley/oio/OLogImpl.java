/*
 * Sends each level call straight to android.util.Log under its tag, and collects appended lines in
 * a buffer that print() writes as one entry at the level chosen at construction.
 */
package com.fenretix.volley.oio;

import android.util.Log;

class OLogImpl implements OLog {
    public final String tag;
    public final int level;
    public StringBuilder buffer;

    public OLogImpl(String tag,
             @Level int level) {
        this.tag = tag;
        this.level = level;
    }

    @Override
    public void v(String message, Throwable tr) {
        Log.v(this.tag, message, tr);
    }

    @Override
    public void d(String message, Throwable tr) {
        Log.d(this.tag, message, tr);
    }

    @Override
    public void i(String message, Throwable tr) {
        Log.i(this.tag, message, tr);
    }

    @Override
    public void w(String message, Throwable tr) {
        Log.w(this.tag, message, tr);
    }

    @Override
    public void e(String message, Throwable tr) {
        Log.e(this.tag, message, tr);
    }

    @Override
    public OLog append(String message) {
        if (null == this.buffer) {
            // The buffer starts with a space and a newline, so the first appended line begins on a
            // new line of the output.
            this.buffer = new StringBuilder(" \n");
        }
        this.buffer.append(message).append("\n");
        return this;
    }

    @Override
    public void print() {
        // With OIO.debug off nothing is written, but the buffer is still cleared below, so the
        // appended lines are dropped.
        if (!OIO.debug) {
            return;
        }
        if (null != this.buffer) {
            switch (level) {
                case Level.VERBOSE: {
                    Log.v(this.tag, this.buffer.toString());
                    break;
                }
                case Level.DEBUG: {
                    Log.d(this.tag, this.buffer.toString());
                    break;
                }
                case Level.INFO: {
                    Log.i(this.tag, this.buffer.toString());
                    break;
                }
                case Level.WARN: {
                    Log.w(this.tag, this.buffer.toString());
                    break;
                }
                case Level.ERROR:
                // Levels outside 2 to 6 fall through to the error branch; e.g. 7 is logged with
                // Log.e.
                default: {
                    Log.e(this.tag, this.buffer.toString());
                    break;
                }
            }
        }
        // Clearing the buffer makes the next append start a fresh one.
        this.buffer = null;
    }
}
