// Stand-in for the game (Minecraft): see README.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/**
 * The game keeps this table in its DefaultAttributes class, not on the supplier.
 */
public class AttributeSupplier {
    /** Each living entity type's attributes, as the EntityAttributeCreationEvent put them. */
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();

    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public double getValue(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.descriptionId());
        return value;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
