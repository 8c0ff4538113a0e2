// Stand-in for the analytics SDK's first event tracker: records nothing.
package com.soldetra.stats.internal.tracker;

public class StatsEventTrackerA {
}
