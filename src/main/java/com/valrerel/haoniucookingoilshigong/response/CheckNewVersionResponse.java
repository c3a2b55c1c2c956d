/*
 * Two fields with getters and setters: an int version code and a download URL string; an unset
 * versionCode reads as 0 and an unset URL as null.
 */
package com.valrerel.haoniucookingoilshigong.response;

/**
 * data of update/getVersion: the newest version on offer and where its apk is downloaded.
 */
public class CheckNewVersionResponse {

    private int versionCode;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
