package app.table;

/**
 * Stand-in for the key table: it computes a number from its arguments and decodes nothing.
 */
public final class CryptKeys {
    private final long first;
    private final long second;

    private CryptKeys(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public static CryptKeys register(long first, long second, Object owner) {
        return new CryptKeys(first, second);
    }

    public long derive(long salt) {
        return (first ^ Long.rotateLeft(second, 17)) + salt;
    }
}
