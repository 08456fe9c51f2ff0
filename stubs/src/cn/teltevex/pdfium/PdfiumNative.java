/*
 * Stand-in for the native PDF renderer (pdfium: libmodpdfium.so + libjniPdfium.so, the JNI side of
 * PdfiumCore), which cannot run on the JVM. It reads the objects of an uncompressed PDF with regular
 * expressions: pages in file order, their MediaBox, the Info strings and the outline tree. Rendering
 * paints the requested area white; page content is not drawn.
 */
package cn.teltevex.pdfium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PdfiumNative {

    private static final Pattern OBJ = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");

    private static final Map<Long, Doc> DOCS = new HashMap<>();
    private static long nextHandle = 1;

    private static final class Doc {
        final String text;
        final Map<Long, String> objects = new HashMap<>();
        final List<Long> pages = new ArrayList<>();

        Doc(String text) {
            this.text = text;
        }
    }

    static synchronized long openDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        if (text.contains("/Encrypt")) {
            throw new PdfPasswordException("Password required or incorrect password.");
        }
        Doc doc = new Doc(text);
        Matcher m = OBJ.matcher(text);
        while (m.find()) {
            long num = Long.parseLong(m.group(1));
            doc.objects.put(num, m.group(2));
            if (PAGE.matcher(m.group(2)).find()) {
                doc.pages.add(num);
            }
        }
        DOCS.put(nextHandle, doc);
        return nextHandle++;
    }

    static synchronized void closeDocument(long handle) {
        DOCS.remove(handle);
    }

    static synchronized int getPageCount(long handle) {
        return DOCS.get(handle).pages.size();
    }

    /** {width, height} in points; a page without its own MediaBox takes the first one of the file. */
    static synchronized float[] getPageSizePoint(long handle, int pageIndex) {
        Doc doc = DOCS.get(handle);
        Matcher m = BOX.matcher(doc.objects.get(doc.pages.get(pageIndex)));
        if (!m.find()) {
            m = BOX.matcher(doc.text);
            if (!m.find()) {
                return new float[]{612, 792};
            }
        }
        return new float[]{Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2))};
    }

    static void renderPageBitmap(long handle, int pageIndex, Bitmap bitmap, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
    }

    /** A string of the trailer's Info dictionary, or "" when absent. */
    static synchronized String getDocumentMetaText(long handle, String tag) {
        Doc doc = DOCS.get(handle);
        String info = doc.objects.get(ref(doc.text, "/Info"));
        return info == null ? "" : string(info, "/" + tag);
    }

    /** The first child of an outline item (0: of the outline root); 0 when there is none. */
    static synchronized long getFirstChildBookmark(long handle, long bookmark) {
        Doc doc = DOCS.get(handle);
        long parent = bookmark;
        if (parent == 0) {
            String catalog = null;
            for (String body : doc.objects.values()) {
                if (body.matches("(?s).*/Type\\s*/Catalog.*")) {
                    catalog = body;
                }
            }
            parent = catalog == null ? 0 : ref(catalog, "/Outlines");
        }
        String body = doc.objects.get(parent);
        return body == null ? 0 : ref(body, "/First");
    }

    static synchronized long getSiblingBookmark(long handle, long bookmark) {
        return ref(DOCS.get(handle).objects.get(bookmark), "/Next");
    }

    static synchronized String getBookmarkTitle(long handle, long bookmark) {
        return string(DOCS.get(handle).objects.get(bookmark), "/Title");
    }

    /** The index of the page the item points to (/Dest [n 0 R ...]), or -1. */
    static synchronized long getBookmarkDestIndex(long handle, long bookmark) {
        Doc doc = DOCS.get(handle);
        Matcher m = Pattern.compile("/Dest\\s*\\[\\s*(\\d+)\\s+0\\s+R").matcher(doc.objects.get(bookmark));
        return m.find() ? doc.pages.indexOf(Long.parseLong(m.group(1))) : -1;
    }

    private static long ref(String body, String key) {
        Matcher m = Pattern.compile(key + "\\s+(\\d+)\\s+0\\s+R").matcher(body);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    private static String string(String body, String key) {
        Matcher m = Pattern.compile(key + "\\s*\\((.*?)\\)").matcher(body);
        return m.find() ? m.group(1) : "";
    }
}
