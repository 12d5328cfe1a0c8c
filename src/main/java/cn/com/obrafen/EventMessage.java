/*
 * An immutable pair of type and data: both fields are final, set once by the constructor, and
 * either may be null.
 */
package cn.com.obrafen;

/**
 * An EventBus message: its type ("addread", "share", "videoPaidFinish", ...) and its data.
 */
public class EventMessage {
    private final String type;
    private final String data;

    public EventMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
