/*
 * Static helpers that name a TensorFlow Lite DataType and locate a ZIP end of central directory
 * record in a file's tail. The record is accepted only if its comment length reaches exactly to
 * the end of the file.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.DataType;

public abstract class ModelUtils {
   /**
    * UINT8 and INT8 both map to byte. Any other type goes to Failures.raise, and null is returned
    * only if that call returns.
    */
   public static String toTypeName(DataType type) {
      String typeName;
      switch (type) {
         case UINT8:
         case INT8:
            typeName = "byte";
            break;
         case STRING:
            typeName = "string";
            break;
         case BOOL:
            typeName = "bool";
            break;
         case FLOAT32:
            typeName = "float";
            break;
         case INT32:
            typeName = "int";
            break;
         case INT64:
            typeName = "long";
            break;
         case INT16:
            typeName = "short";
            break;
         default:
            Failures.raise("DataType error: DataType ", type, " is not supported yet");
            typeName = null;
      }
      return typeName;
   }

   public static Pair findZipEndRecord(RandomAccessFile randomAccessFile, int maxZipCommentSize) throws IOException {
      long fileSize = randomAccessFile.length();
      // 22 bytes is the fixed size of the end record without a comment, so a shorter file cannot
      // hold one.
      if (fileSize < 22L) {
         return null;
      }
      long zipEndRecordSize = -22L;
      // The tail read is 22 bytes plus the comment allowance, capped by the file size. Example: a
      // 100000 byte file with maxZipCommentSize 65535 reads 65557 bytes from offset 34443.
      long maxBufferSize = (long)(22 + (int)Math.min((long)maxZipCommentSize, fileSize + zipEndRecordSize));
      ByteBuffer endRecord = ByteBuffer.allocate((int)maxBufferSize);
      endRecord.order(ByteOrder.LITTLE_ENDIAN);
      long endRecordOffset = fileSize - (long)endRecord.capacity();
      randomAccessFile.seek(endRecordOffset);
      randomAccessFile.readFully(endRecord.array(), endRecord.arrayOffset(), endRecord.capacity());
      requireLittleEndian(endRecord);
      int eocdMaxOffset = endRecord.capacity() - 22;
      // 0x06054b50: signature of the ZIP end of central directory record
      int eocdOffset = 101010256;
      int maxRecordDistance = Math.min(eocdMaxOffset, 65535);
      int eocdRecordOffset = -1;

      // The scan runs backward from the last place a record could start. At distance i a record
      // matches only if its unsigned 16-bit comment length at offset 20 equals i. A 10-byte
      // comment in the example above is found at buffer position 65525, reported as file offset
      // 99968.
      for(int i = 0; i <= maxRecordDistance; ++i) {
         int eocdPosition = eocdMaxOffset - i;
         if (endRecord.getInt(eocdPosition) == eocdOffset && (char)(endRecord.getShort(eocdPosition + 20)) == i) {
            eocdRecordOffset = eocdPosition;
            break;
         }
      }

      if (eocdRecordOffset != -1) {
         ((Buffer) endRecord).position(eocdRecordOffset);
         ByteBuffer zipEndRecord = endRecord.slice();
         zipEndRecord.order(ByteOrder.LITTLE_ENDIAN);
         return Pair.create(zipEndRecord, endRecordOffset + (long)eocdRecordOffset);
      } else {
         return null;
      }
   }

   /**
    * This throws through ThrowHelpers2 unless buffer is little-endian; findZipEndRecord sets that
    * order just before calling it.
    */
   public static void requireLittleEndian(ByteBuffer buffer) {
      if (buffer.order() == ByteOrder.LITTLE_ENDIAN) {
      } else {
         ThrowHelpers2.throwIllegalArgument("ByteBuffer byte order must be little endian");
      }
   }
}
