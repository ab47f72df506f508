// Stand-in for the game (Minecraft): see README.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Named values: ints, strings, booleans and tags. A getter finds 0, "", false or an empty list where the key or type is missing. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public Tag m_128365_(String key, Tag value) { return values.put(key, value) instanceof Tag old ? old : null; }

    /**
     * A stored boolean reads as 0 here; the game keeps booleans as bytes, so its getter gives 1
     * for true.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean value && value; }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list && list.stream().allMatch(tag -> tag.getId() == type) ? list : new ListTag();
    }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    @Override
    public int getId() { return 10; }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + format(e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }

    private static String format(Object value) {
        if (value instanceof String text) return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        if (value instanceof Boolean flag) return flag ? "1b" : "0b";
        return String.valueOf(value);
    }
}
