/*
 * Wraps one string command value, such as "sync_server", for posting on the event bus.
 */
package app.contacts;

/**
 * 消息处理命令
 */
public class Command {

    private String value;

    public Command(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
