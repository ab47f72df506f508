// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public final RandomSource f_19796_ = new RandomSource();
    public int f_19797_;
    private final EntityType<?> type;
    private Level level;
    private int id;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    /** The position at the start of this tick. */
    public double xo, yo, zo;
    /** On a client copy: the position the server sent, taken at the copy's next tick. */
    @Nullable private Vec3 lerpTarget;
    private float yRot, xRot;
    private boolean glowing, shiftKeyDown, removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {}

    public Level m_9236_() { return level; }
    public EntityType<?> getType() { return type; }

    public void m_8119_() {
        xo = x;
        yo = y;
        zo = z;
        if (lerpTarget != null) setPos(lerpTarget);
        lerpTarget = null;
        f_19797_++;
    }

    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}

    /** Forge's hook, called when a level adds the entity. */
    public void onAddedToWorld() {}

    /** Forge's hook, called when a level removes the entity. */
    public void onRemovedFromWorld() {}

    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }

    public void m_146915_(boolean glowing) { this.glowing = glowing; }
    public boolean isCurrentlyGlowing() { return glowing; }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public void setPos(Vec3 pos) {
        x = pos.f_82479_;
        y = pos.f_82480_;
        z = pos.f_82481_;
    }

    public float m_20206_() { return type.getHeight(); }
    public float getEyeHeight() { return m_20206_() * 0.85F; }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return m_20182_().m_82546_(other.m_20182_()).m_82556_(); }

    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + getEyeHeight(), z); }

    /** The unit vector of the look: yaw 0 faces +z, pitch 90 faces down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        setPos(new Vec3(x, y, z));
        xo = x;
        yo = y;
        zo = z;
        yRot = yaw;
        xRot = pitch;
    }

    public HitResult m_19907_(double reach, float partialTick, boolean hitFluids) {
        Vec3 eye = m_20299_(partialTick);
        return level.m_45547_(new ClipContext(eye, eye.m_82549_(m_20154_().m_82490_(reach)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_6084_() { return !removed; }
    public void discard() { removed = true; }

    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public Component m_5446_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return Component.m_237115_("entity." + id.namespace() + "." + id.path());
    }

    /** Moves the entity into another level, as a player does when the world is entered again. */
    public void setLevel(Level level) { this.level = level; }

    /** The save: type, place, turn, UUID, then what the entity adds. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", type.toString());
        tag.m_128359_("Pos", x + " " + y + " " + z + " " + yRot + " " + xRot);
        tag.m_128359_("UUID", m_20149_());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        String[] pos = tag.m_128461_("Pos").split(" ");
        m_7678_(Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), Double.parseDouble(pos[2]), Float.parseFloat(pos[3]), Float.parseFloat(pos[4]));
        uuid = UUID.fromString(tag.m_128461_("UUID"));
        m_7378_(tag);
    }

    /** What the server sends the client's copy at the end of a tick. */
    public void syncTo(Entity copy) {
        f_19804_.copyTo(copy.f_19804_);
        copy.lerpTarget = m_20182_();
        copy.yRot = yRot;
        copy.xRot = xRot;
        copy.glowing = glowing;
    }

    /** A new client copy: same id and UUID, at the same place. */
    public void copyIdentityTo(Entity copy) {
        copy.id = id;
        copy.uuid = uuid;
        copy.m_7678_(x, y, z, yRot, xRot);
        syncTo(copy);
    }
}
