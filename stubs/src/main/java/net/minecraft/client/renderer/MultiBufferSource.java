// Stand-in for the game (Minecraft): see README.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** A frame's record: each draw in order, after its render type and texture. */
    class BufferSource implements MultiBufferSource {
        private final List<String> draws;

        public BufferSource(List<String> draws) { this.draws = draws; }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) { return what -> draws.add(renderType + " " + what); }
    }
}
