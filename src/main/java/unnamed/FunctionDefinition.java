/*
 * Represents a user-defined script function: its parameter names, its body statements and the
 * scope it was defined in. call binds arguments in a new child of that defining scope, runs the
 * statements in order and stops at the first ReturnValue, giving undefined if none occurs. resolve
 * returns a copy with its own lists that shares the same scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FunctionDefinition extends JsObject2 {
    /**
     * Parameter names as plain strings, taken from stringValue() of each given JsValue.
     */
    public final ArrayList argNames;
    public final ArrayList bodyStatements;
    public final Scope scope;

    /**
     * The body list is copied, so later changes to the caller's list do not alter the function.
     */
    public FunctionDefinition(String str, ArrayList arrayList, List list, Scope scope) {
        super(str);
        this.argNames = new ArrayList();
        this.scope = scope;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.argNames.add(((JsValue) it.next()).stringValue());
        }
        this.bodyStatements = new ArrayList(list);
    }

    /**
     * Copies both lists but keeps the same scope object, so the copy closes over the same
     * definitions.
     */
    public FunctionDefinition(FunctionDefinition other) {
        super(other.name);
        this.argNames = new ArrayList(other.argNames.size());
        this.argNames.addAll(other.argNames);
        this.bodyStatements = new ArrayList(other.bodyStatements.size());
        this.bodyStatements.addAll(other.bodyStatements);
        this.scope = other.scope;
    }

    @Override
    public final JsValue call(Scope callerScope, List list) {
        // The child is made from the defining scope, not from callerScope, so the body sees names
        // from where the function was defined.
        Scope localScope = this.scope.createChild();
        Evaluator evaluator = (Evaluator) localScope.evaluator;
        // Arguments are evaluated in the caller's scope; missing ones are bound to undefined.
        for (int i = 0; i < this.argNames.size(); i++) {
            // Arguments beyond the number of parameters are never evaluated.
            if (i < list.size()) {
                localScope.define((String) this.argNames.get(i), ((Evaluator) callerScope.evaluator).evaluate(callerScope, (JsValue) list.get(i)));
            } else {
                localScope.define((String) this.argNames.get(i), JsValue.UNDEFINED);
            }
        }
        Iterator it = this.bodyStatements.iterator();
        while (it.hasNext()) {
            JsValue statement = (JsValue) it.next();
            JsValue result = evaluator.evaluate(localScope, statement);
            // A PendingValue result causes the same statement to be evaluated a second time, and
            // only that second result is checked for a return.
            if (result instanceof PendingValue) {
                result = evaluator.evaluate(localScope, statement);
            }
            // The first ReturnValue ends the call with its wrapped value; other results are
            // dropped.
            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).value;
            }
        }
        return JsValue.UNDEFINED;
    }

    @Override
    public final JsValue resolve() {
        return new FunctionDefinition(this);
    }
}
