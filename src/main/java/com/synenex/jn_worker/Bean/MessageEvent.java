package com.synenex.jn_worker.Bean;

/**
 * EventBus event: type tells the subscribers what changed, id names the record when one is meant,
 * msg is a text for the log.
 */
public class MessageEvent {
    private String msg;
    private int type;
    private String id;

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
