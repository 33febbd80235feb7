/*
 * Converts strings to and from Base64-encoded gzip text. gzip encodes the string with the platform
 * default charset, compresses it and Base64-encodes the bytes. gunzip reverses these steps and
 * decodes the result with the same default charset. I/O errors are printed rather than thrown.
 */
package com.sdk.jf.core.mvp.m;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class GzipManage {

    public static String gzip(String str) {
        // Null and empty input come back unchanged, while gunzip("") returns null because an empty
        // byte stream has no gzip header.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing must happen before out is read, since close writes the remaining compressed
            // data and the gzip trailer; without it the output is incomplete.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new BASE64Encoder().encode(out.toByteArray());
    }


    public static String gunzip(String str) {
        if (str == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream gzip = null;
        // This stays null if decoding or decompression throws, so malformed input makes the method
        // return null.
        String decompressed = null;
        try {
            byte[] bs = new BASE64Decoder().decodeBuffer(str);
            in = new ByteArrayInputStream(bs);
            gzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies decompressed data in chunks of up to 1024 bytes until read returns -1 at the
            // end of the stream.
            while ((offset = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            decompressed = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        return decompressed;
    }
}
