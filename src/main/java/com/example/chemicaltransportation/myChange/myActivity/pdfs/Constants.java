/*
 * Folder paths for PDF files on external storage, built once at class load: a search folder, and
 * under it a pdf folder for downloads.
 */
package com.example.chemicaltransportation.myChange.myActivity.pdfs;

import android.os.Environment;

import java.io.File;

public class Constants {
    public static final String FilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pdfSearch";//存储搜索到的文件的目录
    public static final String DOWNLOAD_PDF_PATH = FilePath + "/pdf";//存储下载到本地的目录
}
