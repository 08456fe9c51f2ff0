package cn.teltevex.pdfviewer.listener;

import android.graphics.Canvas;

/**
 * Implements this interface to receive events from PDFView
 * when a layer has just been drawn
 */
public interface OnDrawListener {
    /**
     * Invoked when the layer has just been drawn
     * @param canvas the canvas on which the PDF is being drawn
     * @param pageWidth the width in pixel of the PDF, on the canvas
     * @param pageHeight the height in pixel of the PDF, on the canvas
     * @param displayedPage the page number which was drawn
     */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
