/*
 * A list that also accepts ByteString entries, exposes raw elements by index and offers plain-list
 * and read-only views.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

public interface ProtoList2 extends List {
  public void addByteString(ByteString value);

  public abstract Object getRaw(int index);

  List toList();

  ProtoList2 asReadOnly();
}
