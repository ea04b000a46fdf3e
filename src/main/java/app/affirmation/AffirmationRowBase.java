package app.affirmation;

import e.n;

import app.util2.b_2;

/**
 * Keeps the row position and activity given at construction; neither changes afterwards.
 */
public final class AffirmationRowBase extends b_2 {
    public final int position;
    public final n activity;

    public AffirmationRowBase(n activity, int i) {
        super();
        this.position = i;
        this.activity = activity;
    }
}
