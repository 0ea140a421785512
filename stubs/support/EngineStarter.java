// Stand-in for the Flutter engine starter: the engine it starts.
package support;

import engine.EngineHandle;

public class EngineStarter {

    public final EngineHandle engine = new EngineHandle();
}
