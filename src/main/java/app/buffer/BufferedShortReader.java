/*
 * Returns the 16-bit value at byte offset plus index in buffer, or 0 once index reaches limit.
 */
package app.buffer;

import java.nio.ByteBuffer;

public abstract class BufferedShortReader {

    public ByteBuffer buffer;
    public int order;
    public int offset;
    public int limit;

    public BufferedShortReader() {
    }

    public final int readShort(int index) {
        return index < limit ? buffer.getShort(offset + index) : 0;
    }
}
