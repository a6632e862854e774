package unnamed;

import java.io.IOException;

public final class MemoryRegionEncoder implements Acceptor {

    public static final MemoryRegionEncoder INSTANCE = new MemoryRegionEncoder();

    public static final ok2 baseAddressKey = ok2.c("baseAddress");
    public static final ok2 sizeKey = ok2.c("size");
    public static final ok2 nameKey = ok2.c("name");
    public static final ok2 uuidKey = ok2.c("uuid");


    @Override
    public final void accept(Object obj, Object context) throws IOException {
        MemoryRegionImpl memoryRegionImpl = (MemoryRegionImpl) obj;

        FieldValueWriter fieldWriter = (FieldValueWriter) context;
        fieldWriter.addLong(baseAddressKey, memoryRegionImpl.baseAddress);
        fieldWriter.addLong(sizeKey, memoryRegionImpl.size);
        fieldWriter.add(nameKey, memoryRegionImpl.name);

        byte[] uuidBytes = null;
        String uuid = memoryRegionImpl.uuid;
        if (uuid != null) {
            uuidBytes = uuid.getBytes(ReportBase.charset);
        }
        fieldWriter.add(uuidKey, uuidBytes);
    }
}
