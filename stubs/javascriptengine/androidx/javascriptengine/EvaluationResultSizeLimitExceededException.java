// Stand-in for androidx.javascriptengine (not served by the registry): an evaluation result was larger than allowed.
package androidx.javascriptengine;

public class EvaluationResultSizeLimitExceededException extends JavaScriptException {
    public EvaluationResultSizeLimitExceededException(String message) {
        super(message);
    }

    public EvaluationResultSizeLimitExceededException() {
        super();
    }
}
