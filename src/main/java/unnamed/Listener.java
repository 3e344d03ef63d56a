/*
 * Closeable writer of values keyed by an int field number: a bare tag, doubles, longs, strings and
 * byte arrays.
 */
package unnamed;

import java.io.Closeable;

public interface Listener extends Closeable {

    void writeTag(int field);

    void writeDouble(int field, double value);

    void writeLong(int field, long value);

    void writeString(int field, String value);

    void writeBytes(int field, byte[] value);
}
