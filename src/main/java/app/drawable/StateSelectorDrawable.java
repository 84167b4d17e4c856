/*
 * Picks which child drawable to show from the current view state. Each child has a state spec in
 * stateSets, and on every state change the first child whose spec matches is selected, with a
 * wildcard lookup as fallback. setConstantState installs the shared StateSelectorState and keeps
 * the typed stateList reference used for lookups. Specs stay shared between drawables built from
 * one state until mutate gives this drawable private copies.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class StateSelectorDrawable extends DrawableContainerBase {
    public StateSelectorState stateList;
    public boolean mutated;

    public StateSelectorDrawable(StateSelectorState bsd, Resources r) {
        setConstantState(new StateSelectorState(bsd, this, r));
        // Selects the initial child from the current state right after the state is installed.
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // Re-runs selection so the chosen child matches the current state after theming.
        onStateChange(getState());
    }

    @Override
    public void setConstantState(DrawableContainerBase.ContainerState state) {
        this.containerState = state;
        int index = this.currentIndex;
        if (index >= 0) {
            Drawable drawable = state.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                prepareDrawable(drawable);
            }
        }
        lastDrawable = null;
        // The typed reference is only set here, and the no-argument constructor leaves it null, so
        // a state must be installed before any state change.
        if (state instanceof StateSelectorState) {
            stateList = (StateSelectorState)state;
        }
    }

    @Override
    public Drawable mutate() {
        // The flag makes mutate run once, so repeated calls do not clone the specs again.
        if (!mutated) {
            super.mutate();
            stateList.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = stateList.indexOfStateSet(stateSet);
        // No exact match: fall back to the wildcard entry
        if (idx < 0) {
            idx = stateList.indexOfStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable sits on the left so it always runs. The result is true when either the
        // base class or the selection reports a change.
        return selectDrawable(idx) || changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public DrawableContainerBase.ContainerState cloneConstantState() {
        return newConstantState();
    }

    public StateSelectorState newConstantState() {
        return new StateSelectorState(stateList, this, null);
    }

    public StateSelectorDrawable() {
    }

    public static class StateSelectorState extends DrawableContainerBase.ContainerState {
        public int[][] stateSets;

        public StateSelectorState(StateSelectorState orig, StateSelectorDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // A copy shares the same specs array, which is why mutate replaces it with
                // per-entry clones.
                stateSets = orig.stateSets;
            } else {
                stateSets = new int[drawables.length][];
            }
        }

        @Override
        public void mutate() {
            int[][] ss = new int[stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; i--) {
                ss[i] = stateSets[i] != null ? stateSets[i].clone() : null;
            }
            stateSets = ss;
        }

        public final int indexOfStateSet(int[] stateSet) {
            int[][] sets = stateSets;
            final int N = childCount;
            // Only the first childCount specs are scanned, and the first match wins. For example,
            // with specs {pressed} and {} and the state {enabled}, the first spec fails and the
            // empty spec matches, giving 1.
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(sets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateSelectorDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateSelectorDrawable(this, res);
        }
    }
}
