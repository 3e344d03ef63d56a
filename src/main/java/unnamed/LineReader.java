package unnamed;

import com.mopub.common.DiskLruCacheUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines of text from an input stream, buffering bytes so as to
 * provide {@code readLine()}. Bytes are decoded into text using the given
 * charset, which must be DiskLruCacheUtil.a
 */
public class LineReader implements Closeable {

    /**
     * Underlying stream that this class consumes from and buffers. It is
     * also used as the lock for reading and closing.
     */
    private final InputStream stream;

    /**
     * The character encoding used to decode lines. It must equal
     * DiskLruCacheUtil.a
     */
    private final Charset charset;

    /**
     * A buffer of bytes read from {@code stream}. Once created, this will never
     * be null; but once closed, this will be set to null.
     */
    private byte[] buffer;

    /**
     * The offset of the first unread byte after the last newline character
     * in the buffer. The next call to readLine() will return the bytes from
     * here until the next newline character.
     */
    private int pos;

    /**
     * The end of the valid data in {@code buffer}. Bytes from {@code pos}
     * up to here are checked for a newline character.
     */
    private int limit;

    /**
     * Constructs a new {@code LineReader} with the default capacity and
     * the specified charset.
     *
     * @param stream   the {@code InputStream} to read data from.
     * @param charset  the charset used to decode data. Only DiskLruCacheUtil.a is
     *                 supported.
     * @throws NullPointerException if {@code stream} or {@code charset} is
     *                              {@code null}.
     */
    public LineReader(InputStream stream, Charset charset) {
        // The default buffer is 8192 bytes.
        this(stream, 8192, charset);
    }

    /**
     * Constructs a new {@code LineReader} with the specified capacity
     * and charset.
     *
     * @param stream   the {@code InputStream} from which to read characters.
     * @param capacity the capacity of the internal buffer.
     * @param charset  the charset used to decode data. Only DiskLruCacheUtil.a is
     *                 supported.
     * @throws NullPointerException     if stream or charset is null.
     * @throws IllegalArgumentException if capacity is negative or the
     *                                  specified charset is not supported.
     */
    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!(charset.equals(DiskLruCacheUtil.a))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Closes this reader. This implementation closes the buffered source stream
     * and releases the buffer. Nothing is done if this reader has already been
     * closed.
     *
     * @throws IOException if an error occurs while closing the reader.
     */
    @Override
    public void close() throws IOException {
        // Locking on the stream makes close wait for a readLine in progress. A null buffer marks
        // the reader closed, so a second close does nothing.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line of text from the underlying stream. It contains zero
     * or more bytes read before this stream reaches the end of the line.
     * The bytes are interpreted as characters using the {@code Charset}
     * specified during construction.
     *
     * @return the next line of text from the reader.
     * @throws EOFException if the end of the stream is reached before a line
     *                      terminator.
     * @throws IOException  if the reader is already closed or some other I/O
     *                      error occurs.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if we are at the end of the buffered data.
            if (pos >= limit) {
                // fillBuffer replaces the buffer contents and resets pos to 0. If the stream has
                // ended, it throws EOFException.
                fillBuffer();
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // A CR directly before the LF is dropped, so CRLF and LF give the same line.
                    // The i != pos check keeps i - 1 from reaching before the line start. Example:
                    // "ab\r\n" at pos 0 finds LF at 3, so lineEnd is 2, the result is "ab" and pos
                    // becomes 4.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    // The CR can end an earlier chunk while the LF starts the next one, so it is
                    // trimmed from the joined bytes rather than per chunk.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            loop:
            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark the buffered data as consumed in case fillBuffer throws EOFException or IOException.
                limit = -1;
                // If the stream ends before an LF, EOFException propagates and the bytes collected
                // so far are lost.
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        // An LF at the very start of the refilled buffer adds no bytes. Any CR was
                        // already written with the previous chunk.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }

            return out.toString();
        }
    }

    /**
     * Reads new input data into the buffer, replacing its contents.
     */
    private void fillBuffer() throws IOException {
        // read may return fewer bytes than the buffer holds. limit records how many are valid.
        int result = stream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }
}
