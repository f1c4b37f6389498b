// Stand-in for Leonids' ParticleSystem (not served): instead of a particle engine, each particle is
// one image of the drawable that floats up from the emitter view and fades out over its time to live.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f;
    private float maxScale = 1f;
    private int minRotation;
    private int maxRotation;
    private Interpolator fadeInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        minRotation = minAngle;
        maxRotation = maxAngle;
        return this;
    }

    /** Speeds and angles only shape a real particle path; here particles always float straight up. */
    public ParticleSystem setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        fadeInterpolator = interpolator;
        return this;
    }

    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        int count = Math.min(maxParticles, Math.max(1, particlesPerSecond * emittingTime / 1000));
        for (int i = 0; i < count; i++) {
            launch(emitter, i * 1000L / Math.max(1, particlesPerSecond));
        }
    }

    public void oneShot(View emitter, int numParticles) {
        for (int i = 0; i < Math.min(maxParticles, numParticles); i++) {
            launch(emitter, 0);
        }
    }

    private void launch(View emitter, long delay) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        ImageView particle = new ImageView(activity);
        particle.setImageResource(drawableRes);
        float scale = minScale + random.nextFloat() * (maxScale - minScale);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
        particle.setRotation(minRotation + random.nextInt(Math.max(1, maxRotation - minRotation + 1)));
        particle.setX(at[0] - origin[0] + emitter.getWidth() / 2f);
        particle.setY(at[1] - origin[1] + emitter.getHeight() / 2f);
        root.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        particle.animate().setStartDelay(delay).setDuration(timeToLive).translationYBy(-root.getHeight() / 2f)
                .alpha(0f).setInterpolator(fadeInterpolator).withEndAction(() -> root.removeView(particle)).start();
    }
}
