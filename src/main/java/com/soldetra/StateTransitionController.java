/*
 * Animates the launcher between its workspace and two cards, the widgets container and the
 * all-apps container, using the Launcher's views and state. The three start methods pick a card
 * and call one of two builders, which share an order: cancel mCurrentAnimation, ask the Launcher
 * for a state animation and apply the workspace state target. Then either an AnimatorSet is
 * assembled, its start posted to the content view and its end handled by a listener object, or the
 * final view state is applied at once and null is returned. Each result is stored in
 * mCurrentAnimation so the next transition can cut it short.
 */
package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.kk.midelor.swipesearch.SwipeSearchInterpolator;
import com.soldetra.settings.TrebuchetPrefs;
import com.soldetra.util.RevealAnimations;
import com.soldetra.widget.WidgetsContainerView;
import com.midelor.AppsCustomizeLayout;
import com.midelor.TransitionAwareChild;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.allapps.AllAppsRecyclerView;
import com.midelor.ui.RevealBackgroundView;

import java.util.HashMap;

public final class StateTransitionController {
    Launcher mLauncher;

    /**
     * Set by the three start methods to the builder's result, null when the change was applied at
     * once; each builder cancels it before building.
     */
    AnimatorSet mCurrentAnimation;

    public StateTransitionController(Launcher launcher) {
        mLauncher = launcher;
    }

    /**
     * fromState decides the card: anything but APPS or APPS_SPRING_LOADED runs the hide on the
     * widgets container, otherwise on the all-apps container with its search bar and spinner.
     */
    public final void startTransition(
            int fromState, WorkspaceState fromWorkspaceState, WorkspaceState toWorkspaceState,
            int reveal, boolean animated, Runnable onCompleteRunnable) {
        if (fromState != LauncherStates.APPS && fromState != LauncherStates.APPS_SPRING_LOADED) {
            WidgetsContainerView widgetsView = (WidgetsContainerView) mLauncher.widgetsContainer;
            // Widgets content is made invisible before the hide is built; this path passes null
            // search bar and spinner views, which also makes applyStateTransition always use the
            // duration.
            widgetsView.setContentVisibility(View.INVISIBLE);
            ShowWorkspaceCallbacks listener = new ShowWorkspaceCallbacks(this);
            mCurrentAnimation = buildRevealTransition(
                    fromWorkspaceState, toWorkspaceState, reveal,
                    mLauncher.getWorkspaceView(), widgetsView,
                    widgetsView.getContentView(), widgetsView.findViewById(2131821124),
                    null, null, animated, onCompleteRunnable, listener);
        } else {
            AllAppsContainerView allApps = mLauncher.allApps;
            ShowAllAppsListener listener = new ShowAllAppsListener(this, allApps);
            ((AllAppsRecyclerView) allApps.getRecyclerView()).setTouchEnabled(false);
            mCurrentAnimation = buildRevealTransition(
                    fromWorkspaceState, toWorkspaceState, reveal,
                    mLauncher.getDrawerView(), allApps,
                    allApps.getContentView(), allApps.getBackgroundView(),
                    allApps.getSearchBarView(), allApps.getSpinnerContainer(),
                    animated, onCompleteRunnable, listener);
        }
    }

    /**
     * Shows the widgets card over the workspace into OVERVIEW_HIDDEN; with no search bar or
     * spinner passed, those fades are skipped.
     */
    public final void startOverviewHiddenTransition(
            WorkspaceState fromWorkspaceState, boolean animated) {

        WidgetsContainerView widgetsView = (WidgetsContainerView) mLauncher.widgetsContainer;
        View revealSource = mLauncher.getWorkspaceView();
        OverviewHiddenListener listener = new OverviewHiddenListener(this, widgetsView);

        mCurrentAnimation = buildFadeTransition(fromWorkspaceState, WorkspaceState.OVERVIEW_HIDDEN,
                revealSource, widgetsView, widgetsView.getContentView(),
                widgetsView.findViewById(2131821124), null, null, animated, listener);
    }

    /**
     * Shows the all-apps card from the drawer view into NORMAL_HIDDEN; launchedAll is handed only
     * to the listener.
     */
    public final void startNormalHiddenTransition(
            WorkspaceState fromWorkspaceState, boolean animated, boolean launchedAll) {
        AllAppsContainerView allApps = mLauncher.allApps;
        View drawer = mLauncher.getDrawerView();

        HideAllAppsListener listener = new HideAllAppsListener(this, launchedAll, allApps);
        mCurrentAnimation = buildFadeTransition(fromWorkspaceState, WorkspaceState.NORMAL_HIDDEN,
                drawer, allApps, allApps.getContentView(), allApps.getBackgroundView(),
                allApps.getSearchBarView(), allApps.getSpinnerContainer(), animated, listener);
    }

    /**
     * Builds the animation that hides a card by shrinking its reveal view back into the source.
     *
     * @return the animation, or null if the change was applied immediately
     */
    private AnimatorSet buildRevealTransition(
            WorkspaceState fromWorkspaceState, WorkspaceState toWorkspaceState,
            int reveal, View revealSource,
            View contentView, View cardView,
            View revealView,
            View searchBarView, View spinnerView,
            boolean animated, Runnable onCompleteRunnable,
            StateTransitionListener listener) {
        AnimatorSet prepareStateAnimation = AnimatorHelper.newAnimatorSet();

        Resources res = mLauncher.getResources();
        // && binds before ||, so show is false only when the launcher is in APPS or WIDGETS and
        // the target is OVERVIEW; e.g. APPS to OVERVIEW skips the card animation and sets the
        // content GONE.
        final boolean show = mLauncher.state != LauncherStates.APPS
                && mLauncher.state != LauncherStates.WIDGETS
                || toWorkspaceState != WorkspaceState.OVERVIEW;

        final int duration = res.getInteger(R.integer.config_folderAnimDuration);
        final int delay = res.getInteger(R.integer.config_folderDelay);

        Workspace workspace = mLauncher.workspace;
        View hotseat = mLauncher.getHotseat();

        // Views that get a layer during the animation
        HashMap<View, Integer> layerViews = new HashMap<View, Integer>();

        final boolean hasSource = revealSource != null;

        // The previous set is cut short before the state animation and view properties below are
        // set up, so it cannot keep animating the same views.
        cancelCurrentAnimation();

        // getStateAnimation may add views to layerViews; the map is later handed to the start and
        // end objects.
        Animator stateAnimation = mLauncher.getStateAnimation(
                toWorkspaceState, reveal, animated, layerViews);
        int stateAnimTime = animated ? duration : 0;
        // The state target is applied on both paths, with 0 ms when not animated.
        applyStateTransition(fromWorkspaceState, toWorkspaceState, stateAnimTime, searchBarView);

        // Without animation or without a source, the end state is applied at once in the else
        // branch and null is returned.
        if (animated && hasSource) {
            prepareView(contentView, true);
            prepareView(workspace, true);
            // Content and workspace are prepared with true and set to 0 alpha before animating;
            // the immediate path resets both to alpha 1 instead.
            setViewAlpha(contentView, 0f);
            setViewAlpha(workspace, 0f);

            if (stateAnimation != null) {
                prepareStateAnimation.play(stateAnimation);
            }

            // Card transparency preference, 0..255 with 255 as default, passed to the end listener
            // together with the hidden card background.
            final int finalBackground = TrebuchetPrefs.getIntPref(mLauncher,
                    "ui_drawer_card_transparency", 255);

            // Keep the card background hidden while animating
            Drawable cardBackground;
            // For an AppsCustomizeLayout the background lives on its content view, so that
            // drawable is the one hidden.
            if (cardView instanceof AppsCustomizeLayout) {
                cardBackground = ((AppsCustomizeLayout) cardView).getContentView().getBackground();
            } else {
                cardBackground = cardView.getBackground();
            }
            if (cardBackground != null) {
                cardBackground.setVisible(false, true);
                cardBackground.setAlpha(0);
            }

            // The card animations are built only when show is true and the content is visible;
            // otherwise the content is set GONE and only the state animation and a hotseat fade
            // remain.
            if (show && contentView.getVisibility() == View.VISIBLE) {
                final int revealWidth = revealView.getMeasuredWidth();
                final int revealHeight = revealView.getMeasuredHeight();
                // Half-diagonal of the reveal view, e.g. 1080 x 1920 gives hypot(540, 960), about
                // 1101.5; integer halving drops odd pixels first.
                final float revealRadius = (float) Math.hypot(revealWidth / 2,
                        revealHeight / 2);

                revealView.setVisibility(View.VISIBLE);

                final int startBackground = TrebuchetPrefs.getIntPref(mLauncher,
                        "ui_drawer_card_transparency", 255);
                // A preference of 255 gives alpha 1.0, 128 gives about 0.502.
                revealView.setAlpha(startBackground * 1.0f / 255.0f);
                revealView.setTranslationY(0.0f);
                layerViews.put(revealView, 1);

                // Offset from the reveal view to the source as {x, y}; the card travels from 0 to
                // it.
                int[] transOffset = DeviceCheck.getCardOffset(revealView, revealSource);

                float translationY = transOffset[1];
                float translationX = transOffset[0];

                final SwipeSearchInterpolator interpolator = new SwipeSearchInterpolator(100);

                final ObjectAnimator cardViewAnim = ObjectAnimator.ofFloat(revealView,
                        "translationY", 0.0f, translationY);
                // Starting 16 ms later and running 16 ms shorter than the reveal makes both
                // translations end at delay + duration, together with it.
                cardViewAnim.setDuration(duration - 16);
                cardViewAnim.setStartDelay(delay + 16);
                cardViewAnim.setInterpolator(interpolator);
                prepareStateAnimation.play(cardViewAnim);

                final ObjectAnimator cardViewAnimX = ObjectAnimator.ofFloat(revealView,
                        "translationX", 0.0f, translationX);
                cardViewAnimX.setDuration(duration - 16);
                cardViewAnimX.setStartDelay(delay + 16);
                cardViewAnimX.setInterpolator(interpolator);

                // animate the reveal into place
                prepareStateAnimation.play(cardViewAnimX);

                final float revealAlpha = listener.getRevealAlpha();
                // An alpha animation is added only when the listener asks for a reveal alpha other
                // than 1.
                if (revealAlpha != 1.0f) {
                    final ObjectAnimator cardViewAnimAlpha
                            = ObjectAnimator.ofFloat(revealView, "alpha",
                            startBackground * 1.0f / 255.0f, revealAlpha);
                    cardViewAnimAlpha.setDuration(duration);
                    cardViewAnimAlpha.setStartDelay(0);
                    cardViewAnimAlpha.setInterpolator(interpolator);
                    prepareStateAnimation.play(cardViewAnimAlpha);
                }

                // Then move and fade out the cardView content
                layerViews.put(cardView, 1);
                // The card moves with the reveal view's timing, while its 100 ms fade-out starts
                // with the set, with no delay.
                final ObjectAnimator contentViewAnim = ObjectAnimator.ofFloat(cardView,
                        "translationY", 0.0f, translationY);
                cardView.setTranslationY(0.0f);
                contentViewAnim.setDuration(duration - 16);
                contentViewAnim.setInterpolator(interpolator);
                contentViewAnim.setStartDelay(delay + 16);
                prepareStateAnimation.play(contentViewAnim);
                cardView.setAlpha(startBackground * 1.0f / 255.0f);
                final ObjectAnimator cardAlphaAnim = ObjectAnimator.ofFloat(cardView, "alpha",
                        startBackground * 1.0f / 255.0f, 0f);
                cardAlphaAnim.setDuration(100);
                cardAlphaAnim.setInterpolator(interpolator);
                prepareStateAnimation.play(cardAlphaAnim);

                // Search bar and spinner fade out over 100 ms; they are non-null only on the
                // all-apps path.
                if (searchBarView != null) {
                    searchBarView.setAlpha(1.0f);
                    final ObjectAnimator searchAnim = ObjectAnimator.ofFloat(searchBarView,
                            "alpha", 1.0f, 0f);
                    searchAnim.setDuration(100);
                    searchAnim.setInterpolator(interpolator);
                    searchAnim.setStartDelay(0);
                    layerViews.put(searchBarView, 1);
                    prepareStateAnimation.play(searchAnim);
                }
                if (spinnerView != null) {
                    spinnerView.setAlpha(1.0f);
                    final ObjectAnimator spinnerAnim = ObjectAnimator.ofFloat(spinnerView,
                            "alpha", 1.0f, 0f);
                    spinnerAnim.setDuration(100);
                    spinnerAnim.setInterpolator(interpolator);
                    spinnerAnim.setStartDelay(0);
                    layerViews.put(spinnerView, 1);
                    prepareStateAnimation.play(spinnerAnim);
                }

                // Create the reveal animator
                final float endRadius = listener.getEndValue();
                // createListener may return null, in which case no listener is attached to the
                // reveal.
                AnimatorListenerAdapter listenerAdapter = listener.createListener(revealView, revealSource);
                // Without circular reveal, revealView is cast to RevealBackgroundView and its hide
                // animators run together, with the listener on the first one only; otherwise a
                // circular reveal shrinks from the half-diagonal to endRadius.
                if (!DeviceCheck.SUPPORTS_CIRCULAR_REVEAL) {
                    int[] center = {revealView.getWidth() / 2, revealView.getHeight() / 2};
                    ((RevealBackgroundView) revealView).setDelay(delay);
                    ((RevealBackgroundView) revealView).setDuration(duration);
                    ValueAnimator[] revealAnimators =
                            ((RevealBackgroundView) revealView).hideFromLocation(center, (int) endRadius);
                    if (listenerAdapter != null) {
                        revealAnimators[0].addListener(listenerAdapter);
                    }
                    prepareStateAnimation.playTogether(revealAnimators);
                } else {
                    Animator revealAnimation = RevealAnimations.createRevealAnimator(revealView,
                            revealWidth / 2, revealHeight / 2, revealRadius, endRadius);
                    revealAnimation.setInterpolator(
                            new SwipeSearchInterpolator(100));
                    revealAnimation.setDuration(duration);
                    revealAnimation.setStartDelay(delay);
                    if (listenerAdapter != null) {
                        revealAnimation.addListener(listenerAdapter);
                    }
                    prepareStateAnimation.play(revealAnimation);
                }
            } else {
                contentView.setVisibility(View.GONE);
            }
            // Two hotseat fades: this one skips overview and spring-loaded sources, overview
            // targets and the WIDGETS state; the next covers NORMAL_HIDDEN to OVERVIEW. Their
            // target checks exclude each other, so at most one is added.
            if (hotseat != null
                    && toWorkspaceState != WorkspaceState.OVERVIEW
                    && fromWorkspaceState != WorkspaceState.OVERVIEW
                    && fromWorkspaceState != WorkspaceState.SPRING_LOADED
                    && mLauncher.state != LauncherStates.WIDGETS) {
                final ObjectAnimator hotSeatAnim = ObjectAnimator.ofFloat(hotseat, "alpha",
                        1.0f, 0f);
                hotSeatAnim.setDuration(duration);
                hotSeatAnim.setInterpolator(new SwipeSearchInterpolator(100));
                prepareStateAnimation.play(hotSeatAnim);
            }
            if (hotseat != null && fromWorkspaceState == WorkspaceState.NORMAL_HIDDEN
                    && toWorkspaceState == WorkspaceState.OVERVIEW) {
                final ObjectAnimator hotSeatAnim = ObjectAnimator.ofFloat(hotseat, "alpha",
                        1.0f, 0f);
                hotSeatAnim.setDuration(duration);
                hotSeatAnim.setInterpolator(new SwipeSearchInterpolator(100));
                prepareStateAnimation.play(hotSeatAnim);
            }

            // The end listener receives every view and value changed here, plus
            // onCompleteRunnable, which this path does not run directly.
            prepareStateAnimation.addListener(new TransitionEndListener(this, contentView, hotseat,
                    animated, workspace, onCompleteRunnable, layerViews, cardView,
                    cardBackground, finalBackground, searchBarView, listener));

            // Starting is handed to TransitionStartRunnable through contentView.post, so it runs
            // later from the view's queue, not inside this call.
            contentView.post(new TransitionStartRunnable(this, prepareStateAnimation, contentView, animated,
                    workspace, layerViews));
        } else {
            // Immediate hide, in this order: content hidden; content and workspace prepared,
            // zeroed and reset; listener completed; hotseat GONE; onCompleteRunnable run.
            contentView.setVisibility(View.GONE);
            prepareView(contentView, true);
            setViewAlpha(contentView, 0);
            resetViewState(contentView, true);
            prepareView(workspace, true);
            setViewAlpha(workspace, 0);
            resetViewState(workspace, true);
            listener.onComplete();
            if (hotseat != null) {
                hotseat.setVisibility(View.GONE);
            }
            if (onCompleteRunnable != null) {
                onCompleteRunnable.run();
            }
            // Null tells the caller no animation is running; once stored in mCurrentAnimation, it
            // makes the next cancel do nothing.
            prepareStateAnimation = null;
        }

        return prepareStateAnimation;
    }

    /**
     * Builds the animation that shows a card by growing its reveal view out of the source.
     *
     * @return the animation, or null if the change was applied immediately
     */
    private AnimatorSet buildFadeTransition(
            WorkspaceState fromWorkspaceState, WorkspaceState toWorkspaceState,
            View revealSource, View contentView, View cardView, View revealView,
            View searchBarView, View spinnerView,
            boolean animated, StateTransitionListener listener) {
        AnimatorSet prepareStateAnimation = AnimatorHelper.newAnimatorSet();

        final Resources res = mLauncher.getResources();

        final int duration = res.getInteger(R.integer.config_folderAnimDuration);
        res.getInteger(R.integer.config_folderDelay);

        final Workspace workspace = mLauncher.workspace;
        final View hotseat = mLauncher.getHotseat();

        // Views that get a layer during the animation
        final HashMap<View, Integer> layerViews = new HashMap<View, Integer>();

        final boolean hasSource = revealSource != null;

        cancelCurrentAnimation();

        // -1 is passed as the reveal argument, since this path takes none from its callers.
        Animator stateAnimation = mLauncher.getStateAnimation(toWorkspaceState,
                -1, animated, layerViews);
        final int stateAnimTime = animated ? duration : 0;

        applyStateTransition(fromWorkspaceState, toWorkspaceState, stateAnimTime, searchBarView);

        // Same guard as the hide: animation needs both animated and a source view, else the shown
        // state is applied at once.
        if (animated && hasSource) {
            final int revealWidth = revealView.getMeasuredWidth();
            final int revealHeight = revealView.getMeasuredHeight();
            final float revealRadius = (float) Math.hypot(revealWidth / 2,
                    revealHeight / 2);

            revealView.setVisibility(View.VISIBLE);
            // The reveal view starts visible at alpha 0 with its translation cleared on both axes;
            // its animator then moves it from the source offset back to 0.
            revealView.setAlpha(0.0f);

            // Set the card revealView back to its original position
            revealView.setTranslationY(0);
            revealView.setTranslationX(0);

            int[] transOffset = DeviceCheck.getCardOffset(revealView, revealSource);

            final float revealAlpha = listener.getRevealAlpha();
            final float translationY = transOffset[1];
            final float translationX = transOffset[0];
            final int finalBackground = TrebuchetPrefs.getIntPref(mLauncher,
                    "ui_drawer_card_transparency", 255);

            // Animate the reveal card into place
            final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(
                    "alpha", revealAlpha, 1.0f);
            final PropertyValuesHolder transY = PropertyValuesHolder.ofFloat(
                    "translationY", translationY, 0.0f);
            final PropertyValuesHolder transX = PropertyValuesHolder.ofFloat(
                    "translationX", translationX, 0.0f);
            // One animator drives alpha from the listener's reveal alpha to 1 and both
            // translations from the source offset to 0.
            final ObjectAnimator cardViewAnim = ObjectAnimator.ofPropertyValuesHolder(
                    revealView, alpha, transY, transX);
            cardViewAnim.setDuration(duration);
            cardViewAnim.setInterpolator(new SwipeSearchInterpolator(100));

            layerViews.put(revealView, 1);
            prepareStateAnimation.play(cardViewAnim);

            // Search bar and spinner fade in over 100 ms with an accelerating curve.
            if (searchBarView != null) {

                searchBarView.setAlpha(0.0f);

                final ObjectAnimator searchBarAnim = ObjectAnimator.ofFloat(searchBarView, "alpha",
                        0, 1.0f);
                searchBarAnim.setDuration(100);
                searchBarAnim.setInterpolator(
                        new AccelerateInterpolator(1.5f));

                layerViews.put(searchBarView, 1);
                prepareStateAnimation.play(searchBarAnim);
            }

            if (spinnerView != null) {
                spinnerView.setAlpha(0.0f);
                final ObjectAnimator spinnerAnim = ObjectAnimator.ofFloat(
                        spinnerView, "alpha", 0, 1.0f);
                spinnerAnim.setDuration(100);
                spinnerAnim.setInterpolator(
                        new AccelerateInterpolator(1.5f));

                layerViews.put(spinnerView, 1);
                prepareStateAnimation.play(spinnerAnim);
            }

            // The card starts visible but transparent and shifted by the Y offset only, then
            // slides to 0 and fades in over the full duration.
            cardView.setVisibility(View.VISIBLE);
            cardView.setAlpha(0);

            // Translate the content view
            cardView.setTranslationY(translationY);

            layerViews.put(cardView, 1);

            final ObjectAnimator contentViewAnim = ObjectAnimator.ofFloat(cardView,
                    "translationY", translationY, 0.0f);
            contentViewAnim.setDuration(duration);
            contentViewAnim.setInterpolator(new SwipeSearchInterpolator(100));

            prepareStateAnimation.play(contentViewAnim);

            final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(cardView, "alpha",
                    0, 1.0f);
            alphaAnim.setDuration(duration);
            alphaAnim.setInterpolator(
                    new FadeInInterpolator());

            prepareStateAnimation.play(alphaAnim);

            // Create the reveal animator
            final float endRadius = listener.getEndValue();
            AnimatorListenerAdapter listenerAdapter = listener.createListener(revealView, revealSource);
            // Without circular reveal, the growth starts from the centre with no delay, and the
            // first animator gets the full duration and curve; otherwise the circular reveal runs
            // from endRadius to the half-diagonal, the reverse of the hide.
            if (!DeviceCheck.SUPPORTS_CIRCULAR_REVEAL) {
                int[] center = {revealView.getWidth() / 2, revealView.getHeight() / 2};
                ((RevealBackgroundView) revealView).setDelay(0);
                ((RevealBackgroundView) revealView).setDuration(duration);
                ValueAnimator[] revealAnimators =
                        ((RevealBackgroundView) revealView).startFromLocation(center, (int) endRadius);
                revealAnimators[0].setDuration(duration).setInterpolator(new SwipeSearchInterpolator(100));
                if (listenerAdapter != null) {
                    revealAnimators[0].addListener(listenerAdapter);
                }
                prepareStateAnimation.playTogether(revealAnimators);
            } else {
                Animator revealAnimation = RevealAnimations.createRevealAnimator(revealView,
                        revealWidth / 2, revealHeight / 2, endRadius, revealRadius);
                revealAnimation.setDuration(duration);
                revealAnimation.setInterpolator(
                        new SwipeSearchInterpolator(100));
                if (listenerAdapter != null) {
                    revealAnimation.addListener(listenerAdapter);
                }
                prepareStateAnimation.play(revealAnimation);
            }

            // ShowDrawerListener gets the card, content, reveal view, background preference and
            // layer map for the end of the set.
            prepareStateAnimation.addListener(new ShowDrawerListener(this, cardView,
                    workspace, animated, contentView, revealView, finalBackground,
                    layerViews, listener));

            if (stateAnimation != null) {
                prepareStateAnimation.play(stateAnimation);
            }

            // Except into OVERVIEW_HIDDEN, the hotseat is shown with the drawer background
            // preference (default 0) and fades in with the card.
            if (toWorkspaceState != WorkspaceState.OVERVIEW_HIDDEN) {
                final int backgroundColor = TrebuchetPrefs.getIntPref(mLauncher,
                        "ui_drawer_background", 0);
                hotseat.setVisibility(View.VISIBLE);
                hotseat.setBackgroundColor(backgroundColor);
                hotseat.setAlpha(0.0f);

                final ObjectAnimator hotSeatAnim = ObjectAnimator.ofFloat(hotseat, "alpha",
                        0.0f, 1.0f);
                hotSeatAnim.setDuration(duration);
                hotSeatAnim.setInterpolator(new SwipeSearchInterpolator(100));
                prepareStateAnimation.play(hotSeatAnim);
            }

            // Both views are prepared with false here, where the hide path uses true.
            prepareView(workspace, false);
            prepareView(contentView, false);
            final Runnable prepare = new ShowDrawerRunnable(this, prepareStateAnimation,
                    workspace, animated, contentView, layerViews);
            // The content is brought to front and made visible now; the set itself is handed to
            // ShowDrawerRunnable through the view's queue.
            contentView.bringToFront();

            contentView.setVisibility(View.VISIBLE);
            contentView.post(prepare);

        } else {

            // Immediate show: transforms cleared, content and card visible, hotseat given the
            // drawer background, then workspace and content prepared, zeroed and reset with false
            // before the listener completes.
            contentView.setTranslationX(0);
            contentView.setTranslationY(0);
            contentView.setScaleX(1);
            contentView.setScaleY(1);
            contentView.setVisibility(View.VISIBLE);
            contentView.bringToFront();

            cardView.setVisibility(View.VISIBLE);
            if (hotseat != null) {
                hotseat.setVisibility(View.VISIBLE);
                hotseat.setBackgroundColor(TrebuchetPrefs.getIntPref(mLauncher, "ui_drawer_background", 0));
            }

            prepareView(workspace, false);
            setViewAlpha(workspace, 0);
            resetViewState(workspace, false);

            prepareView(contentView, false);
            setViewAlpha(contentView, 0);
            resetViewState(contentView, false);

            listener.onComplete();
            prepareStateAnimation = null;
        }
        return prepareStateAnimation;
    }

    /**
     * Does nothing when no set is stored; otherwise the set is cut to 0 duration, cancelled and
     * forgotten.
     */
    private void cancelCurrentAnimation() {
        if (mCurrentAnimation != null) {
            mCurrentAnimation.setDuration(0);
            mCurrentAnimation.cancel();
            mCurrentAnimation = null;
        }
    }

    /**
     * Only TransitionAwareView instances get the transition alpha; any other view is left
     * unchanged.
     */
    static void setViewAlpha(View v, float alpha) {
        if (v instanceof TransitionAwareView) {
            ((TransitionAwareView) v).setTransitionAlpha(alpha);
            return;
        }
    }

    /**
     * Runs the reset hooks of whichever interfaces v implements, then restores the transition
     * alpha to 1.
     */
    static void resetViewState(View v, boolean animated) {
        if (v instanceof TransitionAwareView) {
            ((TransitionAwareView) v).reset();
        }
        if (v instanceof TransitionAwareChild) {
            ((TransitionAwareChild) v).resetState(animated);
        }
        setViewAlpha(v, 1f);
    }

    private void applyStateTransition(WorkspaceState fromState, WorkspaceState toState,
            int duration, View searchBarView) {
        final WorkspaceStateTarget stateTarget = toState.getStateTarget();
        // The target is applied instantly only when searchBarView is non-null and fromState is NORMAL.
        // Every other case uses the given duration.
        if (searchBarView != null
                && (toState != WorkspaceState.NORMAL || fromState != WorkspaceState.NORMAL_HIDDEN)) {
            if (fromState == WorkspaceState.NORMAL) {
                mLauncher.getStateManager().applyTarget(stateTarget, 0);
            } else {
                mLauncher.getStateManager().applyTarget(stateTarget, duration);
            }
        } else {
            mLauncher.getStateManager().applyTarget(stateTarget, duration);
        }
    }

    /**
     * state is forwarded only to TransitionAwareChild; TransitionAwareView just gets prepare().
     */
    private static void prepareView(View v, boolean state) {
        if (v instanceof TransitionAwareView) {
            ((TransitionAwareView) v).prepare();
        }
        if (v instanceof TransitionAwareChild) {
            ((TransitionAwareChild) v).setPrepared(state);
        }
    }
}
