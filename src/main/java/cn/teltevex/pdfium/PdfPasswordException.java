package cn.teltevex.pdfium;

import java.io.IOException;

/**
 * Some PDF documents are protected by a password. This exception
 * is thrown in case of a password related issue.
 */
public class PdfPasswordException extends IOException {

    /**
     * Constructs an {@code PdfPasswordException} with {@code null}
     * as its error detail message.
     */
    public PdfPasswordException() {
        super();
    }

    /**
     * Constructs an {@code PdfPasswordException} with the specified detail message.
     *
     * @param message The detail message (which is saved for later retrieval by the getMessage() method)
     */
    public PdfPasswordException(String message) {
        super(message);
    }
}
