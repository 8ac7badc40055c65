// Stand-in for UltimateBarX (com.zackratos.ultimatebarx): the status bar settings statusBarOnly applies.
package com.zackratos.ultimatebarx.ultimatebarx.bean

class BarConfig {
    /** Whether the activity's content stays below the status bar (true) or draws behind it. */
    var fitWindow: Boolean = false

    /** Light status bar: dark icons for a light background. */
    var light: Boolean = false
}
