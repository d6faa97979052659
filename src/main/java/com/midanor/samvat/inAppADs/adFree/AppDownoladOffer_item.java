package com.midanor.samvat.inAppADs.adFree;

/**
 * One offered app of the app-list JSON ("apps" array), read by Gson from its field names.
 */
public class AppDownoladOffer_item {
    private String name;
    private String desc;
    private String icon;
    private String url;
    private String packagename;
    private boolean installStatus;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getPackagename() {
        return packagename;
    }

    public boolean isInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(boolean installStatus) {
        this.installStatus = installStatus;
    }
}
