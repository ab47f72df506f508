// Stand-in for the game (Minecraft): see README.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Resources from the classpath, as assets/NAMESPACE/PATH. */
public class ResourceManager {
    public InputStream m_215595_(ResourceLocation location) throws IOException {
        return m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString())).m_215507_();
    }

    public Optional<Resource> m_213713_(ResourceLocation location) {
        // Only the class loader is searched, not the loaded resource packs that the game's manager
        // reads.
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.namespace() + "/" + location.path());
        return Optional.ofNullable(url).map(Resource::new);
    }
}
