// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {}
