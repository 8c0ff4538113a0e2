package com.soldetra;

import java.util.ArrayList;

/**
 * Defers a call to applyFourLists; the four lists are held by reference, so edits made to them
 * before run() are what gets applied.
 */
final class ApplyFourListsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;
    ApplyFourListsRunnable(Launcher _launcher, ArrayList _firstList, ArrayList _secondList, ArrayList _thirdList, ArrayList _fourthList) {
        launcher = _launcher;
        firstList = _firstList;
        secondList = _secondList;
        thirdList = _thirdList;
        fourthList = _fourthList;
    }

    @Override
    public final void run() {
        this.launcher.applyFourLists(this.firstList, this.secondList, this.thirdList, this.fourthList);
    }
}
