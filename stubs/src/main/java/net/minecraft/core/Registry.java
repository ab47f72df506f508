// Stand-in for the game (Minecraft): see README.
package net.minecraft.core;

public interface Registry<T> {}
