package cn.ixdevo.appsupport.event;

/**
 * Posted on EventBus by the "more" screens.
 */
public class MoreEvent {

    public enum Event {CLEAR_CACHE, APP_EXIT, UPDATE_AVATAR}

    public final Event event;

    public MoreEvent(Event event) {
        this.event = event;
    }
}
