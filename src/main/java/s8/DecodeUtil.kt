/*
 * The MIME decoder skips line breaks in the Base64; bytes become text in the platform charset.
 */
package s8

import java.util.Base64

/** The parse endpoint answers Base64 of its JSON. */
object DecodeUtil {
    fun decode(text: String) = String(Base64.getMimeDecoder().decode(text.trim()))
}
