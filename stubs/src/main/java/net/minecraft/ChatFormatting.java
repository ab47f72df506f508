// Stand-in for the game (Minecraft): see README.
package net.minecraft;

public enum ChatFormatting { GREEN, RED, BLUE, LIGHT_PURPLE, YELLOW, WHITE }
