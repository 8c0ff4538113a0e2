package com.soldetra.theme.store.model;

public final class ThemeItem {
    public String title;

    public String packageName;

    public String description;

    public String downloadUrl;

    public long fileSize;

    public boolean selected = false;

    /*
     * Whether the new badge is shown.
     */
    public boolean showBadge = false;

    public String previewUrl;

    /**
     * The status of the theme package.
     */
    public int status = 0;

    public int versionCode;
}
