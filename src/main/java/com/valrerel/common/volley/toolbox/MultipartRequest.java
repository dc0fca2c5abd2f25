/*
 * Builds a multipart/form-data POST body from the files in MultipartParams, in the order they were
 * put. Each file becomes one part: a boundary line, a header naming the part and the file, and
 * then the file's bytes. The boundary in getBodyContentType and in getBody must match, so both
 * read the one field. The answer is handled as text by StringRequest.
 */
package com.valrerel.common.volley.toolbox;

import com.valrerel.common.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST of the params' files; the answer is the body as text.
 */
public class MultipartRequest extends StringRequest {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final MultipartParams params;
    /**
     * A random boundary per request, with the UUID's hyphens removed, so file bytes are unlikely
     * to contain it.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

    public MultipartRequest(String path, MultipartParams params, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, path, listener, errorListener);
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        // The server splits the body on this boundary, so it must be the same string getBody
        // writes.
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, File> e : params.files.entrySet()) {
                File file = e.getValue();
                // The type is guessed from the file name's extension; an unknown one falls back to
                // application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\n"
                        + "Content-Type: " + (type == null ? "application/octet-stream" : type)
                        + "\r\n\r\n").getBytes(UTF8));
                // Every file is copied whole into memory, so the body is as large as all files
                // together.
                InputStream in = new FileInputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                in.close();
                // The CRLF ends the part's data before the next boundary line.
                out.write("\r\n".getBytes(UTF8));
            }
            // The closing boundary ends in "--"; with no files the body is only this line.
            out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        } catch (IOException e) {
            // A file that cannot be read turns into an unchecked exception while the body is
            // built.
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }
}
