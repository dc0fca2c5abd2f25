package com.valrerel.common.widgets.countdownview;

/**
 * Stand-in for the countdown view of iwgang/CountdownView: the tree only implements its end
 * listener and shows no countdown, so only the listener type is here.
 */
public class CountdownView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
