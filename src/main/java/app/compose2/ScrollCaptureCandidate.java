/*
 * Plain value holder: the constructor stores its four arguments unchanged, and toString prints
 * them in the form ScrollCaptureCandidate(node=..., depth=..., viewportBoundsInWindow=...,
 * coordinates=...).
 */
package app.compose2;

import androidx.compose.ui.unit.IntRect;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.semantics.SemanticsNode;

/**
 * Immutable scroll capture candidate: a node, its depth, its viewport bounds and its coordinates.
 */
public final class ScrollCaptureCandidate {
    public final LayoutCoordinates coordinates;
    public final int depth;
    public final SemanticsNode node;
    public final IntRect viewportBoundsInWindow;

    public ScrollCaptureCandidate(SemanticsNode node,
        int depth,
        IntRect viewportBoundsInWindow,
        LayoutCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        // equals and hashCode are not overridden, so two candidates with identical fields still
        // compare as distinct objects.
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow="
                + viewportBoundsInWindow + ", coordinates=" + coordinates + ")";
    }
}
