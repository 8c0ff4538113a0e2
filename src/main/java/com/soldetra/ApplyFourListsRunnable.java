/*
 * Holds four lists and passes them to launcher.applyFourLists when run, so the call can be posted
 * and made later. The lists are passed by position, so the first through fourth constructor
 * arguments map directly to the first through fourth call arguments.
 */
package com.soldetra;

import java.util.ArrayList;

final class ApplyFourListsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;
    ApplyFourListsRunnable(Launcher launcher, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList) {
        this.launcher = launcher;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
    }

    @Override
    public final void run() {
        this.launcher.applyFourLists(this.firstList, this.secondList, this.thirdList, this.fourthList);
    }
}
