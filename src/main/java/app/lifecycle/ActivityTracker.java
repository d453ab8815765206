package app.lifecycle;

public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    public long lastStopTime;
    public long lastStartTime;

    public static ActivityTracker getInstance() {
        return instance;
    }
}
