// Stand-in for the ads error logger: drops messages.
package adutil;

public class AdErrors {

    public static void log(String message, Throwable error) {
    }
}
