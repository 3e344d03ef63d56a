/*
 * Decides when loading continues and when playback may start, based on buffered duration in
 * microseconds and bytes allocated. onTracksSelected sums a byte target over the selected
 * renderers and hands it to the allocator. shouldContinueLoading then applies hysteresis between
 * the minimum and maximum buffer, and calls the optional PriorityTaskManager's a(0) or b(0)
 * whenever its decision flips.
 */
package unnamed;

import com.google.android.exoplayer2.util.PriorityTaskManager;

public final class DefaultLoadControl implements LoadControl {
    private final DefaultAllocator allocator;
    private final long bufferForPlaybackAfterRebufferUs;
    private final long bufferForPlaybackUs;
    private final long maxBufferUs;
    private final long minBufferUs;
    private final PriorityTaskManager priorityTaskManager;
    private int targetBufferSize;
    private boolean isBuffering;

    public DefaultLoadControl() {
        this(new DefaultAllocator(true, 65536));
    }

    public DefaultLoadControl(DefaultAllocator allocator) {
        // The defaults are a 15 s minimum and 30 s maximum buffer, 2.5 s before first playback,
        // and 5 s after a rebuffer.
        this(allocator, 15000, 30000, 2500, 5000);
    }

    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
        this(allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, null);
    }

    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs, PriorityTaskManager priorityTaskManager) {
        this.allocator = allocator;
        // Millisecond inputs become microseconds. Widening to long before multiplying keeps large
        // int values from overflowing; for example, 30000 ms becomes 30,000,000 us.
        this.minBufferUs = ((long) minBufferMs) * 1000;
        this.maxBufferUs = ((long) maxBufferMs) * 1000;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000;
        this.priorityTaskManager = priorityTaskManager;
    }

    public void onStopped() {
        this.resetBuffer(false);
    }

    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        this.targetBufferSize = 0;

        for (int i = 0; i < renderers.length; ++i) {
            if (trackSelections.get(i) != null) {
                this.targetBufferSize += MathUtils.getDefaultBufferSize(renderers[i].getTrackType());
            }
        }

        this.allocator.setTargetBufferSize(this.targetBufferSize);
    }

    public void onReleased() {
        this.resetBuffer(true);
    }

    public void onPaused() {
        this.resetBuffer(true);
    }

    public Allocator getAllocator() {
        return this.allocator;
    }

    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        long target = rebuffering ? this.bufferForPlaybackAfterRebufferUs : this.bufferForPlaybackUs;
        // A target of zero or less allows playback immediately. With the defaults, a rebuffer
        // needs 5,000,000 us buffered.
        return target <= 0 || bufferedDurationUs >= target;
    }

    public boolean shouldContinueLoading(long bufferedDurationUs) {
        int bufferTimeState = this.getBufferState(bufferedDurationUs);
        boolean targetBufferReached = this.allocator.getTotalBytesAllocated() >= this.targetBufferSize;
        boolean wasBuffering = this.isBuffering;
        // Below the minimum it always loads and above the maximum it never does. In between, it
        // keeps loading only if it already was and the byte target is not yet reached; for
        // example, with the defaults, 20 s buffered only continues a load already under way.
        this.isBuffering = bufferTimeState == 2 || bufferTimeState == 1 && this.isBuffering && !targetBufferReached;
        if (this.priorityTaskManager != null && this.isBuffering != wasBuffering) {
            if (this.isBuffering) {
                this.priorityTaskManager.a(0);
            } else {
                this.priorityTaskManager.b(0);
            }
        }

        return this.isBuffering;
    }

    private int getBufferState(long bufferedDurationUs) {
        return bufferedDurationUs > this.maxBufferUs ? 0 : (bufferedDurationUs < this.minBufferUs ? 2 : 1);
    }

    private void resetBuffer(boolean resetAllocator) {
        this.targetBufferSize = 0;
        // Calls b(0) only while buffering, so every b call follows a matching a call.
        if (this.priorityTaskManager != null && this.isBuffering) {
            this.priorityTaskManager.b(0);
        }

        this.isBuffering = false;
        // Only onPaused and onReleased reset the allocator; onStopped leaves it untouched.
        if (resetAllocator) {
            this.allocator.reset();
        }

    }
}
