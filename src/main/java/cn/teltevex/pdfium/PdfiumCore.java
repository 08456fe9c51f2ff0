/*
 * Thin wrapper over the static PdfiumNative calls. Every public method takes one class-wide lock,
 * so these calls never overlap in native code, even across threads and PdfiumCore instances.
 * Documents are opened from an in-memory byte array, queried for page count, page size, metadata
 * and bookmarks, rendered into bitmaps the caller supplies, and released with closeDocument.
 */
package cn.teltevex.pdfium;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF 渲染库（libmodpdfium / libjniPdfium，由 SoLoader 下载）的 Java 入口
 */
public class PdfiumCore {

    /**
     * Static so the lock spans all instances, since each PDFView creates its own PdfiumCore.
     */
    private static final Object lock = new Object();

    /** 打开文档；非 PDF 抛 IOException，加密文档抛 PdfPasswordException */
    public PdfDocument newDocument(byte[] data) throws IOException {
        synchronized (lock) {
            return new PdfDocument(PdfiumNative.openDocument(data, null));
        }
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (lock) {
            return PdfiumNative.getPageCount(doc.mNativeDocPtr);
        }
    }

    /** 页面宽高比（高/宽） */
    public float getPageRatio(PdfDocument doc, int index) {
        synchronized (lock) {
            float[] size = PdfiumNative.getPageSizePoint(doc.mNativeDocPtr, index);
            // The size comes back as {width, height} in points; for example, 612 x 792 gives 792 /
            // 612 ≈ 1.294.
            return size[1] / size[0];
        }
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        synchronized (lock) {
            PdfiumNative.renderPageBitmap(doc.mNativeDocPtr, pageIndex, bitmap, startX, startY, drawSizeX, drawSizeY, renderAnnot);
        }
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            PdfiumNative.closeDocument(doc.mNativeDocPtr);
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        synchronized (lock) {
            PdfDocument.Meta meta = new PdfDocument.Meta();
            meta.title = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "Title");
            meta.author = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "Author");
            meta.subject = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "Subject");
            meta.keywords = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "Keywords");
            meta.creator = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "Creator");
            meta.producer = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "Producer");
            meta.creationDate = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "CreationDate");
            meta.modDate = PdfiumNative.getDocumentMetaText(doc.mNativeDocPtr, "ModDate");
            return meta;
        }
    }

    /** 书签树 */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        synchronized (lock) {
            List<PdfDocument.Bookmark> topLevel = new ArrayList<>();
            // Passing 0 as the parent asks for the first top-level bookmark.
            addBookmarks(doc, topLevel, PdfiumNative.getFirstChildBookmark(doc.mNativeDocPtr, 0));
            return topLevel;
        }
    }

    /**
     * Walks one sibling chain until a 0 pointer ends it, and recurses into each bookmark's first
     * child, so recursion depth equals nesting depth. The caller already holds the lock.
     */
    private void addBookmarks(PdfDocument doc, List<PdfDocument.Bookmark> tree, long bookmarkPtr) {
        for (long ptr = bookmarkPtr; ptr != 0; ptr = PdfiumNative.getSiblingBookmark(doc.mNativeDocPtr, ptr)) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = PdfiumNative.getBookmarkTitle(doc.mNativeDocPtr, ptr);
            bookmark.pageIdx = PdfiumNative.getBookmarkDestIndex(doc.mNativeDocPtr, ptr);
            tree.add(bookmark);
            addBookmarks(doc, bookmark.children, PdfiumNative.getFirstChildBookmark(doc.mNativeDocPtr, ptr));
        }
    }
}
