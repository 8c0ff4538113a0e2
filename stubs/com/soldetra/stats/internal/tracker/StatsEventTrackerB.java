// Stand-in for the analytics SDK's second event tracker: records nothing.
package com.soldetra.stats.internal.tracker;

public class StatsEventTrackerB {
}
