// Stand-in for Forge: see README.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** An object's @SubscribeEvent methods, or a Class's static ones. */
    void register(Object target);

    <T extends Event> T post(T event);
}
