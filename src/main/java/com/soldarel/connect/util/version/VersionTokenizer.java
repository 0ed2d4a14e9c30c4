package com.soldarel.connect.util.version;

/**
 * Walks a version string part by part ("2.41b" gives 2 then 41 with suffix "b"): each part separated by '.' is a
 * number followed by an optional suffix, which VersionComparator compares.
 */
public class VersionTokenizer {
    private final String versionString;
    private final int length;

    private int position;
    private int number;
    private String suffix;
    private boolean hasValue;

    public VersionTokenizer(String versionString) {
        if (versionString == null)
            throw new IllegalArgumentException("versionString is null");
        this.versionString = versionString;
        this.length = versionString.length();
    }

    public int getNumber() {
        return number;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean hasValue() {
        return hasValue;
    }

    /**
     * Reads the next part: leading digits form the number, the rest up to '.' forms the suffix.
     * "10rc.2" gives 10 with "rc", then 2 with "". A part with no digits, such as "b", gives 0
     * with "b".
     */
    public boolean MoveNext() {
        // Reset first, so a call past the end leaves 0 and "" behind.
        number = 0;
        suffix = "";
        hasValue = false;

        // No more characters
        if (position >= length)
            return false;

        hasValue = true;

        while (position < length) {
            char c = versionString.charAt(position);
            if (c < '0' || c > '9') break;
            number = number * 10 + (c - '0');
            position++;
        }

        int suffixStart = position;

        while (position < length) {
            char c = versionString.charAt(position);
            if (c == '.') break;
            position++;
        }

        suffix = versionString.substring(suffixStart, position);

        // Steps over the '.' so the next call starts on the following part. A trailing '.'
        // therefore yields no extra empty part.
        if (position < length) position++;

        return true;
    }
}
