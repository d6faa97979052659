/*
 * Animation curve 1 - e^(-t/damping)·cos(frequency·t): it starts at 0 and settles at 1, and its
 * swings die out faster as damping gets smaller.
 */
package app.calendar;

import android.view.animation.Interpolator;

public final class DampedOscillatorInterpolator implements Interpolator {
    private double damping;
    private double frequency;

    public DampedOscillatorInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // With damping 0.2 and frequency 20, input 1 gives about 1 - 0.0067·0.41 ≈ 0.997.
        return (float) ((-1.0d) * Math.pow(Math.E, (-input) / this.damping) * Math.cos(this.frequency * input) + 1);
    }
}
