// Stand-in for the game (Minecraft): see README.
package net.minecraft.resources;

/** namespace:path; a resource is read from the classpath as assets/NAMESPACE/PATH. */
public record ResourceLocation(String namespace, String path) {
    /** "ns:path", or "path" in minecraft's namespace. */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
