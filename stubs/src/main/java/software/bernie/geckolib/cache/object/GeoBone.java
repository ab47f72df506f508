// Stand-in for GeckoLib: see README.
package software.bernie.geckolib.cache.object;

/** A bone of the model, turned (in radians) from its place in the .geo.json. */
public class GeoBone {
    private final String name;
    private final float initialRotX, initialRotY;
    private float rotX, rotY;

    public GeoBone(String name, float initialRotX, float initialRotY) {
        this.name = name;
        this.initialRotX = initialRotX;
        this.initialRotY = initialRotY;
        resetRotation();
    }

    public String getName() { return name; }
    public void setRotX(float rotX) { this.rotX = rotX; }
    public void setRotY(float rotY) { this.rotY = rotY; }

    public void resetRotation() {
        rotX = initialRotX;
        rotY = initialRotY;
    }

    @Override
    public String toString() { return String.format("%s %.3f %.3f", name, rotX, rotY); }
}
