/*
 * Holds the native document pointer used by PdfiumCore, plus two plain value types, Meta and
 * Bookmark. PdfiumCore fills these through package-private fields, and callers read them through
 * the getters.
 */
package cn.teltevex.pdfium;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个打开的 PDF 文档（本地渲染库中的句柄），及其元数据与书签
 */
public class PdfDocument {

    /**
     * Package-private native handle, set once from openDocument's result and passed to every
     * PdfiumNative call.
     */
    long mNativeDocPtr;

    PdfDocument(long nativeDocPtr) {
        mNativeDocPtr = nativeDocPtr;
    }

    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        /**
         * Date strings are stored exactly as the document returns them, without parsing.
         */
        String creationDate;
        String modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    public static class Bookmark {
        /**
         * Child bookmarks, filled recursively by PdfiumCore; the list starts empty for a leaf.
         */
        List<Bookmark> children = new ArrayList<>();
        String title;
        /**
         * Destination page index as reported by the native library.
         */
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }
}
