/*
 * Turns a byte count into text with two decimals, stepping B, KB, MB and GB at powers of 1024.
 * Zero and negative counts both give "0B".
 */
package com.example.chemicaltransportation.myChange.myActivity.pdfs;

import java.text.DecimalFormat;

/**
 * PDF 列表用的工具
 */
public class PDFUtil {

    /**
     * 文件大小转为 B / KB / MB / GB 文字
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            // For example, 1536 bytes gives 1536 / 1024 = 1.5, printed as "1.50KB".
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }
}
