// Replacement for the analytics logger: each level keeps its lines, as "V message".
package measurement;

import java.util.ArrayList;
import java.util.List;

public class Logger {

    public final List<String> lines = new ArrayList<>();
    public final Level verbose = new Level("V");
    public final Level debug = new Level("D");
    public final Level info = new Level("I");
    public final Level warn = new Level("W");
    public final Level error = new Level("E");

    public final class Level {

        public final String tag;

        Level(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            lines.add(tag + " " + message);
        }

        public void log(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
