// Stand-in for the profile installer's tasks: kind 0 leaves a file in the context's files folder.
package profile;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class ProfileTask implements Runnable {

    public final Context context;
    public final int kind;

    public ProfileTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                try {
                    new File(context.getFilesDir(), "profile-installed").createNewFile();
                } catch(IOException e) {
                    throw new UncheckedIOException(e);
                }
                return;
        }
    }
}
