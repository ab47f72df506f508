// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.level;

public interface ServerLevelAccessor {}
