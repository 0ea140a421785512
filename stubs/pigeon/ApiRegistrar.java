// Stand-in for the web view plugin's API registrar: its codec and messenger.
package pigeon;

import messaging.Codec;
import messaging.Messenger;

public class ApiRegistrar {

    public final Messenger messenger;
    private final Codec codec;

    public ApiRegistrar(Messenger messenger, Codec codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public Codec getCodec() {
        return codec;
    }
}
