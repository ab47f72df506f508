// Stand-in for the game (Minecraft): see README.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
