/*
 * Immutable holder of two objects that compares by value and can serve as a hash key.
 */
package app.util;

import java.util.Objects;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair))
            return false;
        Pair other = (Pair) o;
        return Objects.equals(other.first, first) && Objects.equals(other.second, second);
    }

    @Override
    public int hashCode() {
        // Null parts count as 0 and the two hashes are XORed, consistent with the null-safe
        // equals; order is lost, so Pair(a, b) and Pair(b, a) collide, and Pair(x, x) hashes to 0.
        int hash;
        if (first == null) {
            hash = 0;
        } else {
            hash = first.hashCode();
        }
        if (second == null) {
            return hash;
        } else {
            return second.hashCode() ^ hash;
        }

    }

    @Override
    public String toString() {
        // Null parts print as null, for example Pair{1 null}.
        return (new StringBuilder()).append("Pair{").append(first).append(" ").append(second).append("}").toString();
    }
}
