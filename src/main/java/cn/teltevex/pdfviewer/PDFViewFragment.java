/*
 * Hosts the PDF view and loads a document into it from an asset name, a file path or a URI, each
 * opening at a given 0-based page with annotation rendering and a scroll handle. The fragment also
 * listens to the view. Page changes go on to the hosting activity through PDFInterface, load
 * completion logs the document's metadata and bookmark outline, and a load error closes the
 * activity.
 */
package cn.teltevex.pdfviewer;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevex.pdfium.PdfDocument;
import cn.teltevex.pdfviewer.listener.OnErrorListener;
import cn.teltevex.pdfviewer.listener.OnLoadCompleteListener;
import cn.teltevex.pdfviewer.listener.OnPageChangeListener;
import cn.teltevex.pdfviewer.scroll.DefaultScrollHandle;
import cn.teltevex.pdfviewer_android.R;

import java.util.List;

import static android.content.ContentValues.TAG;

public class PDFViewFragment extends Fragment implements OnPageChangeListener, OnLoadCompleteListener, OnErrorListener {
    PDFView pdfView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pdf, container, false);
        // pdfView is set only here, so the display methods may be called only after the view has
        // been created.
        pdfView= (PDFView)view.findViewById(R.id.pdfView);
        return view;
    }

    /**
     * The fragment registers itself for page, load and error callbacks before load starts, so no
     * early event is missed.
     */
    public void displayFromAsset(String path,int defaultPage){
        pdfView.fromAsset(path)
                .defaultPage(defaultPage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onError(this)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
    }
    public void displayFromFilePath(String path,int defaultPage){
        pdfView.fromFilePath(path)
                .defaultPage(defaultPage)
                .onPageChange(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
    }
    public void displayFromUri(Uri uri,int defaultPage){
        pdfView.fromUri(uri)
                .defaultPage(defaultPage)
                .onPageChange(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The host activity must implement PDFInterface or this cast throws; the null check covers
        // a fragment that is no longer attached.
        PDFInterface pdfActivity = (PDFInterface) getActivity();
        if(pdfActivity!=null){
            pdfActivity.onPageChanged(page,pageCount);
        }

    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Walks the outline depth first and adds one dash per level, so a chapter logs as "- Intro, p
     * 0" and its section as "-- Part, p 2".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // A failed load leaves nothing to display, so the whole host activity is closed.
        getActivity().finish();
    }
}
