/*
 * Holds an ExecutionOutcome with its text as a fixed pair that implements r35.
 */
package unnamed;

import com.google.ai.client.generativeai.type.ExecutionOutcome;

public final class CodeExecutionResult implements r35 {
   public final ExecutionOutcome outcome;
   public final String text;

   public CodeExecutionResult(ExecutionOutcome outcome, String text) {
      this.outcome = outcome;
      this.text = text;
   }
}
