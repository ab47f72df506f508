// Stand-in for Forge: see README.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            listeners.add(event -> {
                if (!eventType.isInstance(event)) return;
                try {
                    method.invoke(statics ? null : target, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    /**
     * A listener added as a lambda or method reference takes one event type; the cast at its entry
     * refuses the others, and such a refusal, raised before the listener's own code runs, only
     * means that the event is not for it.
     */
    @Override
    public <T extends Event> T post(T event) {
        for (Consumer<Event> listener : List.copyOf(listeners)) {
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                String thrower = e.getStackTrace()[0].getClassName();
                if (!thrower.equals(EventBus.class.getName()) && !thrower.contains("$$Lambda")) throw e;
            }
        }
        return event;
    }
}
