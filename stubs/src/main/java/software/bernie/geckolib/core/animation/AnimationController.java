// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.core.animation;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    @Nullable private RawAnimation currentAnimation;

    /**
     * transitionTickTime is ignored here; GeckoLib blends into each new animation over that many
     * ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() { return name; }

    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    /** What the handler chose at the last frame; nothing once it stops. */
    @Nullable public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    public void process(AnimationState<T> state) {
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP) currentAnimation = null;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
