/*
 * Java-callable helpers: a Class-to-KClass lookup and a mutable box holding any value.
 */
package runtime

object ClassReferences {
    @JvmStatic fun kotlinClass(type: Class<*>) = type.kotlin
}

class ValueHolder {
    @JvmField var value: Any? = null
}
