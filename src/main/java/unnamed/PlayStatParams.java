package unnamed;

/**
 * Network figures attached to a playback record: bandwidth in kbit/s and read speed (-1 when
 * unknown), and the network type.
 */
public class PlayStatParams {
    public final long bandwidth;
    public final long speed;
    public final String networkType;

    /**
     * Stored as given; PlayEventRecorder treats the type "none" as offline and a negative
     * bandwidth as unknown.
     */
    public PlayStatParams(long bandwidth, long speed, String networkType) {
        this.bandwidth = bandwidth;
        this.speed = speed;
        this.networkType = networkType;
    }
}
