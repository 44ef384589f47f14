package com.example.chemicaltransportation.model;

/**
 * 最新版本信息, filled by JsonHelper from Version/get_latest_version.
 * content holds the change log, one line per "\r\n".
 */
public class VersionModel {

    private String version;       //版本号
    private String content;       //更新内容
    private String download_url;  //安装包地址

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }
}
