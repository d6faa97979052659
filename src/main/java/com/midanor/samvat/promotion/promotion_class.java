package com.midanor.samvat.promotion;

/**
 * One promotion entry built by Gson.fromJson from an array element. Any field may be null;
 * the dialogs check title, desc and both URLs before use.
 */
public class promotion_class {
    private String action;
    private String title;
    private String desc;
    private String appPackage;
    private String url_app;
    private String url_image;

    public String getAction() {
        return action;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_app() {
        return url_app;
    }

    public String getUrl_image() {
        return url_image;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_app(String url_app) {
        this.url_app = url_app;
    }

    public void setUrl_image(String url_image) {
        this.url_image = url_image;
    }
}
