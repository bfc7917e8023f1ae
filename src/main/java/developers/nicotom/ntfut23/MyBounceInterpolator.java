package developers.nicotom.ntfut23;

import android.view.animation.Interpolator;

/**
 * A damped cosine that overshoots and settles at 1. amplitude sets how fast the bounce dies out
 * and frequency how many times it swings.
 */
public class MyBounceInterpolator implements Interpolator {

    double amplitude, frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-Math.exp(-time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
