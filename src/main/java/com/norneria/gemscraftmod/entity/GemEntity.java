/*
 * A mob that emerges over 200 ticks, then strolls, stands still or follows a player, holds a
 * 15-slot inventory, and can be dyed, undyed and renamed. Its looks, name, colors, movement mode
 * and emergence flags live in synced entity data; the server randomizes the looks on first
 * addition while INITIALIZED is false, and m_7380_ and m_7378_ persist them with the inventory.
 * Each tick before emergence advances a counter that adds and later removes a scoreboard-team
 * glow, spawns particles and finally sets HAS_EMERGED, which then gates the GeckoLib animation,
 * the AI goals and m_6107_. On death the full saved tag is copied onto a dropped gem item, and
 * applyGemItemData reads the same keys back to restart emergence with the old looks and inventory.
 * Main-hand clicks within three blocks cycle the movement mode, apply or undo dye, or open
 * PeridotGuiMenu.
 */
package com.norneria.gemscraftmod.entity;

import com.norneria.gemscraftmod.entity.goal.GemFollowPlayerGoal;
import com.norneria.gemscraftmod.item.ModItems;
import com.norneria.gemscraftmod.menu.PeridotGuiMenu;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class GemEntity extends PathfinderMob implements GeoAnimatable, MenuProvider {

    /**
     * Undo stacks for the two dye channels: each dye pushes the color it replaces and each
     * water-bucket use pops one. They live only in memory, since m_7380_ doesn't write them, so
     * after a reload the bucket falls back to white.
     */
    private final Deque<Integer> outfitColorHistory = new ArrayDeque<>();
    private final Deque<Integer> insigniaColorHistory = new ArrayDeque<>();
    private DyeColor outfitColor = DyeColor.WHITE;
    private DyeColor insigniaColor = DyeColor.WHITE;

    /**
     * Field initializers run before this body, so these assignments win over the defaults declared
     * further down. Unlike the two-argument constructor, this one doesn't call m_21530_.
     */
    public GemEntity(
            EntityType<? extends PathfinderMob> type,
            Level level,
            DyeColor outfitColor,
            DyeColor insigniaColor,
            int emergeTicks,
            boolean emerging,
            boolean inGui,
            @Nullable UUID followTarget
    ) {
        super(type, level);

        this.outfitColor = outfitColor;
        this.insigniaColor = insigniaColor;
        this.emergeTicks = emergeTicks;
        this.emerging = emerging;
        this.inGui = inGui;
        this.followTarget = followTarget;
    }

    /**
     * Team shared by all glowing gems; applyPeridotGlow creates it on first use and removeGlow
     * takes entities out of it.
     */
    private static final String GLOW_TEAM = "gem_emerge_glow";

    private ChatFormatting getGlowColor() {
        return switch (this.getSkinColorIndex()) {
            case 0 -> ChatFormatting.GREEN;
            case 1 -> ChatFormatting.RED;
            case 2 -> ChatFormatting.BLUE;
            case 3 -> ChatFormatting.LIGHT_PURPLE;
            case 4 -> ChatFormatting.YELLOW;
            default -> ChatFormatting.WHITE;
        };
    }

    /**
     * Only the side where f_46443_ is false touches the scoreboard. The team gets its green
     * formatting and two option flags only when it is first created; later calls reuse the team
     * exactly as found.
     */
    private void applyPeridotGlow() {
        if (this.m_9236_().f_46443_) return;

        net.minecraft.world.scores.Scoreboard scoreboard =
                this.m_9236_().m_6188_();

        net.minecraft.world.scores.PlayerTeam team =
                scoreboard.m_83489_(GLOW_TEAM);

        if (team == null) {
            team = scoreboard.m_83492_(GLOW_TEAM);
            team.m_83351_(ChatFormatting.GREEN); // Peridot green
            team.m_83362_(false);
            team.m_83355_(true);
        }

        // Membership is keyed by m_20149_(), the same value removeGlow uses to look up this
        // entity's team.
        scoreboard.m_6546_(this.m_20149_(), team);
        this.m_146915_(true);
    }

    /**
     * Leaves the entity in any team other than GLOW_TEAM. After the first call it finds no
     * membership and only rewrites the m_146915_ flag, so repeated calls from the tick loop or on
     * removal change nothing more.
     */
    private void removeGlow() {
        if (this.m_9236_() == null || this.m_9236_().f_46443_) return;

        net.minecraft.world.scores.Scoreboard scoreboard =
                this.m_9236_().m_6188_();

        net.minecraft.world.scores.PlayerTeam team =
                scoreboard.m_83500_(this.m_20149_());

        if (team != null && team.m_5758_().equals(GLOW_TEAM)) {
            scoreboard.m_6519_(this.m_20149_(), team);
        }

        this.m_146915_(false);
    }

    /**
     * GeckoLib animation state for this single animatable.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Every accessor below gets a default in m_8097_. Appearance ranges come from randomizeGem,
     * for example SKIN_COLOR in 0..11.
     */
    public static final EntityDataAccessor<Integer> SKIN_COLOR =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<Integer> HAIR_COLOR =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<Integer> GEM_COLOR =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<Integer> HAIR_INDEX =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<Integer> OUTFIT_INDEX =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<Integer> GEM_POSITION =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    /**
     * The default "Peridot" is also the text hasCustomGemName compares against.
     */
    public static final EntityDataAccessor<Component> CUSTOM_NAME =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135031_);

    /**
     * Holds MovementMode.ordinal(), so the enum's declaration order is part of the synced and
     * saved format.
     */
    public static final EntityDataAccessor<Integer> MOVEMENT_MODE =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<String> GEM_FACET =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135030_);

    public static final EntityDataAccessor<String> GEM_CUT =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135030_);

    /**
     * INITIALIZED blocks a second randomization; HAS_EMERGED gates animation, AI goals and m_6107_
     * once the counter reaches EMERGE_DURATION.
     */
    public static final EntityDataAccessor<Boolean> INITIALIZED =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135035_);

    public static final EntityDataAccessor<Boolean> HAS_EMERGED =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Packed 0xRRGGBB. 0xFFFFFF means undyed: mixColors replaces it outright, and the water bucket
     * restores it when the history is empty.
     */
    public static final EntityDataAccessor<Integer> OUTFIT_COLOR_RGB =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    public static final EntityDataAccessor<Integer> INSIGNIA_COLOR_RGB =
            SynchedEntityData.m_135353_(GemEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Counted separately on each side; it is neither synced nor saved, and randomizeGem,
     * applyGemItemData and startEmerging reset it to 0.
     */
    private int emergeTicks = 0;
    /**
     * The counter stops here. HAS_EMERGED is written on the next tick, the 201st of emergence.
     */
    private static final int EMERGE_DURATION = 200;

    // Emerge progress stays at zero until this tick
    private static final int PHASE_WHITE_END = 125;

    // Emerge progress is full and particles stop after this tick
    private static final int PHASE_GLOW_FADE_END = 140;

    public GemEntity(EntityType<? extends GemEntity> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    /**
     * Until randomizeGem or a load runs, a gem has index 0 everywhere, an empty facet and cut,
     * white colors, WANDER mode and the name "Peridot".
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SKIN_COLOR, 0);
        this.f_19804_.m_135372_(HAIR_COLOR, 0);
        this.f_19804_.m_135372_(GEM_COLOR, 0);
        this.f_19804_.m_135372_(HAIR_INDEX, 0);
        this.f_19804_.m_135372_(OUTFIT_INDEX, 0);
        this.f_19804_.m_135372_(GEM_POSITION, 0);
        this.f_19804_.m_135372_(CUSTOM_NAME, Component.m_237113_("Peridot")); // default name
        this.f_19804_.m_135372_(GEM_FACET, "");
        this.f_19804_.m_135372_(GEM_CUT, "");
        this.f_19804_.m_135372_(OUTFIT_COLOR_RGB, 0xFFFFFF);
        this.f_19804_.m_135372_(INSIGNIA_COLOR_RGB, 0xFFFFFF);
        this.f_19804_.m_135372_(INITIALIZED, false);
        this.f_19804_.m_135372_(HAS_EMERGED, false);
        this.f_19804_.m_135372_(MOVEMENT_MODE, MovementMode.WANDER.ordinal());
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();

        // m_7378_ and applyGemItemData both set INITIALIZED, so gems that are loaded or spawned
        // from an item keep their looks instead of being rerolled.
        if (!this.m_9236_().f_46443_ && !this.f_19804_.m_135370_(INITIALIZED)) {
            randomizeGem();
        }
    }

    // Killed or unloaded before emergence reaches tick 110, the gem would stay in GLOW_TEAM.
    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        removeGlow();
    }

    /**
     * Each value is drawn uniformly: skin and hair color 0..11, gem color and hair style 0..2,
     * outfit 0..3, gem position 0..21, plus a 4-character facet and a 3-character cut. Resetting
     * emergeTicks starts a fresh emergence.
     */
    private void randomizeGem() {
        this.f_19804_.m_135381_(SKIN_COLOR, this.f_19796_.m_188503_(12));
        this.f_19804_.m_135381_(HAIR_COLOR, this.f_19796_.m_188503_(12));
        this.f_19804_.m_135381_(GEM_COLOR, this.f_19796_.m_188503_(3));
        this.f_19804_.m_135381_(HAIR_INDEX, this.f_19796_.m_188503_(3));
        this.f_19804_.m_135381_(OUTFIT_INDEX, this.f_19796_.m_188503_(4));
        this.f_19804_.m_135381_(GEM_POSITION, this.f_19796_.m_188503_(22));

        this.f_19804_.m_135381_(GEM_FACET, randomCode(4));
        this.f_19804_.m_135381_(GEM_CUT, randomCode(3));

        this.f_19804_.m_135381_(INITIALIZED, true);
        this.emergeTicks = 0;
    }

    public void setGemName(Component name) {
        this.f_19804_.m_135381_(CUSTOM_NAME, name);
    }

    /**
     * Compares plain text only, so a gem renamed to exactly "Peridot", with or without styling,
     * counts as not custom.
     */
    public boolean hasCustomGemName() {
        return !getGemName().getString().equals("Peridot");
    }

    // Getters
    public int getSkinColorIndex() { return this.f_19804_.m_135370_(SKIN_COLOR); }
    public int getHairColorIndex() { return this.f_19804_.m_135370_(HAIR_COLOR); }
    public int getGemColorIndex() { return this.f_19804_.m_135370_(GEM_COLOR); }
    public int getHairIndex() { return this.f_19804_.m_135370_(HAIR_INDEX); }
    public int getOutfitIndex() { return this.f_19804_.m_135370_(OUTFIT_INDEX); }
    public int getGemPositionIndex() { return this.f_19804_.m_135370_(GEM_POSITION); }
    public String getGemNameString() { return this.f_19804_.m_135370_(CUSTOM_NAME).getString(); }
    public Component getGemName() { return this.f_19804_.m_135370_(CUSTOM_NAME); }
    public String getGemFacet() { return this.f_19804_.m_135370_(GEM_FACET); }
    public String getGemCut() { return this.f_19804_.m_135370_(GEM_CUT); }
    public int getOutfitColorRGB() { return this.f_19804_.m_135370_(OUTFIT_COLOR_RGB); }
    public int getInsigniaColorRGB() { return this.f_19804_.m_135370_(INSIGNIA_COLOR_RGB); }
    public boolean hasEmerged() { return this.f_19804_.m_135370_(HAS_EMERGED); }

    /**
     * Averages each 8-bit channel with integer truncation, except that a white base is replaced by
     * the dye. Example: base 0xFF0000 with 0x0000FF gives r=(255+0)/2=127, g=0, b=127, so
     * 0x7F007F.
     */
    private int mixColors(int base, int added) {
        if (base == 0xFFFFFF) return added; // first dye overrides white
        int r = ((base >> 16 & 0xFF) + (added >> 16 & 0xFF)) / 2;
        int g = ((base >> 8 & 0xFF) + (added >> 8 & 0xFF)) / 2;
        int b = ((base & 0xFF) + (added & 0xFF)) / 2;
        return (r << 16) | (g << 8) | b;
    }

    // Movement Mode

    public enum MovementMode {
        STAY,
        WANDER,
        FOLLOW
    }

    public MovementMode getMovementMode() {
        // Indexes values() directly, so the stored int has to be 0..2; it is written by
        // setMovementMode, m_7378_ and applyGemItemData.
        return MovementMode.values()[this.f_19804_.m_135370_(MOVEMENT_MODE)];
    }

    public void setMovementMode(MovementMode mode) {
        this.f_19804_.m_135381_(MOVEMENT_MODE, mode.ordinal());
    }

    @Override
    public void m_8119_() {
        // Before emergence each tick pins head and body yaw, adds the glow on the first tick,
        // emits one particle on the f_46443_ side through tick 140, drops the glow from tick 110
        // on, then advances the counter until 200 and sets HAS_EMERGED. Afterwards only the super
        // call runs.
        super.m_8119_();

        // Keep head and body aligned with the entity's yaw until emerged
        if (!this.hasEmerged()) {
            this.f_20885_ = this.m_146908_();
            this.f_20883_ = this.m_146908_();

            // Only the first tick sees 0, because the counter has already moved on by the next
            // one; applyPeridotGlow itself returns early on the f_46443_ side.
            if (this.emergeTicks == 0) {
                applyPeridotGlow();
            }

            // One particle per tick for counter values 0..140, so 141 particles per emergence on
            // that side.
            if (this.emergeTicks <= PHASE_GLOW_FADE_END && this.m_9236_().f_46443_) {
                double radius = 1.2;
                double height = 3.8;

                // A uniform angle with a uniform radius in [0, 1.2) puts the particles in a disc
                // that is denser near the center, at heights 0 to 3.8 above the entity.
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double r = this.f_19796_.m_188500_() * radius;

                double offsetX = Math.cos(angle) * r;
                double offsetZ = Math.sin(angle) * r;
                double offsetY = this.f_19796_.m_188500_() * height;
                this.m_9236_().m_7106_(
                        ParticleTypes.f_175830_,
                        this.m_20185_() + offsetX,
                        this.m_20186_() + offsetY,
                        this.m_20189_() + offsetZ,
                        0, 0, 0
                );
            }

            // Runs on every remaining tick from 110 until HAS_EMERGED is set.
            if (this.emergeTicks >= 110) {
                removeGlow();
            }

            // The counter stays at 200 afterwards, so getEmergeProgress keeps returning 1.
            if (this.emergeTicks < EMERGE_DURATION) {
                this.emergeTicks++;
            } else {
                this.f_19804_.m_135381_(HAS_EMERGED, true);
            }
        }
    }

    /**
     * Maps the counter plus partial tick onto 0..1: flat 0 up to 125, linear over the 15 ticks up
     * to 140, then 1. Example: t = 132.5 gives (132.5-125)/15 = 0.5; t is a float, so the division
     * is not integer division.
     */
    public float getEmergeProgress(float partialTicks) {
        float t = this.emergeTicks + partialTicks;

        if (t <= PHASE_WHITE_END) return 0.0F;

        if (t <= PHASE_GLOW_FADE_END) {
            return (t - PHASE_WHITE_END) / (PHASE_GLOW_FADE_END - PHASE_WHITE_END);
        }

        return 1.0F;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object object) {
        // Animation timing follows f_19797_, whatever object is passed in.
        return this.f_19797_;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // 5 is the transition length in ticks between clips. Before HAS_EMERGED the emerge clip
        // plays once; afterwards walk loops while the entity is moving and idle loops otherwise.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (!this.hasEmerged()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("emerge"));
            }

            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    // Save/load

    @Override
    public void m_7380_(CompoundTag tag) {
        // m_7378_, applyGemItemData and the dropped gem item all rely on these keys; a renamed key
        // breaks all three paths.
        super.m_7380_(tag);
        tag.m_128405_("SkinColor", this.getSkinColorIndex());
        tag.m_128405_("HairColor", this.getHairColorIndex());
        tag.m_128405_("GemColor", this.getGemColorIndex());
        tag.m_128405_("HairIndex", this.getHairIndex());
        tag.m_128405_("OutfitIndex", this.getOutfitIndex());
        tag.m_128405_("GemPosition", this.getGemPositionIndex());
        tag.m_128359_("GemName", Component.Serializer.m_130703_(this.getGemName()));
        tag.m_128359_("GemFacet", this.getGemFacet());
        tag.m_128359_("GemCut", this.getGemCut());
        tag.m_128379_("HasEmerged", this.hasEmerged());
        tag.m_128379_("Initialized", this.f_19804_.m_135370_(INITIALIZED));
        tag.m_128405_("OutfitColorRGB", this.f_19804_.m_135370_(OUTFIT_COLOR_RGB));
        tag.m_128405_("InsigniaColorRGB", this.f_19804_.m_135370_(INSIGNIA_COLOR_RGB));
        tag.m_128405_("MovementMode", this.f_19804_.m_135370_(MOVEMENT_MODE));

        // Only non-empty slots are written, each tagged with its index, so the sparse list
        // restores items to their original slots.
        ListTag invTag = new ListTag();
        for (int i = 0; i < this.gemInventory.m_6643_(); i++) {
            ItemStack stack = this.gemInventory.m_8020_(i);
            if (!stack.m_41619_()) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.m_128405_("Slot", i);
                stack.m_41739_(slotTag);
                invTag.add(slotTag);
            }
        }
        tag.m_128365_("GemInventory", invTag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // GemName and MovementMode are applied only when present; a tag without them keeps the
        // current name and mode, "Peridot" and WANDER by default.
        super.m_7378_(tag);
        this.f_19804_.m_135381_(SKIN_COLOR, tag.m_128451_("SkinColor"));
        this.f_19804_.m_135381_(HAIR_COLOR, tag.m_128451_("HairColor"));
        this.f_19804_.m_135381_(GEM_COLOR, tag.m_128451_("GemColor"));
        this.f_19804_.m_135381_(HAIR_INDEX, tag.m_128451_("HairIndex"));
        this.f_19804_.m_135381_(OUTFIT_INDEX, tag.m_128451_("OutfitIndex"));
        this.f_19804_.m_135381_(GEM_POSITION, tag.m_128451_("GemPosition"));
        this.f_19804_.m_135381_(GEM_FACET, tag.m_128461_("GemFacet"));
        this.f_19804_.m_135381_(GEM_CUT, tag.m_128461_("GemCut"));
        this.f_19804_.m_135381_(HAS_EMERGED, tag.m_128471_("HasEmerged")); // prevent re-emerge
        this.f_19804_.m_135381_(INITIALIZED, tag.m_128471_("Initialized")); // prevent re-randomization
        this.f_19804_.m_135381_(OUTFIT_COLOR_RGB, tag.m_128451_("OutfitColorRGB"));
        this.f_19804_.m_135381_(INSIGNIA_COLOR_RGB, tag.m_128451_("InsigniaColorRGB"));

        if (tag.m_128441_("GemName")) {
            this.f_19804_.m_135381_(CUSTOM_NAME, Component.Serializer.m_130701_(tag.m_128461_("GemName")));
        }

        if (tag.m_128441_("MovementMode")) {
            this.f_19804_.m_135381_(MOVEMENT_MODE, tag.m_128451_("MovementMode"));
        }

        // Only slots named in the list are overwritten; the others keep whatever they already
        // hold.
        if (tag.m_128441_("GemInventory")) {
            ListTag invTag = tag.m_128437_("GemInventory", 10);
            for (int i = 0; i < invTag.size(); i++) {
                CompoundTag slotTag = invTag.m_128728_(i);
                int slot = slotTag.m_128451_("Slot");
                this.gemInventory.m_6836_(slot, ItemStack.m_41712_(slotTag));
            }
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The dropped PERIDOT_GEM carries this entity's full m_7380_ output, including the
        // inventory, so applyGemItemData can rebuild the same gem later.
        super.m_7472_(source, looting, recentlyHit);

        ItemStack gem = new ItemStack(ModItems.PERIDOT_GEM.get());

        CompoundTag tag = new CompoundTag();
        this.m_7380_(tag);
        gem.m_41751_(tag);

        this.m_19983_(gem);
    }

    /**
     * Reads the appearance, color, name, mode and inventory keys from a gem item's tag. Unlike
     * m_7378_, it ignores the saved HasEmerged and Initialized flags and forces a fresh emergence
     * without rerolling the looks.
     */
    public void applyGemItemData(CompoundTag tag) {
        this.f_19804_.m_135381_(SKIN_COLOR, tag.m_128451_("SkinColor"));
        this.f_19804_.m_135381_(HAIR_COLOR, tag.m_128451_("HairColor"));
        this.f_19804_.m_135381_(GEM_COLOR, tag.m_128451_("GemColor"));
        this.f_19804_.m_135381_(HAIR_INDEX, tag.m_128451_("HairIndex"));
        this.f_19804_.m_135381_(OUTFIT_INDEX, tag.m_128451_("OutfitIndex"));
        this.f_19804_.m_135381_(GEM_POSITION, tag.m_128451_("GemPosition"));
        this.f_19804_.m_135381_(GEM_FACET, tag.m_128461_("GemFacet"));
        this.f_19804_.m_135381_(GEM_CUT, tag.m_128461_("GemCut"));
        this.f_19804_.m_135381_(OUTFIT_COLOR_RGB, tag.m_128451_("OutfitColorRGB"));
        this.f_19804_.m_135381_(INSIGNIA_COLOR_RGB, tag.m_128451_("InsigniaColorRGB"));
        if (tag.m_128441_("GemName")) {
            this.f_19804_.m_135381_(CUSTOM_NAME, Component.Serializer.m_130701_(tag.m_128461_("GemName")));
        }
        if (tag.m_128441_("MovementMode")) {
            this.f_19804_.m_135381_(MOVEMENT_MODE, tag.m_128451_("MovementMode"));
        }

        // Ensures the emerge animation plays when spawning a new Peridot
        this.f_19804_.m_135381_(INITIALIZED, true);
        this.f_19804_.m_135381_(HAS_EMERGED, false);
        this.emergeTicks = 0;

        if (tag.m_128441_("GemInventory")) {
            ListTag invTag = tag.m_128437_("GemInventory", 10);
            for (int i = 0; i < invTag.size(); i++) {
                CompoundTag slotTag = invTag.m_128728_(i);
                int slot = slotTag.m_128451_("Slot");
                this.gemInventory.m_6836_(slot, ItemStack.m_41712_(slotTag));
            }
        }
    }

    // Random alphanumeric code used for the gem's facet and cut
    private String randomCode(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        StringBuilder sb = new StringBuilder();
        // Each character is drawn uniformly from 36 symbols, so a 4-character facet has 36^4 =
        // 1,679,616 possible values and a 3-character cut has 46,656.
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(this.f_19796_.m_188503_(chars.length())));
        }

        return sb.toString();
    }


    // ======================
    // AI
    // ======================

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)

                .m_22268_(Attributes.f_22279_, 0.25D)

                .m_22268_(Attributes.f_22281_, 6.0D);
    }

    /**
     * Goals with lower numbers are considered first. The two anonymous goals place their own
     * HAS_EMERGED and MovementMode checks before the stock start condition, so a mode change takes
     * effect the next time each goal is tested.
     */
    protected void m_8099_() {

        // Basic survival
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // FOLLOW (2nd highest priority)
        this.f_21345_.m_25352_(1, new GemFollowPlayerGoal(
                this,
                1.0D,
                3.0F,
                1.5F
        ));

        // LOOK AT PLAYER
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 6.0F) {
            @Override
            public boolean m_8036_() {
                // Looking is allowed in WANDER and FOLLOW but not in STAY.
                return hasEmerged()
                        && getMovementMode() != MovementMode.STAY
                        && super.m_8036_();
            }
        });

        // RANDOM STROLL (lowest priority)
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8D) {
            @Override
            public boolean m_8036_() {
                // Only WANDER lets this goal pick random targets; FOLLOW and STAY never start it.
                return hasEmerged()
                        && getMovementMode() == MovementMode.WANDER
                        && super.m_8036_();
            }
        });
    }

    @Override
    public boolean m_6107_() {
        // True throughout emergence and in STAY mode, the same two conditions the look and stroll
        // goals test.
        return !hasEmerged()
                || getMovementMode() == MovementMode.STAY;
    }

    // INTERACTION

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Branches run in a fixed order: sneak with an empty hand, water bucket, dye, then a plain
        // click for the GUI. The first match returns, so a sneaking player holding dye colors the
        // insignia instead of changing mode.
        ItemStack stack = player.m_21120_(hand);

        // Off-hand clicks go to the superclass, so the gem's own logic runs once per click, for
        // the main hand.
        if (hand != InteractionHand.MAIN_HAND) {
            return super.m_6071_(player, hand);
        }

        double maxDistance = 3.0;
        // Compares squared distances: 3.0 squared is 9, so a player 3.1 blocks away (9.61) gets
        // FAIL before any branch runs.
        if (player.m_20280_(this) > maxDistance * maxDistance) {
            return InteractionResult.FAIL;
        }

        // =========================
        // SHIFT + EMPTY HAND
        // =========================
        if (!this.m_9236_().f_46443_ &&
                player.m_6144_() &&
                stack.m_41619_()) {

            // Cycle forward
            MovementMode next = switch (this.getMovementMode()) {
                case STAY -> MovementMode.WANDER;
                case WANDER -> MovementMode.FOLLOW;
                case FOLLOW -> MovementMode.STAY;
            };

            this.setMovementMode(next);

            // AI Behavior
            switch (next) {
                // FOLLOW binds to the clicking player; the other modes clear the target, so the
                // next FOLLOW binds to whoever clicks then.
                case FOLLOW -> this.setFollowTarget(player);
                case WANDER, STAY -> this.setFollowTarget(null);
            }

            sendMovementMessage(player, next);

            // Only the server gets here; on the other side a sneaking click with an empty hand
            // matches no later branch and returns PASS.
            return InteractionResult.CONSUME;
        }

        // =========================
        // WATER BUCKET (Reset Colors + Undo History)
        // =========================
        if (stack.m_150930_(Items.f_42447_)) {
            if (!this.m_9236_().f_46443_) {
                // Sneaking undoes the insignia, otherwise the outfit. An empty history yields
                // white, for example after a reload or when no dye has been used.
                if (player.m_6144_()) {
                    int insignia = insigniaColorHistory.isEmpty()
                            ? 0xFFFFFF
                            : insigniaColorHistory.pop();
                    this.f_19804_.m_135381_(INSIGNIA_COLOR_RGB, insignia);
                } else {
                    int outfit = outfitColorHistory.isEmpty()
                            ? 0xFFFFFF
                            : outfitColorHistory.pop();
                    this.f_19804_.m_135381_(OUTFIT_COLOR_RGB, outfit);
                }
            }

            // The bucket swap happens on both sides and is skipped when m_7500_ is true.
            if (!player.m_7500_()) {
                player.m_21008_(hand, new ItemStack(Items.f_42446_));
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // =========================
        // DYE (Mix + Save Undo History)
        // =========================
        if (stack.m_41720_() instanceof DyeItem dyeItem) {

            // Dye components are floats in 0..1, scaled by 255, truncated and packed as 0xRRGGBB;
            // components 1.0, 0.5 and 0.0 give 255, 127 and 0, so 0xFF7F00.
            float[] comp = dyeItem.m_41089_().m_41068_();
            int dyeColor =
                    ((int)(comp[0] * 255) << 16) |
                            ((int)(comp[1] * 255) << 8) |
                            ((int)(comp[2] * 255));

            if (!this.m_9236_().f_46443_) {
                if (player.m_6144_()) {
                    int current = this.f_19804_.m_135370_(INSIGNIA_COLOR_RGB);
                    // Pushing before mixing lets the water bucket restore this color. Example:
                    // white outfit plus red dye gives history [white] and a red outfit; blue dye
                    // then gives history [red, white] and the averaged color; two buckets return
                    // red, then white.
                    insigniaColorHistory.push(current);

                    int mixed = mixColors(current, dyeColor);
                    this.f_19804_.m_135381_(INSIGNIA_COLOR_RGB, mixed);
                } else {
                    int current = this.f_19804_.m_135370_(OUTFIT_COLOR_RGB);
                    outfitColorHistory.push(current);

                    int mixed = mixColors(current, dyeColor);
                    this.f_19804_.m_135381_(OUTFIT_COLOR_RGB, mixed);
                }
            }

            // Dye is used up on both sides unless m_7500_ is true.
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }

            return InteractionResult.m_19078_(this.m_9236_().f_46443_);

        }

        // =========================
        // RIGHT CLICK OPEN GUI
        // =========================
        if (!player.m_6144_()) {

            // Writes m_19879_() into the open-screen buffer; on the server, m_7208_ gives
            // PeridotGuiMenu the same id.
            if (!this.m_9236_().f_46443_) {
                NetworkHooks.openScreen(
                        (ServerPlayer) player,
                        this,
                        buf -> buf.writeInt(this.m_19879_())
                );
            }

            return InteractionResult.SUCCESS;
        }

        // Reached by a sneaking click holding something other than a water bucket or dye, or on
        // the f_46443_ side with a sneaking empty hand.
        return InteractionResult.PASS;
    }

    private void sendMovementMessage(Player player, MovementMode mode) {
        // The message uses the current synced name, so a renamed gem announces itself by its new
        // name.
        String name = this.getGemNameString();

        Component message = switch (mode) {
            case STAY -> Component.m_237113_(name + " is now staying put.");
            case WANDER -> Component.m_237113_(name + " is now wandering around.");
            case FOLLOW -> Component.m_237113_(name + " now will follow you.");
        };

        player.m_213846_(message);
    }

    // INVENTORY

    @Override
    public Component m_5446_() {
        // The menu title comes from the synced gem name, not from the entity's regular custom
        // name.
        return this.getGemName();
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new PeridotGuiMenu(containerId, playerInventory, this.m_19879_());
    }

    // Start Animation
    private boolean emerging = false;

    /**
     * Restarts the counter but leaves HAS_EMERGED as it is; once that flag is true, m_8119_ skips
     * emergence regardless of the counter.
     */
    public void startEmerging() {
        this.emerging = true;
        this.emergeTicks = 0;
    }

    public int getEmergeTicks() {
        return emergeTicks;
    }

    @Override
    public SpawnGroupData m_6518_(
            ServerLevelAccessor world,
            DifficultyInstance difficulty,
            MobSpawnType reason,
            @Nullable SpawnGroupData spawnData,
            @Nullable CompoundTag dataTag
    ) {
        SpawnGroupData data = super.m_6518_(world, difficulty, reason, spawnData, dataTag);

        // Lock entity rotation so it doesn't spin around

        this.m_146922_(this.m_146908_());
        // Each setter is given its current value, so rotation is re-applied unchanged, and head
        // and body yaw are copied from yaw so all three start out equal.
        this.m_146926_(this.m_146909_());
        this.f_20885_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();

        return data;
    }

    // Prevents gem from spinning around while locked
    @Override
    public void m_8107_() {
        // Realigning after the super call means that, during emergence, body and head yaw leave
        // this method equal to the entity yaw; m_8119_ does the same on every tick.
        super.m_8107_();
        if (!hasEmerged()) {
            // prevent body from spinning during emergence
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();
        }
    }

    private boolean inGui = false;

    /**
     * Stored as a UUID and resolved on each getFollowTarget call, so no Player reference is held.
     */
    @Nullable private UUID followTarget;

    public void setInGui(boolean value) {
        this.inGui = value;
    }

    public boolean isInGui() {
        return inGui;
    }

    public void setFollowTarget(@Nullable Player player) {
        this.followTarget = player != null ? player.m_20148_() : null;
    }

    @Nullable
    public Player getFollowTarget() {
        // Returns null when no target is set or when m_46003_ finds no player with that UUID in
        // this level.
        if (followTarget == null) return null;
        return this.m_9236_().m_46003_(followTarget);
    }

    // PeridotGUI Inventory
    private final SimpleContainer gemInventory = new SimpleContainer(15) {
        // Each change notification runs super first and then, except on the f_46443_ side, calls
        // the onGemInventoryChanged hook.
        @Override
        public void m_6596_() {
            super.m_6596_();
            if (!GemEntity.this.m_9236_().f_46443_) {
                GemEntity.this.onGemInventoryChanged();
            }
        }
    };

    /**
     * Empty hook that a subclass can override to react to server-side inventory changes.
     */
    public void onGemInventoryChanged() {}

    public SimpleContainer getGemInventory() {
        // Returns the live container field itself, so changes made through it trigger the hook
        // above.
        return gemInventory;
    }
}
