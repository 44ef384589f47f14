/*
 * Holds one PDF found by the storage scan: its name, absolute path, size and modified time. The
 * select flag is set by list taps, which keep at most one entry true.
 */
package com.example.chemicaltransportation.myChange.myActivity.pdfs;

/**
 * 手机上找到的一个 PDF 文件
 */
public class PDFFileInfo {

    private String fileName;
    private String filePath;
    /**
     * Size in bytes, taken from File.length().
     */
    private long fileSize;
    /**
     * Modified time as text, precise to the minute.
     */
    private String time;
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
