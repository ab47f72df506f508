// Stand-in for the game (Minecraft): see README.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's values that the server copies to the client's copy at the end of each tick. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    /** Ids are counted per class hierarchy: a class's ids follow its nearest superclass's. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        Class<?> owner = type;
        while (owner != Entity.class && !LAST_ID.containsKey(owner)) owner = owner.getSuperclass();
        int id = LAST_ID.getOrDefault(owner, -1) + 1;
        LAST_ID.put(type, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.putIfAbsent(accessor.id(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalStateException("No data defined for id " + accessor.id());
        return (T) values.get(accessor.id());
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        m_135370_(accessor);
        values.put(accessor.id(), value);
    }

    public void copyTo(SynchedEntityData other) { other.values.putAll(values); }
}
