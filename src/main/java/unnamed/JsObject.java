/*
 * Defines property access for script objects and, in callMember, dispatches a call on a member
 * name. An own property is called only if it is a JsObject2; with no such property, hasOwnProperty
 * is built in, and any other name is an error.
 */
package unnamed;

import java.util.ArrayList;

public interface JsObject {
    void setProperty(String name, JsValue value);

    JsValue getProperty(String name);

    boolean hasProperty(String name);


    static JsValue callMember(JsObject target, JsString member, JsContext context, ArrayList arrayList) {
        String str = member.value;
        if (target.hasProperty(str)) {
            JsValue property = target.getProperty(str);
            if (property instanceof JsObject2) {
                return ((JsObject2) property).call(context, arrayList);
            }
            Exceptions.illegalArgument(HashUtils2.concat(str, " is not a function"));
            return null;
        } else if ("hasOwnProperty".equals(str)) {
            EntryExtras.checkArgCount(1, "hasOwnProperty", arrayList);
            // The single argument is evaluated first and turned into a name by getClassName, so a
            // boolean argument checks the key "true" or "false".
            return target.hasProperty(((BoundaryFinder) context.evaluator).evaluate(context, (JsValue) arrayList.get(0)).getClassName()) ? JsValue.TRUE_VALUE : JsValue.FALSE_VALUE;
        } else {
            Exceptions.illegalArgument(HashUtils2.concat("Object has no function ", str));
            return null;
        }
    }
}
