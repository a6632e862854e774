package unnamed;

public interface TimestampSource {
    TextContextMenuData getRegistry();

    long readTimestamp(InputBuffer buffer);

    OffsetPair readValue(InputBuffer buffer);
}
