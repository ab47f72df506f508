// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Animations by name, one after another; a looped one repeats. */
public class RawAnimation {
    /**
     * Stage keeps a plain loop flag here, where GeckoLib's stage carries an Animation.LoopType.
     */
    public record Stage(String animationName, boolean loop) {}

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    @Override
    public String toString() { return stages.stream().map(s -> s.animationName() + (s.loop() ? " (loop)" : "")).collect(Collectors.joining(", ")); }
}
