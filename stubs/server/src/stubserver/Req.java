/*
 * Parses one HttpExchange as it is constructed. It reads the whole body and decodes query fields,
 * then urlencoded form fields, into params, where a later equal name replaces an earlier one. A
 * multipart body is split on its boundary: text fields go into params, and file parts go into
 * parts and files. Replies go through json or send, which set Content-Type, send a length of -1
 * for an empty body and close the response stream.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request of the backend stand-in: query and form fields, multipart parts, body; and the reply. */
class Req {
    /** One multipart part. */
    static class Part {
        String filename;
        byte[] data;
    }

    final HttpExchange ex;
    final String method;
    final String host;
    /** The request path with repeated slashes made one. */
    final String path;
    final byte[] body;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Part> parts = new HashMap<>();
    /** Every file part, in order (several may share one name). */
    final List<Part> files = new java.util.ArrayList<>();

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        body = ex.getRequestBody().readAllBytes();
        fields(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            multipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    String p(String name) {
        return params.get(name);
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private void fields(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start > body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            Part part = new Part();
            part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("filename=\"")) {
                part.filename = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                parts.put(name, part);
                files.add(part);
            } else {
                params.put(name, new String(part.data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Sets a response header with its name in this exact case: Headers.set would send
     * "X-auth-token", and the app's LoginPresenter compares names case-sensitively. The name goes
     * straight into the Headers' own map (read with Unsafe, which needs no JVM flag).
     */
    @SuppressWarnings("unchecked")
    void exactHeader(String name, String value) {
        try {
            Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            u.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
            long at = unsafe.objectFieldOffset(Headers.class.getDeclaredField("map"));
            ((Map<String, List<String>>) unsafe.getObject(ex.getResponseHeaders(), at))
                    .put(name, Collections.singletonList(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void json(int status, Object o) throws IOException {
        send(status, "application/json;charset=utf-8", new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
