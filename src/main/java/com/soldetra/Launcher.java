package com.soldetra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home screen activity: it shows the desktop pages, the hotseat and the app drawer.
 */
public class Launcher extends Activity {

    ViewGroup dragLayer;
    ViewGroup workspace;
    ViewGroup hotseat;
    View searchBar;
    View allApps;
    View widgetsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        dragLayer = (ViewGroup) findViewById(R.id.drag_layer);
        workspace = (ViewGroup) findViewById(R.id.workspace);
        hotseat = (ViewGroup) findViewById(R.id.hotseat);
        searchBar = findViewById(R.id.search_container);
        allApps = findViewById(R.id.apps_view);
        widgetsContainer = findViewById(R.id.widgets_view);
    }
}
