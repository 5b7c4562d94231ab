// Stand-in for the XPopup library's popup position.
package com.lxj.xpopup.enums

enum class PopupPosition { Left, Right, Top, Bottom }
