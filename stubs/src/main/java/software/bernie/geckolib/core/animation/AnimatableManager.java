// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** The animatable's controllers, registered once when the manager is made. */
public class AnimatableManager<T extends GeoAnimatable> {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(GeoAnimatable animatable) { animatable.registerControllers(new ControllerRegistrar(controllers)); }

    /**
     * A list, where GeckoLib returns a map keyed by controller name.
     */
    @SuppressWarnings("unchecked")
    public List<AnimationController<T>> getAnimationControllers() { return (List<AnimationController<T>>) (List<?>) controllers; }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
