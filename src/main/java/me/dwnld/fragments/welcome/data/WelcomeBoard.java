/*
 * start wires every step's buttons and then shows the first step. Each next() slides the current
 * step out to the left, advances current, and either slides in the following step from the right
 * or, past the last step, calls onFinish on the action.
 */
package me.dwnld.fragments.welcome.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.dwnld.fragments.welcome.view.DialogFragmentWelcome;
import me.dwnld.fragments.welcome.view.WelcomeBoardHideAction;

/**
 * The welcome wizard's pages in order: positive goes to the next page (or finishes after the
 * last), negative closes the wizard.
 */
public class WelcomeBoard {
    private final List<WelcomeStep> steps;
    private final ViewGroup container;
    private final WelcomeBoardHideAction hideAction;
    /**
     * Index of the shown step: -1 before start, steps.size() once finished.
     */
    private int current = -1;

    public WelcomeBoard(List<WelcomeStep> steps, ViewGroup container, WelcomeBoardHideAction hideAction) {
        this.steps = steps;
        this.container = container;
        this.hideAction = hideAction;
    }

    public int getCurrentStep() {
        return current;
    }

    public void start(final DialogFragmentWelcome fragment) {
        for (final WelcomeStep step : steps) {
            step.withNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAction.onHideNeed();
                }
            }).withPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the shown step advances. For example, with current at 1, a positive tap
                    // on step 0 while it slides out is ignored, so a double tap can't skip a page.
                    if (steps.indexOf(step) == current) {
                        next(fragment);
                    }
                }
            });
        }
        // The first call moves current from -1 to 0; with no steps it calls onFinish at once.
        next(fragment);
    }

    /**
     * start passes the DialogFragmentWelcome here as the action, which it implements.
     */
    private void next(CustomizationAction action) {
        if (current >= 0) {
            steps.get(current).disappearToLeft(container);
        }
        current++;
        if (current < steps.size()) {
            steps.get(current).appearFromRight(container);
        } else {
            // Example with three steps: the third positive tap makes current 3, onFinish runs, and
            // later taps match no index.
            action.onFinish();
        }
    }
}
