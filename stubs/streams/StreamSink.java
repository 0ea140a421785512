// Stand-in for the Flutter event sink: keeps what reaches it.
package streams;

import java.util.ArrayList;

import messaging.Sink;

public class StreamSink implements Sink {

    public final StreamSink delegate;
    public final ArrayList<Object> values = new ArrayList<>();
    public boolean ended;

    public StreamSink(StreamSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void success(Object value) {
        values.add(value);
    }

    public void endOfStream() {
        ended = true;
    }
}
