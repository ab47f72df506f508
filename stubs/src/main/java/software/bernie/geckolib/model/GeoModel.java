// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    /**
     * Files are read on first use and kept for good; GeckoLib loads them into its cache on each
     * resource reload.
     */
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Set<String>> ANIMATIONS = new HashMap<>();
    @Nullable private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    public Optional<GeoBone> getBone(String name) { return currentModel == null ? Optional.empty() : currentModel.getBone(name); }

    /** The bones of the .geo.json (read once), back at their places for a new frame. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        currentModel = MODELS.computeIfAbsent(location, GeoModel::bake);
        currentModel.bones().forEach(GeoBone::resetRotation);
        return currentModel;
    }

    /** The names of the animations in the .animation.json (read once). */
    public Set<String> getAnimationNames(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, l -> read(l).getAsJsonObject("animations").keySet());
    }

    private static BakedGeoModel bake(ResourceLocation location) {
        List<GeoBone> bones = new ArrayList<>();
        // Only each bone's name and X and Y rotation are kept; GeckoLib also bakes Z rotation,
        // pivot, cubes and parent.
        for (JsonElement element : read(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
            JsonObject bone = element.getAsJsonObject();
            float rotX = 0, rotY = 0;
            if (bone.has("rotation")) {
                rotX = (float) Math.toRadians(-bone.getAsJsonArray("rotation").get(0).getAsFloat());
                rotY = (float) Math.toRadians(-bone.getAsJsonArray("rotation").get(1).getAsFloat());
            }
            bones.add(new GeoBone(bone.get("name").getAsString(), rotX, rotY));
        }
        return new BakedGeoModel(bones);
    }

    private static JsonObject read(ResourceLocation location) {
        try (Reader reader = new InputStreamReader(Minecraft.m_91087_().m_91098_().m_215595_(location), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
