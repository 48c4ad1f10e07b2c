/*
 * Compresses and decompresses byte arrays in memory using the gzip format. Null or empty input is
 * returned unchanged, and an IOException makes either method return null.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip 工具
 */
public class GzipUtil {
    public static byte[] gzip(byte[] input) {
        if (input == null || input.length <= 0) {
            return input;
        }
        byte[] result = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
            gzipOutputStream.write(input);
            // close() finishes the gzip stream and writes its trailer, so the bytes are taken from
            // outputStream only after it.
            gzipOutputStream.close();
            result = outputStream.toByteArray();
        } catch (IOException e) {
            // empty
        }
        return result;
    }

    public static byte[] gunzip(byte[] input) {
        if (input == null || input.length <= 0) {
            return input;
        }
        byte[] result = null;
        ByteArrayOutputStream out = null;
        GZIPInputStream gzip = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPInputStream(new ByteArrayInputStream(input));
            final int buf_size = 256;
            byte[] buffer = new byte[buf_size];
            int n;
            // Reads up to 256 bytes per pass until read returns -1 at the end of the data; corrupt
            // or non-gzip input throws and leaves result null.
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            result = out.toByteArray();
        } catch (IOException e) {
            // ignore
        } finally {
            // Both streams are closed in finally whether or not decompression succeeded, and
            // failures on close are ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // empty
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    // empty
                }
            }
        }
        return result;
    }
}
