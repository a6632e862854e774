/*
 * Wraps a zero-argument property reference as a ReferenceProvider whose equality and hash code
 * follow the wrapped reference.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference0Impl

class PropertyRefAdapter(val reference: PropertyReference0Impl) : ReferenceProvider {
    /**
     * Throws ClassCastException when the property's current value is not a Number.
     */
    fun floatValue(): Float = (reference.get() as Number).toFloat()

    @Override
    override fun valueProvider(): LiveDataSource = reference

    @Override
    override fun equals(obj: Any?): Boolean {
        return if (obj is PropertyRefAdapter) {
            valueProvider() == (obj as ReferenceProvider).valueProvider()
        } else false
    }

    @Override
    override fun hashCode(): Int {
        return valueProvider().hashCode()
    }
}
