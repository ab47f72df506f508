// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /** Players join the game; they are not made by their type. */
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20712_("player");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");

    @Nullable private final EntityFactory<T> factory;
    private final float height;

    private EntityType(@Nullable EntityFactory<T> factory, float height) {
        this.factory = factory;
        this.height = height;
    }

    /**
     * The PLAYER type's null factory makes this throw here; the game's create gives null for
     * players.
     */
    public T m_20615_(Level level) { return factory.create(this, level); }

    public float getHeight() { return height; }

    /** An entity as its save names it, in the given level. */
    public static Entity create(CompoundTag saved, Level level) {
        // The game's version returns an Optional; this one returns the entity itself.
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(saved.m_128461_("id"))).m_20615_(level);
        entity.load(saved);
        return entity;
    }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped here; the game's type keeps it.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /** Only the height is read: nothing here collides. */
        public Builder<T> m_20699_(float width, float height) {
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, height); }
    }
}
