// Stand-in for the game (Minecraft): see README.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}
