// Stand-in for the V2Ray core library entry points.
package libv2ray;

public abstract class Libv2ray {
    /**
     * Returns fixed text, not a core version.
     */
    public static String checkVersionX() {
        return "stand-in";
    }

    public static V2RayPoint newV2RayPoint() {
        return new V2RayPoint();
    }
}
