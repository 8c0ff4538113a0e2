package com.soldetra.settings.stub;

/**
 * Asked by a {@link CustomPreference} to supply its widget (through setWidget) each time the row is
 * shown. Returns true when it did.
 */
public interface WidgetLoader {
    boolean loadWidget();
}
