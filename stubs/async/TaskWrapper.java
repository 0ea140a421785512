// Replacement for a task wrapper: the completion its callable reports to.
package async;

import threads.Completion;

public class TaskWrapper {

    public final Completion completion;

    public TaskWrapper(Completion completion) {
        this.completion = completion;
    }
}
