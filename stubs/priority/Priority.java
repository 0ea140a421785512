// Replacement for the data transport priorities.
package priority;

public enum Priority {
    HIGHEST
}
