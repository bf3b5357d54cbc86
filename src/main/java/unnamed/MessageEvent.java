package unnamed;

/**
 * The one event posted on EventBus: a key and its payload.
 */
public class MessageEvent {
    public String message;
    public Object data;

    public MessageEvent(String message, Object data) {
        this.message = message;
        this.data = data;
    }
}
