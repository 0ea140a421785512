// Stand-in for the analytics remote service: keeps each call (name, arguments).
package measurement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteService {

    public final List<List<Object>> calls = new ArrayList<>();

    public void call(Object... call) {
        calls.add(Arrays.asList(call));
    }
}
