// Stand-in for the game (Minecraft): see README.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/** Literal text, or a key translated through the language file of each loaded mod (assets/NAMESPACE/lang/en_us.json). */
public class Component {
    /** Filled by the loader from each loaded namespace's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final String key;

    private Component(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public static Component m_237113_(String text) { return new Component(text, null); }
    public static Component m_237115_(String key) { return new Component(null, key); }
    public static Component m_237119_() { return new Component("", null); }

    public String getString() { return key == null ? text : LANGUAGE.getOrDefault(key, key); }

    @Override
    public String toString() { return getString(); }

    public static class Serializer {
        public static String m_130703_(Component component) {
            JsonObject json = new JsonObject();
            if (component.key == null) json.addProperty("text", component.text);
            else json.addProperty("translate", component.key);
            return json.toString();
        }

        public static Component m_130701_(String json) {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            return object.has("translate") ? m_237115_(object.get("translate").getAsString()) : m_237113_(object.get("text").getAsString());
        }
    }
}
