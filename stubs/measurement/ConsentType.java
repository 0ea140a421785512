// Replacement for the analytics consent types.
package measurement;

public enum ConsentType {
    ANALYTICS_STORAGE
}
