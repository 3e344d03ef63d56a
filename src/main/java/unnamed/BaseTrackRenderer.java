/*
 * A base for track renderers that owns the state counter and the current SampleStream, leaving
 * media work to the on* hooks. The state moves from 0 to 1 in enable, 1 to 2 in start, 2 back to 1
 * in stop, and 1 to 0 in disable, and each step is checked with Assertions.checkState against the
 * expected prior value. readSource and skipSource convert between stream time and renderer time
 * using the streamOffsetUs that replaceStream sets.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

public abstract class BaseTrackRenderer implements Renderer, RendererCapabilities {
   private RendererConfiguration configuration;
   private int index;
   private boolean readEndOfStream;
   private int state;
   private SampleStream stream;
   private boolean streamIsFinal;
   private long streamOffsetUs;
   private final int trackIndex;

   public BaseTrackRenderer(int trackType) {
      this.trackIndex = trackType;
      // Starts true so that, before any stream is attached, isSourceReady reports streamIsFinal
      // instead of touching a null stream.
      this.readEndOfStream = true;
   }

   public int getAdaptiveSupport() throws ExoPlaybackException {
      return 0;
   }

   public final RendererCapabilities getCapabilities() {
      return this;
   }

   protected final RendererConfiguration getConfiguration() {
      return this.configuration;
   }

   protected final int getIndex() {
      return this.index;
   }

   public MediaClock getMediaClock() {
      return null;
   }

   public final SampleStream getStream() {
      return this.stream;
   }

   public final int getState() {
      return this.state;
   }

   public final int getTrackType() {
      return this.trackIndex;
   }

   public final boolean hasReadStreamToEnd() {
      return this.readEndOfStream;
   }

   /**
    * Once the stream has been read to its end, readiness depends only on whether it was marked
    * final; otherwise the stream itself is asked.
    */
   protected final boolean isSourceReady() {
      boolean ready;
      if(this.readEndOfStream) {
         ready = this.streamIsFinal;
      } else {
         ready = this.stream.isReady();
      }

      return ready;
   }

   public final boolean isStreamFinal() {
      return this.streamIsFinal;
   }

   public final void maybeThrowStreamError() throws IOException {
      this.stream.maybeThrowError();
   }

   public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
   }

   /**
    * Clears both end flags, so a stream already marked final can be read and replaced again, and
    * then reports the reset with joining false.
    */
   public final void resetPosition(long positionUs) throws ExoPlaybackException {
      this.streamIsFinal = false;
      this.readEndOfStream = false;
      this.onPositionReset(positionUs, false);
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setStreamFinal() {
      this.streamIsFinal = true;
   }

   protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
      int result = -4;
      int readResult = this.stream.readData(formatHolder, buffer, formatRequired);
      if(readResult == -4) {
         // An end-of-stream buffer sets readEndOfStream. It is passed on as -4 only when the
         // stream is final; otherwise the result becomes -3.
         if(buffer.isEndOfStream()) {
            this.readEndOfStream = true;
            if(this.streamIsFinal) {
               return result;
            }

            result = -3;
         } else {
            // Shifts sample time into renderer time: with a streamOffsetUs of 1,000,000, a sample
            // at 250,000 comes back at 1,250,000.
            buffer.timeUs += this.streamOffsetUs;
            result = readResult;
         }
      } else {
         result = readResult;
         if(readResult == -5) {
            Format format = formatHolder.format;
            result = readResult;
            // When a -5 result carries a subsampleOffsetUs other than Long.MAX_VALUE, its format
            // is replaced by format.a of that offset plus streamOffsetUs.
            if(format.subsampleOffsetUs != Long.MAX_VALUE) {
               formatHolder.format = format.a(format.subsampleOffsetUs + this.streamOffsetUs);
               result = readResult;
            }
         }
      }

      return result;
   }

   protected void skipSource(long positionUs) {
      this.stream.skipData(positionUs - this.streamOffsetUs);
   }

   public final void start() throws ExoPlaybackException {
      boolean valid = true;
      if(this.state != 1) {
         valid = false;
      }

      Assertions.checkState(valid);
      this.state = 2;
      this.onStarted();
   }

   public final void stop() throws ExoPlaybackException {
      boolean valid = true;
      if(this.state != 2) {
         valid = false;
      }

      Assertions.checkState(valid);
      this.state = 1;
      this.onStopped();
   }

   public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException {
      boolean valid = true;
      if(this.state != 0) {
         valid = false;
      }

      Assertions.checkState(valid);
      this.configuration = configuration;
      this.state = 1;
      // onEnabled runs before the stream is attached and onPositionReset runs after, so subclasses
      // already see the new stream and offset when resetting.
      this.onEnabled(joining);
      this.replaceStream(formats, stream, offsetUs);
      this.onPositionReset(positionUs, joining);
   }

   public final void disable() {
      boolean valid = true;
      // Only state 1 can be disabled, so a started renderer must be stopped first. Disabling also
      // drops the stream reference.
      if(this.state != 1) {
         valid = false;
      }

      Assertions.checkState(valid);
      this.state = 0;
      this.stream = null;
      this.streamIsFinal = false;
      this.onDisabled();
   }

   public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException {
      boolean valid;
      // After setStreamFinal, no further stream can be attached until disable or resetPosition
      // clears the flag.
      if(!this.streamIsFinal) {
         valid = true;
      } else {
         valid = false;
      }

      Assertions.checkState(valid);
      this.stream = stream;
      this.readEndOfStream = false;
      this.streamOffsetUs = offsetUs;
      this.onStreamChanged(formats);
   }

   public void onDisabled() {
   }

   public void onEnabled(boolean joining) throws ExoPlaybackException {
   }

   public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
   }

   public void onStarted() throws ExoPlaybackException {
   }

   public void onStopped() throws ExoPlaybackException {
   }

   protected void onStreamChanged(Format[] formats) throws ExoPlaybackException {
   }
}
