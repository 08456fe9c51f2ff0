package com.teltevex.rrt.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 选择文档（word/excel/ppt/pdf），结果以请求码1126返回
 */
public class FilePicChooseUtil {

    public static final int REQUEST_CODE_DOC = 1126;
    private int pic_count;

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public void selectFile(Activity activity, ArrayList<String> selectedDocs) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/pdf"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pic_count - selectedDocs.size() > 1);
        intent.putStringArrayListExtra("SELECTED_DOCS", selectedDocs);
        activity.startActivityForResult(intent, REQUEST_CODE_DOC);
    }
}
