// Stand-in for the data transport uploader: keeps what it is asked to schedule.
package delivery;

public class Uploader {

    public DeliveryContext context;
    public int attempt;

    public void schedule(DeliveryContext context, int attempt) {
        this.context = context;
        this.attempt = attempt;
    }
}
