/*
 * A single process-wide, mutable holder for the current video id, kept as text.
 */
package state

object AppState {
    var currentVodId = ""
}
