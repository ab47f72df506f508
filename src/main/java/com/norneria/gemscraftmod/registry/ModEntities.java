/*
 * Declares the mod's entity types in a deferred register under the "prismara" namespace and
 * attaches it to the given event bus. register(bus) must be called before registration happens, or
 * GEM_ENTITY never resolves.
 */
package com.norneria.gemscraftmod.registry;

import com.norneria.gemscraftmod.entity.GemEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "prismara");

    /**
     * The supplier builds the "peridot" type lazily, creating a GemEntity for each spawn in the
     * CREATURE category with a 0.6 by 1.8 box.
     */
    public static final RegistryObject<EntityType<GemEntity>> GEM_ENTITY =
            ENTITIES.register("peridot", () ->
                    EntityType.Builder.m_20704_((EntityType<GemEntity> type, Level level)
                                    -> new GemEntity(type, level), MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F) // roughly like a player
                            .m_20712_("prismara:peridot"));

    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
