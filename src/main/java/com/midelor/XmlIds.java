package com.midelor;

/**
 * Xml resource ids the code names.
 */
public final class XmlIds {
    public static final int drawerPreferences = R.xml.drawer_settings;
}
