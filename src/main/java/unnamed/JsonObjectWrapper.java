/*
 * Holds the named members of a JSON object, wrapping Gson's LinkedTreeMap, which keeps keys in
 * insertion order. add stores a null element as the shared JsonNullNode, so the map never holds
 * Java nulls. Equality and hashing depend only on the members map.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Iterator;
import java.util.Map;

public final class JsonObjectWrapper extends JsonTreeNode {
  public final LinkedTreeMap members;

  public JsonObjectWrapper() {
    MultiComparator multiComparator = LinkedTreeMap.NATURAL_ORDER;
    // false is Gson's flag for refusing null values, which add never passes.
    members = new LinkedTreeMap(false);
  }

  @Override
  public boolean equals(Object obj) {
    Object object = this;
    if (obj == object)
      return true;
    if (!(obj instanceof JsonObjectWrapper))
      return false;

    JsonObjectWrapper wrapper = (JsonObjectWrapper) obj;
    LinkedTreeMap map = wrapper.members;
    LinkedTreeMap otherMap = members;
    return map.equals(otherMap);
  }

  @Override
  public int hashCode() {
    return members.hashCode();
  }

  public void add(String key, JsonTreeNode element) {
    if (element == null)
      element = JsonNullNode.INSTANCE;
    members.put(key, element);
  }

  public void addProperty(String key, String value) {
    JsonTreeNode element;
    if (value == null)
      element = JsonNullNode.INSTANCE;
    else
      element = new JsonScalar(value);
    add(key, element);
  }

  @Override
  public JsonObjectWrapper deepCopy() {
    JsonObjectWrapper wrapper = new JsonObjectWrapper();

    // Iterates in insertion order, so the copy keeps the same key order and holds a deep copy of
    // every value.
    LinkedTreeMapView2 view = (LinkedTreeMapView2) members.entrySet();

    Iterator iterator = view.iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();

      String key = (String) entry.getKey();
      JsonTreeNode element = ((JsonTreeNode) entry.getValue()).deepCopy();

      wrapper.add(key, element);
    }

    return wrapper;
  }

  public JsonTreeNode get(String key) {
    // Returns null when the key is absent; a stored null element comes back as
    // JsonNullNode.INSTANCE.
    return (JsonTreeNode) members.get(key);
  }

  public ElementArray getAsJsonArray(String key) {
    // Casts without checking, so a member of another type throws ClassCastException, and a
    // JsonNullNode member does too.
    return (ElementArray) members.get(key);
  }

  public JsonScalar getAsJsonPrimitive(String key) {
    return (JsonScalar) members.get(key);
  }

}
