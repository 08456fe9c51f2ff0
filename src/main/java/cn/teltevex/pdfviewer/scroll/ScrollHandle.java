package cn.teltevex.pdfviewer.scroll;

import cn.teltevex.pdfviewer.PDFView;

public interface ScrollHandle {

    void destroyLayout();

    void setScroll(float position);

    /**
     * Used to initialize and set custom layout of this View
     */
    void setupLayout(PDFView pdfView);

    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();

}
