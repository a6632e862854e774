// Stand-in for androidx.databinding (not served by the registry): the component interface that
// the data-binding build generates; this app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
