// Stand-in for the game (Minecraft): see README.
package com.mojang.blaze3d.vertex;

/** Where a draw goes; here it records what was drawn. */
@FunctionalInterface
public interface VertexConsumer {
    void draw(String what);
}
