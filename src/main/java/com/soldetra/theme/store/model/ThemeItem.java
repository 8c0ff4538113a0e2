package com.soldetra.theme.store.model;

public final class ThemeItem {
    public String title;

    public String packageName;

    public String apkUrl;

    public String themeDir;

    public long lastModified;

    public boolean online = false;

    /*
     * Whether the new badge is shown.
     */
    public boolean showBadge = false;

    public String previewUrl;

    /**
     * The status of the theme package.
     */
    public int status = 0;

    public int index;
}
