// Stand-in for the game (Minecraft): see README.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
