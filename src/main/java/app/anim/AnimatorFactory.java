/*
 * Builds an ObjectAnimator that moves the given property of the target along the points of a Path,
 * with no value converter.
 */
package app.anim;

import android.animation.ObjectAnimator;
import android.graphics.Path;

import android.util.Property;

public abstract class AnimatorFactory {

    public static ObjectAnimator createPathAnimator(Object target, Property property, Path path) {

        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
