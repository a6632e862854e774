/*
 * Turns a list of MatchRun diagonals between an old and a new list into per-item status codes,
 * then replays them as list update events. The constructor brackets the runs with an empty run at
 * (0,0) and a terminator at (oldSize, newSize), marks every item inside a run, then pairs leftover
 * old and new items with matching contents as moves. dispatchUpdatesInternal walks the runs from
 * last to first and emits removals, insertions, moves and changes through a
 * BatchingUpdateDispatcher. It parks one end of each move in a deque of PendingMove until it
 * reaches the other end.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffResultComputer
{
    /**
     * This is the caller's own list, which the constructor extends in place with the bracketing
     * runs.
     */
    public final ArrayList snakes;
    public final int oldItemStatuses[];
    public final int newItemStatuses[];
    public final DiffCallback2 callback;
    public final int oldSize;
    public final int newSize;
    public final boolean checkMoves;

    // Each status entry holds the matching position shifted left by 4, ORed with a flag
    // (1 unchanged, 2 changed, 4 moved and changed, 8 moved and unchanged)
    public DiffResultComputer(DiffCallback2 diffCallback, ArrayList snakeList, int oldStatuses[], int newStatuses[])
    {
        snakes = snakeList;
        oldItemStatuses = oldStatuses;
        newItemStatuses = newStatuses;
        // Both arrays are cleared because the move search treats a status of 0 as an unmatched
        // item; each array must be at least as long as the list it indexes.
        Arrays.fill(oldStatuses, 0);
        Arrays.fill(newStatuses, 0);
        callback = diffCallback;
        oldSize = diffCallback.getNewListSize();
        newSize = diffCallback.getOldListSize();
        // Always true here, so the move search below always runs.
        checkMoves = true;
        MatchRun first;
        if (snakeList.isEmpty())
        {
            first = null;
        } else
        {
            first = (MatchRun)snakeList.get(0);
        }
        // A zero-length run at (0,0) is added unless a run already starts there, so the reverse
        // walk in dispatchUpdatesInternal ends on a run starting at 0 and also handles the leading
        // gap.
        if (first == null || first.x != 0 || first.y != 0)
        {
            snakeList.add(0, new MatchRun(0, 0, 0));
        }
        // The zero-length terminator at (oldSize, newSize) gives the gap after the last real run
        // an end bound, like every other gap.
        snakeList.add(new MatchRun(oldSize, newSize, 0));
        for (MatchRun snake : (ArrayList<MatchRun>)snakeList)
        {
            // Items on a run are paired one to one; if areItemsTheSame holds for old 2 and new 5,
            // old status becomes 5<<4|1 = 81 and new status 2<<4|1 = 33.
            for (int k = 0; k < snake.size; k++)
            {
                int oldPos = snake.x + k;
                int newPos = snake.y + k;
                int flag;
                if (diffCallback.areItemsTheSame(oldPos, newPos))
                {
                    flag = 1;
                } else
                {
                    flag = 2;
                }
                oldStatuses[oldPos] = newPos << 4 | flag;
                newStatuses[newPos] = oldPos << 4 | flag;
            }
        }

        if (checkMoves)
        {
            int j = 0;
            for (MatchRun snake : (ArrayList<MatchRun>)snakeList)
            {
                int snakeX;
                while (true)
                {
                    snakeX = snake.x;
                    if (j >= snakeX)
                    {
                        break;
                    }
                    // For an old item still unmatched, the search scans new positions from 0
                    // upward, but only those lying in gaps between runs, and takes the first
                    // unmatched one whose contents match.
                    if (oldStatuses[j] == 0)
                    {
                        int count = snakeList.size();
                        int snakeIndex = 0;
                        int newPos = 0;
                        search:
                        while (snakeIndex < count)
                        {
                            MatchRun candidate = (MatchRun)snakeList.get(snakeIndex);
                            while (true)
                            {
                                int candidateY = candidate.y;
                                if (newPos >= candidateY)
                                {
                                    // Jumps past this run's new items, which are already paired,
                                    // to the start of the next gap.
                                    newPos = candidate.size + candidateY;
                                    snakeIndex++;
                                    break;
                                }
                                if (newStatuses[newPos] == 0 && diffCallback.areContentsTheSame(j, newPos))
                                {
                                    int flag;
                                    // Flag 8 when areItemsTheSame also holds, 4 otherwise; the
                                    // labelled break stops at the first pairing, and the
                                    // zero-status check keeps a new item from being taken twice.
                                    if (diffCallback.areItemsTheSame(j, newPos))
                                    {
                                        flag = 8;
                                    } else
                                    {
                                        flag = 4;
                                    }
                                    oldStatuses[j] = newPos << 4 | flag;
                                    newStatuses[newPos] = flag | j << 4;
                                    break search;
                                }
                                newPos++;
                            }
                        }
                    }
                    j++;
                }
                // Skips the run's own old items, which were paired earlier, so the next pass
                // starts at the following gap.
                j = snake.size + snakeX;
            }
        }
    }

    /**
     * Removes and returns the first queued PendingMove whose posInData equals i and whose removal
     * equals flag, or null when none matches. Each entry after the match has its currentPos
     * lowered by 1 when flag is true and raised by 1 otherwise; with no match the iterator is
     * already exhausted and nothing changes. Example: with A (posInData 3, removal true) ahead of
     * B, the call (3, true) returns A and lowers B.currentPos by 1.
     */
    public static PendingMove findMatchingItem(ArrayDeque deque, int i, boolean flag)
    {
        Iterator iterator = deque.iterator();
        PendingMove match;
        while (true)
        {
            if (!iterator.hasNext())
            {
                match = null;
                break;
            }
            match = (PendingMove)iterator.next();
            if (match.posInData == i && match.removal == flag)
            {
                iterator.remove();
                break;
            }
        }
        while (iterator.hasNext()) 
        {
            PendingMove update = (PendingMove)iterator.next();
            if (flag)
            {
                update.currentPos = update.currentPos - 1;
            } else
            {
                update.currentPos = update.currentPos + 1;
            }
        }
        return match;
    }

    public final void dispatchUpdatesTo(RecyclerAdapterBase recyclerAdapterBase)
    {
        dispatchUpdatesInternal(new TranslatableCanvas(5, recyclerAdapterBase));
    }

    public final void dispatchUpdatesInternal(TranslatableCanvas translatableCanvas)
    {
        BatchingUpdateDispatcher updateCallback = new BatchingUpdateDispatcher(translatableCanvas);
        ArrayDeque deque = new ArrayDeque();
        // Runs are taken from last to first, so each event lands at or after the current gap, and
        // positions before it still equal the old positions.
        int snakeIndex = snakes.size() - 1;
        // Tracks the live list size as removals and insertions are emitted, starting from oldSize.
        int currentListSize = oldSize;
        int newEnd = newSize;
        int oldEnd = currentListSize;
        while (snakeIndex >= 0)
        {
            MatchRun snake = (MatchRun)snakes.get(snakeIndex);
            int snakeX = snake.x;
            int snakeSize = snake.size;
            int oldSnakeEnd = snakeX + snakeSize;
            int snakeY = snake.y;
            int newSnakeEnd = snakeY + snakeSize;
            while (oldEnd > oldSnakeEnd)
            {
                oldEnd--;
                int status = oldItemStatuses[oldEnd];
                // Bits 4 or 8 mean the old item was paired as a move; otherwise it has no partner
                // and is removed.
                if ((status & 0xc) != 0)
                {
                    int newPos = status >> 4;
                    PendingMove update = findMatchingItem(deque, newPos, false);
                    if (update != null)
                    {
                        // The parked insertion stored its spot as a distance from the list end,
                        // which events at lower indices leave unchanged; size 10 and currentPos 2
                        // give to = 10 - 2 - 1 = 7.
                        int to = currentListSize - update.currentPos - 1;
                        updateCallback.dispatchMove(oldEnd, to);
                        if ((status & 4) != 0)
                        {
                            // getChangePayload is called, but the change at the destination is
                            // dispatched with a null payload.
                            callback.getChangePayload(oldEnd, newPos);
                            updateCallback.dispatchChange(to, 1, null);
                        }
                    } else
                    {
                        // The new-side partner is still ahead in the walk, so the removal is
                        // parked with its position counted from the end of the current list.
                        deque.add(new PendingMove(oldEnd, currentListSize - oldEnd - 1, true));
                    }
                } else
                {
                    updateCallback.dispatchRemove(oldEnd, 1);
                    currentListSize--;
                }
            }
            while (newEnd > newSnakeEnd)
            {
                newEnd--;
                int status = newItemStatuses[newEnd];
                if ((status & 0xc) != 0)
                {
                    int oldPos = status >> 4;
                    PendingMove update = findMatchingItem(deque, oldPos, true);
                    if (update == null)
                    {
                        // Parks an insertion whose old partner has not been reached yet, recording
                        // the distance from oldEnd to the list end.
                        deque.add(new PendingMove(newEnd, currentListSize - oldEnd, false));
                    } else
                    {
                        // Moves the parked item from its end-relative spot to oldEnd, where this
                        // gap's insertions go.
                        updateCallback.dispatchMove(currentListSize - update.currentPos - 1, oldEnd);
                        if ((status & 4) != 0)
                        {
                            callback.getChangePayload(oldPos, newEnd);
                            updateCallback.dispatchChange(oldEnd, 1, null);
                        }
                    }
                } else
                {
                    // Insertions land at oldEnd because every item before it is still at its old
                    // position.
                    updateCallback.dispatchInsert(oldEnd, 1);
                    currentListSize++;
                }
            }
            int newPos = snakeY;
            int oldPos = snakeX;
            // Only items flagged 2, meaning areItemsTheSame was false when the run was marked, get
            // a change event; old and new positions advance together along the run.
            for (int k = 0; k < snakeSize; k++)
            {
                if ((oldItemStatuses[oldPos] & 0xf) == 2)
                {
                    callback.getChangePayload(oldPos, newPos);
                    updateCallback.dispatchChange(oldPos, 1, null);
                }
                oldPos++;
                newPos++;
            }
            snakeIndex--;
            // The next run's gap ends where this run starts.
            newEnd = snakeY;
            oldEnd = snakeX;
        }
        // The dispatcher's pending event is flushed once, after every run has been walked.
        updateCallback.dispatchPendingEvent();
    }
}
