/*
 * Writes a three-page PDF into the app's files directory and opens it in PDFViewActivity at page
 * 2, with write-storage permission granted. The test waits until the title shows a page counter.
 * It then checks the title's name-and-page text and that the renderer library was placed under so/
 * in the files directory.
 */
package cn.teltevex.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.teltevex.pdfviewer_android.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Ui;
import testsupport.StandInTest;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest extends StandInTest {

    @Test
    public void fetchesTheRendererThenOpensTheFileAtTheRequestedPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Object 1 is the catalog and object 2 a page tree counting 3 pages; the loop adds objects
        // 3 to 5 as those pages.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Count 3 /MediaBox [0 0 612 792] >> endobj\n");
        for (int i = 3; i <= 5; i++) {
            pdf.append(i).append(" 0 obj << /Type /Page /Parent 2 0 R >> endobj\n");
        }
        File file = new File(app.getFilesDir(), "plan.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ISO-8859-1 writes each character of the PDF text as exactly one byte.
            out.write(pdf.append("trailer << /Root 1 0 R >>\n%%EOF").toString().getBytes("ISO-8859-1"));
        }
        Intent intent = new Intent(app, PDFViewActivity.class).putExtra("filePath", file.getPath()).putExtra("progress", 2);

        PDFViewActivity activity = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        // The title is polled until the full-width slash appears, which is when the page counter
        // has been filled in.
        Ui.await("the page in the title", () -> activity.findViewById(R.id.tvTitle) != null
                && ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().contains("／"));
        TextView title = activity.findViewById(R.id.tvTitle);

        // The progress extra of 2 over the 3 pages gives "2／3" after the file name.
        assertEquals("plan.pdf   2／3", title.getText().toString());
        assertEquals(true, new File(app.getFilesDir(), "so/libjniPdfium.so").exists());
    }
}
