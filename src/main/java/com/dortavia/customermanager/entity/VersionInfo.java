/*
 * Holds a version reply for the update check: the version, its title and notes, whether the update
 * is forced, and the download address. The fields have getters only, and any the data leaves out
 * stay null.
 */
package com.dortavia.customermanager.entity;

/**
 * 版本信息 (data of queryVersion)
 */
public class VersionInfo {
    private String version;//版本号 (versionCode)
    private String title;//标题
    private String remark;//更新说明
    private boolean force;//是否强制更新
    private String downAddress;//下载地址

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isForce() {
        return force;
    }

    public String getDownAddress() {
        return downAddress;
    }
}
