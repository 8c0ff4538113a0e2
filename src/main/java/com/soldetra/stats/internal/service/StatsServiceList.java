/*
 * Raw list filled at construction with one StatsEventTrackerA followed by one StatsEventTrackerB.
 */
package com.soldetra.stats.internal.service;

import com.soldetra.stats.internal.tracker.StatsEventTrackerA;
import com.soldetra.stats.internal.tracker.StatsEventTrackerB;

import java.util.ArrayList;

final class StatsServiceList extends ArrayList {
    StatsServiceList() {
        add(new StatsEventTrackerA());
        add(new StatsEventTrackerB());
    }
}
