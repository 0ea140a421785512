// Stand-in for the ads logger: drops messages.
package adcore;

public class AdLog {

    public static void verbose(String message) {
    }
}
