// Stand-in for the game (Minecraft): see README.
package net.minecraft.network.syncher;

import net.minecraft.network.chat.Component;

/**
 * Empty markers; the game's also encode values.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Component> f_135031_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
}
