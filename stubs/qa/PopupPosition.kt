// Stand-in for the XPopup library's popup position.
package qa

enum class PopupPosition { Left, Right, Top, Bottom }
