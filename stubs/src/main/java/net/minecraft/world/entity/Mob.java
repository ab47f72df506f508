// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) m_8099_();
    }

    protected void m_8099_() {}

    /**
     * Only max health 20 and movement speed 0.7 here; the game's set also holds follow range,
     * armor and knockback.
     */
    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.7D);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Returns the data unchanged here; the game's version also adds a follow range bonus and picks
     * left-handedness.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        return spawnData;
    }

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public void m_21530_() { persistenceRequired = true; }

    /** The goals, navigation and look run on the server, unless the mob is immobile. */
    @Override
    public void m_8107_() {
        // Only these three run here; the game also ticks target goals, sensing, and move and jump
        // controls.
        if (m_6107_() || m_9236_().f_46443_) return;
        f_21345_.tick();
        navigation.tick();
        lookControl.tick();
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128379_("PersistenceRequired", persistenceRequired); }

    @Override
    protected void m_7378_(CompoundTag tag) { persistenceRequired = tag.m_128471_("PersistenceRequired"); }
}
