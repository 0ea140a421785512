// Stand-in for the Flutter binary messenger: keeps what is sent.
package messaging;

import java.nio.ByteBuffer;

public class Messenger {

    public String channel;
    public ByteBuffer message;
    public Runnable reply;

    /**
     * Never runs reply, unlike Flutter's messenger.
     */
    public void send(String channel, ByteBuffer message, Runnable reply) {
        this.channel = channel;
        this.message = message;
        this.reply = reply;
    }
}
