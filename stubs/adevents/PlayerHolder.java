// Stand-in for a player holder.
package adevents;

public class PlayerHolder {

    public Object player;
}
