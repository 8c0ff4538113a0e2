/*
 * Loads an icon theme from another installed package, or from the launcher's built-in set, into
 * per-instance state: a map between component strings and drawable names, calendar prefixes,
 * background and overlay layers, a mask and a scale. loadTheme resolves the theme package and a
 * Context for it. loadAppFilter then resets the state and parses the compiled XML resource through
 * parseAppFilterResource, falling back to the DOM parse of appfilter.xml when that throws. When
 * mapByComponent is false, parseDrawableXml first collects the theme's drawable list, and the
 * appfilter is read only if that list is empty. getMappedDrawable answers lookups afterwards, and
 * the static helpers keep the chosen theme in default SharedPreferences.
 */
package com.midelor.icons;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class IconThemeLoader {

    public static final String themeDir = Environment.getExternalStorageDirectory().getPath() + "/.Theme/";
    /**
     * Holds component to drawable name when mapByComponent is true, otherwise drawable name to
     * component; null until the first loadAppFilter creates it.
     */
    private HashMap drawableMap;
    /**
     * Maps each calendar component to the drawable name prefix its day icons share; cleared
     * together with drawableMap on each load.
     */
    private HashMap calendarPrefixes;
    /**
     * The package actually read, which differs from requestedPackage when the built-in set is
     * chosen or the requested package can't be opened.
     */
    private String themePackage;
    /**
     * The context of themePackage once loadTheme has run, so getResources and getAssets here read
     * the theme's resources.
     */
    private Context context;
    /**
     * The last value passed to loadTheme, compared on the next call to skip an unchanged reload.
     */
    private String requestedPackage;
    private DocumentBuilder documentBuilder;
    /**
     * Background layers, handled like iconUpons below; null means not yet filled in this load,
     * which both parsers check, so only the first iconback element found supplies them.
     */
    private ArrayList iconBacks;
    private ArrayList iconUpons;
    /**
     * Drawable names and category markers from the theme's drawable list, filled only when
     * mapByComponent is false.
     */
    private ArrayList xmlDrawables;
    private Drawable iconMask;
    /**
     * Direction of drawableMap; the constructor sets it to true, so keys are component strings.
     */
    private boolean mapByComponent;
    /**
     * Stays 1 unless a scale entry of the loaded appfilter parses as a float.
     */
    private float scale = 1;

    /**
     * Only the DOM builder and the map direction are prepared here; all theme state waits for
     * loadTheme.
     */
    public IconThemeLoader() {
        try {
            documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) { }
        mapByComponent = true;
    }

    /**
     * Turns a missing resource into null, e.g. id 0 when getIdentifier found no such name, so the
     * layer loops can skip it with a null check.
     */
    private static Drawable loadDrawable(Resources resources, int id) {
        Drawable drawable = null;
        try {
            drawable = resources.getDrawable(id);
        } catch (Resources.NotFoundException notfoundexception) {
        }
        return drawable;
    }

    /**
     * Defaults to the launcher's package name with androidL appended, the same value loadTheme
     * maps to the built-in set.
     */
    public static String getThemePackageName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("pref_theme_package_name", context.getPackageName() + "androidL");
    }

    public static String getThemeFileName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("theme_file_name", "");
    }

    /**
     * Reads appfilter.xml with a DOM parser, from the theme context's assets or from its raw
     * resource of the same name. Every item element adds one entry, and a duplicate key keeps the
     * last element because HashMap.put replaces the earlier value.
     */
    private void parseAppFilter() throws IOException, SAXException {
        InputStream appFilterStream = openThemeAsset(context, "appfilter.xml");
        final Document doc = documentBuilder.parse(appFilterStream);
        final Element root = doc.getDocumentElement();
        final NodeList items = root.getElementsByTagName("item");

        for (int n = 0; n < items.getLength(); n++) {
            final Element element = (Element) items.item(n);
            final String value = element.getAttribute("component");
            final String name = element.getAttribute("drawable");

            if (mapByComponent) {
                drawableMap.put(value, name);
            } else {
                drawableMap.put(name, value);
            }
        }

        // Only the first calendar element is read. With mapByComponent false, the loop adds keys
        // for days 1 to 31; e.g. prefix cal_ gives cal_1 through cal_31, each mapping to the
        // calendar component.
        if (root.getElementsByTagName("calendar").getLength() > 0) {
            final Element element = (Element) root.getElementsByTagName("calendar").item(0);
            final String value = element.getAttribute("component");
            final String prefix = element.getAttribute("prefix");
            calendarPrefixes.put(value, prefix);
            for (int i = 1; i <= 31; i++) {
                if (mapByComponent) {
                    drawableMap.put(value, prefix + i);
                } else {
                    drawableMap.put(prefix + i, value);
                }
            }
        }

        final NodeList iconbacks = root.getElementsByTagName("iconback");
        // The layers are filled only while still null; loadAppFilter clears them before each load.
        if (iconbacks.getLength() > 0 && iconBacks == null) {
            iconBacks = new ArrayList(4);
            final PackageManager pm = context.getPackageManager();
            Resources appResources = null;
            try {
                // The drawable names come from the theme, so they are resolved in the theme
                // package's resources rather than the launcher's.
                appResources = pm.getResourcesForApplication(themePackage);
            } catch (NameNotFoundException ignored) {
            }
            final Element element = (Element) iconbacks.item(0);
            final NamedNodeMap attributes = element.getAttributes();
            // Each attribute value of the first iconback element names one layer, whatever the
            // attribute is called; e.g. three attributes where one name resolves to nothing give
            // two layers.
            for (int n = 0; n < attributes.getLength(); n++) {
                final Attr attr = (Attr) attributes.item(n);
                final String value = element.getAttribute(attr.getNodeName());

                int id = appResources.getIdentifier(value, "drawable", themePackage);
                Drawable icon = loadDrawable(appResources, id);

                if (icon != null) {
                    iconBacks.add(icon);
                }
            }
        }

        final NodeList iconupons = root.getElementsByTagName("iconupon");
        // Same steps as the iconback block, filling the overlay list from the first iconupon
        // element.
        if (iconupons.getLength() > 0 && iconUpons == null) {
            iconUpons = new ArrayList(4);
            final PackageManager pm = context.getPackageManager();
            Resources appResources = null;
            try {
                appResources = pm.getResourcesForApplication(themePackage);
            } catch (NameNotFoundException ignored) {
            }
            final Element element = (Element) iconupons.item(0);
            final NamedNodeMap attributes = element.getAttributes();
            for (int n = 0; n < attributes.getLength(); n++) {
                final Attr attr = (Attr) attributes.item(n);
                final String value = element.getAttribute(attr.getNodeName());

                int id = appResources.getIdentifier(value, "drawable", themePackage);
                Drawable icon = loadDrawable(appResources, id);

                if (icon != null) {
                    iconUpons.add(icon);
                }
            }
        }

        final NodeList iconmasks = root.getElementsByTagName("iconmask");
        // The mask comes from the first attribute of the first iconmask element and is set only
        // while it is still null in this load.
        if (iconmasks.getLength() > 0 && iconMask == null) {
            final PackageManager pm = context.getPackageManager();
            Resources appResources = null;
            try {
                appResources = pm.getResourcesForApplication(themePackage);
            } catch (NameNotFoundException ignored) {
            }
            final Element element = (Element) iconmasks.item(0);
            final NamedNodeMap attributes = element.getAttributes();
            final Attr attr = (Attr) attributes.item(0);
            final String value = element.getAttribute(attr.getNodeName());

            int id = appResources.getIdentifier(value, "drawable", themePackage);
            iconMask = loadDrawable(appResources, id);
        }
        // Takes the first attribute of the first scale element. A missing element or a value that
        // isn't a number ends in the catch and leaves scale unchanged, at 1 after the reset, while
        // e.g. 0.85 sets 0.85f.
        final NodeList scales = root.getElementsByTagName("scale");
        if (scales != null) {
            try {
                final Element element = (Element) scales.item(0);
                final NamedNodeMap attributes = element.getAttributes();
                final Attr attr = (Attr) attributes.item(0);
                final String value = element.getAttribute(attr.getNodeName());
                scale = Float.parseFloat(value);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Empties the map, the calendar prefixes, the layers and the mask, and resets the scale, before
     * every load. The compiled XML resource is tried first.
     */
    private void loadAppFilter(String xmlRes) throws IOException, SAXException {
        if (drawableMap == null) {
            drawableMap = new HashMap(20);
        } else {
            drawableMap.clear();
        }

        if (calendarPrefixes == null) {
            calendarPrefixes = new HashMap(20);
        } else {
            calendarPrefixes.clear();
        }
        iconBacks = iconUpons = null;
        iconMask = null;
        scale = 1;

        // Falls back to the DOM-parsed appfilter.xml when the XML resource can't be read
        try {
            parseAppFilterResource(xmlRes);
        } catch (Exception e) {
            // Reached, for example, when getIdentifier finds no XML resource of that name and
            // returns 0, so getXml throws before anything is read.
            parseAppFilter();
        }

    }

    /**
     * Any exception, not only NameNotFoundException, is reported as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getThemeName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("theme_name", "");
    }

    static int count = 0;

    /**
     * Walks the xml resource named drawable in themePackage with a pull parser and appends to
     * xmlDrawables in document order; xmlDrawables must already exist, which loadTheme ensures
     * before calling.
     */
    private void parseDrawableXml() {
        int resId = context.getResources().getIdentifier("drawable", "xml",
                themePackage);
        XmlResourceParser xrp = context.getResources().getXml(resId);
        try {
            xrp.next();
            int eventType = xrp.getEventType();
            // Each pass advances the parser once, in the try or in its catch, so an element that
            // throws while being read is skipped instead of stopping the walk; a failing advance
            // inside the catch ends it through the outer catch.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = xrp.getName();
                try {
                    if (eventType == XmlPullParser.START_DOCUMENT) {

                    } else if (eventType == XmlPullParser.START_TAG) {
                        if (tag == null) {
                            eventType = xrp.next();
                            continue;
                        } else if (tag.equals("item")) {
                            String drawable = xrp.getAttributeValue(null,
                                    "drawable");
                            xmlDrawables.add(drawable);
                        } else if (tag.equals("category")) {
                            String title = xrp.getAttributeValue(null, "title");
                            // Category titles go into the same list behind a <> prefix, e.g. title
                            // Tools becomes <>Tools, so names and section markers keep their
                            // relative order.
                            xmlDrawables.add("<>" + title);
                        }
                    }
                    eventType = xrp.next();
                } catch (Exception e) {
                    eventType = xrp.next();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        xrp.close();
    }

    public static void setThemePackageName(Context context, String packageName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("pref_theme_package_name", packageName).commit();
    }

    /**
     * Pull-parser counterpart of parseAppFilter over the compiled XML resource named xmlResString
     * in themePackage. Elements are handled as they arrive: every scale and calendar element is
     * applied, so later ones override earlier ones. Layers and the mask still come only from the
     * first element of their kind because they are filled only while null.
     */
    private void parseAppFilterResource(String xmlResString) {
        Resources themeResources = context.getResources();
        int resId = themeResources.getIdentifier(xmlResString, "xml",
                themePackage);
        XmlResourceParser xrp = context.getResources().getXml(resId);
        try {
            xrp.next();
            int eventType = xrp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tag = xrp.getName();
                try {
                    if (eventType == XmlPullParser.START_DOCUMENT) {

                    } else if (eventType == XmlPullParser.START_TAG) {
                        if (tag == null) {
                            eventType = xrp.next();
                            continue;
                        } else if (tag.equals("item")) {
                            String component = xrp.getAttributeValue(null,
                                    "component");
                            String drawable = xrp.getAttributeValue(null,
                                    "drawable");
                            if (mapByComponent) {
                                drawableMap.put(component, drawable);
                            } else {
                                drawableMap.put(drawable, component);
                            }
                        } else if (tag.equals("iconback")) {
                            if (iconBacks == null) {
                                // Sized to the attribute count; each attribute value, whatever its
                                // name, is resolved as a drawable, and names that resolve to
                                // nothing are dropped.
                                final int len = xrp.getAttributeCount();
                                iconBacks = new ArrayList(len);
                                for (int n = 0; n < len; n++) {
                                    String name = xrp.getAttributeValue(n);
                                    int id = themeResources.getIdentifier(name,
                                            "drawable", themePackage);
                                    Drawable icon = loadDrawable(
                                            themeResources, id);
                                    if (icon != null) {
                                        iconBacks.add(icon);
                                    }
                                }
                            }
                        } else if (tag.equals("iconupon")) {
                            if (iconUpons == null) {
                                final int len = xrp.getAttributeCount();
                                iconUpons = new ArrayList(len);
                                for (int n = 0; n < len; n++) {
                                    String name = xrp.getAttributeValue(n);
                                    int id = themeResources.getIdentifier(name,
                                            "drawable", themePackage);
                                    Drawable icon = loadDrawable(
                                            themeResources, id);
                                    if (icon != null) {
                                        iconUpons.add(icon);
                                    }
                                }
                            }
                        } else if (tag.equals("iconmask")) {
                            if (iconMask == null) {
                                String name = xrp.getAttributeValue(0);
                                int id = themeResources.getIdentifier(name,
                                        "drawable", themePackage);
                                iconMask = loadDrawable(
                                        themeResources, id);
                            }
                        } else if (tag.equals("scale")) {
                            // The last parsable scale wins: e.g. 0.9 then abc leaves 0.9, since
                            // the failed parse is ignored.
                            String scaleValue = xrp.getAttributeValue(0);
                            try {
                                scale = Float.parseFloat(scaleValue);
                            } catch (Exception ignored) {
                            }
                        } else if (tag.equals("calendar")) {
                            String component = xrp.getAttributeValue(null,
                                    "component");
                            String prefix = xrp.getAttributeValue(null,
                                    "prefix");
                            // Each calendar element records its prefix; with mapByComponent false,
                            // prefix ic_cal_ adds ic_cal_1 through ic_cal_31, each mapping to the
                            // component.
                            calendarPrefixes.put(component, prefix);
                            for (int i = 1; i <= 31; i++) {
                                if (mapByComponent) {
                                    drawableMap.put(component, prefix + i);
                                } else {
                                    drawableMap.put(prefix + i, component);
                                }
                            }
                        }
                    }
                    eventType = xrp.next();
                } catch (Exception e) {
                    eventType = xrp.next();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        xrp.close();
    }

    public static void setThemeFileName(Context context, String themeFileName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("theme_file_name", themeFileName).commit();
    }

    public static void setThemeName(Context context, String themeName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("theme_name", themeName).commit();
    }

    /**
     * Falls back to the raw resource of the same name, without its extension, in themePackage when
     * the asset can't be opened; returns null when neither opens.
     */
    private InputStream openThemeAsset(Context context, String assetName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetName);
        } catch (Exception e) {
            try {
                // For example, appfilter.xml becomes the raw name appfilter; replace removes every
                // .xml occurrence, not only a trailing one.
                int resId = context.getResources().getIdentifier(assetName.replace(".xml", ""),
                        "raw", themePackage);
                inputStream = context.getResources().openRawResource(resId);
            } catch (Exception e1) {
                return null;
            }
        }
        return inputStream;
    }

    public final String getThemePackage() {
        return themePackage;
    }

    /**
     * Returns null before any load, because the map is still null, and for keys the loaded theme
     * doesn't list.
     */
    public final String getMappedDrawable(String key) {
        return drawableMap != null && drawableMap.containsKey(key) ? (String) drawableMap.get(key) : null;
    }

    /**
     * Does nothing when newPackage equals the previously requested package, with TextUtils.equals
     * treating two nulls as equal; otherwise it picks themePackage, its context and the file name,
     * then loads.
     */
    public final void loadTheme(Context context, String newPackage) throws IOException, SAXException {
        if (!TextUtils.equals(requestedPackage, newPackage)) {
            requestedPackage = newPackage;
            String fileName = "appfilter";

            // The launcher's own package name with the "androidL" suffix selects the built-in icon set
            if (newPackage.equalsIgnoreCase(context.getPackageName() + "androidL")) {
                // The built-in set lives in the launcher's own package under the
                // appfilter_android_l resource.
                themePackage = context.getPackageName();
                fileName = "appfilter_android_l";
            } else {
                themePackage = newPackage;
            }
            try {
                // CONTEXT_IGNORE_SECURITY lets the other package's context be created despite
                // security restrictions; if null comes back, the caller's context is used.
                this.context = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY);
                if (this.context == null) {
                    this.context = context;
                }
            } catch (Exception e) {
                // When the package context can't be created, e.g. because the theme is no longer
                // installed, loading falls back to the built-in set; for the name native,
                // themePackage and this.context are left unchanged.
                if (!themePackage.equals("native")) {
                    themePackage = context.getPackageName();
                    fileName = "appfilter_android_l";
                    this.context = context;
                }
            }

            // With mapByComponent false, the theme's drawable list is tried first, and the
            // appfilter is parsed only if that list comes out empty.
            if (!mapByComponent) {
                if (xmlDrawables == null) {
                    xmlDrawables = new ArrayList();
                } else {
                    xmlDrawables.clear();
                }
                try {
                    parseDrawableXml();
                } catch (Exception ignored) {
                }

                if (xmlDrawables == null || xmlDrawables.size() == 0) {
                    loadAppFilter(fileName);
                }
            } else {
                loadAppFilter(fileName);
            }
        }
    }
}
