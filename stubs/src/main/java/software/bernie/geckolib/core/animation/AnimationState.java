// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

/** One frame's state of an animatable, handed to each controller's handler. */
public class AnimationState<T extends GeoAnimatable> {
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private AnimationController<T> controller;

    /**
     * Only isMoving is kept; GeckoLib also stores the animatable, limb swing and partial tick for
     * its getters.
     */
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.isMoving = isMoving;
    }

    AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public boolean isMoving() { return isMoving; }

    public <D> D getData(DataTicket<D> ticket) { return ticket.objectType().cast(data.get(ticket)); }

    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
}
