// Stand-in for the game (Minecraft): see README.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
