package app.compose2;

import app.density.k_2;

import g3.e1_2;

import o3.o_2;

/**
 * Immutable scroll capture candidate: a node, its depth, its viewport bounds and its coordinates.
 */
public final class ScrollCaptureCandidate {
    public final e1_2 coordinates;
    public final int depth;
    public final o_2 node;
    public final k_2 viewportBoundsInWindow;

    /**
     * Stores the given references as is, without null checks or copies.
     */
    public ScrollCaptureCandidate(o_2 node,
        int depth,
        k_2 viewportBoundsInWindow,
        e1_2 coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    /**
     * equals and hashCode are not overridden, so two candidates compare by identity.
     */
    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow="
                + viewportBoundsInWindow + ", coordinates=" + coordinates + ")";
    }
}
