// Stand-in for the game (Minecraft): see README.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_175830_ = new ParticleOptions("minecraft:electric_spark");
}
