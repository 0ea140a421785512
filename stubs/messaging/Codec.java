// Stand-in for a Flutter message codec that a caller hands in.
package messaging;

import java.nio.ByteBuffer;

public interface Codec {

    ByteBuffer encodeMessage(Object message);
}
