package com.fennovel.agent_pos.ui

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Headers every repository call sends.
         */
        var tokenGenerate: MutableMap<String, String> = HashMap()
    }
}
