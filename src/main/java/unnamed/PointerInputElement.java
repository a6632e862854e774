/*
 * Element carrying two optional keys and a PointerInputEventHandler for a Compose pointer-input
 * node. i() builds a fresh node from the three values. j() copies them onto an existing node,
 * calling M0() on it when a key changed or the handler's class differs. Equality compares the keys
 * by value but the handler by identity.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputElement extends dl4 {
	public final Object key;
	public final Object secondaryKey;
	public final PointerInputEventHandler pointerInputHandler;
	
	public PointerInputElement(Object key, Object secondaryKey, PointerInputEventHandler pointerInputEventHandler, int defaultsMask) {
		// When bit 2 of defaultsMask is set, the passed secondary key is discarded and null is
		// stored; mask 2 drops it, mask 0 or 1 keeps it.
		secondaryKey = (defaultsMask & 2) != 0 ? null : secondaryKey;
		this.key = key;
		this.secondaryKey = secondaryKey;
		this.pointerInputHandler = pointerInputEventHandler;
	}
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other instanceof PointerInputElement) {
			PointerInputElement pointerInputElement = (PointerInputElement) other;
			if (kotlin.jvm.internal.Intrinsics.areEqual(this.key, pointerInputElement.key) && kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryKey, pointerInputElement.secondaryKey) && this.pointerInputHandler == pointerInputElement.pointerInputHandler) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		Object key = this.key;
		int hashCode = (key != null ? key.hashCode() : 0) * 31;
		Object secondaryKey = this.secondaryKey;
		// Result is ((keyHash * 31) + secondaryHash) * 961 + handlerHash, with 0 for a null key;
		// the handler must be non-null.
		return this.pointerInputHandler.hashCode() + ((hashCode + (secondaryKey != null ? secondaryKey.hashCode() : 0)) * 31 * 31);
	}
	
	@Override
	public final zk4 i() {
		androidx.compose.ui.input.pointer.d pointerInputModifierNodeImpl = new androidx.compose.ui.input.pointer.d(this.key, this.secondaryKey, this.pointerInputHandler);
		return pointerInputModifierNodeImpl;
	}
	
	@Override
	public final void j(zk4 node) {
		androidx.compose.ui.input.pointer.d pointerInputModifierNodeImpl = (androidx.compose.ui.input.pointer.d) node;
		// Key equality is computed before the new key is written; comparing afterwards would
		// always see equal keys.
		boolean keyUnchanged = kotlin.jvm.internal.Intrinsics.areEqual(pointerInputModifierNodeImpl.u0, this.key);
		pointerInputModifierNodeImpl.u0 = this.key;
		Object previousSecondaryKey = pointerInputModifierNodeImpl.v0;
		Object secondaryKey = this.secondaryKey;
		boolean shouldReset = !keyUnchanged;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(previousSecondaryKey, secondaryKey)) {
			shouldReset = true;
		}
		pointerInputModifierNodeImpl.v0 = secondaryKey;
		// The handler is compared by class, not identity: a new lambda of the same class does not
		// trigger M0() but is still stored below.
		Class<?> cls = pointerInputModifierNodeImpl.w0.getClass();
		PointerInputEventHandler pointerInputEventHandler = this.pointerInputHandler;
		if (cls != pointerInputEventHandler.getClass()) {
			shouldReset = true;
		}
		// M0() runs before the new handler is assigned, so at that point the node still holds the
		// previous handler.
		if (shouldReset) {
			pointerInputModifierNodeImpl.M0();
		}
		pointerInputModifierNodeImpl.w0 = pointerInputEventHandler;
	}
}
