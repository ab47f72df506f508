// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20885_;
    public float f_20883_;
    private final AttributeSupplier attributes;

    /** Fails without the attributes that the EntityAttributeCreationEvent put for the type, as in the game. */
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = AttributeSupplier.DEFAULTS.get(type);
        if (attributes == null) throw new IllegalStateException("No attributes for entity type " + type);
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }

    public void m_8107_() {}

    public boolean m_6107_() { return !m_6084_(); }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    /** Killed: its drops fall, then it leaves the level. */
    public void die(DamageSource source) {
        m_7472_(source, 0, false);
        discard();
    }

    @Override
    public void syncTo(Entity copy) {
        super.syncTo(copy);
        ((LivingEntity) copy).f_20885_ = f_20885_;
        ((LivingEntity) copy).f_20883_ = f_20883_;
    }
}
