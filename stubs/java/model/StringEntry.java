package model;

// Stand-in for the carrier-billing SDK's panel string: not the real SDK. A key and its text.

public class StringEntry {
    private final String key;
    private final String value;

    public StringEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
