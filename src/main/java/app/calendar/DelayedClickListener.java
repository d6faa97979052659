/*
 * Click handler that wraps a ClickAction. While enabled, the handler loads a fresh copy of the
 * click animation for each click and runs it with a damped-oscillation curve. The action runs only
 * from that animation's end callback. When the handler is not enabled, the action runs at once.
 * Either way, the action receives the view that was clicked.
 */
package app.calendar;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import resources.Animations;

/**
 * Plays a click animation on the view and forwards the click to the action when the animation ends.
 */
public final class DelayedClickListener implements View.OnClickListener {
    /**
     * Set to true by the constructor. When false, clicks skip the animation and reach the action
     * directly.
     */
    private boolean enabled;
    private ClickAction clickListener;

    public DelayedClickListener(ClickAction clickListner) {
        super();
        this.enabled = true;
        this.clickListener = clickListner;
    }

    public final ClickAction getClickListener() {
        return this.clickListener;
    }

    public interface ClickAction {
        void onClick(View view);
    }

    @Override
    public void onClick(View view) {
        if (this.enabled) {
            Animation bounce = AnimationUtils.loadAnimation(view.getContext(), Animations.click);
            // Damping 0.2 and frequency 20 make the motion swing around its end state and settle
            // close to it, at about 0.997 when the input reaches 1.
            bounce.setInterpolator(new DampedOscillatorInterpolator(0.2, 20));
            view.startAnimation(bounce);
            bounce.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Looks up the action when the animation ends, so the action runs only after
                    // the animation has played.
                    ClickAction listener = getClickListener();
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        } else {
            ClickAction listener = this.clickListener;
            if (listener != null) {
                listener.onClick(view);
            }

        }
    }
}
