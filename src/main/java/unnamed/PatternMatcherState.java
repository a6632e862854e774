/*
 * Matching state for a compiled pattern that keeps sets of MatchThread objects. findMatch walks
 * non-consuming instructions from a program counter and parks a thread at each consuming one,
 * adding each instruction at most once per ThreadSet. Threads are returned to a growable pool by
 * recycle and recycleFrom, so they can be reused instead of reallocated.
 */
package unnamed;

import java.util.Arrays;

public final class PatternMatcherState {
   public final CompiledPattern program;
   public final SelectionInfo options;
   public final ThreadSet primaryStack;
   public final ThreadSet secondaryStack;
   public PatternMatcherState parent;
   public MatchThread[] pool;
   public int poolSize;
   public boolean matched;
   public int[] indexes;
   public int validCount;

   public PatternMatcherState(CompiledPattern prog) {
      this.pool = new MatchThread[10];
      this.indexes = null;
      this.options = prog.options;
      this.program = prog;
      this.primaryStack = new ThreadSet(this.options.from);
      this.secondaryStack = new ThreadSet(this.options.from);
      int len = this.options.count;
      // The array gets at least two slots, so a count of 0 or 1 still yields length 2; new threads
      // size their captures to match this array.
      this.indexes = new int[len < 2?2:len];
   }

   /**
    * The copy shares the source's stacks, pool and index arrays instead of copying them, so both
    * states push into one pool array until either one grows it.
    */
   public PatternMatcherState(PatternMatcherState src) {
      PatternMatcherState q = src;
      this.pool = new MatchThread[10];
      this.indexes = null;
      this.program = q.program;
      this.options = q.options;
      this.primaryStack = q.primaryStack;
      this.secondaryStack = q.secondaryStack;
      this.pool = q.pool;
      this.poolSize = q.poolSize;
      this.matched = q.matched;
      this.indexes = q.indexes;
      this.validCount = q.validCount;
   }

   /**
    * Returns the caller's thread when nothing took it, or null once it was parked at a consuming
    * instruction; a pc of 0 adds nothing.
    */
   public final MatchThread findMatch(ThreadSet threads, int pc, int position, int[] captures, int flags, MatchThread thread) {
      if(pc != 0) {
         int[] stacktop = (int[])threads.secondary;
         MatchThread[] newnode = (MatchThread[])threads.primary;
         int[] startStack = (int[])threads.tertiary;
         // Instruction already queued in this set
         if(stacktop[pc] < threads.counter && startStack[stacktop[pc]] == pc) {
            return thread;
         }

         int index = threads.counter;
         threads.counter = index + 1;
         stacktop[pc] = index;
         newnode[index] = null;
         startStack[index] = pc;

         RegexInstruction inst = ((RegexInstruction[])options.data)[pc];
         switch (inst.opcode) {
            case 1:
            case 2:
               thread = this.findMatch(threads, inst.out, position, captures, flags, thread);
               thread = this.findMatch(threads, inst.arg, position, captures, flags, thread);
               return thread;
            case 3:
               // The capture is set to position for the recursion and then restored, so sibling
               // paths keep the old value; passing null makes any parked thread copy this changed
               // array.
               if(inst.arg < this.validCount) {
                  int tmp = captures[inst.arg];
                  captures[inst.arg] = position;
                  this.findMatch(threads, inst.out, position, captures, flags, null);
                  captures[inst.arg] = tmp;
                  return thread;
               }

               thread = this.findMatch(threads, inst.out, position, captures, flags, thread);
               return thread;
            case 4:
               // This proceeds only when every bit of arg is set in flags: arg 6 with flags 7
               // passes, but with flags 4 it falls into the next case and the path ends.
               if((inst.arg & ~flags) == 0) {
                  thread = this.findMatch(threads, inst.out, position, captures, flags, thread);
                  return thread;
               }
            case 5:
               break;
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
               MatchThread newmatch = thread;
               if(thread == null) {
                  if(this.poolSize > 0) {
                     newmatch = this.pool[--this.poolSize];
                  } else {
                     newmatch = new MatchThread();
                     newmatch.captures = new int[this.indexes.length];
                  }

                  newmatch.instruction = inst;
               } else {
                  thread.instruction = inst;
               }

               if(this.validCount > 0 && newmatch.captures != captures) {
                  System.arraycopy(captures, 0, newmatch.captures, 0, this.validCount);
               }

               newnode[index] = newmatch;
               // Null tells the caller that its thread is now owned by this set.
               return null;
            case 7:
               thread = this.findMatch(threads, inst.out, position, captures, flags, thread);
               return thread;
            default:
               ErrorUtils.throwIllegalState("unhandled");
               return null;
         }
      }

      return thread;
   }

   public final void recycle(MatchThread inst) {
      if(this.pool.length <= this.poolSize) {
         this.pool = (MatchThread[])Arrays.copyOf(this.pool, this.pool.length * 2);
      }

      this.pool[this.poolSize++] = inst;
   }

   public final void recycleFrom(ThreadSet from, int idx) {
      int min = this.poolSize + (from.counter - idx);
      if(this.pool.length < min) {
         // The pool grows once to hold every thread from idx up: with pool length 10, poolSize 8,
         // counter 7 and idx 2 it needs 13 slots, so it becomes max(20, 13) = 20.
         this.pool = (MatchThread[])Arrays.copyOf(this.pool, Math.max(this.pool.length * 2, min));
      }

      while(idx < from.counter) {
         MatchThread node = ((MatchThread[])from.primary)[idx];
         if(node != null) {
            this.pool[this.poolSize++] = node;
         }

         ++idx;
      }

      from.counter = 0;
   }
}
