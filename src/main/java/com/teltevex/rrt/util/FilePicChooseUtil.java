/*
 * Lets a screen pick Word, Excel, PowerPoint and PDF documents and get back local file paths.
 * selectFile() starts the nested DocPickActivity with the paths chosen so far and the count limit.
 * That activity opens the system document picker, copies each picked document into its cache
 * folder, and returns old and new paths together under SELECTED_DOCS to the caller's
 * onActivityResult with request code ConstantConfig.REQUEST_CODE_DOC.
 */
package com.teltevex.rrt.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teltevex.rrt.constant.ConstantConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选择文档（word/excel/ppt/pdf）：结果以请求码ConstantConfig.REQUEST_CODE_DOC返回，"SELECTED_DOCS"为已选的全部文档路径
 */
public class FilePicChooseUtil {

    public static final String SELECTED_DOCS = "SELECTED_DOCS";
    /**
     * Maximum total number of documents, sent as the count extra; set it before selectFile(),
     * since an unset value is 0 and then no new document can be added.
     */
    private int pic_count;

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public void selectFile(Activity activity, ArrayList<String> selectedDocs) {
        Intent intent = new Intent(activity, DocPickActivity.class);
        intent.putStringArrayListExtra(SELECTED_DOCS, selectedDocs);
        intent.putExtra("count", pic_count);
        activity.startActivityForResult(intent, ConstantConfig.REQUEST_CODE_DOC);
    }

    /**
     * 打开系统文档选择器，把选中的文档复制到缓存目录，与之前已选的一起返回（最多count个）
     */
    public static class DocPickActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only the first creation launches the picker; after a recreation with saved state the
            // pending result is still delivered, so launching again would open a second picker.
            if (savedInstanceState == null) {
                Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("*/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/pdf"});
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(pick, 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick or an empty result returns RESULT_CANCELED, so the caller keeps its
            // earlier list.
            if (resultCode != RESULT_OK || data == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            ArrayList<String> docs = new ArrayList<>(getIntent().getStringArrayListExtra(SELECTED_DOCS));
            // The default of 3 applies only when the extra is absent; selectFile() always sends
            // it.
            int count = getIntent().getIntExtra("count", 3);
            ArrayList<Uri> picked = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // A multiple selection arrives as ClipData, while a single pick may come only through
            // getData(), so both are checked.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    picked.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            try {
                // Copying stops once the total reaches count, e.g. with 2 old paths, a count of 3
                // and 4 picked documents, only the first picked one is copied.
                for (int i = 0; i < picked.size() && docs.size() < count; i++) {
                    docs.add(copy(picked.get(i)));
                }
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECTED_DOCS, docs));
            finish();
        }

        private String copy(Uri uri) throws IOException {
            // The copy keeps the document's display name inside getCacheDir(); getName() drops any
            // folder part, and a later pick with the same name overwrites the earlier copy.
            File out = new File(getCacheDir(), new File(new FilePathUtil(this).getFileName(uri.toString())).getName());
            // Both streams are closed when the copy finishes or throws.
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
            return out.getPath();
        }
    }
}
