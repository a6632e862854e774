/*
 * Static helpers for resuming a download. computeResumeOffset checks stored segments and sums
 * their downloaded bytes, resolveOffset picks a start offset from those segments or from the
 * requested and resume offsets, and chooseRoute picks a transfer route. The pack methods put a
 * float's raw bits under a high-bit tag in a long. A null result means the input was rejected.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadSegmentEntity;
import com.evvitia.roboform.web.download.AppDownloadSegmentState;
import com.evvitia.roboform.web.download.AppDownloadSupport;
import com.evvitia.roboform.web.download.AppDownloadTransferRoute;
import com.evvitia.roboform.web.download.AppDownloadTransport;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class DownloadSegmentUtils {
    // 逐段校验下载编号、代次、segmentIndex 唯一性、状态、传输方式与区间连续性，并累加已下载字节；
    // 结果受 maxOffset 限制，任一校验失败或溢出时返回 null。
    public static final Long computeResumeOffset(long maxOffset, List segments) {
        segments.getClass();
        // A negative cap is rejected; zero means no cap, as the end of the method shows.
        if(maxOffset < 0L) {
            return null;
        }

        // No segments means nothing is downloaded yet, so resuming starts at 0.
        if(segments.isEmpty()) {
            return new Long(0L);
        }

        // The first segment in the given order, not the sorted order, sets the downloadId and
        // generation that all others must match.
        long downloadId = ((AppDownloadSegmentEntity)kotlin.collections.CollectionsKt.first(segments)).getDownloadId();
        String generation = ((AppDownloadSegmentEntity)kotlin.collections.CollectionsKt.first(segments)).getGeneration();
        if(downloadId > 0L && AppDownloadSupport.isValidUuid(generation)) {
            // Adding each segmentIndex here fails on a repeat, which rejects the whole list.
            HashSet seenIndices = new HashSet(segments.size());
            // The overlap check below compares each segment only with its neighbour in this sorted
            // order.
            List sorted = kotlin.collections.CollectionsKt.sortedWith(((Iterable)segments), new SortComparator(12));
            Iterator iterator = sorted.iterator();
            long total = 0L;
            int index = 0;
            outer:
            while(true) {
                if(iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    if(index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AppDownloadSegmentEntity segment = (AppDownloadSegmentEntity)item;
                    // Any failed field check breaks out of the outer loop and reaches the final
                    // return null.
                    if(segment.getDownloadId() != downloadId || !kotlin.jvm.internal.Intrinsics.areEqual(segment.getGeneration(), generation) || segment.getSegmentIndex() < 0 || !seenIndices.add(Integer.valueOf(segment.getSegmentIndex())) || segment.getStartOffset() < 0L || segment.getEndInclusive() < segment.getStartOffset() || segment.getRetryCount() < 0) {
                        break;
                    }
                    kotlin.enums.EnumEntries states = AppDownloadSegmentState.ENTRIES;
                    // A state text that is not the name of an AppDownloadSegmentState entry
                    // returns null, and so does an empty entry list.
                    if(states != null && states.isEmpty()) {
                    }
                    else {
                        Iterator stateIterator = states.iterator();
                        while(true) {
                            if(!stateIterator.hasNext()) {
                                return null;
                            }
                            else {
                                if(kotlin.jvm.internal.Intrinsics.areEqual(((AppDownloadSegmentState)stateIterator.next()).name(), segment.getState())) {
                                    // The preferred transport must likewise name an
                                    // AppDownloadTransport entry, or the method returns null.
                                    kotlin.enums.EnumEntries transports = AppDownloadTransport.ENTRIES;
                                    if(transports != null && transports.isEmpty()) {
                                    }
                                    else {
                                        Iterator transportIterator = transports.iterator();
                                        while(true) {
                                            if(!transportIterator.hasNext()) {
                                                return null;
                                            }
                                            else {
                                                if(!kotlin.jvm.internal.Intrinsics.areEqual(((AppDownloadTransport)transportIterator.next()).name(), segment.getPreferredTransport())) {
                                                    continue;
                                                }

                                                // 与前一分段比较，区间不得重叠
                                                if(index > 0) {
                                                    // Ranges may touch but not overlap: 0..99 then
                                                    // 100..199 passes, 0..99 then 99..199 returns null;
                                                    // index is reset from nextIndex afterwards.
                                                    --index;
                                                    if(((AppDownloadSegmentEntity)sorted.get(index)).getEndInclusive() >= segment.getStartOffset()) {
                                                        break;
                                                    }
                                                }

                                                long span = segment.getEndInclusive() - segment.getStartOffset();
                                                // With start 0 and end Long.MAX_VALUE the span is
                                                // Long.MAX_VALUE and span + 1 would overflow, so
                                                // that case is rejected.
                                                if(span == Long.MAX_VALUE) {
                                                    break;
                                                }

                                                long length = span + 1L;
                                                // For start 100 and end 199 the length is 100:
                                                // downloadedBytes must be 0..100, exactly 100 when
                                                // COMPLETE, and the running sum must stay within
                                                // Long.MAX_VALUE.
                                                if(segment.getDownloadedBytes() < 0L || segment.getDownloadedBytes() > length || (kotlin.jvm.internal.Intrinsics.areEqual(segment.getState(), "COMPLETE")) && segment.getDownloadedBytes() != length || total > Long.MAX_VALUE - segment.getDownloadedBytes()) {
                                                    break;
                                                }

                                                total += segment.getDownloadedBytes();
                                                index = nextIndex;
                                                continue outer;
                                            }
                                        }
                                    }
                                    return null;
                                }

                                continue;
                            }
                        }
                    }
                    return null;
                }

                // Example: segments totalling 500 bytes with maxOffset 300 give 300, while
                // maxOffset 0 returns the full 500.
                if(maxOffset > 0L) {
                    if(total > maxOffset) {
                        total = maxOffset;
                    }

                    return new Long(total);
                }

                return new Long(total);
            }
        }

        return null;
    }

    // 未强制且未启用协调器、续传偏移大于 0 时走 legacy contiguous resume，否则走协调器。
    public static final AppDownloadTransferRoute chooseRoute(long resumeFrom, boolean coordinatorEnabled, boolean forceCoordinator) {
        return forceCoordinator || coordinatorEnabled || resumeFrom <= 0L ? AppDownloadTransferRoute.COORDINATOR : AppDownloadTransferRoute.LEGACY_CONTIGUOUS_RESUME;
    }

    // 以 2^32 为标志打包 int 值。
    public static final long packInt(int v) {
        // The int is converted to float first, so values beyond 2^24 in magnitude round, e.g.
        // 16777217 packs as 16777216.
        return DownloadSegmentUtils.packFloat(v, ((long)16777216) * 256);
    }

    // 双精度先转为单精度再打包。
    public static final long packDouble(double v) {
        return DownloadSegmentUtils.packFloat(((float)v), ((long)16777216) * 256);
    }

    // 标志放在高位，低 32 位为浮点数的原始位。
    public static final long packFloat(float v, long tag) {
        // Masking with 0xffffffffL stops the sign bit of the float bits from spreading into the
        // high 32 bits, so only tag sets them.
        long packed = tag | (Float.floatToRawIntBits(v) & 0xffffffffL);
        gd7[] types = fd7.b;
        return packed;
    }

    // 按重启标志选择续传起点，并按 maxOffset 剪裁。
    public static final Long resolveOffset(List segments, long requestedOffset, long resumeFrom, long maxOffset, boolean restart) {
        segments.getClass();
        if(requestedOffset < 0L || resumeFrom < 0L || maxOffset < 0L) {
            return null;
        }

        // With no segments, restart uses requestedOffset and otherwise the larger value: requested
        // 100 and resumeFrom 400 give 400, or 100 on restart; with segments, all three are
        // ignored.
        Long offset = segments.isEmpty() ? Long.valueOf(restart ? requestedOffset : Math.max(requestedOffset, resumeFrom)) : DownloadSegmentUtils.computeResumeOffset(maxOffset, segments);
        // The cap applies again here; in the empty-segment case it is the only cap.
        return offset == null ? null : ((maxOffset <= 0L ? ((long)offset) : Math.min(((long)offset), maxOffset)));
    }
}
