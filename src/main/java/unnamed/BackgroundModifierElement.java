/*
 * Element holding a packed color, an alpha fixed at 1 and a BorderSpec shape. i() creates a fresh
 * node carrying the color and shape, and j() copies them onto an existing node. Equality and
 * hashing cover all three fields.
 */
package unnamed;

final class BackgroundModifierElement extends dl4 {
	public final long color;
	public final float alpha;
	public final BorderSpec shape;

	public BackgroundModifierElement(long color, BorderSpec backgroundShape) {
		this.color = color;
		this.alpha = 1.0F;
		this.shape = backgroundShape;
	}
	
	@Override
	public final boolean equals(Object obj) {
		BackgroundModifierElement backgroundElement;
		if (obj instanceof BackgroundModifierElement) {
			backgroundElement = (BackgroundModifierElement) obj;
		}
		else {
			backgroundElement = null;
		}
		// The cast result is null for any other type, which makes the whole condition false;
		// colors compare through PackedColor.isSame.
		return backgroundElement != null && PackedColor.isSame(this.color, backgroundElement.color) && this.alpha == backgroundElement.alpha && kotlin.jvm.internal.Intrinsics.areEqual(this.shape, backgroundElement.shape);
	}
	
	@Override
	public final int hashCode() {
		// Color hash times 961 is mixed with alpha, then the shape's hash is added.
		return this.shape.hashCode() + HashUtils2.combine(Long.hashCode(this.color) * 961, this.alpha, 31);
	}
	
	@Override
	public final zk4 i() {
		e40 backgroundNode = new e40();
		backgroundNode.u0 = this.color;
		backgroundNode.v0 = this.shape;
		// This field starts at a fixed constant on creation, and j() never writes it.
		backgroundNode.w0 = 9205357640488583168L;
		return backgroundNode;
	}
	
	@Override
	public final void j(zk4 node) {
		e40 backgroundNode = (e40) node;
		backgroundNode.u0 = this.color;
		BorderSpec shape = backgroundNode.v0;
		BorderSpec backgroundShape = this.shape;
		// NodeUpdater.update runs only on a shape change, while the invalidation below runs on
		// every update whether or not anything changed.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(shape, backgroundShape)) {
			backgroundNode.v0 = backgroundShape;
			NodeUpdater.update(backgroundNode);
		}
		Invalidator.invalidate(backgroundNode);
	}
}
