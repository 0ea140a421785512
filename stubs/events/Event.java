// Replacement for a published event and its payload.
package events;

public class Event {

    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
