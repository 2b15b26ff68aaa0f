/*
 * Applies one of three updates to an animated drawable, each driven by a fraction: set the max
 * frame (kind 0), set the min frame (kind 1), or set the progress (any other kind). For the two
 * frame updates, a drawable without a composition gets a copy of this task added to its lazyTasks
 * list, and nothing is applied now.
 */
package app.core;

/** Deferred updates. */
public final class DeferredUpdateTask implements CompositionTask {

    /** Which update to apply. */
    public final int kind;

    public final AnimatedDrawable owner;

    public final float fraction;

    public DeferredUpdateTask(AnimatedDrawable owner, float fraction, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        float fraction = this.fraction;
        AnimatedDrawable owner = this.owner;
        switch (kind) {
            case 0:
                LottieComposition composition = owner.composition;
                if (composition == null) {
                    owner.lazyTasks.add(new DeferredUpdateTask(owner, fraction, 0));
                } else {
                    final FrameAnimator animator = owner.animator;
                    animator.setMinAndMaxFrames(
                            animator.minFrame,
                            MathUtils.lerp(composition.startFrame, composition.endFrame, fraction));
                }
                break;

            case 1:
                composition = owner.composition;
                if (composition == null) {
                    owner.lazyTasks.add(new DeferredUpdateTask(owner, fraction, 1));
                } else {
                    // This uses the same interpolation, then casts to int, which truncates; for
                    // example, 30.6 becomes min frame 30.
                    owner.setMinFrame((int) MathUtils.lerp(composition.startFrame, composition.endFrame, fraction));
                }
                break;

            // Progress is set directly and does not need a composition.
            default:
                owner.setProgress(fraction);
                break;
        }
    }
}
