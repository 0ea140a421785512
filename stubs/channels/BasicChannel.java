// Stand-in for a Flutter basic message channel: encodes with its codec and sends on its messenger.
package channels;

import messaging.Codec;
import messaging.Messenger;

public class BasicChannel {

    public final Messenger messenger;
    public final String name;
    public final Codec codec;

    /**
     * taskQueue is ignored here, whereas Flutter's channel uses it for handlers.
     */
    public BasicChannel(Messenger messenger, String name, Codec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Runnable reply) {
        messenger.send(name, codec.encodeMessage(message), reply);
    }
}
