package unnamed;

public final class MutableListUtil {

    /**
     * Returns the list stored at the given field offset of the message, replacing it with a
     * copy of larger capacity if it is not mutable.
     */
    public static ProtoList ensureMutableList(long fieldOffset, Object message) {
        // The message must hold a ProtoList at this offset. Writing the grown copy back means
        // later calls see the mutable list. Empty grows to 10, size 4 to 8.
        ProtoList list = (ProtoList) MemoryAccess.UNSAFE.getObject(fieldOffset, message);
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            int newSize = size == 0 ? 10 : size * 2;
            list = ((GrowableProtoList) list).grow(newSize);
            MemoryAccess.putObject(message, fieldOffset, list);
        }
        return list;
    }
}
