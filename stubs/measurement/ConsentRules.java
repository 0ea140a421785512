// Replacement for the analytics consent rules: a lower source number takes precedence.
package measurement;

public final class ConsentRules {

    public static boolean canOverride(Integer proposed, Integer stored) {
        return stored == null || proposed != null && proposed <= stored;
    }
}
