// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity;

public enum MobCategory { CREATURE, MISC }
