// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

/** The bones read from a .geo.json. */
public record BakedGeoModel(List<GeoBone> bones) {
    public Optional<GeoBone> getBone(String name) { return bones.stream().filter(b -> b.getName().equals(name)).findFirst(); }
}
